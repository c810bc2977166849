/*
 * Runs a one-to-one chat screen. It gets a push token and a device id, connects to the matching
 * service, and then moves between waiting, an active chat and an ended chat. RxBus events for a
 * new room, incoming text or media, partner typing, partner gone, renew and report requests arrive
 * on the main thread. They update the matched flag, partnerId and the ChatAdapter rows. Outgoing
 * text and media go through ChatController, and its results come back through the
 * ChatActionListener callbacks, which add rows or mark them failed. A four-digit code dialog can
 * gate finding a partner, and an interstitial ad appears after a configured number of chats.
 */
package net.pelraria.datetalk.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.rentanix.adlib.AdlibManager;
import com.theartofdev.edmodo.cropper.CropImage;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.File;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.pelraria.common.api.ApiServiceFactory;
import net.pelraria.common.api.ApiSubscriber;
import net.pelraria.common.api.MatchApiFactory;
import net.pelraria.common.binding.RandomCodeDialogBinding;
import net.pelraria.common.controller.ChatController;
import net.pelraria.common.controller.ConnectController;
import net.pelraria.common.dialog.BaseDialog;
import net.pelraria.common.event.BooleanEvent;
import net.pelraria.common.event.ChatRoomEvent;
import net.pelraria.common.event.MarkerEvent;
import net.pelraria.common.event.MessageEvent;
import net.pelraria.common.event.PlaceholderEvent;
import net.pelraria.common.event.RxBus;
import net.pelraria.common.event.SimpleEvent;
import net.pelraria.common.event.StringPairEvent;
import net.pelraria.common.event.TypedMessageEvent;
import net.pelraria.common.exception.TokenNullException;
import net.pelraria.common.lifecycle.AppPreferences;
import net.pelraria.common.listener.ChatActionListener;
import net.pelraria.common.listener.NavigationListener;
import net.pelraria.common.listener.SettingsListener;
import net.pelraria.common.model.BotCheck;
import net.pelraria.common.model.Chat;
import net.pelraria.common.model.ChatMessage;
import net.pelraria.common.model.ClientInfo;
import net.pelraria.common.model.Disconnect;
import net.pelraria.common.model.Gender;
import net.pelraria.common.model.Properties;
import net.pelraria.common.model.Report;
import net.pelraria.common.model.SaveMessage;
import net.pelraria.common.model.SimpleMessage;
import net.pelraria.common.model.Typing;
import net.pelraria.common.model.UserInfo;
import net.pelraria.common.type.Platform;
import net.pelraria.common.util.AppUpdater;
import net.pelraria.common.util.DeviceIdProvider;
import net.pelraria.common.util.KeyboardUtils;
import net.pelraria.common.util.MediaFileManager;
import net.pelraria.common.util.PermissionUtils;
import net.pelraria.common.chat.ChatAdapter;
import net.pelraria.datetalk.R;
import net.pelraria.datetalk.RCApplication;
import net.pelraria.datetalk.activity.PhotoActivity;
import net.pelraria.datetalk.adlib.AdlibSettings;
import net.pelraria.datetalk.databinding.MainFragmentBinding;
import net.pelraria.datetalk.databinding.ReportDialogBinding;
import net.pelraria.datetalk.util.ConnectionHelper;
import net.pelraria.datetalk.util.ToastHelper;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Setup is split across two lifecycle steps. onViewCreated wires the input and bus streams.
 * onActivityCreated builds ads, identity, token and list state, so binding must exist before the
 * second step runs. onDestroyView reverses the second step and sends a leave request. Most
 * handlers read the shared fields matched, partnerId and fcmToken. A message action only goes out
 * when all three show an active chat.
 */
public class ChatFragment extends BaseFragment<MainFragmentBinding> implements ChatActionListener, SettingsListener, NavigationListener, RecordDialogFragment.RecordListener {

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    /**
     * Implemented by the host activity and picked up in onActivityCreated only when the activity
     * implements it. Every call site checks for null, so a host without it simply gets no
     * callbacks.
     */
    public interface ChatListener {
        void onMatchTimeout();
        void onPartnerTyping();
        void onChatStarted();
    }

    private ChatListener listener;
    /**
     * True from an accepted room event until the partner disconnects or onFinish or onClose runs.
     * Text, media and typing are dropped or redirected while it is false.
     */
    private boolean matched = false;
    private AdlibManager adsManager;
    private MainFragmentBinding binding = null;
    private ChatAdapter chatAdapter;
    private ChatController chatRequester;
    private String fcmToken = null;
    private String deviceId = null;
    /**
     * Holds the room id of the current chat, taken from the ChatRoomEvent rather than a user id.
     * Incoming events are matched against it so messages from any other room are ignored.
     */
    private String partnerId = null;
    /**
     * The partnerId at the time the last report went out. It blocks a second report in the same
     * room and is cleared with partnerId when the chat ends.
     */
    private String reportedPartnerId = null;
    private ConnectController userRequester;
    /**
     * Text of the first sent message in the current chat. It is kept until the second send so both
     * can go out together in saveMessage.
     */
    private String firstMessage = null;
    private BroadcastReceiver tokenReceiver;
    /**
     * Copied from ChatRoomEvent.count when a match starts and echoed back in every typing, chat,
     * media and leave request for that room.
     */
    private int chatType;
    /**
     * Length of the input after the last change. A typing notice is only sent when this goes from
     * zero to non-zero.
     */
    private int lastTypingLength = 0;
    private Dialog renewDialog;
    private Dialog reportDialog;
    /**
     * Counts accepted matches since the last verified code. shouldShowRandomCode compares it with
     * Properties.randomCodeCount.
     */
    private int matchCount = 0;
    private Dialog randomCodeDialog;
    /**
     * Counts text messages the server confirmed in the current chat. It is reset to zero on each
     * new match.
     */
    private int sentCount = 0;

