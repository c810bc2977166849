/*
 * Base activity that reports its foreground state to ForegroundTrackingApplication and binds
 * ButterKnife views whenever content is set. The lifecycle event stream is filtered to RESUME and
 * PAUSE. RESUME sets the foreground flag to true and PAUSE sets it to false. Errors in the stream
 * go to Crashlytics wrapped in FindBackPressureException.
 */
package net.pelraria.common.lifecycle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.exception.FindBackPressureException;

public class BaseActivity extends RxAppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The subscription starts in onCreate, so this activity's first RESUME is already
        // observed.
        lifecycle()
                .filter(o -> isResumeOrPause(o))
                .subscribe(o -> updateForeground(o), o -> logError(o));
    }

    /**
     * 포어그라운드와 백 그라운드 상태를 알리 위해 제작되었다.
     */
    private static Boolean isResumeOrPause(ActivityEvent event)
    {
        return event == ActivityEvent.RESUME || event == ActivityEvent.PAUSE;
    }

    private static void updateForeground(ActivityEvent event)
    {
        ForegroundTrackingApplication.getInstance().setForeground(event == ActivityEvent.RESUME);
    }

    private static void logError(Throwable error)
    {
        Crashlytics.logException(new FindBackPressureException(error));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Binding after super.setContentView means the views exist when the annotated fields are
        // looked up. Each overload does the same.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }
}
