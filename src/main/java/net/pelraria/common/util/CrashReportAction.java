/*
 * Shared RxJava error action that casts the received item to Throwable and passes it to
 * ToastUtils.logError, which reports it to Crashlytics.
 */
package net.pelraria.common.util;

import rx.functions.Action1;

final class CrashReportAction implements Action1 {

    private static final CrashReportAction instance = new CrashReportAction();

    private CrashReportAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ToastUtils.logError((Throwable) throwable);
    }
}
