package net.pelraria.common.util;

import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ClickObservables {

    /**
     * Clicks are passed through the 500 ms operator and then sent to the thread chosen by the
     * scheduler.
     */
    public static Observable<Void> clicksDebounced(View v) {
        return com.jakewharton.rxbinding.view.RxView.clicks(v).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

}
