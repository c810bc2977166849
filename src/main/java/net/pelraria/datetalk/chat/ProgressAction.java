/*
 * Rx action that casts each ticker value to Long and passes it to the voice player's
 * updateProgress, which refreshes the time label.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Action1;

final class ProgressAction implements Action1 {
	private final VoicePlayerFragment target;

	private ProgressAction(VoicePlayerFragment target) {
		this.target = target;
	}

	public static Action1 create(VoicePlayerFragment target) {
		return new ProgressAction(target);
	}

	@Override public void call(Object value) {
		target.updateProgress(
		(Long) value);
	}
}
