/*
 * Each instance holds one fragment and is built through create. Values must be a Uri, since call
 * casts them before passing them on.
 */
package net.pelraria.datetalk.chat;

import android.net.Uri;

import rx.functions.Action1;

/**
 * Forwards each image Uri to onImageUriClicked on the owner.
 */
final class UriAction implements Action1 {

    private final ChatFragment owner;

    private UriAction(ChatFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(ChatFragment owner) {
        return new UriAction(owner);
    }

    @Override public void call(Object value) {
        owner.onImageUriClicked((Uri) value);
    }
}