    /**
     * Run after the code in the random code dialog is entered correctly. It carries on with
     * whatever the dialog held back, either sendUserInfo or showNewPartnerDialog.
     */
    interface RandomCodeCallback {
        void onCodeVerified();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.main_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every later view call goes through this field, so it must be set before any of the
        // subscriptions below can fire.
        binding = getBinding();

        chatRequester = new ChatController(this);
        userRequester = new ConnectController(this);

        // Every text change is passed on, with no throttle, because onTypingChanged only acts on
        // the empty-to-non-empty edge.
        RxTextView.textChanges(binding.chat).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onTypingChanged);

        // throttleFirst keeps only the first click in each 500 ms window. A double tap therefore
        // sends one message or opens one picker.
        RxView.clicks(binding.send).throttleFirst(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSendClicked);

        RxView.clicks(binding.sendImage).throttleFirst(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onGalleryClicked);

        RxView.clicks(binding.sendFromCamera).throttleFirst(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onCameraClicked);

        RxView.clicks(binding.sendVoice).throttleFirst(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRecordClicked);

        RxView.clicks(binding.sendMovie).throttleFirst(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onVideoClicked);

        RxView.clicks(binding.findNewBottom).throttleFirst(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onFindClicked);

        // These bus subscriptions end through bindToLifecycle, and all of them deliver on the main
        // thread so handlers can touch views directly.
        RxBus.toObservable(ChatRoomEvent.class).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onMatched);
        RxBus.toObservable(MessageEvent.class).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onMessageReceived);
        RxBus.toObservable(TypedMessageEvent.class).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onTypedMessageReceived);
        RxBus.toObservable(StringPairEvent.class).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPartnerDisconnected);
        RxBus.toObservable(MarkerEvent.class).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPartnerTyping);
        RxBus.toObservable(PlaceholderEvent.class).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRenewRequested);
        RxBus.toObservable(SimpleEvent.class).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onReportRequested);

        // Opening the media menu first asks for storage permission and hides the keyboard. It then
        // dims the rest of the screen; tapping the dim layer collapses the menu through
        // onDimmedViewClicked.
        binding.showOption.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                PermissionUtils.requestStoragePermissions(getActivity());

                KeyboardUtils.hideKeyboard(binding.chat);
                ChatFragment.this.showDimmedView();
            }

            @Override
            public void onMenuCollapsed() {
                ChatFragment.this.hideDimmedView();
            }
        });

        binding.dimmedView.setOnClickListener(this::onDimmedViewClicked);
    }

    /**
     * Sends a typing notice once per burst of typing. For example, going from "" to "h" sends one,
     * "h" to "hi" sends none, and clearing to "" then typing "a" sends another.
     */
    void onTypingChanged(CharSequence text) {
        // Nothing is tracked before a chat is active, so lastTypingLength keeps its old value
        // until a match exists.
        if (partnerId == null || fcmToken == null || !matched) {
            return;
        }

        if (text.length() > 0 && lastTypingLength == 0 && chatRequester != null) {
            chatRequester.sendTyping(getActivity(), new Typing(partnerId, chatType, AppUpdater.getVersionCode()));
        }
        lastTypingLength = text.length();
    }

    /**
     * With no active chat, a tap locks the input and brings back the find-partner button. The text
     * is cleared and sent only when non-empty, and no row is added here. The row appears later in
     * onSimpleMessageSent or onSimpleMessageRetracted.
     */
    void onSendClicked(Void avoid) {
        if (partnerId == null || fcmToken == null || !matched) {
            setInputEnabled(false);
            setChatViewsVisible(true);
            return;
        }

        String message = binding.chat.getText().toString();

        if (!TextUtils.isEmpty(message)) {
            binding.chat.setText("");
            sendChat(message);
        }
    }

    void onGalleryClicked(Void avoid) {
        launchImagePicker(Sources.GALLERY);
        closeFabMenu();
    }

    void onCameraClicked(Void avoid) {
        launchImagePicker(Sources.CAMERA);
        closeFabMenu();
    }

    /**
     * Reuses a record dialog already held by the fragment manager under its tag. It re-shows the
     * existing Dialog when the fragment is added but hidden, and shows a new fragment otherwise.
     * Exceptions from showing are swallowed, so a failed show just does nothing.
     */
    void onRecordClicked(Void avoid) {
        closeFabMenu();

        // Returns early when storage permission is not yet granted. The user has to tap again
        // after granting it.
        if (!PermissionUtils.requestStoragePermissions(getActivity())) {
            return;
        }

        RecordDialogFragment recordDialog = (RecordDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("record_dialog_tag");

        if (recordDialog == null) {
            recordDialog = RecordDialogFragment.newInstance();
            recordDialog.setRecordListener(this);
        }

        if (!recordDialog.isVisible()) {
            try {
                recordDialog.setRecordListener(this);

                if (recordDialog.isAdded()) {
                    recordDialog.getDialog().show();
                } else {
                    recordDialog.show(getActivity().getSupportFragmentManager(), "record_dialog_tag");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Launches the camera app for a video written to a fresh file from MediaFileManager, using
     * request code 1001. onActivityResult picks that code up and sends the latest video file.
     */
    void onVideoClicked(Void avoid) {
        closeFabMenu();

        if (!PermissionUtils.requestStoragePermissions(getActivity())) {
            return;
        }

        // Earlier captured videos are cleared first, so only files from this capture remain for
        // getLatestVideo to return.
        MediaFileManager.getInstance().clearVideos();

        File outputFile = MediaFileManager.getInstance().newVideoFile();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(intent, 1001);
    }

    /**
     * Resets the screen to the waiting state, then asks the server for a new match. When the code
     * gate applies, the request waits until the code is verified.
     */
    void onFindClicked(Void avoid) {
        resetInput();

        if (shouldShowRandomCode()) {
            showRandomCodeDialog(this::sendUserInfo);
        } else {
            sendUserInfo();
        }
    }

    /**
     * A room event while already matched is not taken. Instead that room is disconnected at once,
     * so the current chat continues. Otherwise the per-chat state is reset, the input is shown and
     * a fresh adapter replaces the old rows.
     */
    void onMatched(ChatRoomEvent event) {
        if (matched) {
            disconnectRoom(event);
        } else {
            MediaFileManager.getInstance().clearAll();

            matched = true;
            partnerId = event.roomId;
            chatType = event.count;
            firstMessage = null;
            sentCount = 0;

            if (listener != null) {
                listener.onChatStarted();
            }

            setInputEnabled(true);
            setChatViewsVisible(false);
            setListVisible(true);

            chatAdapter = new ChatAdapter(getActivity(), this);
            binding.list.setAdapter(chatAdapter);

            // Counts toward the random code gate. It is reset only by a correct code in
            // onRandomCodeConfirmed.
            matchCount++;

            // The stored count goes up only while below the threshold. With showFullAdCount 5,
            // stored values go from 0 to 4. At 4, 4 + 1 >= 5 shows the ad, and the count stays at
            // 4 until the ad handler resets it to 0, so every later match tries the ad again until
            // one loads.
            long chatCount = AppPreferences.getInstance().getChatCount();
            if (chatCount + 1 >= Properties.getInstance().showFullAdCount) {
                showInterstitialAd();
            } else {
                AppPreferences.getInstance().setChatCount(chatCount + 1);
            }

        }
    }

    /**
     * Tells the match service to drop a room this client did not take. Success, network errors and
     * the delegated client and server error paths show nothing extra here.
     */
    private void disconnectRoom(ChatRoomEvent event) {
        Disconnect disconnect = new Disconnect(event.roomId, deviceId, AppUpdater.getVersionCode());
        MatchApiFactory.getMatchService()
                .disconnect(disconnect)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Void>(getActivity()) {
                    @Override
                    public void onSuccess(Void avoid) {
                    }

                    @Override
                    public boolean handleClientError(HttpException e) {
                        return super.handleClientError(e);
                    }

                    @Override
                    public void handleNetworkError(Throwable error) {
                    }

                    @Override
                    public boolean handleServerError(HttpException e) {
                        return super.handleServerError(e);
                    }
                });
    }

    /**
     * Returns the view to the waiting state. The find button and waiting view are shown, and the
     * list and input are hidden, cleared and disabled.
     */
    private void resetInput() {
        setChatViewsVisible(true);
        setListVisible(false);

        KeyboardUtils.hideKeyboard(binding.chat);

        binding.chat.setText("");

        setInputEnabled(false);
    }

    /**
     * Drops messages for any other room, or when no chat is active, then appends the partner text
     * and scrolls to it.
     */
    void onMessageReceived(MessageEvent event) {
        if (partnerId == null || !event.roomId.equals(partnerId) || !matched || chatAdapter == null) {
            return;
        }

        chatAdapter.addYouText(event.text);
        binding.list.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
    }

    void onTypedMessageReceived(TypedMessageEvent event) {
        if (partnerId == null || !event.roomId.equals(partnerId) || !matched || chatAdapter == null) {
            return;
        }

        // A null thumbnail URL marks plain content, such as voice. Otherwise the row is built with
        // a preview, such as an image or video.
        if (event.thumbnailUrl == null) {
            chatAdapter.addContentMessage(event.messageType, event.content);
        } else {
            chatAdapter.addThumbMessage(event.messageType, event.content, event.thumbnailUrl);
        }
        binding.list.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * Only a disconnect for the current room ends the chat. An end row is appended, and the find
     * button comes back with the input locked. partnerId is kept, so showReportDialog can still
     * report this partner.
     */
    void onPartnerDisconnected(StringPairEvent event) {
        if (event.roomId == null || !event.roomId.equals(partnerId)) {
            return;
        }

        if (chatAdapter != null) {
            chatAdapter.addEnd();
            binding.list.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }

        matched = false;
        setInputEnabled(false);
        setChatViewsVisible(true);
        closeFabMenu();
    }

    /**
     * Delivered only between onResume and onPause. A lost connection shows the no-network guide,
     * and a restored one without an active chat prompts the user to refresh.
     */
    void onNetworkStatusChanged(BooleanEvent event) {
        if (!event.connected) {
            ConnectionHelper.showNoNetworkGuide(getActivity());
        } else if (partnerId == null || !matched) {
            ToastHelper.show(R.string.click_refresh_guide);
        }
    }

    /**
     * Forwards a typing notice to the host only during an active chat with a list in place.
     */
    void onPartnerTyping(MarkerEvent event) {
        if (partnerId != null && chatAdapter != null && listener != null && matched) {
            listener.onPartnerTyping();
        }
    }

    /**
     * A renew request from the bus may first pass the random code gate before the confirm dialog
     * is shown.
     */
    void onRenewRequested(PlaceholderEvent event) {
        if (shouldShowRandomCode()) {
            showRandomCodeDialog(this::showNewPartnerDialog);
        } else {
            showNewPartnerDialog();
        }
    }

    void onReportRequested(SimpleEvent event) {
        showReportDialog();
    }

    void onDimmedViewClicked(View view) {
        hideDimmedView();
        binding.showOption.collapse();
    }

    /**
     * Adds the user's own text row, marked failed or not, and scrolls to it. Nothing happens when
     * no adapter exists yet.
     */
    private void addMeMessage(String message, boolean sentFailed) {
        if (chatAdapter != null) {
            chatAdapter.addMeText(message, sentFailed);
            binding.list.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Sends text to the current room. The row is added from the ChatActionListener callback, not
     * here.
     */
    private void sendChat(String message) {
        if (chatRequester != null) {
            chatRequester.sendChat(getActivity(),
                    new Chat(partnerId, message, AppUpdater.getVersionCode(), chatType));
        }
    }

    /**
     * Saves the first and second texts of a chat together, using firstMessage as recorded in
     * onSimpleMessageSent.
     */
    private void saveMessage(String message) {
        if (chatRequester != null) {
            chatRequester.saveMessage(getActivity(), new SaveMessage(partnerId, firstMessage, message));
        }
    }

    /**
     * The picked image is not sent directly. It goes to the cropper first, and the cropped result
     * arrives in onActivityResult.
     */
    private void launchImagePicker(Sources source) {
        RxImagePicker.with(getActivity())
                .requestImage(source)
                .subscribe(this::startCrop);
    }

    private void startCrop(Uri uri) {
        CropImage.activity(uri)
                .setActivityTitle(getString(R.string.crop_image))
                .start(getContext(), this);
    }

    /**
     * The row is added before the upload so the user sees the image at once. Its index is kept so
     * a later failure can mark that exact row. The Uri is copied to a new file, compressed, then
     * uploaded. A failure in copying or compressing marks the row here, and an upload failure
     * comes back through onSimpleMessageRetracted.
     */
    private void sendImage(Uri uri) {
        if (chatAdapter == null || uri == null) {
            return;
        }
        int index = chatAdapter.addUriMessage(ChatMessage.MessageType.MeImage, uri);
        RxImageConverters.uriToFile(getActivity(), uri, createImageFile())
                .map(ChatFragment::compressImage)
                .subscribe(imageFile -> uploadImage(index, imageFile), throwable -> {
                    // A failed copy or compression marks the row as a failed send.
                    chatAdapter.setSentFailed(index, true);
                    ToastHelper.show(getString(R.string.fail_send_image));
                });
    }

    /**
     * Names the file by the current time in milliseconds inside the app's external pictures
     * folder.
     */
    private File createImageFile() {
        File pictureDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(pictureDir, System.currentTimeMillis() + ".png");
    }

    static File compressImage(File originalImage) {
        return MediaFileManager.getInstance().compressImage(originalImage);
    }

    /**
     * Passes the adapter row index along with the upload, so the result callback can mark the
     * matching row as failed.
     */
    void uploadImage(int index, File imageFile) {
        if (chatRequester != null) {
            chatRequester.sendImage(getActivity(), index, 6, fcmToken, partnerId,
                    ApiServiceFactory.createFilePart("image", imageFile), chatType);
        }
    }

    /**
     * Only the first token counts. Later calls are ignored once fcmToken is set, whereas the
     * broadcast receiver below overwrites it.
     */
    void onTokenReceived(String token) {
        if (fcmToken != null) {
            return;
        }

        fcmToken = token;
        AppPreferences.getInstance().setToken(fcmToken);
        sendUserInfo();
    }

    /**
     * Also runs after a successful token fetch, because the stream completes. It then does
     * nothing, since fcmToken is already set, and only reports a timeout when every retry found no
     * token.
     */
    void onMatchTimeout() {
        if (fcmToken == null && listener != null) {
            listener.onMatchTimeout();
        }
    }

    /**
     * A smaller bottom edge means the list got shorter, as when the keyboard opens. The scroll is
     * posted so it runs after the new layout is applied.
     */
    void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            binding.list.post(this::scrollToBottom);
        }
    }

    void scrollToBottom() {
        binding.list.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    private void setupToolbar() {
    }

    private void setupMessageList() {
    }

    private void sendClientInfo() {
        if (chatRequester != null) {
            chatRequester.fetchProperties(getActivity(), new ClientInfo(6, getLanguage()));
        }
    }

    /**
     * Needs both the push token and the device id. It can be called from the token stream, the
     * broadcast receiver or a find request, and it returns quietly until both exist. The connect
     * request asks for a partner of any gender.
     */
    void sendUserInfo() {
        if (fcmToken == null || deviceId == null) {
            return;
        }

        setListVisible(false);

        if (userRequester != null) {
            userRequester.connect(getActivity(),
                    new UserInfo(deviceId, Platform.Android.getValue(), AppUpdater.getVersionCode(), getLanguage(), Gender.Anyone, Gender.Anyone));
        }
    }

    /**
     * Turns a null token into a TokenNullException error, so retryWhen sees a failure and fetches
     * the token again.
     */
    static Observable<String> withToken(String token) {
        return token == null ? Observable.<String>error(new TokenNullException()) : Observable.just(token);
    }

    // retries up to three times, waiting a little longer each time
    static Observable<?> withRetry(Observable<? extends Throwable> errors) {
        return errors.zipWith(Observable.range(1, 3), ChatFragment::defaultRetryCount)
                .flatMap(ChatFragment::retryDelay);
    }

    /**
     * Only the attempt number from Observable.range is kept. The error itself is ignored.
     */
    static Integer defaultRetryCount(Throwable throwable, Integer integer) {
        return integer;
    }

    /**
     * Waits three seconds per attempt number: 3 s, then 6 s, then 9 s, about 18 s in total before
     * giving up.
     */
    static Observable<?> retryDelay(Integer retryCount) {
        return Observable.timer(retryCount * 3, TimeUnit.SECONDS);
    }

    static void ignoreError(Throwable throwable) {
    }

    private void setupPartnerView() {
    }

    /**
     * Tells the server the user is leaving this partner and asks for a new match in the same
     * request.
     */
    private void sendPartnerDisconnect() {
        if (userRequester != null) {
            userRequester.disconnectOrLeave(getActivity(), partnerId, fcmToken, deviceId,
                    Platform.Android.getValue(), AppUpdater.getVersionCode(), chatType, getLanguage(), Gender.Anyone, Gender.Anyone);
        }
    }

    /**
     * Sends a leave for the current room when the view is destroyed. Any of its arguments may be
     * null if no chat or token ever existed.
     */
    private void sendLeave() {
        if (chatRequester != null) {
            chatRequester.leave(getActivity(), partnerId, fcmToken, deviceId,
                    Platform.Android.getValue(), AppUpdater.getVersionCode(), chatType, getLanguage(), Gender.Anyone);
        }
    }

    /**
     * Returns a language code such as "en", or null when the configuration has no locale.
     */
    private String getLanguage() {
        Locale locale = getResources().getConfiguration().locale;
        return locale != null ? locale.getLanguage() : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The ad manager must exist before onResume, onPause and onDestroyView, which call it
        // without a null check.
        adsManager = new AdlibManager(AdlibSettings.appId);
        adsManager.onCreate(getActivity());
        adsManager.setAdsHandler(new Handler() {
            // Logs banner load success for what code 1 and failure for -1. Any exception while
            // handling a message is dropped.
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 1:
                            Log.d("ADLIBr", "[Banner] onReceiveAd " + ((String) msg.obj));
                            break;
                        case -1:
                            Log.d("ADLIBr", "[Banner] onFailedToReceiveAd " + ((String) msg.obj));
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {

                }
            }
        });
        adsManager.setAdsContainer(R.id.banner);

        if (getActivity() instanceof ChatListener) {
            listener = (ChatListener) getActivity();
        }

        // The device id is read once here. sendUserInfo cannot connect until both it and the token
        // are present.
        deviceId = DeviceIdProvider.getDeviceId(RCApplication.getInstance());

        // A missing token is turned into an error so the retry logic can wait for it; each retry
        // asks for the token again. If all three retries pass without a token, onMatchTimeout
        // runs through the completion path, and errors are otherwise dropped.
        Observable.fromCallable(() -> FirebaseInstanceId.getInstance().getToken()).compose(bindToLifecycle())
                .flatMap(ChatFragment::withToken)
                .retryWhen(ChatFragment::withRetry)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTokenReceived, ChatFragment::ignoreError, this::onMatchTimeout)
        ;

        // A token delivered by local broadcast replaces any current token and starts a connect
        // attempt. Unlike onTokenReceived, it does this even when a token was already set.
        tokenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("FCM_TOKEN")) {
                    fcmToken = intent.getStringExtra("FCM_TOKEN");
                    AppPreferences.getInstance().setToken(fcmToken);
                    sendUserInfo();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter("action.registration.complete");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(tokenReceiver, intentFilter);

        setupToolbar();
        setupPartnerView();
        setupMessageList();

        // Fetches server properties such as ad and code thresholds. They arrive in
        // onPropertiesChanged and replace the shared Properties instance.
        sendClientInfo();

        setInputEnabled(false);
        setListVisible(false);

        // A layout manager and an empty adapter are set before any match, so list calls made
        // before the first room event still have an adapter.
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        chatAdapter = new ChatAdapter(getActivity(), this);
        binding.list.setAdapter(chatAdapter);

        binding.list.addOnLayoutChangeListener(this::onLayoutChange);
    }

    @Override
    public void onResume() {
        adsManager.onResume(getActivity());
        super.onResume();

        // Resubscribed on every resume and ended on pause, so network changes are only shown while
        // the screen is in front.
        RxBus.toObservable(BooleanEvent.class).compose(bindUntilEvent(FragmentEvent.PAUSE)).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onNetworkStatusChanged);
    }

    @Override
    public void onPause() {
        adsManager.onPause(getActivity());
        super.onPause();

        ConnectionHelper.dismissNoNetworkGuide();
    }

    /**
     * Cleans up in this order: unregister the token receiver, close open dialogs, clear the stored
     * token and media files, then send a leave for the room.
     */
    @Override
    public void onDestroyView() {
        adsManager.onDestroy(getActivity());
        super.onDestroyView();

        if (tokenReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(tokenReceiver);
        }

        if (renewDialog != null && renewDialog.isShowing()) {
            renewDialog.dismiss();
        }

        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }

        AppPreferences.getInstance().setToken(null);

        MediaFileManager.getInstance().clearAll();

        sendLeave();
    }

    private void showDimmedView() {
        binding.dimmedView.setVisibility(View.VISIBLE);
    }

    private void hideDimmedView() {
        binding.dimmedView.setVisibility(View.GONE);
    }

    /**
     * Enables or disables the media menu, the send button and the text box together.
     */
    private void setInputEnabled(boolean enabled) {
        binding.showOption.setEnabled(enabled);
        binding.send.setEnabled(enabled);
        binding.chat.setEnabled(enabled);
    }

    /**
     * The message list and the waiting indicator are opposites; exactly one of them is visible.
     */
    private void setListVisible(boolean enabled) {
        binding.list.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.waitNewPartner.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /**
     * true shows the find-partner button and hides the send bar and media menu; false does the
     * reverse.
     */
    private void setChatViewsVisible(boolean enabled) {
        binding.findNewBottom.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.sendLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
        binding.showOption.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onImageUriClicked(Uri uri) {
        startActivity(PhotoActivity.createIntent(getActivity(), uri));
    }

    @Override
    public void onImageUrlClicked(String imageUrl) {
        startActivity(PhotoActivity.createIntent(getActivity(), imageUrl));
    }

    @Override
    public void onTextLongClicked(ChatMessage chatMessage) {
    }

    @Override
    public void onResendRequested(ChatMessage chatMessage) {
        // A tap on a failed row resends the user's own messages by type; text is sent again
        // without adding another local row.
        switch (chatMessage.messageType) {
            case MeText:
                sendChat(chatMessage.content);
                break;
            case MeImage:
                sendImage(chatMessage.imageUri);
                break;
            case MeVoice:
                onRecordSaved(chatMessage.contentUrl);
                break;
            case MeVideo:
                sendVideo(chatMessage.contentUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Reuses a player fragment already held under its tag. An existing fragment keeps the URL it
     * was created with, and only a new one gets voiceUrl. Exceptions while showing are swallowed.
     */
    @Override
    public void onVoiceClicked(String voiceUrl) {
        VoicePlayerFragment playDialog = (VoicePlayerFragment) getActivity().getSupportFragmentManager().findFragmentByTag("play_dialog_tag");

        if (playDialog == null) {
            playDialog = VoicePlayerFragment.newInstance(voiceUrl);
        }

        if (!playDialog.isVisible()) {
            try {
                if (playDialog.isAdded()) {
                    playDialog.getDialog().show();
                } else {
                    playDialog.show(getActivity().getSupportFragmentManager(), "play_dialog_tag");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Also used to resend a failed voice row. The row is added first and its index travels with
     * the upload, so a failure can mark it.
     */
    @Override
    public void onRecordSaved(String filePath) {
        if (fcmToken == null || partnerId == null || !matched) {
            return;
        }

        File audioFile = new File(filePath);
        int index = chatAdapter.addContentMessage(ChatMessage.MessageType.MeVoice, filePath);

        if (chatRequester != null) {
            chatRequester.sendVoice(getActivity(), index, 6, fcmToken, partnerId,
                    ApiServiceFactory.createFilePart("audio", audioFile), chatType);
        }
    }

    /**
     * Used for new captures and for resends. The thumbnail is made from the video path and sent
     * compressed in a second part. A video over the limit shows a warning and adds no row.
     */
    private void sendVideo(String filePath) {
        if (fcmToken == null || partnerId == null || !matched) {
            return;
        }

        File videoFile = new File(filePath);
        File thumbFile = new File(MediaFileManager.getInstance().createVideoThumbnail(filePath));
        // 20 MB upload limit
        if (videoFile.length() > 20971520L) {
            ToastHelper.show(R.string.warn_limit_send_file);
            return;
        }

        int index = chatAdapter.addThumbMessage(ChatMessage.MessageType.MeVideo, filePath, thumbFile.getAbsolutePath());

        if (chatRequester != null) {
            chatRequester.sendVideo(getActivity(), index, 6, fcmToken, partnerId,
                    ApiServiceFactory.createFilePart("video", videoFile),
                    ApiServiceFactory.createFilePart("thumbnail", MediaFileManager.getInstance().compressImage(thumbFile)),
                    chatType);
        }
    }

    /**
     * Only text results are handled. The row is added as sent, and the first two texts feed
     * saveMessage: the first is stored, and the second triggers the save. A third or later text
     * only adds its row.
     */
    @Override
    public void onSimpleMessageSent(SimpleMessage msg) {
        switch (msg.chatMessageType) {
            case Text:
                addMeMessage(msg.text, false);

                sentCount++;

                if (sentCount == 1) {
                    firstMessage = msg.text;
                } else if (sentCount == 2) {
                    saveMessage(msg.text);
                }

                break;
            default:
                break;
        }
    }

    /**
     * A failed text has no row yet, so one is added marked failed. A failed image, voice or video
     * already has a row, so the row at msg.position is marked failed instead. Each case shows its
     * own toast.
     */
    @Override
    public void onSimpleMessageRetracted(SimpleMessage msg) {
        switch (msg.chatMessageType) {
            case Text:
                addMeMessage(msg.text, true);

                ToastHelper.show(R.string.retry_send_message);
                break;
            case Image:
                chatAdapter.setSentFailed(msg.position, true);

                ToastHelper.show(getString(R.string.fail_send_image));
                break;
            case Audio:
                chatAdapter.setSentFailed(msg.position, true);

                ToastHelper.show(getString(R.string.fail_send_voice));
                break;
            case Video:
                chatAdapter.setSentFailed(msg.position, true);

                ToastHelper.show(getString(R.string.fail_send_video));
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing while a renew dialog is already showing. Confirming resets the input and sends
     * a disconnect-or-leave for the current room.
     */
    void showNewPartnerDialog() {
        closeFabMenu();

        if (renewDialog != null && renewDialog.isShowing()) {
            return;
        }

        renewDialog = new BaseDialog.Builder(getActivity())
                .setIcon(R.drawable.ic_renew_white)
                .setTitle(R.string.find_new_partner)
                .setMessage(R.string.wanna_find_new_partner)
                .setPositiveButton(R.string.yes, this::onNewPartnerConfirmed)
                .setNegativeButton(R.string.no, null)
                .show();
    }

    void onNewPartnerConfirmed(DialogInterface dialog, int which) {
        resetInput();
        sendPartnerDisconnect();
    }

    /**
     * Refuses with a toast when there is no partner or this partner was already reported, and does
     * nothing while a report dialog is open. The dialog view is inflated with the dialog theme,
     * and its binding is captured by both listeners.
     */
    private void showReportDialog() {
        closeFabMenu();

        if (partnerId == null) {
            ToastHelper.show(R.string.you_are_not_chatting_now);
            return;
        } else if (partnerId.equals(reportedPartnerId)) {
            ToastHelper.show(R.string.report_already_token);
            return;
        }

        if (reportDialog != null && reportDialog.isShowing()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), R.style.AppTheme_Dialog_Alert));
        View reportView = inflater.inflate(R.layout.report_dialog, null);
        ReportDialogBinding reportBinding = DataBindingUtil.bind(reportView);

        reportBinding.reasons.setOnCheckedChangeListener((group, checkedId) -> onReportReasonChanged(reportBinding, group, checkedId));

        reportDialog = new BaseDialog.Builder(getActivity())
                .setIcon(R.drawable.ic_siren_white)
                .setCustomView(reportView)
                .setPositiveButton(R.string.report, (dialog, which) -> onReportConfirmed(reportBinding, reportView, dialog, which))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /**
     * The free-text box is shown only while the "etc" reason is checked.
     */
    static void onReportReasonChanged(ReportDialogBinding reportBinding, RadioGroup group, int checkedId) {
        reportBinding.reasonDirectInput.setVisibility(checkedId == R.id.reason_etc ? View.VISIBLE : View.GONE);
    }

    void onReportConfirmed(ReportDialogBinding reportBinding, View reportView, DialogInterface dialog, int which) {
        int type;

        // The codes sent are 0, 1, 3, 4 and 5, with 2 unused here. When nothing is selected the
        // default is 5, sent like the free-text reason.
        switch (reportBinding.reasons.getCheckedRadioButtonId()) {
            case R.id.reason_ad:
                type = 0;
                break;
            case R.id.reason_sexual:
                type = 1;
                break;
            case R.id.reason_bot:
                type = 3;
                break;
            case R.id.reason_no_reason:
                type = 4;
                break;
            case R.id.reason_etc:
                type = 5;
                break;
            default:
                type = 5;
                break;
        }

        // For type 5 the label always comes from the "etc" button, even when nothing was checked.
        // The message then reads as that label, " - ", and the typed text.
        RadioButton selected = (RadioButton) reportView.findViewById(type == 5 ? R.id.reason_etc : reportBinding.reasons.getCheckedRadioButtonId());
        String message = type == 5 ? selected.getText() + " - " + reportBinding.reasonDirectInput.getText() : selected.getText().toString();

        sendReport(getLanguage(), type, message);
    }

    private void closeFabMenu() {
        hideDimmedView();
        binding.showOption.collapse();
    }

    /**
     * reportedPartnerId is set before the request goes out, so a second report is blocked even
     * while the first is in flight.
     */
    private void sendReport(String language, int type, String message) {
        if (chatRequester != null) {
            reportedPartnerId = partnerId;
            chatRequester.reportPartner(getActivity(), this, new Report(partnerId, language, type, message));
        }
    }

    /**
     * Shows a four-digit code and holds back the callback until the user types it correctly.
     * Buttons do not close the dialog on their own, so a wrong or malformed entry keeps it open
     * for another try.
     */
    private void showRandomCodeDialog(RandomCodeCallback callback) {
        if (randomCodeDialog != null && randomCodeDialog.isShowing()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), R.style.AppTheme_Dialog_Alert));
        View codeView = inflater.inflate(R.layout.random_code_dialog, null);
        RandomCodeDialogBinding codeBinding = DataBindingUtil.bind(codeView);

        // nextInt(8999) gives 0 to 8998, so the code is 1000 to 9998 and always has four digits.
        int code = new Random().nextInt(8999) + 1000;
        codeBinding.randomCodeText.setText(String.valueOf(code));

        randomCodeDialog = new BaseDialog.Builder(getActivity())
                .setIcon(R.drawable.ic_check_white)
                .setCustomView(codeView)
                .setDismissOnButtonClick(false)
                .setPositiveButton(R.string.confirm, (dialog, which) -> onRandomCodeConfirmed(codeBinding, code, callback, dialog, which))
                .show();
    }

    /**
     * Checks in order: input that does not parse as an integer, fewer than four characters after
     * trimming, then equality. For example, "0123" passes the length check but parses to 123 and
     * is wrong. A match resets matchCount, reports a pass, closes the dialog and runs the
     * callback. A mismatch reports a failure and keeps the dialog open.
     */
    void onRandomCodeConfirmed(RandomCodeDialogBinding codeBinding, int code, RandomCodeCallback callback, DialogInterface dialog, int which) {
        int input;

        try {
            input = Integer.parseInt(codeBinding.codeInput.getText().toString().trim());
        } catch (Exception e) {
            ToastHelper.show(R.string.code_not_number);
            return;
        }

        if (codeBinding.codeInput.getText().toString().trim().length() < 4) {
            ToastHelper.show(R.string.code_length_wrong);
        } else if (input == code) {
            matchCount = 0;
            sendBotCheck(true);
            dialog.dismiss();
            if (callback != null) {
                callback.onCodeVerified();
            }
        } else {
            sendBotCheck(false);
            ToastHelper.show(R.string.code_wrong);
        }
    }

    /**
     * The gate applies only once matchCount reaches the configured count and the device country is
     * KR.
     */
    private boolean shouldShowRandomCode() {
        return matchCount >= Properties.getInstance().randomCodeCount && isKorean();
    }

    private boolean isKorean() {
        return getResources().getConfiguration().locale.getCountry().equalsIgnoreCase("KR");
    }

    private void sendBotCheck(boolean passed) {
        if (chatRequester != null) {
            chatRequester.sendBotCheck(getActivity(), this, new BotCheck(partnerId, passed));
        }
    }

    /**
     * Ends the chat state and hides the find button while showing the send bar. It differs from
     * onClose, which disables the input instead.
     */
    @Override
    public void onFinish() {
        matched = false;
        partnerId = null;
        reportedPartnerId = null;

        setChatViewsVisible(false);
    }

    @Override
    public void onRefresh() {
        ToastHelper.show(R.string.click_refresh_guide);
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onClearCache() {
    }

    @Override
    public void onClose() {
        matched = false;
        partnerId = null;
        reportedPartnerId = null;

        setInputEnabled(false);
    }

    /**
     * Replaces the shared Properties instance, which the ad threshold and code gate read on their
     * next check.
     */
    @Override
    public void onPropertiesChanged(Properties properties) {
        Properties.setInstance(properties);
    }

    /**
     * Only a message with what code 1 resets the stored chat count, so the counter restarts only
     * when that code arrives.
     */
    private void showInterstitialAd() {
        adsManager.loadFullInterstitialAd(getActivity(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 1:
                            AppPreferences.getInstance().setChatCount(0);
                            break;
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Crop results and the video capture request (1001) are handled here. A cancelled crop or
     * capture is ignored quietly, and only a crop error code shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    sendImage(result.getUri());
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    ToastHelper.show(R.string.error_crop_image);
                }
                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // The captured file is looked up through MediaFileManager rather than read
                    // from the result intent. Nothing is sent when no file is found.
                    File videoFile = MediaFileManager.getInstance().getLatestVideo();
                    if (videoFile != null) {
                        sendVideo(videoFile.getPath());
                    }
                }
                break;
            default:
                break;
        }
    }
}
