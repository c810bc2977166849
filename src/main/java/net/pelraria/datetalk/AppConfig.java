package net.pelraria.datetalk;

import net.pelraria.common.listener.UserInfoProvider;
import net.pelraria.common.util.DeviceIdProvider;

/**
 * Provides fixed values, plus a per-device value read through the application instance.
 */
public class AppConfig implements UserInfoProvider {

	@Override
	public int getStatus() {
		return 6;
	}

	@Override
	public String getNickName() {
		return "http://backend.example/";
	}

	@Override
	public String getAvatarUrl() {
		return "http://pairing.example/";
	}

	/**
	 * Depends on RCApplication.onCreate having set the instance; called earlier, it passes null.
	 */
	@Override
	public String getGender() {
		return DeviceIdProvider.getDeviceId(RCApplication.getInstance2());
	}
}
