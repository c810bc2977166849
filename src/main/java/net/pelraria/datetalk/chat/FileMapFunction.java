package net.pelraria.datetalk.chat;

import java.io.File;

import rx.b.e;

/**
 * Stateless shared mapper that runs compressImage on each file.
 */
final class FileMapFunction implements e {

    private static final FileMapFunction INSTANCE = new FileMapFunction();

    private FileMapFunction() {
    }

    public static e get() {
        return INSTANCE;
    }

    @Override public Object a(Object value) {
        return ChatFragment.compressImage((File) value);
    }
}
