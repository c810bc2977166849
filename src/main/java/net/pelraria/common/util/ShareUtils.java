/*
 * Starts two outgoing intents from an activity: a plain-text share of the app's store page, and a
 * feedback email prefilled with app and device details.
 */
package net.pelraria.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ShareCompat;

import com.squareup.phrase.Phrase;

import net.pelraria.common.ForegroundTrackingApplication;
import net.pelraria.common.R;

public class ShareUtils {

    public static void shareApp(Activity activity, String packageName) {
        // The share intent is started directly, with the app name as subject and the Play Store
        // link for packageName as text.
        activity.startActivity(ShareCompat.IntentBuilder.from(activity)
                .setSubject(activity.getString(R.string.app_name))
                .setText("https://play.google.com/store/apps/details?id=" + packageName)
                .setType("text/plain")
                .getIntent());
    }

    public static void sendFeedbackEmail(Activity activity) {
        Uri uri = Uri.parse("mailto:contact@developer.example");
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);

        // Phrase fills the named keys of the email_body template and rejects a key the template
        // lacks, so the template and these put calls must match; uuid takes the cached or newly
        // chosen device id.
        it.putExtra(Intent.EXTRA_TEXT, Phrase.from(activity, R.string.email_body)
                .put("package_name", activity.getPackageName())
                .put("build_version", "2.0.0")
                .put("os_version", Build.VERSION.RELEASE)
                .put("sdk_int", Build.VERSION.SDK_INT)
                .put("model_name", Build.MODEL)
                .put("uuid", DeviceIdProvider.getDeviceId(ForegroundTrackingApplication.getInstance()))
                .format());
        it.putExtra(Intent.EXTRA_SUBJECT, "["
                + ForegroundTrackingApplication.getInstance().getString(R.string.contact_to_developer)
                + "]");

        activity.startActivity(it);
    }
}
