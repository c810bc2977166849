/*
 * One point setting: a status, its point cost and day count. Gson maps the server names onto
 * Status constants; Unknown has no serialized name.
 */
package net.pelraria.common.model;

import com.google.gson.annotations.SerializedName;

public class PointProperty {
    public Status status;
    public int point;
    public int day;

    public enum Status {
        Unknown,
        @SerializedName("GENDER_SELECT")
        GenderSelect,
        @SerializedName("LANGUAGE_SELECT_PER_DAY")
        LanguageOneDay,
        @SerializedName("LANGUAGE_SELECT_PER_7_DAY")
        LanguageSevenDay
    }
}
