/*
 * Rx action that casts each emitted value to MessageEvent and passes it to the chat fragment's
 * onMessageReceived. A value of any other type fails the cast.
 */
package net.pelraria.datetalk.chat;

import net.pelraria.common.event.MessageEvent;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
	private final ChatFragment target;

	private ErrorAction(ChatFragment target) {
		this.target = target;
	}

	public static Action1 create(ChatFragment target) {
		return new ErrorAction(target);
	}

	@Override public void call(Object value) {
		target.onMessageReceived(
		(MessageEvent) value);
	}
}
