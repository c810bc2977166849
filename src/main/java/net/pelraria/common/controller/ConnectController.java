/*
 * Restarts a partner search and sends a first connect, reporting through an optional
 * NavigationListener. disconnectOrLeave chains two match-service calls with concatMap: leave or
 * disconnect first, then connect with the same settings through ConnectAfterLeave or
 * ConnectAfterDisconnect. Those two call back into the package-private static connect builders
 * here. One ApiSubscriber on the main thread covers both steps, so onFinish needs both to succeed
 * and onRefresh follows a failure in either. connect alone maps success to onClearCache and every
 * failure to onLogout.
 */
package net.pelraria.common.controller;

import android.app.Activity;

import net.pelraria.common.api.ApiSubscriber;
import net.pelraria.common.api.MatchApiFactory;
import net.pelraria.common.listener.NavigationListener;
import net.pelraria.common.model.Disconnect;
import net.pelraria.common.model.Gender;
import net.pelraria.common.model.UserInfo;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ConnectController {
    /**
     * May be null; each callback checks it before use.
     */
    private NavigationListener listener;

    public ConnectController(NavigationListener listener) {
        this.listener = listener;
    }

    /**
     * meToken and opVersionCode are not used here. When an opponent token is present and uuid is
     * null, no request is made and the listener is never called.
     */
    public void disconnectOrLeave(Activity activity, String opponentToken, String meToken, final String uuid,
            final Integer deviceType, final Integer versionCode, int opVersionCode,
            final String countryCode, final Gender gender, final Gender partnerGender) {
        // Unlike ChatController.leave, this branch does not check uuid and keeps the caller's
        // partnerGender instead of Anyone. concatMap subscribes to connect only after leave emits,
        // so a failed leave skips the reconnect and goes straight to the error handlers.
        if (opponentToken == null) {
            // leave, then connect again with the same settings
            MatchApiFactory.getMatchService().leave(new UserInfo(uuid, deviceType, versionCode, countryCode, gender, partnerGender)).concatMap(
                    ConnectAfterLeave.create(uuid, deviceType, versionCode, countryCode, gender, partnerGender)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new ApiSubscriber<Void>(activity) {
                        // Receives the connect response, not the leave one, so onFinish means both
                        // calls went through.
                        @Override
                        public void onSuccess(Void response) {
                            if (listener != null) {
                                listener.onFinish();
                            }
                        }

                        // A failure in either step lands here, and the listener cannot tell which
                        // step failed; onRefresh runs before the base handler.
                        @Override
                        public boolean handleClientError(HttpException e) {
                            if (listener != null) {
                                listener.onRefresh();
                            }
                            return super.handleClientError(e);
                        }

                        @Override
                        public boolean handleServerError(HttpException e) {
                            if (listener != null) {
                                listener.onRefresh();
                            }
                            return super.handleServerError(e);
                        }

                        // The base handler runs first, then onRefresh.
                        @Override
                        public void handleNetworkError(Throwable error) {
                            super.handleNetworkError(error);
                            if (listener != null) {
                                listener.onRefresh();
                            }
                        }
                    }
            );
        } else {
            // The disconnect uses only versionCode, while the reconnect reuses the full search
            // settings.
            if (uuid != null) {
                // disconnect from the partner, then connect again with the same settings
                MatchApiFactory.getMatchService().disconnect(new Disconnect(opponentToken, uuid, versionCode)).concatMap(
                        ConnectAfterDisconnect.create(uuid, deviceType, versionCode, countryCode, gender, partnerGender)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new ApiSubscriber<Void>(activity) {
                            // Serves the disconnect-then-connect chain. Example: with opponent
                            // token p and versionCode 5, Disconnect(p, uuid, 5) is sent, and once
                            // it emits, connect follows with UserInfo(uuid, deviceType, 5,
                            // countryCode, gender, partnerGender); onFinish fires only after the
                            // reconnect succeeds.
                            @Override
                            public void onSuccess(Void response) {
                                if (listener != null) {
                                    listener.onFinish();
                                }
                            }

                            // As in the leave branch, a failure in either step triggers onRefresh.
                            @Override
                            public boolean handleClientError(HttpException e) {
                                if (listener != null) {
                                    listener.onRefresh();
                                }
                                return super.handleClientError(e);
                            }

                            @Override
                            public boolean handleServerError(HttpException e) {
                                if (listener != null) {
                                    listener.onRefresh();
                                }
                                return super.handleServerError(e);
                            }

                            @Override
                            public void handleNetworkError(Throwable error) {
                                super.handleNetworkError(error);
                                if (listener != null) {
                                    listener.onRefresh();
                                }
                            }
                        }
                );
            }
        }
    }

    /**
     * Package-private so the Func1 adapters can reach it; the Void argument only lets the emitted
     * value pass through and is unused. The body matches connectAfterDisconnect, so both paths
     * reconnect the same way.
     */
    static Observable connectAfterLeave(String uuid, Integer deviceType, Integer versionCode, String countryCode, Gender gender, Gender partnerGender, Void ignored) {
        return MatchApiFactory.getMatchService().connect(new UserInfo(uuid, deviceType, versionCode, countryCode, gender, partnerGender));
    }

    /**
     * Used by ConnectAfterDisconnect; builds the same UserInfo and connect call.
     */
    static Observable connectAfterDisconnect(String uuid, Integer deviceType, Integer versionCode, String countryCode, Gender gender, Gender partnerGender, Void ignored) {
        return MatchApiFactory.getMatchService().connect(new UserInfo(uuid, deviceType, versionCode, countryCode, gender, partnerGender));
    }

    /**
     * Sends the caller's UserInfo as given, with no leave or disconnect first.
     */
    public void connect(final Activity activity, UserInfo userInfo) {
        MatchApiFactory.getMatchService().connect(userInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ApiSubscriber<Void>(activity) {
                    // Success triggers onClearCache; nothing else is reported here.
                    @Override
                    public void onSuccess(Void response) {
                        if (listener != null) {
                            listener.onClearCache();
                        }
                    }

                    // Any client, server or network error triggers onLogout, before the base
                    // handler for HTTP errors and after it for network errors.
                    @Override
                    public boolean handleClientError(HttpException e) {
                        if (listener != null) {
                            listener.onLogout();
                        }
                        return super.handleClientError(e);
                    }

                    @Override
                    public boolean handleServerError(HttpException e) {
                        if (listener != null) {
                            listener.onLogout();
                        }
                        return super.handleServerError(e);
                    }

                    @Override
                    public void handleNetworkError(Throwable error) {
                        super.handleNetworkError(error);
                        if (listener != null) {
                            listener.onLogout();
                        }
                    }
                }
        );
    }
}
