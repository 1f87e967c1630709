/*
 * Tests the Status tab's text viewer. openText pages home to tab 2, taps a list row, and starts
 * the viewer with that row's index. The tests copy the text on screen before and after a swipe,
 * close the viewer, and send the text through the app shares and the chooser. Every check compares
 * against the same entry of the night string array.
 */
package com.dream.photography.HappySundayGIF;

import static com.dream.photography.HappySundayGIF.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.dream.photography.HappySundayGIF.Activity__.StartActivity;
import com.dream.photography.HappySundayGIF.Activity__.ThirdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusJobTest {

    /** Home, Status tab, tap on the text at position: the viewer it opens. */
    static ThirdActivity openText(int position) throws Exception {
        StartActivity home = home(true);
        // The pager builds only pages near its current one, so it must reach page 2 before the
        // list's view exists.
        home.viewPager.setCurrentItem(2);
        idle();
        ListView list = (ListView) tab(home, 2);
        // The list shows one row per entry of the night array.
        assertEquals(home.getResources().getStringArray(R.array.night).length, list.getAdapter().getCount());
        list.performItemClick(null, position, position);
        Intent intent = next(home);
        assertEquals(position, intent.getIntExtra("imagepath", -1));
        return start(intent);
    }

    private static String clipboard(Context context) {
        // Reads the primary clip as text through the older getText API.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void copyTakesTheTextOnScreenBeforeAndAfterASwipeAndIconGoesBack() throws Exception {
        ThirdActivity viewer = openText(1);
        String[] night = viewer.getResources().getStringArray(R.array.night);
        ViewPager pager = viewer.findViewById(R.id.pager1);
        // The viewer opens on the tapped index 1 and has one page per array entry.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(night.length, pager.getAdapter().getCount());
        tap(viewer, R.id.copy);
        // Copy puts night[1], the text on screen, on the clipboard.
        assertEquals(night[1], clipboard(viewer));
        assertNotNull(ShadowToast.getTextOfLatestToast());

        // After paging to 3, copy takes night[3], so copying follows the current page rather than
        // the index the viewer opened with.
        pager.setCurrentItem(3);
        idle();
        tap(viewer, R.id.copy);
        assertEquals(night[3], clipboard(viewer));

        tap(viewer, R.id.imgIcon);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void sharesSendTheTextOrToastWhenTheAppIsMissing() throws Exception {
        ThirdActivity viewer = openText(2);
        String text = viewer.getResources().getStringArray(R.array.night)[2];
        assertMissingAppsToast(viewer, R.id.facebook, R.id.insta);

        installApps();
        tap(viewer, R.id.facebook);
        Intent sent = next(viewer);
        assertEquals("com.facebook.katana", sent.getPackage());
        // The text share carries the exact array entry for the opened row, index 2.
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
        tap(viewer, R.id.insta);
        assertEquals("com.instagram.android", next(viewer).getPackage());

        // More wraps a send intent in a chooser; the inner intent carries the same text.
        tap(viewer, R.id.more);
        Intent chooser = next(viewer);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, inner.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checks on, the third share's start fails, and its toast begins with Error.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(viewer, R.id.whatsapp);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }
}
