/*
 * Gives each platform a fixed integer code, Android 1 and iOS 2, read through getValue.
 */
package net.pelraria.common.type;

public enum Platform {

    /**
     * 안드로이드
     */
    Android(1),

    /**
     * 아이폰
     */
    iOS(2);

    private int val;

    Platform(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }
}
