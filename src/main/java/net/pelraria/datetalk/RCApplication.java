package net.pelraria.datetalk;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.c_2;
import io.fabric.sdk.android.h;
import io.fabric.sdk.android.m;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.listener.UserInfoProvider;

/**
 * Application subclass that exposes itself through a static field and starts Crashlytics at
 * launch.
 */
public class RCApplication extends ForegroundTrackingApplication {

	private static RCApplication instance;

	/**
	 * Returns null until onCreate has run.
	 */
	public static RCApplication getInstance2() {
		return instance;
	}

	@Override
	public UserInfoProvider createComponent() {
		return new AppConfig();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set before the kit setup so AppConfig, which reads this instance, sees it afterwards.
		instance = this;

		// Crashlytics kit with a default core.
		final Crashlytics crashlyticsKit = new Crashlytics.Builder()
				.core(new CrashlyticsCore.Builder()
						.build())
				.build();

		c_2.a(new c_2.a_2(this)
				.a(new h[]{crashlyticsKit})
				.a(new m())
				.a(true)
				.a());
	}
}
