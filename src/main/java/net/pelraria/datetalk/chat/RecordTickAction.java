package net.pelraria.datetalk.chat;

import rx.b.b_2;

/**
 * Forwards each record timer tick to onRecordTick.
 */
final class RecordTickAction implements b_2 {

	private final RecordDialogFragment owner;

	private RecordTickAction(RecordDialogFragment owner) {
		this.owner = owner;
	}

	public static b_2 create(RecordDialogFragment owner) {
		return new RecordTickAction(owner);
	}

	@Override public void call(Object value) {
		owner.onRecordTick((Long) value);
	}
}
