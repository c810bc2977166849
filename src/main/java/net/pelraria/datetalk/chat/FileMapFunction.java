/*
 * Shared, stateless mapping step that replaces each File with the result of
 * ChatFragment.compressImage on it; one instance serves all streams.
 */
package net.pelraria.datetalk.chat;

import java.io.File;

import rx.functions.Func1;

final class FileMapFunction implements Func1 {

    private static final FileMapFunction INSTANCE = new FileMapFunction();

    private FileMapFunction() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override public Object call(Object value) {
        return ChatFragment.compressImage((File) value);
    }
}
