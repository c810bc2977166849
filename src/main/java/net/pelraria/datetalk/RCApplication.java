/*
 * Application subclass that stores itself in a static field on creation, so any code can reach its
 * context, and starts Crashlytics through Fabric. createComponent gives each caller a new
 * AppConfig.
 */
package net.pelraria.datetalk;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.SilentLogger;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.listener.UserInfoProvider;

public class RCApplication extends ForegroundTrackingApplication {

	private static RCApplication instance;

	public static RCApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		// Throws NullPointerException if called before onCreate assigns instance.
		return instance.getApplicationContext();
	}

	@Override
	public UserInfoProvider createComponent() {
		return new AppConfig();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set only after super.onCreate() returns, so code run inside the superclass's onCreate
		// still reads the previous value, which is null in a fresh process.
		instance = this;

		final Crashlytics crashlyticsKit = new Crashlytics.Builder()
				.core(new CrashlyticsCore.Builder()
						.build())
				.build();

		Fabric.with(new Fabric.Builder(this)
				.kits(crashlyticsKit)
				.logger(new SilentLogger())
				.debuggable(true)
				.build());
	}
}
