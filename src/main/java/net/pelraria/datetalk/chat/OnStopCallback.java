/*
 * Random-code callback that, once the code is verified, has the chat fragment it wraps run
 * showNewPartnerDialog.
 */
package net.pelraria.datetalk.chat;

final class OnStopCallback implements ChatFragment.RandomCodeCallback {
	private final ChatFragment target;

	private OnStopCallback(ChatFragment target) {
		this.target = target;
	}

	public static ChatFragment.RandomCodeCallback create(ChatFragment target) {
		return new OnStopCallback(target);
	}

	@Override public void onCodeVerified() {
		target.showNewPartnerDialog();
	}
}
