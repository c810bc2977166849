/*
 * Turns a finished leave into a new connect request. Passed to concatMap, its call receives each
 * value the leave Observable emits and returns the connect Observable that ConnectController
 * builds from the six stored search settings.
 */
package net.pelraria.common.controller;

import net.pelraria.common.model.Gender;

import rx.functions.Func1;

/**
 * Connects again once leaving has finished.
 */
final class ConnectAfterLeave implements Func1 {
    /**
     * Stored at creation so the reconnect uses the same settings the leave was sent with.
     */
    private final String uuid;
    private final Integer deviceType;
    private final Integer versionCode;
    private final String countryCode;
    private final Gender gender;
    private final Gender partnerGender;

    private ConnectAfterLeave(String uuid, Integer deviceType, Integer versionCode, String countryCode, Gender gender,
                              Gender partnerGender) {
        this.uuid = uuid;
        this.deviceType = deviceType;
        this.versionCode = versionCode;
        this.countryCode = countryCode;
        this.gender = gender;
        this.partnerGender = partnerGender;
    }

    /**
     * The private constructor leaves this factory as the only way to build one.
     */
    public static Func1 create(String uuid, Integer deviceType, Integer versionCode, String countryCode, Gender gender, Gender partnerGender) {
        return new ConnectAfterLeave(uuid, deviceType, versionCode, countryCode, gender, partnerGender);
    }

    /**
     * The cast to Void passes only null, because Void has no instances; connectAfterLeave ignores
     * the value.
     */
    @Override
    public Object call(Object value) {
        return ConnectController.connectAfterLeave(uuid, deviceType, versionCode, countryCode, gender, partnerGender, (Void) value);
    }
}
