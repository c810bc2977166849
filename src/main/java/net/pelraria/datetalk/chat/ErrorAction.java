package net.pelraria.datetalk.chat;

import net.pelraria.common.event.MessageEvent;

/**
 * Casts each emission to MessageEvent, so any other type fails with ClassCastException.
 */
final class ErrorAction implements rx.functions.Action1 {
	private final ChatFragment target;

	private ErrorAction(ChatFragment target) {
		this.target = target;
	}

	public static rx.functions.Action1 create(ChatFragment target) {
		return new ErrorAction(target);
	}

	@Override public void call(Object value) {
		target.onMessageReceived(
		(MessageEvent) value);
	}
}
