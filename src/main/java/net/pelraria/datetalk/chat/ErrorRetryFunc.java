/*
 * Shared stateless Func2 that casts its arguments to Throwable and Integer and returns whatever
 * ChatFragment.defaultRetryCount returns for them.
 */
package net.pelraria.datetalk.chat;

import rx.functions.Func2;

final class ErrorRetryFunc implements Func2 {
	private static final ErrorRetryFunc INSTANCE = new ErrorRetryFunc();

	private ErrorRetryFunc() {
	}

	public static Func2 getInstance() {
		return INSTANCE;
	}

	@Override public Object call(Object throwable, Object attempt) {
		return ChatFragment.defaultRetryCount(
		(Throwable) throwable,
		(Integer) attempt);
	}
}
