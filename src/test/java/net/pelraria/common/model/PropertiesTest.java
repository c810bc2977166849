/*
 * Checks that Properties.setInstance swaps zero or empty server values for fixed defaults and
 * keeps nonzero ones as sent. Each case is built by parsing JSON with Gson and read back through
 * the getInstance singleton.
 */
package net.pelraria.common.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PropertiesTest {

    /** Zero or empty values from the server fall back to the defaults, except unityAdInterval. */
    @Test
    public void setInstanceRestoresDefaults() {
        // The test relies on these server key names (fullScreenAdCount, noticeMessage, …) landing
        // in the differently named fields read below, such as showFullAdCount and noticeMsg.
        Properties zeros = new Gson().fromJson("{minVersionCode: 0, fullScreenAdCount: 0, latestVersionCode: 0,"
                + " noticeMessage: '', randomCodeCount: 0, unityAdInterval: 0, reportAlertCount: 0,"
                + " reportInterceptCount: 0}", Properties.class);
        Properties.setInstance(zeros);
        Properties p = Properties.getInstance();
        assertEquals(10100, p.minAppVersion);
        assertEquals(4, p.showFullAdCount);
        assertEquals(2000099, p.latestAppVersion);
        assertEquals(ForegroundTrackingApplication.getInstance().getString(R.string.notice_msg), p.noticeMsg);
        assertEquals(10, p.randomCodeCount);
        // Of all the fields, only this one keeps its zero.
        assertEquals(0, p.unityAdInterval);
        assertEquals(7, p.reportAlertCount);
        assertEquals(10, p.reportInterceptCount);

        // Only two keys are given here, and both nonzero values replace the defaults unchanged.
        Properties.setInstance(new Gson().fromJson("{fullScreenAdCount: 6, noticeMessage: 'n'}", Properties.class));
        assertEquals(6, Properties.getInstance().showFullAdCount);
        assertEquals("n", Properties.getInstance().noticeMsg);
    }
}
