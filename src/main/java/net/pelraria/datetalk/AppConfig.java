/*
 * Supplies client settings through UserInfoProvider: a fixed client type, two endpoints that JVM
 * system properties can override, and the device id.
 */
package net.pelraria.datetalk;

import net.pelraria.common.listener.UserInfoProvider;
import net.pelraria.common.util.DeviceIdProvider;

public class AppConfig implements UserInfoProvider {

	@Override
	public int getClientType() {
		return 6;
	}

	@Override
	public String getApiEndPoint() {
		return System.getProperty("api.endpoint", "http://backend.example/");
	}

	@Override
	public String getMatchEndPoint() {
		return System.getProperty("match.endpoint", "http://pairing.example/");
	}

	@Override
	public String getUuid() {
		// Needs RCApplication.onCreate to have run first, since getInstance() returns the static
		// value set there.
		return DeviceIdProvider.getDeviceId(RCApplication.getInstance());
	}
}
