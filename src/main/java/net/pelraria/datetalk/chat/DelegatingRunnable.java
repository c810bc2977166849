/*
 * Runnable that, each time it runs, calls scrollToBottom on the chat fragment given to its factory
 * method.
 */
package net.pelraria.datetalk.chat;

final class DelegatingRunnable implements Runnable {
	private final ChatFragment target;

	private DelegatingRunnable(ChatFragment target) {
		this.target = target;
	}

	public static Runnable of(ChatFragment target) {
		return new DelegatingRunnable(target);
	}

	@Override
	public void run() {
		target.scrollToBottom();
	}
}
