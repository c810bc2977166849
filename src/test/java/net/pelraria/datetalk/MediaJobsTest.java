/*
 * Drives the app's image, voice and video sending end to end under Robolectric. Each test clicks
 * the app's own buttons and answers the picker, cropper, recorder and camera by hand through
 * shadow activities, then downloads the upload from the url in phone B's media push. Setup matches
 * the app with phone B on the stub server, so each test starts from an open chat. The receive
 * helper then injects phone B's push, and lastRow checks the new chat row and what tapping it
 * opens. The main looper only runs when the test calls idle() or TestServer.waitFor, so app work
 * posted to the main thread waits for those calls.
 */
package net.pelraria.datetalk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mlsdev.rximagepicker.HiddenActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.pelraria.common.lifecycle.AppPreferences;
import net.pelraria.datetalk.activity.MainActivity;
import net.pelraria.datetalk.activity.PhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import stubserver.StubServer;

/** Image, voice and video, sent to phone B through the server stand-in and received from it. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * Server of the current test; receive() uses it to push messages to the app's stored token.
     */
    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Pushes delivered to phone B, filled by a background poller started in setup; tests search it
     * with TestServer.first.
     */
    private List<Map<String, String>> phoneB;

    @Before
    public void matchWithPhoneB() throws Exception {
        server = TestServer.start();
        // Granted before the activity is built, so any runtime check for storage or the microphone
        // succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestServer.waitFor(() -> AppPreferences.getInstance().getToken() != null);
        Thread.sleep(300);
        phoneB = TestServer.pushes("phone-b");
        assertEquals(200, TestServer.post("phone-b", "v1/connect", "{\"versionCode\":2000099}"));
        // The enabled send button is the sign that the chat is open; every test relies on it.
        TestServer.waitFor(() -> activity.findViewById(R.id.send).isEnabled());
    }

    @After
    public void stopServer() {
        // Removes the computation scheduler hook that voice() installs, so the next test gets Rx's
        // normal scheduler again.
        RxJavaHooks.setOnComputationScheduler(null);
        // The activity is torn down before the server stops.
        controller.pause().stop().destroy();
        TestServer.stop();
    }

    @Test
    public void image() throws Exception {
        // A 40 by 30 PNG in the cache dir plays the image the user picks.
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.send_image).performClick();
        idle();
        // The send-image click starts the image picker's HiddenActivity. Building it from that
        // started intent lets the test answer its ACTION_PICK request with the file's URI.
        HiddenActivity picker = Robolectric.buildActivity(HiddenActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The app then starts the cropper for a result; building CropImageActivity from that
        // intent gives a real crop screen.
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        Map<String, String> sent = media("image");
        // Downloads what the app uploaded, from the url in phone B's push.
        byte[] bytes = new URL(sent.get("url")).openStream().readAllBytes();
        Bitmap uploaded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Bytes are masked with 0xFF because Java bytes are signed. The 40 by 30 pick must arrive
        // 30 by 30, which shows the cropped result was uploaded and not the picked file.
        assertArrayEquals(new int[] {0xFF, 0xD8, 30, 30}, new int[] {bytes[0] & 0xFF, bytes[1] & 0xFF, uploaded.getWidth(), uploaded.getHeight()});

        // A cropped image that can no longer be read marks its row as failed.
        new File(CropImage.getActivityResult(shadowOf(cropper).getResultIntent()).getUri().getPath()).delete();
        // Calls the content fragment's onActivityResult directly with the cropper's request code,
        // bypassing the activity. The same result intent now points at the deleted file.
        activity.getSupportFragmentManager().findFragmentById(R.id.content).onActivityResult(
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        idle();
        assertEquals(activity.getString(R.string.fail_send_image), ShadowToast.getTextOfLatestToast());
        lastRow(R.id.icon_sent_fail);

        // With a null thumbnail, receive leaves out thumbnailUrl. The push points at the image
        // just uploaded, so the row loads it from the stub server.
        receive("image", sent.get("url"), null);
        ImageView image = lastRow(R.id.image).findViewById(R.id.image);
        assertLoaded(image);
        // Tapping the image must start PhotoActivity with the same url in its "image_url" extra;
        // the viewer built from that intent shows it with a MATRIX scale type.
        image.performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(sent.get("url"), photo.getStringExtra("image_url"));
        PhotoActivity viewer = Robolectric.buildActivity(PhotoActivity.class, photo).setup().get();
        assertEquals(ImageView.ScaleType.MATRIX, ((ImageView) viewer.findViewById(R.id.full_image)).getScaleType());
    }

    @Test
    public void voice() throws Exception {
        // The TestScheduler replaces Rx's computation scheduler, so the record timer only moves
        // when advanceTimeBy is called.
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer the app creates is collected so the newest can be inspected. Every
        // source reports 3000 ms, which the play dialog must show as "00:03".
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));

        DialogFragment record = recordDialog();
        Dialog dialog = record.getDialog();
        View button = dialog.findViewById(R.id.record_button);
        button.performClick();
        idle();
        // Sixty-two one-second ticks, each idled separately so every timer emission reaches the
        // main thread before the next. Afterwards the clock reads "01:01" and the limit warning
        // has been toasted.
        for (int second = 0; second < 62; second++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
        }
        assertEquals(activity.getString(R.string.warn_limit_record_time), ShadowToast.getTextOfLatestToast());
        assertEquals("01:01", ((TextView) dialog.findViewById(R.id.time)).getText().toString());

        // A second tap on the record button must leave the newest player STARTED.
        button.performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        // What the microphone wrote (the recorder stand-in writes nothing).
        byte[] recorded = {1, 2, 3, 4};
        // The dialog's private filePath field names the recording file. Known bytes written there
        // let the upload be compared byte for byte.
        Files.write(new File((String) ReflectionHelpers.getField(record, "filePath")).toPath(), recorded);
        // button1 is the dialog's positive button; it sends the recording.
        dialog.findViewById(android.R.id.button1).performClick();

        Map<String, String> sent = media("voice");
        assertArrayEquals(recorded, new URL(sent.get("url")).openStream().readAllBytes());

        receive("voice", sent.get("url"), null);
        lastRow(R.id.voice_wrapper).findViewById(R.id.voice_wrapper).performClick();
        idle();
        // The play dialog is found by its fragment tag "play_dialog_tag".
        Dialog player = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("play_dialog_tag")).getDialog();
        assertEquals("00:03", ((TextView) player.findViewById(R.id.time)).getText().toString());
        player.findViewById(R.id.play_button).performClick();
        idle();
        ShadowMediaPlayer playing = players.get(players.size() - 1);
        // The player streams from the pushed url itself, not from a downloaded copy.
        assertEquals(DataSource.toDataSource(sent.get("url")), playing.getDataSource());
        // The media framework reports the prepared player, as on a device.
        playing.invokePreparedListener();
        assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
    }

    @Test
    public void voiceSentWhileRecordingIsStoppedFirst() throws Exception {
        DialogFragment record = recordDialog();
        record.getDialog().findViewById(R.id.record_button).performClick();
        idle();
        // Read from the private field while recording is live. After send, its shadow must report
        // RELEASED, so send ends the recording first.
        MediaRecorder recorder = ReflectionHelpers.getField(record, "recorder");
        record.getDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    @Config(shadows = MicrophoneInUse.class)
    public void recordingThatCannotStartStaysReady() throws Exception {
        Dialog dialog = recordDialog().getDialog();
        // MicrophoneInUse makes MediaRecorder.start throw. The guide view staying visible shows
        // the dialog stayed in its ready state.
        dialog.findViewById(R.id.record_button).performClick();
        idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.guide).getVisibility());
    }

    @Test
    public void video() throws Exception {
        // Registers MediaProvider under the MediaStore authority, so MediaStore calls made during
        // capture reach it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        activity.findViewById(R.id.send_movie).performClick();
        idle();
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        // The app chooses the output file and passes it as EXTRA_OUTPUT; the test writes the video
        // bytes there itself, as the camera would.
        File recorded = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        byte[] video = {5, 6, 7, 8};
        Files.write(recorded.toPath(), video);
        // ShadowMediaMetadataRetriever returns these values and this frame for the path. The
        // thumbnail at thumbnailUrl must then come out 64 by 48, like the frame at time 0.
        ShadowMediaMetadataRetriever.addMetadata(recorded.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(recorded.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(recorded.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
        ShadowMediaMetadataRetriever.addFrame(recorded.getPath(), 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // A null result intent, since the file named by EXTRA_OUTPUT already holds the video.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        Map<String, String> sent = media("video");
        assertArrayEquals(video, new URL(sent.get("url")).openStream().readAllBytes());
        Bitmap thumbnail = BitmapFactory.decodeStream(new URL(sent.get("thumbnailUrl")).openStream());
        assertArrayEquals(new int[] {64, 48}, new int[] {thumbnail.getWidth(), thumbnail.getHeight()});

        receive("video", sent.get("url"), sent.get("thumbnailUrl"));
        View row = lastRow(R.id.video_wrapper);
        assertLoaded(row.findViewById(R.id.thumbnail));
        row.findViewById(R.id.video_wrapper).performClick();
        idle();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.parse(sent.get("url")), viewer.getData());
        assertEquals("video/*", viewer.getType());
    }

    @Test
    public void videoOver20MbIsNotSent() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        activity.findViewById(R.id.send_movie).performClick();
        idle();
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        File recorded = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (RandomAccessFile file = new RandomAccessFile(recorded, "rw")) {
            // 20971521 is one byte over 20 × 1024 × 1024 = 20971520. setLength gives the file that
            // size without writing its contents.
            file.setLength(20971521L);
        }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(activity.getString(R.string.warn_limit_send_file), ShadowToast.getTextOfLatestToast());
        // Waits half a second so that a media push, if one were sent, could reach phoneB before
        // the list is checked.
        Thread.sleep(500);
        assertNull(TestServer.first(phoneB, "media"));
    }

    private DialogFragment recordDialog() {
        activity.findViewById(R.id.send_voice).performClick();
        idle();
        // Returns null if the send_voice click did not show the dialog under "record_dialog_tag".
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("record_dialog_tag");
    }

    /** The media push phone B got from the app. */
    private Map<String, String> media(String type) throws InterruptedException {
        // Waits up to ten seconds. Only the first media push is returned, so each test expects a
        // single upload.
        TestServer.waitFor(() -> TestServer.first(phoneB, "media") != null);
        Map<String, String> push = TestServer.first(phoneB, "media");
        assertEquals(type, push.get("mediaType"));
        return push;
    }

    /** Phone B's media push to the app, as the server relays it. */
    private void receive(String type, String url, String thumbnailUrl) throws InterruptedException {
        // Map.of gives an immutable map and rejects null values. It is copied into a HashMap so
        // the optional thumbnailUrl can be added, and url must not be null.
        Map<String, String> push = new HashMap<>(Map.of("type", "media", "roomId", "phone-b", "mediaType", type, "url", url));
        if (thumbnailUrl != null) {
            push.put("thumbnailUrl", thumbnailUrl);
        }
        RecyclerView.Adapter<?> rows = ((RecyclerView) activity.findViewById(R.id.list)).getAdapter();
        // The count is taken before sending; waiting for it to grow means the pushed message has
        // become a new row.
        int count = rows.getItemCount();
        server.send(AppPreferences.getInstance().getToken(), push);
        TestServer.waitFor(() -> rows.getItemCount() > count);
    }

    /** The last chat row, once laid out; it shows the given view. */
    private View lastRow(int shown) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // Index of the last item at call time. waitFor spins the looper until RecyclerView has
        // laid out and bound a holder for it.
        int last = list.getAdapter().getItemCount() - 1;
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(last) != null);
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        assertEquals(View.VISIBLE, row.findViewById(shown).getVisibility());
        return row;
    }

    /** The image view got the picture from its URL, not the broken-image mark. */
    private static void assertLoaded(ImageView view) throws InterruptedException {
        TestServer.waitFor(() -> view.getDrawable() != null);
        // The broken-image mark is a resource drawable, so a drawable created from that id means
        // the load failed.
        assertNotEquals(R.drawable.ic_broken_image_gray, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static void idle() {
        // Advances the main looper's clock by 600 ms, running posted and delayed main-thread work
        // due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
    }

    /** A microphone that another app holds: the recorder cannot start. */
    @Implements(MediaRecorder.class)
    public static class MicrophoneInUse extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // Robolectric uses this shadow only in tests that list it in @Config(shadows = ...),
            // as recordingThatCannotStartStaysReady does.
            throw new IllegalStateException("microphone in use");
        }
    }

    /** The device's media provider, which scans the capture file of an app below API 30 and keeps its path. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
