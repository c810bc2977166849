/*
 * Checks that DravibexView formats the icon layout it sends to the engine with decimal points,
 * even under a locale whose decimal separator is a comma.
 */
package kr.co.dravibex;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DravibexViewTest {

    /** The 3D icon ad's layout reaches the engine as eight comma-separated fields, whatever the locale. */
    @Test
    public void iconLayoutKeepsADecimalPoint() {
        Locale locale = Locale.getDefault();
        // The German locale writes 1.5 as 1,500000, which would split one value into two fields.
        // The finally block restores the JVM-wide default for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            List<String> layouts = new ArrayList<>();
            DravibexView view = new DravibexView(RuntimeEnvironment.getApplication());
            // The anonymous ContentsView records each notify as "key value" instead of passing it
            // on.
            ReflectionHelpers.setField(view, "contentsView", new ContentsView(RuntimeEnvironment.getApplication(), null, "") {
                @Override
                public void notify(String key, String value) {
                    layouts.add(key + " " + value);
                }
            });
            view.updateScreenLayout("ICON", "a1");
            assertEquals(List.of("screenLayout ICON,a1,0,0,1.500000,1.3,0.300000,0.300000"), layouts);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
