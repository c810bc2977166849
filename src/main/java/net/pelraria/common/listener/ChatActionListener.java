package net.pelraria.common.listener;

import android.net.Uri;

import net.pelraria.common.model.ChatMessage;

/**
 * Callbacks for chat input and for actions on a chat message.
 */
public interface ChatActionListener {

    void onImageUrlClicked(String imageUrl);

    void onResendRequested(ChatMessage chatMessage);

    void onTextLongClicked(ChatMessage chatMessage);

    /**
     * Called with the local Uri of a tapped image.
     */
    void onImageUriClicked(Uri uri);

    void onVoiceClicked(String voiceUrl);
}
