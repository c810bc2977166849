/*
 * A stateless singleton Action0. ApiSubscriber schedules it on the main thread when a request
 * fails with UnknownHostException or ConnectException, and it shows the no-network toast.
 */
package net.pelraria.common.api;

import rx.functions.Action0;

final class NoNetworkGuideAction implements Action0 {

    private static final NoNetworkGuideAction instance = new NoNetworkGuideAction();

    private NoNetworkGuideAction() {
    }

    public static Action0 getInstance() {
        return instance;
    }

    @Override
    public void call() {
        ApiSubscriber.showNoNetworkGuide();
    }

}
