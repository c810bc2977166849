package net.pelraria.common.util;

import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.exception.FindBackPressureException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ToastUtils {

    /**
     * Keeps only the last toast so that a new one cancels the one still on screen.
     */
    private static Toast currentToast;

    /** Show text toast */
    public static void showToast(@StringRes int id) {
        String msg = ForegroundTrackingApplication.getInstance().getString(id);
        showToast(msg);
    }

    /**
     * Empty or null text is dropped. Other text is shown on the main thread, and errors go to the
     * crash reporter.
     */
    public static void showToast(final CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            Observable.just(text)
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(ToastShowAction.of(text), CrashReportAction.getInstance());
        }
    }

    /**
     * The item argument is never used.
     */
    static void showToastInternal(CharSequence text, CharSequence item) {
        if (currentToast != null) {
            currentToast.cancel();
        }

        currentToast = Toast.makeText(ForegroundTrackingApplication.getInstance(), text, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    static void logError(Throwable throwable) {
        // Logs the error without rethrowing it, so a failed toast does not crash the app.
        Crashlytics.logException(new FindBackPressureException(throwable));
    }
}
