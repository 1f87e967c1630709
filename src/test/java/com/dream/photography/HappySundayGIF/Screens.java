/*
 * Holds the navigation steps the job tests share. Each step follows a started intent into a real
 * Robolectric activity, taps a view, or drains the main looper, so posted work has run before a
 * test asserts. home() chains three of them: launch, the 1500 ms splash wait, and the start of the
 * intent the splash produced. tab() finds a pager page by the fragment tag that
 * FragmentPagerAdapter assigns. launch resets the FileProvider root cache, so a test should go
 * through launch or home before anything shares a file.
 */
package com.dream.photography.HappySundayGIF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dream.photography.HappySundayGIF.Activity__.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;

/** Test helper: moves between screens the way the system does for the app. */
public final class Screens {

    /** Starts the activity that the intent names and brings it on screen. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The class name comes from the intent's component, so the intent must be explicit; an
        // implicit one has no component and throws here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // already on screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent next(Activity activity) {
        // Idles first so that a start posted by a click or a timer is recorded; returns null when
        // nothing started, and each call consumes the intent it returns.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void tap(Activity activity, int id) {
        // performClick runs the listener synchronously; idle() then runs anything that listener
        // posted.
        activity.findViewById(id).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's entry point, with or without storage access granted first. */
    public static Activity launch(boolean storageGranted) throws ClassNotFoundException {
        // FileProvider caches its roots statically; each test has its own external storage.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Without this grant, the home screen's own permission request stays on record, which
        // StartJobTest inspects.
        if (storageGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // The launch intent resolves through the manifest's launcher entry, so this starts
        // whichever activity that entry names; StartJobTest shows it is the splash.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launcher);
    }

    public static StartActivity home(boolean storageGranted) throws ClassNotFoundException {
        Activity splash = launch(storageGranted);
        // StartJobTest shows nothing starts by 1400 ms and home has started by 1500, so this wait
        // always covers the splash's delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return start(next(splash));
    }

    public static View tab(StartActivity home, int position) {
        // FragmentPagerAdapter tags page fragments "android:switcher:" + pager id + ":" +
        // position; getView() throws if no fragment has that tag yet, such as a page the pager has
        // not built.
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    public static void installApps() {
        // Registers a bare PackageInfo for each app, so package lookups see both apps as
        // installed; no activities are registered for them.
        for (String app : new String[]{"com.facebook.katana", "com.instagram.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    public static MotionEvent touch(int action, float x, float y) {
        // Down time and event time are both the current uptime; the trailing 0 is the meta state.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** Facebook and Instagram, not installed: each share only toasts. */
    public static void assertMissingAppsToast(Activity activity, int facebook, int instagram) {
        tap(activity, facebook);
        assertEquals("Facebook is not installed in device.", ShadowToast.getTextOfLatestToast());
        tap(activity, instagram);
        assertEquals("Instagram is not installed in device.", ShadowToast.getTextOfLatestToast());
        // next() consumes any intent started by either tap, so null here proves neither tap
        // started anything.
        assertNull(next(activity));
    }

    /** Hands the result that child finished with back to parent, as the system does. */
    public static void returnResult(Activity parent, Intent started, Activity child) {
        // started must be an intent the parent launched for a result, because receiveResult
        // matches it to that request before delivering the child's code and data to the parent.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}
