/*
 * Dialog that plays one audio file whose URL arrives as a fragment argument. onCreate reads the
 * URL and sets the ReadyToPlay state. onCreateDialog inflates the layout, routes throttled
 * play-button clicks to togglePlayback, and prepares a player synchronously to show the total
 * length. Each start builds a fresh player and a 100 ms ticker that updates the time label and
 * resets the state once the player is no longer playing. stopPlayback and onDestroyView release
 * the player.
 */
package net.pelraria.datetalk.chat;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import java.util.concurrent.TimeUnit;

import net.pelraria.common.dialog.BaseDialog;

import net.pelraria.datetalk.R;

import net.pelraria.datetalk.databinding.PlayVoiceDialogFragmentBinding;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class VoicePlayerFragment extends RxDialogFragment {
	private PlayVoiceDialogFragmentBinding binding;
	/**
	 * Stays ReadyToPlay until a start succeeds; togglePlayback reads it to choose between starting
	 * and stopping.
	 */
	private PlaybackState state;
	private MediaPlayer player;
	private String url;
	/**
	 * Ticker that drives updateProgress; null until the first successful start.
	 */
	private Subscription progressSubscription;
	
	public static VoicePlayerFragment newInstance(String url) {
		Bundle args = new Bundle();
		// onCreate reads the URL back under this same key. A fragment made without newInstance has
		// no arguments and fails there.
		args.putString("arg_file_url", url);
		
		VoicePlayerFragment fragment = new VoicePlayerFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		state = PlaybackState.ReadyToPlay;
		url = getArguments().getString("arg_file_url");
	}
	
	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(LayoutInflater.from(
				new ContextThemeWrapper(getContext(), R.style.AppTheme_Dialog_Alert)), R.layout.play_voice_dialog_fragment, null, false);
		// throttleFirst passes the first click in each 500 ms window and drops the rest, so a
		// quick double tap does not start and then at once stop playback.
		RxView.clicks(binding.playButton)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(PlaybackStateAction.create(this));
		
		// This player is prepared only to show the total duration; startPlayback releases it and
		// builds a fresh one.
		try {
			player = new MediaPlayer();
			player.setDataSource(url);
			player.prepare();
		} catch (Exception ignored) {
		}
		
		binding.time.setText(formatTime(player.getDuration()));
		return new BaseDialog.Builder(getActivity())
				.setIcon(R.drawable.ic_mic_white)
				.setCustomView(binding.getRoot())
				.setPositiveButton(R.string.close, null)
				.create();
	}
	
	/**
	 * The click value is ignored; only the current state decides the branch.
	 */
	void togglePlayback(Void aVoid) {
		switch (state) {
			case ReadyToPlay:
				startPlayback();
				break;
			case Playing:
				stopPlayback();
				break;
		}
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	private void startPlayback() {
		// Releasing any earlier player first means the dialog holds only one MediaPlayer at a
		// time.
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		
		try {
			player = new MediaPlayer();
			player.setDataSource(url);
			player.prepare();
			player.setOnPreparedListener(PreparedListener.create(this));
		} catch (Exception e) {
			// A source that fails to load leaves the dialog ready to play.
			player.release();
			player = null;
			return;
		}
		
		state = PlaybackState.Playing;
		
		binding.playButton.setImageResource(R.drawable.ic_stop_gray);
		
		// Cancelling the old ticker keeps only one running. Ticks fire every 100 ms after a 100 ms
		// delay and stop when the view is destroyed. They are moved to the main thread because
		// interval emits on a background scheduler.
		unsubscribeQuietly(progressSubscription);
		progressSubscription = Observable.interval(100, 100, TimeUnit.MILLISECONDS)
				.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(ProgressAction.create(this));
	}
	
	void playPrepared(MediaPlayer mediaPlayer) {
		player.start();
	}
	
	void updateProgress(Long progress) {
		// The tick value is unused. Without a player or a view there is nothing to show, so the
		// playback state is reset.
		if (player == null || binding == null) {
			stopPlayback();
		} else {
			binding.time.setText(formatTime(player.getCurrentPosition()));
			// Once the player is no longer playing, the label goes back to the total duration
			// before the reset.
			if (!player.isPlaying()) {
				binding.time.setText(formatTime(player.getDuration()));
				stopPlayback();
			}
		}
	}
	
	private void stopPlayback() {
		// The ticker is cancelled before the player is released so updateProgress is no longer
		// scheduled against it.
		unsubscribeQuietly(progressSubscription);
		
		state = PlaybackState.ReadyToPlay;
		
		binding.playButton.setImageResource(R.drawable.ic_play_gray);
		
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
	
	@Override
	public void onDestroyView() {
		// The player is released without a stop and before super, so it is freed together with the
		// dialog view.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroyView();
	}
	
	private String formatTime(int millis) {
		// Example: 125000 ms gives 2 minutes and 5 seconds, shown as 02:05. Leftover milliseconds
		// are dropped, and 100 minutes or more print every digit, as in 100:00.
		int minutes = (millis / 1000) / 60;
		int seconds = (millis / 1000) % 60;
		
		String time = "";
		
		time += minutes < 10 ? "0" + minutes : String.valueOf(minutes);
		time += ":";
		time += seconds < 10 ? "0" + seconds : String.valueOf(seconds);
		
		return time;
	}
	
	/**
	 * Null-safe, and skips a subscription that is already unsubscribed, so it can be called before
	 * any ticker exists or after one has ended.
	 */
	private static void unsubscribeQuietly(Subscription subscription) {
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}
	
	enum PlaybackState {
		ReadyToPlay,
		Playing
	}
}
