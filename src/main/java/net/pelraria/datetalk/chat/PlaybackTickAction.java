package net.pelraria.datetalk.chat;

import rx.b.b_2;

/**
 * Forwards each playback timer tick to onPlaybackTick on the owner.
 */
final class PlaybackTickAction implements b_2 {

	private final RecordDialogFragment owner;

	private PlaybackTickAction(RecordDialogFragment owner) {
		this.owner = owner;
	}

	public static b_2 create(RecordDialogFragment owner) {
		return new PlaybackTickAction(owner);
	}

	@Override public void call(Object value) {
		owner.onPlaybackTick((Long) value);
	}
}
