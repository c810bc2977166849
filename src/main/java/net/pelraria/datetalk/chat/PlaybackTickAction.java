/*
 * Passes each Long from the playback interval to onPlaybackTick, which updates the position label
 * and stops playback once the player ends.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class PlaybackTickAction implements Action1 {

	private final RecordDialogFragment owner;

	private PlaybackTickAction(RecordDialogFragment owner) {
		this.owner = owner;
	}

	public static Action1 create(RecordDialogFragment owner) {
		return new PlaybackTickAction(owner);
	}

	@Override public void call(Object value) {
		owner.onPlaybackTick((Long) value);
	}
}
