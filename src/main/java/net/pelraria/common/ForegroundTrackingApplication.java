/*
 * Base Application class that keeps a static reference to itself, sets up Stetho and Crashlytics,
 * and tracks whether one of the app's activities is in the foreground. BaseActivity calls
 * setForeground on resume and pause. getScreenState treats a dark screen or any lock as SCREEN_OFF
 * before it looks at that flag. Subclasses supply the UserInfoProvider through createComponent,
 * and getComponent calls it on the stored instance.
 */
package net.pelraria.common;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.stetho.Stetho;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.SilentLogger;

import java.util.concurrent.atomic.AtomicBoolean;

import net.pelraria.common.listener.UserInfoProvider;

public abstract class ForegroundTrackingApplication extends MultiDexApplication
{
    //region Singleton
    private static ForegroundTrackingApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static ForegroundTrackingApplication getInstance()
    {
        return instance;
    }
    //endregion

    //region Instance fields
    // true false 여부에 따라 상태를 가진다.
    private final AtomicBoolean foreground = new AtomicBoolean();
    //endregion

    //region Lifecycle

    @Override
    public void onCreate()
    {
        super.onCreate();

        instance = this;

        Stetho.initializeWithDefaults(this);

        Crashlytics crashlytics = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().build())
                .build();

        // 크라를 초기화한다.
        Fabric.with(new Fabric.Builder(this)
                .kits(crashlytics)
                .logger(new SilentLogger())
                .debuggable(true)
                .build());
    }
    //endregion

    //region Foreground / Background info methods

    public void setForeground(boolean foreground)
    {
        // The flag starts false, so getScreenState reports APP_ON_BG until the first call with
        // true.
        this.foreground.set(foreground);
    }

    public enum ScreenState
    {
        SCREEN_OFF,
        APP_ON_BG,
        APP_ON_FG
    }

    public ScreenState getScreenState()
    {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // isInteractive exists from API 20; older releases fall back to isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
        {
            if (!powerManager.isInteractive())
            {
                return ScreenState.SCREEN_OFF;
            }
        }
        else
        {
            //noinspection deprecation
            if (!powerManager.isScreenOn())
            {
                return ScreenState.SCREEN_OFF;
            }
        }

        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // A shown keyguard counts as SCREEN_OFF even when the screen is lit. On API 22 and later,
        // a locked device does too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            if (keyguardManager.isKeyguardLocked())
            {
                return ScreenState.SCREEN_OFF;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && keyguardManager.isDeviceLocked())
            {
                return ScreenState.SCREEN_OFF;
            }
        }
        else
        {
            //noinspection deprecation
            if (keyguardManager.inKeyguardRestrictedInputMode())
            {
                return ScreenState.SCREEN_OFF;
            }
        }

        // Reached only when the screen is on and no lock applies.
        return foreground.get() ? ScreenState.APP_ON_FG : ScreenState.APP_ON_BG;
    }
    //endregion

    //region Component
    public static UserInfoProvider getComponent()
    {
        // Calls createComponent on every invocation; returns null before onCreate.
        return instance != null ? instance.createComponent() : null;
    }

    public abstract UserInfoProvider createComponent();
    //endregion
}
