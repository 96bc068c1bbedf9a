/*
 * Test helpers that play the device's part around the app. phone prepares settings and storage
 * before the application's own start, createProviders and launch bring up the manifest's providers
 * and launcher activity, and newProcess wipes static state between tests. launch calls
 * createProviders itself; tests that build an activity directly must call createProviders first.
 */
package com.privivik.app;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.privivik.app.util.Globals;
import com.privivik.app.util.LocalStorage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part of a start under Robolectric: what a phone without the store gives the app (set up by
 * TestDrawingApplication before the app's own start), the content providers that the manifest declares, and the
 * launcher activity built from the manifest's launcher intent.
 * Also clears the process-wide state that a device would lose with its process, since Robolectric runs every
 * test in one class loader.
 */
public final class Device {
    /** This device's ANDROID_ID. */
    public static final String ANDROID_ID = "5f1e2d3c4b5a6978";

    private Device() {
    }

    /** A phone without the store: its ANDROID_ID, external storage mounted, and no in-app review service to bind. */
    public static void phone(Application app) {
        // The start reads this value back as the user id; DrawingApplicationTest expects exactly
        // this string.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Binding to this action fails, so code that asks for the in-app review service gets no
        // connection.
        shadowOf(app).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
    }

    public static void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            // Each provider is built by class name and created with its ProviderInfo, so it gets
            // the authority and settings that the manifest declares.
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class))
                    .create(info);
        }
    }

    public static ActivityController<? extends Activity> launch() throws Exception {
        createProviders();
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's main launcher entry; its component names the activity class to build.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup runs create, start, post-create and resume and makes the window visible; the idle
        // then runs what those steps posted.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Forgets the state that a new process would not have: LocalStorage's instance, Globals, FileProvider's roots. */
    public static void newProcess() throws Exception {
        // Cleared by reflection, so the next test does not reuse this test's LocalStorage.
        Field instance = LocalStorage.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Globals.USER_ID = "";
        Globals.DEVICE_NAME = "";
        Globals.price = "";
        Globals.isBillingAvailable = true;
        Globals.settingsItems = null;
        // FileProvider keeps its parsed path roots in this static map; emptying it makes the roots
        // be read again for the next application.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
