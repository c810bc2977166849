/*
 * Rx subscriber that uploads each emitted File through the owner's uploadImage, tagged with the
 * index fixed at creation.
 */
package net.pelraria.datetalk.chat;

import java.io.File;

import rx.functions.Action1;

final class FileAction implements Action1 {

    private final ChatFragment owner;

    /**
     * Passed as the first argument of every upload this instance makes.
     */
    private final int index;

    private FileAction(ChatFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public static Action1 create(ChatFragment owner, int index) {
        return new FileAction(owner, index);
    }

    @Override public void call(Object value) {
        owner.uploadImage(index, (File) value);
    }
}
