/*
 * Request body reporting whether a bot check passed, with a gender string that defaults to the
 * Anyone value when not given.
 */
package net.pelraria.common.model;

public class BotCheck extends Base {
    public final boolean isSuccess;
    public final String gender;

    public BotCheck(String gender, boolean isSuccess) {
        this.isSuccess = isSuccess;
        this.gender = gender;
    }

    public BotCheck(boolean isSuccess) {
        this.isSuccess = isSuccess;
        this.gender = Gender.Anyone.getValue();
    }
}
