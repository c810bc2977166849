/*
 * Random-code callback that, once the code is verified, has the chat fragment it wraps run
 * sendUserInfo.
 */
package net.pelraria.datetalk.chat;

final class OnFinishCallback implements ChatFragment.RandomCodeCallback {
	private final ChatFragment target;

	private OnFinishCallback(ChatFragment target) {
		this.target = target;
	}

	public static ChatFragment.RandomCodeCallback create(ChatFragment target) {
		return new OnFinishCallback(target);
	}

	@Override public void onCodeVerified() {
		target.sendUserInfo();
	}
}
