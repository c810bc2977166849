/*
 * Checks that stopping a MicLevelMonitor releases the MediaRecorder that start created.
 */
package kr.co.dravibex.sensing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class MicLevelMonitorTest {

    /** The 3D ad's microphone level, turned off, hands the recorder back. */
    @Test
    public void stopReleasesTheRecorder() {
        MicLevelMonitor monitor = new MicLevelMonitor(RuntimeEnvironment.getApplication(), (type, value) -> { });
        monitor.start();
        // Kept in a local so the check reads the recorder that start made, whatever stop leaves in
        // the field.
        MediaRecorder recorder = monitor.recorder;
        monitor.stop();
        // The Robolectric shadow exposes the recorder's state, which must be released.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }
}
