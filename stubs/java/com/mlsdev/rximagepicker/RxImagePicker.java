/*
 * Stand-in for RxImagePicker (com.mlsdev.rximagepicker): requestImage starts HiddenActivity, which asks the system
 * gallery or camera for an image; the returned Observable emits its Uri and completes (completes empty when the
 * user cancels).
 */
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxImagePicker {

    private static RxImagePicker instance;

    private final Context context;
    private PublishSubject<Uri> publishSubject;

    private RxImagePicker(Context context) {
        this.context = context;
    }

    public static synchronized RxImagePicker with(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RxImagePicker(context.getApplicationContext());
        }
        return instance;
    }

    public Observable<Uri> requestImage(Sources source) {
        publishSubject = PublishSubject.create();
        context.startActivity(new Intent(context, HiddenActivity.class)
                .putExtra(HiddenActivity.IMAGE_SOURCE, source)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return publishSubject;
    }

    /** Called by HiddenActivity with the picked image, or null when nothing was picked. */
    void onImagePicked(Uri uri) {
        if (uri != null) {
            publishSubject.onNext(uri);
        }
        publishSubject.onCompleted();
    }
}
