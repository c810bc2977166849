package net.pelraria.datetalk.chat;

/**
 * Forwards each throttled click to togglePlayback.
 */
final class PlaybackStateAction implements rx.functions.Action1 {
	private final VoicePlayerFragment target;

	private PlaybackStateAction(VoicePlayerFragment target) {
		this.target = target;
	}

	public static rx.functions.Action1 create(VoicePlayerFragment target) {
		return new PlaybackStateAction(target);
	}

	@Override public void call(Object value) {
		target.togglePlayback(
		(Void) value);
	}
}
