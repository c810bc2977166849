package net.pelraria.common.lifecycle;

import android.os.Build;

public abstract class AppInfo
{
    /**
     * 유저 에이전트 값 App/버전(2.0.0)/버전코드(2000099) Android/OS버전(4.4.2)/SD버전(19)
     */
    public static final String USER_AGENT = "App/2.0.0/2000099 Android/" + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT + " " + Build.MODEL;

    /**
     * 유저 에이전트 버전 코드 값
     */
    public static final String VERSION_CODE = String.valueOf(2000099);
}
