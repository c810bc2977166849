/*
 * In-memory chat entry whose type enum splits messages by sender and media, plus End and Typing
 * markers. Text constructors set content, media constructors set contentUrl and imageUri, and the
 * short constructors stamp the current time. getThumbPath builds a video thumbnail image file from
 * contentUrl on first use and caches its path in thumbnail.
 */
package net.pelraria.common.model;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Date;

import net.pelraria.common.util.MediaFileManager;

public class ChatMessage {
    public long id;
    public MessageType messageType;
    public String thumbnail;
    public String content;
    public String contentUrl;
    public Uri imageUri;
    public Date createdAt;
    public boolean isSentFailed = false;

    public enum MessageType {
        YouText, YouImage, YouVoice, YouVideo, MeText, MeImage, MeVoice, MeVideo, End, Typing
    }

    /**
     * Throws NullPointerException when getThumbPath returns null, which happens whenever
     * contentUrl is null.
     */
    public File getThumbFile() {
        return new File(getThumbPath());
    }

    public String getThumbPath() {
        if (contentUrl == null) {
            return null;
        }
        // Runs only on the first call; later calls return the cached path, so no second file is
        // written.
        if (this.thumbnail == null) {
            final File imageFile = MediaFileManager.getInstance().newImageFile();
            // createVideoThumbnail reads contentUrl as a file path.
            final Bitmap thumbBitmap = ThumbnailUtils.createVideoThumbnail(contentUrl, MediaStore.Video.Thumbnails.MINI_KIND);
            MediaFileManager.getInstance().saveBitmap(thumbBitmap, imageFile, 100);
            this.thumbnail = imageFile.getAbsolutePath();
        }
        return this.thumbnail;
    }

    public ChatMessage(MessageType messageType) {
        this.messageType = messageType;
        this.createdAt = new Date();
    }

    public ChatMessage(MessageType messageType, String content, String contentUrl, Uri imageUri, Date createdAt, boolean isSentFailed) {
        this.messageType = messageType;
        this.content = content;
        this.contentUrl = contentUrl;
        this.imageUri = imageUri;
        this.createdAt = createdAt;
        this.isSentFailed = isSentFailed;
    }

    public ChatMessage(MessageType messageType, String content, boolean isSentFailed) {
        this(messageType, content, null, null, new Date(), isSentFailed);
    }

    public ChatMessage(MessageType messageType, String contentUrl, Uri imageUri, boolean isSentFailed) {
        this(messageType, null, contentUrl, imageUri, new Date(), isSentFailed);
    }
}
