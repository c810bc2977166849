/*
 * One test method starts a StubServer on a free port and points the three endpoint properties at
 * it. It then opens MainActivity from the launcher intent and lets real time and looper time run
 * together so server replies get handled. Afterwards it prints the visible view tree through the
 * recursive print helper and draws the decor view into a PNG.
 */
package net.pelraria.datetalk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import net.pelraria.datetalk.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Starts the app the way Android does, with Robolectric as the host: the server stand-in on this
 * machine, then RCApplication (made by Robolectric from the manifest) and MainActivity from its
 * launcher intent, with the main looper running. Prints what the screen shows and writes
 * target/screen.png. Run with: mvn -q -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(0);
        server.start();
        // Port 0 lets the server take any free port; server.port() gives the one chosen.
        String endpoint = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("api.endpoint", endpoint);
        System.setProperty("match.endpoint", endpoint);
        System.setProperty("push.endpoint", endpoint);

        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Thirty rounds of 100 ms real sleep plus 100 ms of looper time, about three seconds in
        // all. The sleep lets replies arrive on other threads, and the idle runs the main-thread
        // work they post.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " (server stand-in at " + endpoint + "):");
        print(root, "  ");

        // The bitmap takes the decor view's laid-out size; the class's NATIVE graphics mode draws
        // real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window drawn to target/screen.png");
        server.stop();
    }

    /**
     * An invisible view is skipped with all its children. A view with neither a named id nor text
     * prints no line and adds no indent, so its children appear at its level.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // (id >>> 24) keeps the top byte of the id. For example, 0x7f0a0012 shifts to 0x7f and is
        // looked up by entry name, while ids of zero or below are never looked up.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : "") + (view.isEnabled() ? "" : " (disabled)"));
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
