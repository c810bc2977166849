/*
 * Manages a media folder on external storage that has a video subfolder. It creates the folders,
 * hands out new timestamp-named files for audio, images and videos, empties folders and writes
 * JPEGs from bitmaps. One shared instance is built when the class loads, and building it creates
 * the folders. Names come from System.currentTimeMillis, so two requests in the same millisecond
 * get the same name.
 */
package net.pelraria.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaFileManager {

    private static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/ranchat";
    private static final String videoDir = rootDir + File.separator + "/video";

    private static final MediaFileManager instance = new MediaFileManager();

    public static MediaFileManager getInstance() {
        return instance;
    }

    public MediaFileManager() {
        createDirectories();
    }

    public void createDirectories() {
        // mkdirs also creates the missing root folder above the video folder.
        new File(videoDir).mkdirs();
    }

    public void clearAll() {
        clearDirectory("");
    }

    /**
     * relativePath is appended to the root path, e.g. "" for the root or "/video". Files are
     * deleted recursively while subfolders stay. A missing folder is skipped, and a null listing
     * returns early without recreating the folders.
     */
    public void clearDirectory(String relativePath) {
        File rootDirFile = new File(rootDir + relativePath);
        if (rootDirFile.exists()) {
            File[] listFiles = rootDirFile.listFiles();
            if (null == listFiles)
                return;
            for (File file : listFiles) {
                if (file.isDirectory()) {
                    clearDirectory(relativePath + File.separator + file.getName());
                } else {
                    file.delete();
                }
            }
        }
        createDirectories();
    }

    public String newAudioPath() {
        // Only builds the path; no file is created here.
        return rootDir + "/" + System.currentTimeMillis() + ".mp3";
    }

    public File newImageFile() {
        File file = new File(rootDir + "/" + System.currentTimeMillis() + ".png");
        // An existing file with the same name is deleted first, so the caller gets an empty new
        // file.
        createEmptyFile(file);
        return file;
    }

    public File compressImage(File file) {
        Bitmap bmp;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // The source is downsampled toward 1024x768 and written as a new JPEG at quality 90 in the
        // root folder, and the input file is left untouched. If decoding yields null, compress
        // throws and the catch returns null.
        bmp = BitmapLoader.loadScaledBitmap(file.getPath(), 1024, 768);

        Environment.getExternalStorageDirectory().toString();
        File mediaStorageDir = new File(rootDir);
        mediaStorageDir.mkdirs();
        String mImageName = System.currentTimeMillis() + ".jpg";
        File Outputfile = new File(mediaStorageDir, mImageName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(Outputfile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            // A null return marks failure; the stream is closed here too when it was opened.
            Outputfile = null;
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }

        return Outputfile;
    }

    /**
     * Returns the file even when the bitmap is null or the stream could not be opened, so the file
     * may be empty. The stream is closed once written.
     */
    public File saveBitmap(Bitmap bmp, File file, int quality) {

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (null != bmp)
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    private void createEmptyFile(File file) {
        if (file.exists()) file.delete();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void clearVideos() { clearDirectory("/video"); }

    public File newVideoFile() {
        File file = new File(videoDir, System.currentTimeMillis() + ".mp4");
        createEmptyFile(file);
        return file;
    }

    @Nullable
    public File getLatestVideo() {
        File[] files = new File(videoDir).listFiles();
        // Returns the first entry listFiles gives, or null when the video folder is missing or
        // empty.
        return null == files || files.length == 0 ? null : files[0];
    }

    public String createVideoThumbnail(String path) {
        if (path == null) return null;
        File thumbFile = getInstance().newImageFile();
        // If no thumbnail can be made the bitmap is null; saveBitmap then leaves the file empty
        // and its path is still returned.
        Bitmap bmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        getInstance().saveBitmap(bmap, thumbFile, 100);
        return thumbFile.getAbsolutePath();
    }
}
