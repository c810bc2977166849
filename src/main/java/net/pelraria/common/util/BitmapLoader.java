/*
 * Decodes an image file downsampled toward a target size, first reading only its bounds and then
 * decoding with a sample size taken from them.
 */
package net.pelraria.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {

    public static Bitmap loadScaledBitmap(String filePath, int width, int height) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        int sampleSize = Math.max(options.outWidth / width, options.outHeight / height);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // E.g. 4000x3000 toward 1024x768 gives max(3, 3) = 3; an image smaller than the target
        // gives 0, which the decoder treats as 1.
        options.inSampleSize = sampleSize;

        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        return bitmap;
    }
}
