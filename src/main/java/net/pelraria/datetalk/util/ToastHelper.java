package net.pelraria.datetalk.util;

import android.support.annotation.StringRes;

import net.pelraria.common.util.ToastUtils;

/**
 * The app's toasts; each replaces the one still on screen (see ToastUtils).
 */
public class ToastHelper {

    /**
     * Both overloads only forward to ToastUtils, where the replacing behaviour lives.
     */
    public static void show(@StringRes int id) {
        ToastUtils.showToast(id);
    }

    public static void show(CharSequence text) {
        ToastUtils.showToast(text);
    }
}
