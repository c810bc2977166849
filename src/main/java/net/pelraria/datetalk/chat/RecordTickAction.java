/*
 * Passes each recording interval tick to onRecordTick, which adds one second to the recorded time
 * and stops recording after 60 s.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class RecordTickAction implements Action1 {

	private final RecordDialogFragment owner;

	private RecordTickAction(RecordDialogFragment owner) {
		this.owner = owner;
	}

	public static Action1 create(RecordDialogFragment owner) {
		return new RecordTickAction(owner);
	}

	@Override public void call(Object value) {
		owner.onRecordTick((Long) value);
	}
}
