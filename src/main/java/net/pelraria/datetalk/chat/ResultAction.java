/*
 * Rx action that casts each emitted value to ChatRoomEvent and passes it to the chat fragment's
 * onMatched. A value of any other type fails the cast.
 */
package net.pelraria.datetalk.chat;

import net.pelraria.common.event.ChatRoomEvent;

import rx.functions.Action1;

final class ResultAction implements Action1 {
	private final ChatFragment target;

	private ResultAction(ChatFragment target) {
		this.target = target;
	}

	public static Action1 create(ChatFragment target) {
		return new ResultAction(target);
	}

	@Override public void call(Object value) {
		target.onMatched(
		(ChatRoomEvent) value);
	}
}
