/*
 * Robolectric tests of the launcher activity, splash_screen. Each test builds it from the
 * package's launch intent and lets it run. It then checks the window, the progress label, what
 * reached the DataPreferences store, and the address loaded by the MainActivity it opened. The
 * database is a JSON file named by the firebase.database.file property, so a test swaps in an
 * edited copy to feed missing, malformed or unreadable data. setUp clears that property and turns
 * ENABLED_DATABASE back on, because both outlive a single test.
 */
package com.galrinia.webviewdemo;

import static java.util.Map.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Opens the same file name as DataPreferences, so it sees what the splash wrote. Robolectric
     * gives each test a fresh application, so the store starts empty.
     */
    private final SharedPreferences stored = app.getSharedPreferences("DataPreferences", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        MyConstants.ENABLED_DATABASE = true;
        System.clearProperty("firebase.database.file");
    }

    private ActivityController<splash_screen> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is not splash_screen. A package with no launcher
        // gives a null intent and a NullPointerException here.
        assertEquals(splash_screen.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(splash_screen.class, intent);
    }

    // Runs the splash past its one-second wait; gives the activity that it opened, or null.
    private Intent opened(Activity splash) throws InterruptedException {
        // Runs the tasks queued on the main looper, which is where the database reply is posted.
        // Thread.sleep then lets 1.5 s of real time pass without running the looper.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1500);
        // Also takes the intent off the shadow's queue, so each launch's opening is read once.
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String shownAddress(Intent main) {
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // setup() runs onCreate, where MainActivity calls loadUrl, so the WebView shadow's last
        // loaded URL is the address it chose.
        Activity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static int label(Activity splash) {
        // Turns a label such as 42% into 42. Any other character left in the text makes parseInt
        // throw.
        return Integer.parseInt(((TextView) splash.findViewById(R.id.tvProgress)).getText().toString().replace("%", ""));
    }

    // Points the stand-in at a copy of stubs/database.json with one child changed, or removed by null.
    private void useDatabase(String node, String child, Object value) throws Exception {
        // The path is relative and resolves against the working directory, so these tests must run
        // from the folder that holds stubs.
        JSONObject db = new JSONObject(Files.readString(Paths.get("stubs/database.json")));
        // put with a null value removes the key, so the database then reads that child as missing.
        db.getJSONObject("galrinia").getJSONObject(node).put(child, value);
        File file = File.createTempFile("database", ".json");
        Files.writeString(file.toPath(), db.toString());
        // Each database read looks the property up again, so the next launch sees this copy.
        System.setProperty("firebase.database.file", file.getPath());
    }

    @Test
    public void startShowsTheSplashFullScreenWithoutTitle() {
        Window window = launch().create().get().getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void remoteSettingsAreStoredAndTheMainScreenOpens() throws Exception {
        ActivityController<splash_screen> controller = launch().create();
        int first = label(controller.get());
        // Read after onCreate alone, before the looper has run the database reply.
        assertTrue(first >= 7 && first <= 19);
        splash_screen splash = controller.start().resume().get();
        Intent next = opened(splash);
        // getAll must equal this map exactly: no extra keys, intervals stored as Integer and
        // switches as Boolean. A number saved as text fails.
        assertEquals(Map.ofEntries(entry("startUrl", "https://example.org/start"),
                entry("startUrl2", "https://example.org/2"), entry("startUrl3", "https://example.org/3"),
                entry("admobappId", "admob-app"), entry("admobbannerId", "admob-banner"),
                entry("admobIdintersId", "admob-inters"), entry("admobRewardId", "admob-reward"),
                entry("facebookRewardId", "facebook-reward"), entry("facebookbannerId", "facebook-banner"),
                entry("facebookintersId", "facebook-inters"), entry("unityappId", "unity-app"),
                entry("unitybannerId", "unity-banner"), entry("unityintersId", "unity-inters"),
                entry("unitRewardId", "unity-reward"), entry("enableInterstitial", true),
                entry("enableBanner", false), entry("enableReward", true), entry("enableOpenAppId", true),
                entry("adNetwork", "admob"), entry("exitInterval", 3), entry("rewardInterval", 5),
                entry("loadingInterval", 2), entry("showActionBar", true)), stored.getAll());
        assertTrue(label(splash) >= 62 && label(splash) <= 97);
        assertTrue(splash.isFinishing());
        // Shows that the startUrl key the splash wrote is the one MainActivity reads at start.
        assertEquals("https://example.org/start", shownAddress(next));
    }

    @Test
    public void partialSettingsKeepTheEarlierValuesAndTheMainScreenStillOpens() throws Exception {
        // With facebookbannerId gone, the splash is expected to keep facebookRewardId but store
        // neither that key nor the unity ids, and still move on.
        useDatabase("facebookId", "facebookbannerId", null);
        Intent next = opened(launch().setup().get());
        assertTrue(stored.contains("facebookRewardId"));
        assertFalse(stored.contains("facebookbannerId") || stored.contains("unityappId"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The application, and so the store, is shared by both launches. A text interval keeps
        // rewardInterval and showActionBar out, while exitInterval still reads 3 as an int.
        useDatabase("generalSettings", "rewardInterval", "soon");
        next = opened(launch().setup().get());
        assertEquals(3, stored.getInt("exitInterval", 0));
        assertFalse(stored.contains("rewardInterval") || stored.contains("showActionBar"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void databaseFailureIsLoggedAndTheMainScreenOpens() throws Exception {
        // Reading a file that doesn't exist throws, and the reference reports onCancelled with the
        // exception text, which names the path. Nothing is stored, so MainActivity falls back to
        // START_URL.
        System.setProperty("firebase.database.file", "missing.json");
        splash_screen splash = launch().setup().get();
        assertEquals(MyConstants.START_URL, shownAddress(opened(splash)));
        assertTrue(splash.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("databaseError").get(0).msg.contains("missing.json"));
    }

    @Test
    public void databaseOffStoresNothingAndTheMainScreenShowsTheDefaultAddress() throws Exception {
        MyConstants.ENABLED_DATABASE = false;
        splash_screen splash = launch().setup().get();
        Intent next = opened(splash);
        assertTrue(stored.getAll().isEmpty());
        assertTrue(splash.isFinishing());
        assertEquals(MyConstants.START_URL, shownAddress(next));
    }

    @Test
    public void backClosesTheSplash() {
        splash_screen splash = launch().create().get();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void buildConfigAgreesWithTheManifest() throws Exception {
        // Robolectric builds this PackageInfo from the merged manifest, so these asserts tie
        // BuildConfig to it.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
        assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    }
}
