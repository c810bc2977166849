package net.pelraria.common.util;

import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.e_2;

public class ClickObservables {

    /**
     * Clicks are passed through the 500 ms operator and then sent to the thread chosen by the
     * scheduler.
     */
    public static e_2<Void> clicksDebounced(View v) {
        return com.b.a.b.a_2.a(v).b(500, TimeUnit.MILLISECONDS).a(rx.a.b.a_2.a());
    }

}
