/*
 * MediaPlayer prepared listener that hands the prepared player to the voice player's playPrepared,
 * which calls start on the player stored in that fragment.
 */
package net.pelraria.datetalk.chat;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
	private final VoicePlayerFragment target;

	private PreparedListener(VoicePlayerFragment target) {
		this.target = target;
	}

	public static MediaPlayer.OnPreparedListener create(VoicePlayerFragment target) {
		return new PreparedListener(target);
	}

	@Override public void onPrepared(MediaPlayer player) {
		target.playPrepared(
		player);
	}
}
