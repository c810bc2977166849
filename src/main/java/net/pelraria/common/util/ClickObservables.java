package net.pelraria.common.util;

import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ClickObservables {

    /**
     * Passes the first click of every 500 ms and delivers it on the main thread.
     */
    public static Observable<Void> clicksThrottled(View v) {
        return com.jakewharton.rxbinding.view.RxView.clicks(v).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

}
