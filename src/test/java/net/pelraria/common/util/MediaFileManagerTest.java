/*
 * Exercises the MediaFileManager singleton on its media folder: making new files, clearing one
 * kind of file or all of them, saving a bitmap, and compressing an image. The tests share that
 * folder, so each one starts from whatever the last one left behind.
 */
package net.pelraria.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The media folder's rules that sending images, voice and video rests on. */
@RunWith(RobolectricTestRunner.class)
public class MediaFileManagerTest {

    private final MediaFileManager media = MediaFileManager.getInstance();
    /**
     * The root is the parent folder of a freshly named audio path, and the compressed image is
     * expected to land in the same folder.
     */
    private final File root = new File(media.newAudioPath()).getParentFile();

    @Test
    public void clearingDeletesFilesAndKeepsTheFolders() throws Exception {
        // Emptying the folder first means getLatestVideo can only find the file made on the next
        // line.
        media.clearAll();
        File video = media.newVideoFile();
        assertArrayEquals(new File[] {video}, new File[] {media.getLatestVideo()});
        // A file one level down checks that clearAll reaches into subfolders.
        File nested = new File(root, "sub/deep.png");
        nested.getParentFile().mkdirs();
        Files.write(nested.toPath(), new byte[] {1});
        File image = media.newImageFile();

        // Clearing videos leaves the other kinds of media alone.
        media.clearVideos();
        assertNull(media.getLatestVideo());
        assertTrue(image.exists());

        media.clearAll();
        assertFalse(image.exists());
        assertFalse(nested.exists());
        // clearAll deletes every file, nested ones included, but leaves the directories standing.
        assertTrue(nested.getParentFile().isDirectory());
        assertTrue(video.getParentFile().isDirectory());
    }

    @Test
    public void savedBitmapIsLeftClosed() throws Exception {
        File thumbnail = media.newImageFile();
        media.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), thumbnail, 100);
        // On Linux, /proc/self/fd lists this process's open descriptors as symbolic links to their
        // targets. If none of them points at the thumbnail, saveBitmap has closed its stream.
        for (File descriptor : new File("/proc/self/fd").listFiles()) {
            try {
                // toRealPath resolves the thumbnail's path so it can be compared with the resolved
                // link targets. A descriptor that closes between the listing and this read throws
                // NoSuchFileException, which the test ignores.
                assertNotEquals(thumbnail.toPath().toRealPath(), Files.readSymbolicLink(descriptor.toPath()));
            } catch (NoSuchFileException closedMeanwhile) {
            }
        }
    }

    @Test
    public void compressImageScalesDownToAJpeg() throws Exception {
        File source = File.createTempFile("large", ".png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // The source is a 2048 by 1536 PNG.
            Bitmap.createBitmap(2048, 1536, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The expected result halves each side: 2048 by 1536 becomes 1024 by 768, keeping the 4:3
        // shape.
        File compressed = media.compressImage(source);
        assertEquals(root, compressed.getParentFile());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode fills in only outWidth and outHeight and loads
        // no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed.getPath(), bounds);
        byte[] jpeg = Files.readAllBytes(compressed.toPath());
        // JPEG files begin with the bytes FF D8, so this checks the output format from its content
        // rather than its name.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, new byte[] {jpeg[0], jpeg[1]});
        assertEquals(1024, bounds.outWidth);
        assertEquals(768, bounds.outHeight);
    }
}
