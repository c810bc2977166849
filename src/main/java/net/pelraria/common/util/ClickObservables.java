package net.pelraria.common.util;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ClickObservables {

    /**
     * Passes the first click of every 500 ms and delivers it on the main thread.
     */
    public static Observable<Void> clicksThrottled(View v) {
        return RxView.clicks(v).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }

}
