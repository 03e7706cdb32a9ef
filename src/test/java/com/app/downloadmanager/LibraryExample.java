package com.app.downloadmanager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import com.app.downloadmanager.core.config.KitConfiguration;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mg.kode.kodebrowser.R;
import com.nordaro.freakycoder.mediapicker.helper.Util;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The README's library example: does an app's part with the library and prints what it computed.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Installs two packages through LibraryTest so the scan below has apps to list.
        LibraryTest.install(context, "com.example.notes", "Notes", true);
        LibraryTest.install(context, "com.example.maps", "Maps", true);

        AppList apps = AppScanner.scanInstalledApps(new AppScanner(), context);
        LimitedRequest request = new LimitedRequest("installed apps", Collections.singletonMap("device", "phone"));
        for (DownloadItem app : apps.getItems()) {
            System.out.println("Installed: " + app.getTitle());
            JsonMap entry = new JsonMap();
            entry.put("title", app.getTitle());
            entry.put("active", app.getActive());
            request.add(entry);
        }
        HttpRequest http = new HttpRequest(() -> Collections.singletonMap("Accept", "application/json"),
                "https://example.test/apps", "secret");
        // buildBody's result is cast to a Map so that JSONObject can serialize it.
        String body = new JSONObject((java.util.Map<?, ?>) http.buildBody(request.build())).toString();
        System.out.println("Request body for " + http.getEndpoint() + ": " + body);

        byte[] packed = GzipUtil.Codec.compress(body.getBytes(StandardCharsets.UTF_8));
        String unpacked = new String(GzipUtil.Codec.decompress(packed), StandardCharsets.UTF_8);
        // Prints both sizes and whether the decompressed text equals the original.
        System.out.println("Gzip: " + body.length() + " bytes -> " + packed.length + " bytes, back equal: " + unpacked.equals(body));

        // Values go through a XorCipher keyed by the package name. The raw preferences printed
        // below show how they are stored.
        PreferenceStore store = new PreferenceStore(context, "example", new XorCipher(context.getPackageName()));
        store.putLong("lastScan", 1700000000000L);
        System.out.println("Stored lastScan: " + store.getLong("lastScan", 0) + ", on disk as "
                + context.getSharedPreferences("example", Context.MODE_PRIVATE).getAll());

        KitConfiguration config = new KitConfiguration("{\"upload\":{\"gzip\":true,\"limit\":25}}");
        // getChild returns the nested "upload" object, which is cast to KitConfiguration before
        // "limit" is read from it.
        System.out.println("Configuration upload.limit: " + ((KitConfiguration) config.getChild("upload")).get("limit"));

        FloatingActionButton button = new FloatingActionButton(new ContextThemeWrapper(context, R.style.AppTheme));
        new Util().setButtonTint(button, ColorStateList.valueOf(Color.rgb(46, 125, 50)));
        // Reads the tint back from the button to show that setButtonTint applied it.
        System.out.println("Button tint: #" + Integer.toHexString(button.getBackgroundTintList().getDefaultColor()));
    }
}
