package com.app.downloadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.app.downloadmanager.core.config.KitConfiguration;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mg.kode.kodebrowser.R;
import com.nordaro.freakycoder.mediapicker.helper.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Tests of the download library's helpers under Robolectric. Every error sent to ErrorReporter
 * lands in reported, so a test can check what was reported.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final List<Object> reported = new ArrayList<>();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Reports are posted to a main-looper handler, so a test must idle the looper before it
        // reads reported.
        ErrorReporter.setHandler(new Handler(Looper.getMainLooper(), msg -> reported.add(msg.obj)));
    }

    @After
    public void tearDown() {
        // ErrorReporter keeps the handler statically. Clearing it stops a later test's reports
        // from reaching this instance's list.
        ErrorReporter.setHandler(null);
    }

    /**
     * Runs the messages queued on the main looper, such as posted error reports.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers a fake package with version "2.1", install time 1000 and update time 2000. With
     * launcher set, it also registers a MAIN/LAUNCHER activity named packageName + ".Main", so
     * launcher queries find the package.
     */
    static PackageInfo install(Context context, String packageName, String label, boolean launcher) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.1";
        info.firstInstallTime = 1000;
        info.lastUpdateTime = 2000;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.icon = 1;
        shadowOf(context.getPackageManager()).installPackage(info);
        if (launcher) {
            ResolveInfo resolve = new ResolveInfo();
            resolve.activityInfo = new ActivityInfo();
            resolve.activityInfo.packageName = packageName;
            resolve.activityInfo.name = packageName + ".Main";
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(main, resolve);
            // The activity is also added to the package, so the component the resolve entry names
            // exists.
            shadowOf(context.getPackageManager()).addActivityIfNotPresent(new ComponentName(packageName, packageName + ".Main"));
        }
        return info;
    }

    private static List<String> titles(AppList list) {
        List<String> titles = new ArrayList<>();
        for (DownloadItem item : list.getItems()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void scanListsEveryInstalledAppWhenAllPackagesMayBeQueried() {
        install(context, "com.example.notes", "Notes", false);
        install(context, "com.example.maps", "Maps", true);
        // With QUERY_ALL_PACKAGES granted, apps without a launcher entry are listed too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);

        List<String> titles = titles(AppScanner.scanInstalledApps(new AppScanner(), context));

        assertTrue(titles.toString(), titles.contains("Notes") && titles.contains("Maps"));
    }

    @Test
    public void scanWithoutThePermissionListsOnlyAppsWithALauncherEntry() {
        install(context, "com.example.notes", "Notes", false);
        install(context, "com.example.maps", "Maps", true);

        // No permission is granted here, so only the package with a launcher entry is listed.
        List<String> titles = titles(AppScanner.scanInstalledApps(new AppScanner(), context));

        assertTrue(titles.toString(), titles.contains("Maps") && !titles.contains("Notes"));
    }

    @Test
    public void appInfoOfInstalledAndUnknownPackages() {
        install(context, "com.example.notes", "Notes", false);

        DownloadItem notes = AppInfoLoader.INSTANCE.getAppInfo(context, "com.example.notes");
        assertEquals("Notes", notes.getTitle());
        assertTrue(notes.getActive());
        // getActive() is true although the sixth argument is false, so that argument sets a
        // different field.
        assertEquals(new DownloadItem("com.example.notes", "Notes", "2.1", 1000, 2000, false), notes);

        DownloadItem unknown = AppInfoLoader.INSTANCE.getAppInfo(context, "com.example.missing");
        // An unknown package gives a null label and version and zero times. getTitle() turns the
        // null label into "".
        assertEquals(new DownloadItem("com.example.missing", null, null, 0, 0, false), unknown);
        assertEquals("", unknown.getTitle());
    }

    @Test
    public void downloadItemSurvivesSerializationAndComparesByItsFields() throws Exception {
        DownloadItem item = new DownloadItem("pkg", "Title", "1.0", 10, 20, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(item);
        }
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals(item, back);
        assertEquals(item.hashCode(), back.hashCode());
        // Each of these three items differs from item in one field, so every field takes part in
        // equals.
        assertNotEquals(item, new DownloadItem("pkg", "Title", "1.0", 10, 20, false));
        assertNotEquals(item, new DownloadItem("pkg", "Title", "1.1", 10, 20, true));
        DownloadItem inactive = new DownloadItem("pkg", "Title", "1.0", 10, 20, true);
        inactive.setActive(false);
        assertNotEquals(item, inactive);
        // A missing name is refused (its message is a hidden string, so not with the exception meant).
        assertThrows(RuntimeException.class, () -> new DownloadItem(null, "Title", "1.0", 10, 20, true));
    }

    @Test
    public void downloadKeysAreEqualByNameTagAndTimestamp() {
        // Equality needs all three parts to match: name, tag and timestamp.
        DownloadKey key = new DownloadKey("file", "video", 5);
        assertEquals(key, new DownloadKey("file", "video", 5));
        assertEquals(key.hashCode(), new DownloadKey("file", "video", 5).hashCode());
        assertNotEquals(key, new DownloadKey("file", "video", 6));
        assertNotEquals(key, new DownloadKey("file", "audio", 5));
    }

    @Test
    public void fileAgeComesFromTheTrailingDigitsOfItsName() {
        long now = System.currentTimeMillis();
        // The trailing digits are read as a millisecond timestamp. 15 days back is older than two
        // weeks, and 13 days back is not.
        assertTrue(DownloadUtils.INSTANCE.isOlderThanTwoWeeks(new File("clip_" + (now - TimeUnit.DAYS.toMillis(15)))));
        assertFalse(DownloadUtils.INSTANCE.isOlderThanTwoWeeks(new File("clip_" + (now - TimeUnit.DAYS.toMillis(13)))));
        // A name with no digits throws instead of answering false.
        assertThrows(NumberFormatException.class, () -> DownloadUtils.INSTANCE.isOlderThanTwoWeeks(new File("clip")));
    }

    @Test
    public void permissionCheckReadsTheManifest() {
        // Robolectric reads the app manifest, which declares INTERNET but not CAMERA.
        assertTrue(DownloadUtils.INSTANCE.hasPermission(context, Manifest.permission.INTERNET));
        assertFalse(DownloadUtils.INSTANCE.hasPermission(context, Manifest.permission.CAMERA));
    }

    @Test
    public void xorIsItsOwnInverseAndRepeatsTheShorterSide() {
        // XOR with the same key twice gives the text back.
        String once = DownloadUtils.INSTANCE.xorStrings("secret text", "key");
        assertNotEquals("secret text", once);
        assertEquals("secret text", DownloadUtils.INSTANCE.xorStrings(once, "key"));
        // A text shorter than the key is repeated to the key's length.
        assertEquals(DownloadUtils.INSTANCE.xorStrings("abab", "wxyz"), DownloadUtils.INSTANCE.xorStrings("ab", "wxyz"));
    }

    @Test
    public void retryDelayIsNoneForAnUnlimitedRequest() {
        ConfigSource source = new ConfigSource(new PreferenceStore(context, "retry", new XorCipher("k")), "last");
        // An unlimited request (first argument true) gets no delay, even with nothing stored in
        // the source.
        assertEquals(0L, DownloadUtils.INSTANCE.computeRetryDelay(source, new DownloadRequest(true, "any", false)));
    }

    @Test
    public void errorsGoToTheRegisteredHandlerOnly() {
        IllegalStateException error = new IllegalStateException("boom");
        ErrorReporter.reportError(error);
        idle();
        assertEquals(Collections.singletonList(error), reported);

        // Once the handler is cleared, reports are dropped, not queued for a later handler.
        ErrorReporter.setHandler(null);
        ErrorReporter.reportError(new IllegalStateException("lost"));
        idle();
        assertEquals(1, reported.size());
    }

    @Test
    public void gzipRoundTrip() {
        byte[] data = "hello hello hello hello".getBytes(StandardCharsets.UTF_8);
        byte[] packed = GzipUtil.Codec.compress(data);
        // 0x1f is the first byte of the gzip header.
        assertEquals(0x1f, packed[0] & 0xff);
        assertEquals(new String(data, StandardCharsets.UTF_8),
                new String(GzipUtil.Codec.decompress(packed), StandardCharsets.UTF_8));
        // Decompressing null gives null instead of throwing.
        assertNull(GzipUtil.Codec.decompress(null));
    }

    private static JsonMap item(int n) {
        JsonMap map = new JsonMap();
        map.put("n", n);
        return map;
    }

    @Test
    public void httpBodyCarriesTheRequestValuesAndItemsOnlyWhenThereAreAny() {
        // The secret is not among the body values. It rides on the ParamMap body and is read back
        // with getSecret().
        HttpRequest http = new HttpRequest(Collections::emptyMap, "https://example.test/apps", "s3cret");
        LimitedRequest request = new LimitedRequest("installed", Collections.singletonMap("device", "phone"));

        Map<?, ?> empty = (Map<?, ?>) http.buildBody(request.build());
        assertEquals("phone", empty.get("device"));
        assertEquals("installed", empty.get(BaseRequest.PROMPT_KEY));
        // The "items" key is left out entirely while the request has no items.
        assertFalse(empty.containsKey("items"));

        request.add(item(1));
        Map<?, ?> body = (Map<?, ?>) http.buildBody(request.build());
        assertEquals(1, ((JsonList) body.get("items")).size());
        assertEquals("s3cret", ((ParamMap) body).getSecret());
    }

    @Test
    public void limitedRequestKeepsAtMost25ItemsUntilReset() {
        // The extra values may be null.
        LimitedRequest request = new LimitedRequest("installed", null);
        for (int i = 0; i < 30; i++) {
            request.add(item(i));
        }
        JsonList items = request.build().items();
        // Adds beyond 25 are dropped, and the earliest are kept: the first item is n = 0, not n =
        // 5.
        assertEquals(25, items.size());
        assertEquals(0, ((JsonMap) items.get(0)).get("n"));

        // reset() empties the list, so the request accepts items again.
        request.reset();
        request.add(item(99));
        assertEquals(1, request.build().items().size());
    }

    @Test
    public void jsonListRoundTripsNestedObjects() throws JSONException {
        String json = "[{\"name\":\"a\",\"meta\":{\"size\":3,\"tags\":[\"x\"]}},{\"name\":\"b\"}]";
        JsonList list = JsonList.Companion.fromJson(json);
        assertEquals(2, list.size());
        assertEquals(3, ((Map<?, ?>) ((JsonMap) list.get(0)).get("meta")).get("size"));
        // Both sides go through JSONArray, so the check compares content, not formatting.
        assertEquals(new JSONArray(json).toString(), new JSONArray(list.toJson()).toString());
    }

    @Test
    public void preferenceStoreKeepsOnlyEncryptedKeysAndValues() {
        PreferenceStore store = new PreferenceStore(context, "secure", new XorCipher("a key"));
        store.putString("token", "abc123");
        store.putLong("count", 42);
        store.putBoolean("on", true);

        assertEquals("abc123", store.getString("token", ""));
        assertEquals(42, store.getLong("count", 0));
        assertTrue(store.getBoolean("on", false));
        assertTrue(store.containsKey("token"));
        assertEquals("none", store.getString("other", "none"));
        SharedPreferences raw = context.getSharedPreferences("secure", Context.MODE_PRIVATE);
        // Exactly three raw entries exist, and neither their keys nor their values appear as plain
        // text.
        assertEquals(3, raw.getAll().size());
        for (Map.Entry<String, ?> entry : raw.getAll().entrySet()) {
            assertFalse(Arrays.asList("token", "count", "on").contains(entry.getKey()));
            assertFalse(Arrays.asList("abc123", "42", "true").contains(entry.getValue()));
        }
    }

    @Test
    public void preferenceStoreFallsBackToTheDefaultOnAnUnreadableValue() {
        XorCipher cipher = new XorCipher("a key");
        PreferenceStore store = new PreferenceStore(context, "secure", cipher);
        // Stores a value under the encrypted key that cannot be decoded, which stands for a
        // corrupted entry.
        context.getSharedPreferences("secure", Context.MODE_PRIVATE).edit()
                .putString(cipher.encrypt("count"), "not hex").commit();

        // The read falls back to the default and reports the failure instead of throwing.
        assertEquals(7, store.getLong("count", 7));
        idle();
        assertEquals(1, reported.size());
    }

    @Test
    public void kitConfigurationReadsNestedObjectsAndReportsBadJson() {
        // Nested objects become KitConfiguration, including the ones inside arrays.
        KitConfiguration config = new KitConfiguration("{\"ads\":{\"every\":3},\"kits\":[{\"id\":1}],\"name\":\"x\"}");
        assertEquals("x", config.get("name"));
        Configuration ads = config.getChild("ads");
        assertEquals(3, ((KitConfiguration) ads).get("every"));
        assertEquals("{\"every\":3}", ads.getJson());
        assertTrue(((List<?>) config.get("kits")).get(0) instanceof KitConfiguration);
        // getChild on a key whose value is not an object returns null.
        assertNull(config.getChild("name"));
        assertTrue(config.getJson().contains("\"every\""));
        assertTrue(reported.isEmpty());

        // Bad JSON does not throw from the constructor. The JSONException is reported through the
        // handler.
        new KitConfiguration("{not json");
        idle();
        assertTrue(reported.get(0) instanceof JSONException);
    }

    @Test
    public void networkCheckAnswersConnectedWhenItCannotCheck() {
        // Under Robolectric the check cannot reach the network, and its answer is then
        // "connected".
        assertTrue(NetworkChecker.hasInternetAccess(context));
    }

    @Test
    public void utilTintsTheButton() {
        // The button is built with the app theme, which Material views need.
        FloatingActionButton button = new FloatingActionButton(new ContextThemeWrapper(context, R.style.AppTheme));
        ColorStateList tint = ColorStateList.valueOf(Color.RED);
        new Util().setButtonTint(button, tint);
        // The very instance passed in is set as the tint.
        assertSame(tint, button.getBackgroundTintList());
    }
}
