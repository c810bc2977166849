/*
 * Gender choices, each carrying an upper-case string value; Male and Female have Gson names,
 * Anyone does not.
 */
package net.pelraria.common.model;

import com.google.gson.annotations.SerializedName;

public enum Gender {
    Anyone("ANYONE"),
    @SerializedName("MALE")
    Male("MALE"),
    @SerializedName("FEMALE")
    Female("FEMALE");

    String value;

    public String getValue() {
        return this.value;
    }

    Gender(String value) {
        this.value = value;
    }
}
