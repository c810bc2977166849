package net.pelraria.common.listener;

import android.net.Uri;

import net.pelraria.common.model.ChatMessage;

/**
 * Callbacks for chat input and for actions on a chat message.
 */
public interface ChatActionListener {

    void onTextSubmitted(String text);

    void onMessageLongPressed(ChatMessage chatMessage);

    void onMessageSelected(ChatMessage chatMessage);

    /**
     * Called with the content Uri of the chosen image.
     */
    void onImagePicked(Uri uri);

    void onTextCopied(String text);
}
