/*
 * Tests the app's start: the splash's timed hand-off to home, the three tabs, the banner that
 * depends on the network, and the storage permission flow after a refusal. setNetwork sets or
 * clears the active network before home is built. The permission cases start home without the
 * grant and call onRequestPermissionsResult directly with denial codes (-1) or grant codes (0).
 * They then act on the dialog that the latest call shows.
 */
package com.dream.photography.HappySundayGIF;

import static com.dream.photography.HappySundayGIF.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;


import com.dream.photography.HappySundayGIF.Activity__.Splash_screen;
import com.dream.photography.HappySundayGIF.Activity__.StartActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.GifFragment;
import unnamed.StatusFragment;
import unnamed.WallpaperFragment;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private static void setNetwork(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo makes the network look available; null leaves no active
        // network, which is the offline case.
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void splashLeadsToHomeAfterItsDelay() throws Exception {
        Activity splash = launch(true);
        assertTrue(splash instanceof Splash_screen);
        // Nothing has started after 1400 ms, but home has started after 1500, so the splash's
        // delay lies in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = next(splash);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself when it hands off to home.
        assertTrue(splash.isFinishing());

        StartActivity home = start(next);
        SmartTabLayout tabs = home.findViewById(R.id.simpleTabLayout);
        List<String> titles = new ArrayList<>();
        // Reads one title per adapter page from the tab views that SmartTabLayout built.
        for (int i = 0; i < home.pagerAdapter.getCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i)).getText().toString());
        }
        System.out.println("On screen: " + home.getClass().getSimpleName() + ", tabs " + titles);
        assertEquals(List.of("Gif", "Wallpaper", "Status"), titles);
    }

    @Test
    public void splashLeftDuringItsDelayLeadsHomeOnReturn() throws Exception {
        // Pausing, stopping and restarting the splash before its delay ends must not cancel the
        // hand-off: the home start still arrives by 1500 ms.
        Activity splash = Robolectric.buildActivity(Splash_screen.class).setup().pause().stop().restart().resume().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(StartActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void homeFillsEachTabAndShowsTheBannerOnlyOnline() throws Exception {
        setNetwork(true);
        StartActivity online = home(true);
        // With a network present, dataLayout is shown.
        assertEquals(View.VISIBLE, online.dataLayout.getVisibility());
        // The pager builds fragments only for pages next to the current one, so it must move to
        // page 2 before the Status fragment's tag exists.
        online.viewPager.setCurrentItem(2);
        idle();
        Class<?>[] expected = {GifFragment.class, WallpaperFragment.class, StatusFragment.class};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], online.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getClass());
        }

        // A second home screen built after the network is cleared hides both the data layout and
        // the ad view.
        setNetwork(false);
        StartActivity offline = home(true);
        assertEquals(View.GONE, offline.dataLayout.getVisibility());
        assertEquals(View.GONE, offline.adView.getVisibility());
    }

    @Test
    public void refusalWithRationaleOffersToAskAgain() throws Exception {
        StartActivity home = home(false);
        // Because storage is not granted, the home screen's own request, with code 1, is the last
        // one recorded.
        ShadowActivity.PermissionsRequest first = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, first.requestCode);
        // With the rationale flag on, a refusal shows the explain-and-retry dialog rather than the
        // settings one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);

        // Both results are -1, meaning denied; 102 is the request code the retry later uses.
        home.onRequestPermissionsResult(102, home.permissions, new int[]{-1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.permission_storage_save), shadowOf(dialog).getMessage());
        // Negative closes the dialog and requests nothing new, so the last recorded request is
        // still the first one.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertSame(first, shadowOf(home).getLastRequestedPermission());

        // A second refusal shows a new dialog, and its positive button asks again with request
        // code 102.
        home.onRequestPermissionsResult(102, home.permissions, new int[]{-1, -1});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest again = shadowOf(home).getLastRequestedPermission();
        assertNotSame(first, again);
        assertEquals(102, again.requestCode);
    }

    @Test
    public void refusalWithoutRationaleLeadsToSettings() throws Exception {
        StartActivity home = home(false);
        // The rationale flag stays false here, so the refusal leads to the dialog that points to
        // the app's settings page.
        home.onRequestPermissionsResult(102, home.permissions, new int[]{-1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.permission_storage_save_settings), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = next(home);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent's data is a package: URI naming this app.
        assertEquals("package:" + home.getPackageName(), settings.getData().toString());
    }

    @Test
    public void grantReattachesThePager() throws Exception {
        StartActivity home = home(false);
        // Clearing the adapter first shows that the grant puts pagerAdapter back.
        home.viewPager.setAdapter(null);
        home.onRequestPermissionsResult(102, home.permissions, new int[]{0, 0});
        assertSame(home.pagerAdapter, home.viewPager.getAdapter());
        // A grant shows no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
