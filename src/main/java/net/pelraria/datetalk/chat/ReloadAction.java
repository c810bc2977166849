/*
 * Rx action that forwards each emitted value, cast to Void, to the chat fragment's
 * onGalleryClicked handler.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class ReloadAction implements Action1 {
	private final ChatFragment target;

	private ReloadAction(ChatFragment target) {
		this.target = target;
	}

	public static Action1 create(ChatFragment target) {
		return new ReloadAction(target);
	}

	@Override public void call(Object value) {
		target.onGalleryClicked(
		(Void) value);
	}
}
