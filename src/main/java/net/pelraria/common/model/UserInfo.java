/*
 * Immutable record of a client's identity, device, version code, country and two gender choices,
 * set once by the constructor.
 */
package net.pelraria.common.model;

import android.support.annotation.NonNull;

public class UserInfo extends Base {

	@NonNull
	public final String uuid;

	@NonNull
	public final Integer deviceType;

	public final String gender;

	@NonNull
	public final Integer versionCode;

	public final String countryCode;

	public final String selectGender;


	public UserInfo(@NonNull String uuid, @NonNull Integer deviceType, @NonNull Integer versionCode, String countryCode, Gender gender, Gender selectGender) {
		this.uuid = uuid;
		this.deviceType = deviceType;
		this.versionCode = versionCode;
		this.countryCode = countryCode;
		// Because getValue() is called here, a null gender or selectGender throws
		// NullPointerException; the fields hold the Strings it returns.
		this.gender = gender.getValue();
		this.selectGender = selectGender.getValue();
	}
}
