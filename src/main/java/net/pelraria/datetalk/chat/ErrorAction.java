package net.pelraria.datetalk.chat;

import net.pelraria.common.event.MessageEvent;

/**
 * Casts each emission to MessageEvent, so any other type fails with ClassCastException.
 */
final class ErrorAction implements rx.b.b_2 {
	private final ChatFragment target;

	private ErrorAction(ChatFragment target) {
		this.target = target;
	}

	public static rx.b.b_2 create(ChatFragment target) {
		return new ErrorAction(target);
	}

	@Override public void call(Object p1) {
		ChatFragment.access$4100(target,
		(MessageEvent) p1);
	}
}
