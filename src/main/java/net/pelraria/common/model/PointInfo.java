/*
 * Point amount with a reason string, plus four string constants.
 */
package net.pelraria.common.model;

public class PointInfo {
    /**
     * Each constant equals its own name.
     */
    public static final String UNITY = "UNITY";
    public static final String TNK = "TNK";
    public static final String TAPJOY = "TAPJOY";
    public static final String ALL = "ALL";

    public int point;
    public String reason;

    public PointInfo(int point, String reason) {
        this.point = point;
        this.reason = reason;
    }
}
