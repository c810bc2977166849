package net.pelraria.common.api;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;

import java.net.ConnectException;
import java.net.UnknownHostException;

import net.pelraria.common.R;
import net.pelraria.common.exception.FindBackPressureException;
import net.pelraria.common.util.ToastUtils;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Base subscriber for API calls. Subclasses implement onSuccess. onNext, onCompleted and onError
 * are final, so error routing and crash logging stay uniform.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    private Activity activity;

    public ApiSubscriber(Activity activity) {
        this.activity = activity;
    }

    abstract public void onSuccess(T t);

    @Override public final void onNext(T t) {
        onSuccess(t);
    }

    @Override public final void onCompleted() {
        // No need to handle this because the request will now have been finished
    }

    @Override public final void onError(Throwable e) {

        // 처리 가능한 에러라면 우리가 직접 처리하고,
        // 예외 로그를 남길 만한 에러라면 Crashlytics로 넘겨버리자.
        boolean loggable = false;

        // Errors that arrive after unsubscribe are dropped, with no toast and no log.
        if (isUnsubscribed()) {
            return;
        }
        // Error 객체가 두 가지 내려온다.
        // retrofit2.adapter.rxjava.HttpException 또는
        // UnknownHost, Connection Refused 등 Exception
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException)e;

            // 400번대의 HttpException은 클라이언트의 문제이기 때문에
            // 이 에러를 이 클래스에서 처리할지, 상속한 클래스에서 직접 처리할지 결정해야 한다.
            if (isClientError(httpException)) {
                loggable = !handleClientError(httpException);
            } else if (isServerError(httpException)) {
                // 500번대의 HttpException은 서버의 문제이기 때문에
                // 이 에러를 이 클래스에서 처리할지, 상속한 클래스에서 직접 처리할지 결정해야 한다.
                loggable = !handleServerError(httpException);
            } else {
                // HTTP codes outside 400–599 have no handler and are always logged.
                loggable = true;
            }
        } else {
            // Non-HTTP errors are not logged through the loggable path; handleNetworkError logs
            // them itself, wrapped in FindBackPressureException.
            handleNetworkError(e);
        }

        if (loggable) {
            Crashlytics.logException(e);
        }
    }

    // 400번대 에러 처리. true를 반환하면 처리된 것으로 보고 로그를 남기지 않는다.
    public boolean handleClientError(HttpException e) {
        return false;
    }

    // 500번대 에러 처리. true를 반환하면 처리된 것으로 보고 로그를 남기지 않는다.
    public boolean handleServerError(HttpException e) {
        return false;
    }

    public void handleNetworkError(Throwable t) {

        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            // The toast is posted through the scheduler as an action. An unknown host or refused
            // connection shows the no-network guide; any other error shows the generic message.
            AndroidSchedulers.mainThread().createWorker().schedule(NoNetworkGuideAction.getInstance());
        } else {
            AndroidSchedulers.mainThread().createWorker().schedule(ErrorMessageAction.getInstance());
        }
        Crashlytics.logException(new FindBackPressureException(t));
    }

    static void showNoNetworkGuide() {
        ToastUtils.showToast(R.string.error_no_network_guide);
    }

    static void showErrorMessage() {
        ToastUtils.showToast(R.string.error_message);
    }

    private boolean isClientError(HttpException e) {
        int code = e.code();

        // The range is half-open, so 400 through 499 count as client errors.
        return code >= 400 && code < 500;
    }

    private boolean isServerError(HttpException e) {
        int code = e.code();

        return code >= 500 && code < 600;
    }

}
