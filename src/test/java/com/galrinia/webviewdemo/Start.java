/*
 * A single test walks the chain of activities: each class is loaded by the name in the intent,
 * then created and printed. It is then started, resumed and made visible, the main looper is
 * drained, and 1.5 s of real time passes before the intent it started is taken. The loop ends only
 * when an activity starts no other.
 */
package com.galrinia.webviewdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does, the launcher activity and then each one that it opens, and prints
 * what each screen shows. -Ddatabase.enabled=false turns MyConstants.ENABLED_DATABASE off.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Only the exact text false turns the database off. Unset or FALSE leaves it on, since
        // equals is case-sensitive.
        MyConstants.ENABLED_DATABASE = !"false".equals(System.getProperty("database.enabled"));
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // Throws if the named class is missing or is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
            Activity activity = controller.get();
            // Printed after onCreate alone, before the looper has run anything.
            System.out.println(type.getSimpleName() + " shows " + show(activity));
            controller.start().resume().visible();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1500);
            System.out.println(type.getSimpleName() + " shows " + show(activity) + (activity.isFinishing() ? ", finishing" : ""));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static String show(Activity activity) {
        // Any activity other than splash_screen must hold a WebView with id webView, whose last
        // loaded URL is printed.
        if (activity instanceof splash_screen) {
            return ((TextView) activity.findViewById(R.id.tvProgress)).getText().toString();
        }
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
