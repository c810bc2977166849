/*
 * Sends chat actions to the backend and reports how each one ends to an optional SettingsListener.
 * Text, typing, report, bot-check, image, voice, video and properties requests go through
 * ApiServiceFactory's service. Saved messages, leaving and disconnecting go through
 * MatchApiFactory's match service. Each request is subscribed at once and observed on the Android
 * main thread, and an ApiSubscriber built with the calling Activity receives the result. Text and
 * media sends create one SimpleMessage before the request and pass that same instance to
 * onSimpleMessageSent on success, or to onSimpleMessageRetracted on a client, server or network
 * error, so the listener can pair each result with its pending message.
 */
package net.pelraria.common.controller;

import android.app.Activity;

import com.trello.rxlifecycle.components.support.RxFragment;

import net.pelraria.common.R;
import net.pelraria.common.api.ApiServiceFactory;
import net.pelraria.common.api.ApiSubscriber;
import net.pelraria.common.api.MatchApiFactory;
import net.pelraria.common.util.AppUpdater;
import net.pelraria.common.util.ToastUtils;
import net.pelraria.common.listener.SettingsListener;
import net.pelraria.common.model.BotCheck;
import net.pelraria.common.model.Chat;
import net.pelraria.common.model.ClientInfo;
import net.pelraria.common.model.Disconnect;
import net.pelraria.common.model.Gender;
import net.pelraria.common.model.Properties;
import net.pelraria.common.model.Report;
import net.pelraria.common.model.SaveMessage;
import net.pelraria.common.model.SimpleMessage;
import net.pelraria.common.model.Typing;
import net.pelraria.common.model.UserInfo;

import okhttp3.MultipartBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;

public class ChatController {
    /**
     * May be null; every callback checks it before use, so a controller built with null still
     * makes each request but reports nothing back.
     */
    private SettingsListener listener;

    /**
     * Keeps the reference as given; the field is private and this class has no setter, so the
     * listener stays fixed for the controller's life.
     */
    public ChatController(SettingsListener listener) {
        this.listener = listener;
    }

