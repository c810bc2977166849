/*
 * Dialog that records one voice clip from the microphone to an audio file, lets the user play it
 * back, and hands the file path to a listener on Send. A single button drives a four-state cycle:
 * each throttled click goes through StateAction to handleState, which starts or stops recording or
 * playback according to state. While recording or playing, an Rx interval delivers ticks on the
 * main thread to onRecordTick or onPlaybackTick, which refresh the time label. The recorder and
 * player are released in onDestroyView, and the tick streams end at DESTROY_VIEW.
 */
package net.pelraria.datetalk.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import java.util.concurrent.TimeUnit;

import net.pelraria.common.dialog.BaseDialog;
import net.pelraria.common.util.MediaFileManager;
import net.pelraria.datetalk.R;
import net.pelraria.datetalk.databinding.RecordDialogFragmentBinding;
import net.pelraria.datetalk.util.ToastHelper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RecordDialogFragment extends RxDialogFragment {

    private RecordDialogFragmentBinding binding;

    public RecordDialogFragment() {
    }

    /**
     * The arguments bundle stays empty; all setup happens in onCreate.
     */
    public static RecordDialogFragment newInstance() {
        Bundle args = new Bundle();
        RecordDialogFragment fragment = new RecordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Output file for the recorder and source for the player. The path is chosen once in onCreate,
     * so every recording in this dialog targets the same path.
     */
    private String filePath;
    /**
     * Set in onCreate and by the start and stop methods; handleState and onSendClicked read it.
     */
    private RecordState state;
    private MediaRecorder recorder;
    private MediaPlayer player;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath = MediaFileManager.getInstance().newAudioPath();
        state = RecordState.ReadyToRecord;
        elapsedMillis = 0;
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The themed context makes the inflated layout use the alert dialog style.
        Context contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.AppTheme_Dialog_Alert);
        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        binding = DataBindingUtil.inflate(inflater, R.layout.record_dialog_fragment, null, false);

        // Only the first click in each 500 ms window passes, so a quick second tap does not toggle
        // the state straight back. bindToLifecycle ends the stream with the fragment, and errors
        // go to ErrorAction2.
        RxView.clicks(binding.recordButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StateAction.create(this), ErrorAction2.get());

        // Cancel has no click listener, while Send routes through SendClickListener to
        // onSendClicked.
        return new BaseDialog.Builder(getActivity())
                .setIcon(R.drawable.ic_mic_white)
                .setCustomView(binding.getRoot())
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.send, SendClickListener.create(this))
                .create();
    }

    /**
     * Each state maps to the one action that moves it on: ReadyToRecord to Recording, Recording to
     * ReadyToPlay, ReadyToPlay to Playing, and Playing back to ReadyToPlay. A failed start leaves
     * the state unchanged, so the next click retries.
     */
    void handleState(Void aVoid) {
        switch (state) {
        case ReadyToRecord:
            startRecording();
            break;

        case Recording:
            stopRecording();
            break;

        case ReadyToPlay:
            startPlayback();
            break;

        case Playing:
            stopPlayback();
            break;
        }
    }

    /**
     * Receives errors from the record button stream through ErrorAction2; the empty body discards
     * them.
     */
    static void handleError(Throwable throwable) {

    }

    /**
     * Sending is refused only while nothing has been recorded yet. In any later state, the
     * listener gets the same file path; a recording still running is stopped first.
     */
    final void onSendClicked(DialogInterface dialog, int which) {
        // With no listener set, a click in any other state does nothing, not even stopping a
        // running recording.
        if (state == RecordState.ReadyToRecord) {
            ToastHelper.show(R.string.no_record_file);
        } else if (listener != null) {
            // stopRecording stops the recorder, which finalises the file, so the listener gets a
            // finished clip rather than one still being written.
            if (state == RecordState.Recording) stopRecording();
            listener.onRecordSaved(filePath);
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The listener is kept only in this field, and nothing here restores it.
     */
    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    private RecordListener listener;

    /**
     * Tick stream for the recording clock. It is replaced on each start and cancelled by
     * stopRecording.
     */
    private Subscription recordSubscription;

    private void startRecording() {
        // A leftover recorder is stopped and released before a new one is built, so only one
        // instance holds the microphone.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }

        // MediaRecorder must get its source, then its format, then its encoder and file before
        // prepare; the calls follow that order.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        recorder.setOutputFile(filePath);

        // If prepare or start fails, the recorder is released and the UI stays ready to record.
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            return;
        }

        state = RecordState.Recording;
        binding.recordButton.setImageResource(R.drawable.ic_stop_gray);
        binding.guide.setVisibility(View.GONE);
        binding.time.setVisibility(View.VISIBLE);
        binding.time.setTextColor(getActivity().getResources().getColor(R.color.red_500));

        // Cancels any earlier tick stream, so two intervals never both add to elapsedMillis.
        unsubscribe(recordSubscription);

        // The first tick comes at 100 ms, then one every 1000 ms. Each tick adds a full second, so
        // the label reads 00:01 after only 0.1 s.
        recordSubscription = Observable.interval(100L, 1000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecordTickAction.create(this));
    }

    /**
     * Recorded time counted from ticks rather than read from the recorder, and shown whenever
     * recording or playback stops. It is reset only in onCreate.
     */
    private long elapsedMillis;

    void onRecordTick(Long aLong) {
        // Each tick adds 1000 regardless of real time; tick n arrives about 100 + (n-1)*1000 ms
        // after the start.
        elapsedMillis += 1000;
        binding.time.setText(formatTime(elapsedMillis));

        // Recording stops on its own once it runs past one minute
        if (elapsedMillis > 60000) {
            // Reached on the 61st tick, when elapsedMillis becomes 61000, about 60.1 s in. At
            // 60000 the strict check still lets recording run.
            ToastHelper.show(R.string.warn_limit_record_time);
            stopRecording();
        }
    }

    private void stopRecording() {
        unsubscribe(recordSubscription);

        // The tick stream is always cancelled, but state and UI change only when a recorder
        // exists, so a repeated call changes nothing further.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
            // The file is now complete, so the next click plays it back.
            state = RecordState.ReadyToPlay;
            binding.recordButton.setImageResource(R.drawable.ic_play_gray);

            binding.time.setTextColor(getActivity().getResources().getColor(R.color.gray_600));
            binding.time.setText(formatTime(elapsedMillis));
        }
    }

    /**
     * Tick stream that polls the playback position; it is replaced on each start and cancelled in
     * stopPlayback.
     */
    private Subscription playbackSubscription;

    private void startPlayback() {
        // A leftover player is stopped and released so that two players never run at once.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        try {
            // If setDataSource, prepare or start throws, the player is released and the state
            // stays ReadyToPlay, so the next click tries again.
            player = new MediaPlayer();
            player.setDataSource(filePath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            player = null;
            return;
        }

        state = RecordState.Playing;
        binding.recordButton.setImageResource(R.drawable.ic_stop_gray);

        unsubscribe(playbackSubscription);

        // Polls every 100 ms from 100 ms on, so the label follows the position closely even though
        // formatTime shows whole seconds.
        playbackSubscription = Observable.interval(100L, 100L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PlaybackTickAction.create(this));
    }

    void onPlaybackTick(Long aLong) {
        // A tick with no player ends the tick stream through stopPlayback instead of reading a
        // position.
        if (player == null || binding == null) {
            stopPlayback();
            return;
        }

        // getCurrentPosition returns milliseconds as an int, which selects the int overload of
        // formatTime.
        binding.time.setText(formatTime(player.getCurrentPosition()));

        // Detects the end of the clip: once the player stops playing, the next tick resets the
        // label and the state.
        if (!player.isPlaying()) {
            stopPlayback();
        }
    }

    private void stopPlayback() {
        unsubscribe(playbackSubscription);
        // The label returns to the recorded length, for example 00:12 for an elapsedMillis of
        // 12000. ReadyToPlay lets another click replay the same file.
        binding.recordButton.setImageResource(R.drawable.ic_play_gray);
        binding.time.setText(formatTime(elapsedMillis));
        state = RecordState.ReadyToPlay;

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override public void onDestroyView() {
        // The recorder and player are released without stop, cutting off any recording or playback
        // when the view goes; the tick streams end at the same DESTROY_VIEW event.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }

        if (player != null) {
            player.release();
            player = null;
        }

        super.onDestroyView();
    }

    /**
     * Formats as mm:ss, with a leading zero below 10. For example, 75300 ms gives 1 min 15 s, so
     * "01:15". Minutes do not wrap, so 6000000 ms gives "100:00".
     */
    private String formatTime(int millis) {
        int min = millis / 1000 / 60;
        int sec = millis / 1000 % 60;
        return (min < 10 ? "0" + min : String.valueOf(min)) + ":" + (sec < 10 ? "0" + sec : String.valueOf(sec));
    }

    /**
     * Same format for long values such as elapsedMillis; 61000 gives "01:01".
     */
    private String formatTime(long millis) {
        long min = millis / 1000 / 60;
        long sec = millis / 1000 % 60;
        return (min < 10 ? "0" + min : String.valueOf(min)) + ":" + (sec < 10 ? "0" + sec : String.valueOf(sec));
    }

    /**
     * Accepts null and already-cancelled subscriptions, so the stop methods can run before any
     * start.
     */
    private static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Receives the recording's file path each time Send is accepted with something recorded.
     */
    public interface RecordListener {
        void onRecordSaved(String filePath);
    }

    /**
     * Steps of the single-button cycle, in the order handleState moves through them.
     */
    enum RecordState {
        ReadyToRecord, Recording, ReadyToPlay, Playing
    }
}
