/*
 * Rx action that forwards each emitted value, cast to Void, to the chat fragment's onRecordClicked
 * handler.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class ClearAction implements Action1 {
	private final ChatFragment target;

	private ClearAction(ChatFragment target) {
		this.target = target;
	}

	public static Action1 create(ChatFragment target) {
		return new ClearAction(target);
	}

	@Override public void call(Object value) {
		target.onRecordClicked(
		(Void) value);
	}
}