    /**
     * Only the text of the Chat goes into the local message, at position 0, while the request
     * itself sends the whole Chat object.
     */
    public void sendChat(final Activity activity, Chat chat) {
        // Final so the anonymous subscriber can capture it; whichever callback fires receives this
        // same instance.
        final SimpleMessage message = new SimpleMessage(SimpleMessage.ChatMessageType.Text, 0, chat.message);

        // observeOn moves the callbacks to the main thread, so the listener may touch views;
        // unlike reportPartner, this call is not bound to any lifecycle.
        ApiServiceFactory.getApiService().sendChat(chat).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ApiSubscriber<Void>(activity) {
                    @Override
                    public void onSuccess(Void response) {
                        if (listener != null) {
                            listener.onSimpleMessageSent(message);
                        }
                    }

                    // The listener hears of the failure first, then the base handler runs and its
                    // result is returned unchanged.
                    @Override
                    public boolean handleClientError(HttpException e) {
                        if (listener != null) {
                            listener.onSimpleMessageRetracted(message);
                        }
                        return super.handleClientError(e);
                    }

                    @Override
                    public boolean handleServerError(HttpException e) {
                        if (listener != null) {
                            listener.onSimpleMessageRetracted(message);
                        }
                        return super.handleServerError(e);
                    }

                    // Here the base handler runs before the listener is told, which is the reverse
                    // of the two HTTP error paths above.
                    @Override
                    public void handleNetworkError(Throwable error) {
                        super.handleNetworkError(error);
                        if (listener != null) {
                            listener.onSimpleMessageRetracted(message);
                        }
                    }
                }
        );
    }

    /**
     * Only onSuccess is overridden, and it does nothing, so failures fall to ApiSubscriber's own
     * handlers and the listener is never told either way.
     */
    public void sendTyping(final Activity activity, Typing typing) {
        ApiServiceFactory.getApiService().typing(typing).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ApiSubscriber<Void>(activity) {
                    @Override
                    public void onSuccess(Void response) {

                    }
                }
        );
    }

    /**
     * compose(bindToLifecycle()) ties the subscription to the fragment, so RxLifecycle
     * unsubscribes when the fragment reaches the matching end of its lifecycle and no callback
     * fires after that. Every outcome shows the same report_respond toast, so the user sees one
     * message whether or not the report arrived.
     */
    public void reportPartner(final Activity activity, RxFragment lifeCycleProvider, Report report) {
        ApiServiceFactory.getApiService().reportPartner(report).compose(lifeCycleProvider.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ApiSubscriber<Void>(activity) {
                    @Override
                    public void onSuccess(Void response) {
                        ToastUtils.showToast(R.string.report_respond);
                    }

                    // Returns true at once without calling the base handler, so the base
                    // client-error handling is skipped; the server path below does the same.
                    @Override
                    public boolean handleClientError(HttpException e) {
                        ToastUtils.showToast(R.string.report_respond);
                        return true;
                    }

                    @Override
                    public boolean handleServerError(HttpException e) {
                        ToastUtils.showToast(R.string.report_respond);
                        return true;
                    }

                    // Network errors still go through the base handler first, and the same toast
                    // follows.
                    @Override
                    public void handleNetworkError(Throwable error) {
                        super.handleNetworkError(error);
                        ToastUtils.showToast(R.string.report_respond);
                    }
                }
        );
    }

    /**
     * Bound to the lifecycle like reportPartner, but silent: success does nothing, and HTTP errors
     * return true without the base handlers, so the base network handler is the only handling that
     * runs.
     */
    public void sendBotCheck(final Activity activity, RxFragment lifeCycleProvider, BotCheck botCheck) {
        ApiServiceFactory.getApiService().sendBotCheck(botCheck).compose(
                lifeCycleProvider.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ApiSubscriber<Void>(activity) {
                    // Empty: a successful bot check has no follow-up here.
                    @Override
                    public void onSuccess(Void response) {

                    }

                    @Override
                    public boolean handleClientError(HttpException e) {
                        return true;
                    }

                    @Override
                    public boolean handleServerError(HttpException e) {
                        return true;
                    }

                    // Only delegates to the base handler, which is what ApiSubscriber would do
                    // without this override.
                    @Override
                    public void handleNetworkError(Throwable error) {
                        super.handleNetworkError(error);
                    }
                }
        );
    }

    /**
     * Uploads an image part. The caller's position goes into the local copy so the listener can
     * match the sent or retracted callback to the right pending message.
     */
    public void sendImage(final Activity activity, final int position, int clientType, String meToken, String opponentToken, MultipartBody.Part part, int opVersionCode) {
        // Typed Image with null text; unlike sendChat, the position comes from the caller instead
        // of being 0.
        final SimpleMessage message = new SimpleMessage(SimpleMessage.ChatMessageType.Image, position, null);
        // Arguments go out in this order: client type, own token, a fixed 0L, partner token, the
        // image part, the partner's version code and this app's version code from AppUpdater.
        ApiServiceFactory.getApiService().sendImage(clientType, meToken, 0L, opponentToken, part, opVersionCode, AppUpdater.getVersionCode()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ApiSubscriber<Void>(activity) {
                    @Override
                    public void onSuccess(Void response) {
                        if (listener != null) {
                            listener.onSimpleMessageSent(message);
                        }
                    }

                    // Same pairing as in sendChat: the retraction goes out before the base
                    // handler, whose result is returned as is.
                    @Override
                    public boolean handleClientError(HttpException e) {
                        if (listener != null) {
                            listener.onSimpleMessageRetracted(message);
                        }

                        return super.handleClientError(e);
                    }

                    @Override
                    public boolean handleServerError(HttpException e) {
                        if (listener != null) {
                            listener.onSimpleMessageRetracted(message);
                        }

                        return super.handleServerError(e);
                    }

                    @Override
                    public void handleNetworkError(Throwable error) {
                        // Base handler first, then the retraction, matching the order in sendChat.
                        super.handleNetworkError(error);
                        if (listener != null) {
                            listener.onSimpleMessageRetracted(message);
                        }
                    }
                }
        );
    }

    /**
     * Same flow as sendImage, but the message is typed Audio and sent to the voice endpoint.
     */
    public void sendVoice(final Activity activity, final int position, int clientType, String meToken, String opponentToken, MultipartBody.Part part, int opVersionCode) {
        // Typed Audio with null text and the caller's position, so a voice entry is matched by
        // position just as an image is.
        final SimpleMessage message = new SimpleMessage(SimpleMessage.ChatMessageType.Audio, position, null);
        // Argument order matches sendImage apart from the endpoint, including the fixed 0L and the
        // two version codes.
        ApiServiceFactory.getApiService().sendVoice(clientType, meToken, 0L, opponentToken, part, opVersionCode, AppUpdater.getVersionCode()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ApiSubscriber<Void>(activity) {
                    @Override
                    public void onSuccess(Void response) {
                        if (listener != null) {
                            listener.onSimpleMessageSent(message);
                        }
                    }

                    @Override
                    public boolean handleClientError(HttpException e) {
                        if (listener != null) {
                            listener.onSimpleMessageRetracted(message);
                        }

                        return super.handleClientError(e);
                    }

                    @Override
                    public boolean handleServerError(HttpException e) {
                        if (listener != null) {
                            listener.onSimpleMessageRetracted(message);
                        }

                        return super.handleServerError(e);
                    }

                    @Override
                    public void handleNetworkError(Throwable error) {
                        super.handleNetworkError(error);
                        if (listener != null) {
                            listener.onSimpleMessageRetracted(message);
                        }
                    }
                }
        );
    }

    /**
     * Sends two parts, the video and a frame, in one request; if the request fails, the single
     * Video message is retracted, so the listener never sees the two parts separately.
     */
    public void sendVideo(final Activity activity, final int position, int clientType, String meToken,
                           String opponentToken, MultipartBody.Part video, MultipartBody.Part frame, int opVersionCode) {
        // Typed Video with null text and the caller's position.
        final SimpleMessage message = new SimpleMessage(SimpleMessage.ChatMessageType.Video, position, null);
        // Both parts sit between the partner token and the partner's version code; the rest of the
        // argument order follows sendImage.
        ApiServiceFactory.getApiService().sendVideo(clientType, meToken, 0L, opponentToken, video, frame, opVersionCode,
                AppUpdater.getVersionCode()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new ApiSubscriber<Void>(activity) {
                    @Override
                    public void onSuccess(Void response) {
                        if (listener != null) {
                            listener.onSimpleMessageSent(message);
                        }
                    }

                    @Override
                    public boolean handleClientError(HttpException e) {
                        if (listener != null) {
                            listener.onSimpleMessageRetracted(message);
                        }

                        return super.handleClientError(e);
                    }

                    @Override
                    public boolean handleServerError(HttpException e) {
                        if (listener != null) {
                            listener.onSimpleMessageRetracted(message);
                        }

                        return super.handleServerError(e);
                    }

                    // Same order as the other sends: the base handler runs first, then the
                    // retraction.
                    @Override
                    public void handleNetworkError(Throwable error) {
                        super.handleNetworkError(error);
                        if (listener != null) {
                            listener.onSimpleMessageRetracted(message);
                        }
                    }
                }
        );
    }

    /**
     * Goes to the match service, not the chat API; success is ignored and errors fall to the base
     * handlers, so nothing reports back.
     */
    public void saveMessage(final Activity activity, SaveMessage saveMessage) {
        MatchApiFactory.getMatchService().saveMessage(saveMessage).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ApiSubscriber<Void>(activity) {
                    @Override
                    public void onSuccess(Void response) {

                    }
                }
        );
    }

    /**
     * Does nothing when meToken or uuid is null; in those cases onClose never fires. deviceType,
     * countryCode and gender matter only on the leave path; opVersionCode is not sent.
     */
    public void leave(final Activity activity, String opponentToken, String meToken, String uuid, Integer deviceType, Integer versionCode, int opVersionCode, String countryCode, Gender gender) {
        // meToken only gates the call; its value is not sent in either branch.
        if (meToken != null) {
            // With no opponent token there is no partner, so the user leaves the queue. The partner
            // gender is always Anyone here, whatever was searched for.
            if (opponentToken == null) {
                if (uuid != null) {
                    // Example: with opponentToken null and uuid set, a user of gender g leaves as
                    // UserInfo(uuid, deviceType, versionCode, countryCode, g, Anyone).
                    MatchApiFactory.getMatchService().leave(new UserInfo(uuid, deviceType, versionCode, countryCode, gender, Gender.Anyone)).observeOn(
                            AndroidSchedulers.mainThread()).subscribe(
                            new ApiSubscriber<Void>(activity) {
                                // onClose fires only once the server accepts the leave; the error
                                // overrides below only delegate, so a failed leave never reaches
                                // onClose.
                                @Override
                                public void onSuccess(Void response) {
                                    if (listener != null) {
                                        listener.onClose();
                                    }
                                }

                                @Override
                                public boolean handleClientError(HttpException e) {
                                    return super.handleClientError(e);
                                }

                                @Override
                                public boolean handleServerError(HttpException e) {
                                    return super.handleServerError(e);
                                }

                                @Override
                                public void handleNetworkError(Throwable error) {
                                    super.handleNetworkError(error);
                                }
                            }
                    );
                }
            } else {
                // With a partner present, disconnect is sent. Only opponentToken, uuid and
                // versionCode reach the server.
                if (uuid != null) {
                    // As with leaving, only a successful disconnect calls onClose, and errors stop
                    // at the base handlers.
                    MatchApiFactory.getMatchService().disconnect(new Disconnect(opponentToken, uuid, versionCode)).observeOn(
                            AndroidSchedulers.mainThread()).subscribe(
                            new ApiSubscriber<Void>(activity) {
                                @Override
                                public void onSuccess(Void response) {
                                    if (listener != null) {
                                        listener.onClose();
                                    }
                                }

                                @Override
                                public boolean handleClientError(HttpException e) {
                                    return super.handleClientError(e);
                                }

                                @Override
                                public boolean handleServerError(HttpException e) {
                                    return super.handleServerError(e);
                                }

                                @Override
                                public void handleNetworkError(Throwable error) {
                                    super.handleNetworkError(error);
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * clientInfo is read before the request is built, so passing null throws a
     * NullPointerException on the caller's thread.
     */
    public void fetchProperties(final Activity activity, ClientInfo clientInfo) {
        ApiServiceFactory.getApiService().getProperties(clientInfo.clientType, clientInfo.locale).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new ApiSubscriber<Properties>(activity) {
                    // The parsed Properties object is handed over as received, on the main thread.
                    @Override
                    public void onSuccess(Properties properties) {
                        if (listener != null) {
                            listener.onPropertiesChanged(properties);
                        }
                    }

                    // This override and the two below only delegate to the base class, so failures
                    // never reach the listener.
                    @Override
                    public boolean handleClientError(HttpException e) {
                        return super.handleClientError(e);
                    }

                    @Override
                    public boolean handleServerError(HttpException e) {
                        return super.handleServerError(e);
                    }

                    @Override
                    public void handleNetworkError(Throwable error) {
                        super.handleNetworkError(error);
                    }
                }
        );
    }
}
