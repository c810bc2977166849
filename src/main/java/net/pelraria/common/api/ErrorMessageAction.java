/*
 * A stateless singleton Action0. ApiSubscriber schedules it on the main thread to show the generic
 * error toast for failures that are not HTTP, host or connection errors.
 */
package net.pelraria.common.api;

import rx.functions.Action0;

final class ErrorMessageAction implements Action0 {

    private static final ErrorMessageAction instance = new ErrorMessageAction();

    private ErrorMessageAction() {
    }

    public static Action0 getInstance() {
        return instance;
    }

    @Override
    public void call() {
        ApiSubscriber.showErrorMessage();
    }
}
