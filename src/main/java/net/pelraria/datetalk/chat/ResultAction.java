package net.pelraria.datetalk.chat;

import net.pelraria.common.event.ChatRoomEvent;

/**
 * Casts each emission to ChatRoomEvent, so any other type fails with ClassCastException.
 */
final class ResultAction implements rx.functions.Action1 {
	private final ChatFragment target;

	private ResultAction(ChatFragment target) {
		this.target = target;
	}

	public static rx.functions.Action1 create(ChatFragment target) {
		return new ResultAction(target);
	}

	@Override public void call(Object value) {
		target.onMatched(
		(ChatRoomEvent) value);
	}
}
