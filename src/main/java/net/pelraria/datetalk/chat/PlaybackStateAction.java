/*
 * Rx action that forwards each emitted value, cast to Void, to the voice player's togglePlayback,
 * which switches between starting and stopping playback.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class PlaybackStateAction implements Action1 {
	private final VoicePlayerFragment target;

	private PlaybackStateAction(VoicePlayerFragment target) {
		this.target = target;
	}

	public static Action1 create(VoicePlayerFragment target) {
		return new PlaybackStateAction(target);
	}

	@Override public void call(Object value) {
		target.togglePlayback(
		(Void) value);
	}
}
