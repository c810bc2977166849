/*
 * Rx action that forwards each emitted value, cast to Void, to the chat fragment's onVideoClicked
 * handler.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class DismissAction implements Action1 {
	private final ChatFragment target;

	private DismissAction(ChatFragment target) {
		this.target = target;
	}

	public static Action1 create(ChatFragment target) {
		return new DismissAction(target);
	}

	@Override public void call(Object value) {
		target.onVideoClicked(
		(Void) value);
	}
}
