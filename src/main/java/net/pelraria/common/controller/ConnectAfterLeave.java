package net.pelraria.common.controller;

import net.pelraria.common.model.Gender;

import rx.functions.Func1;

/**
 * Connects again once leaving has finished.
 */
final class ConnectAfterLeave implements Func1 {
    /**
     * Holds the search settings captured at leave time, so the reconnect uses them as they were
     * then, not later changes.
     */
    private final String name;
    private final Integer minAge;
    private final Integer maxAge;
    private final String location;
    private final Gender gender;
    private final Gender partnerGender;

    private ConnectAfterLeave(String name, Integer minAge, Integer maxAge, String location, Gender gender,
                              Gender partnerGender) {
        this.name = name;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.location = location;
        this.gender = gender;
        this.partnerGender = partnerGender;
    }

    /**
     * Each call returns a new instance; the fields are final, so one instance always reconnects
     * with the same settings.
     */
    public static Func1 create(String name, Integer minAge, Integer maxAge, String location, Gender gender, Gender partnerGender) {
        return new ConnectAfterLeave(name, minAge, maxAge, location, gender, partnerGender);
    }

    /**
     * Called with the result of leave. The returned value becomes the next step, so the chain
     * waits for connect to finish.
     */
    @Override
    public Object call(Object value) {
        return ConnectController.connectAfterLeave(name, minAge, maxAge, location, gender, partnerGender, (Void) value);
    }
}
