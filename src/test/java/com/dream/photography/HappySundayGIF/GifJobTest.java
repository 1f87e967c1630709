/*
 * Drives the Gif tab's viewer under Robolectric, from the launcher to the actions on one GIF.
 * openGif goes through the splash to the home screen with storage granted, clicks one grid cell,
 * and starts the activity named by the intent that click produced. Each test then acts on that
 * viewer. The tests cover swiping and closing, the downloaded copy compared against its raw
 * resource, the two app shares with and without those packages present, and the generic share
 * through the FileProvider.
 */
package com.dream.photography.HappySundayGIF;

import static com.dream.photography.HappySundayGIF.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.dream.photography.HappySundayGIF.Activity__.FirstActivity;
import com.dream.photography.HappySundayGIF.Activity__.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import unnamed.GifFragment;

@RunWith(RobolectricTestRunner.class)
public class GifJobTest {

    /** Home, Gif tab, tap on the GIF at position: the viewer it opens. */
    static FirstActivity openGif(int position) throws Exception {
        StartActivity home = home(true);
        GridView grid = (GridView) tab(home, 0);
        // The grid must show one cell per entry of GifFragment.gifResourceIds, so the position
        // passed in has to be below that length.
        assertEquals(GifFragment.gifResourceIds.length, grid.getAdapter().getCount());
        // The view argument is null; the grid's item listener receives the position and id, both
        // set to position here.
        grid.performItemClick(null, position, position);
        Intent intent = next(home);
        // The started intent must carry the tapped position as an int under "imagepath"; the
        // default of -1 makes a missing extra fail against any valid position.
        assertEquals(position, intent.getIntExtra("imagepath", -1));
        return start(intent);
    }

    @Test
    public void viewerOpensOnTheTappedGifSwipesAndGoesBack() throws Exception {
        FirstActivity viewer = openGif(1);
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // idle() drains the main looper so any posted page-change work has run before imageIndex,
        // the viewer's own record of the page, is compared with the pager.
        pager.setCurrentItem(3);
        idle();
        assertEquals(3, viewer.imageIndex);
        assertEquals(3, pager.getCurrentItem());
        // At least one page must be laid out, and that page is a bare ImageView rather than a
        // wrapper layout.
        assertTrue(pager.getChildCount() > 0 && pager.getChildAt(0) instanceof ImageView);

        // Tapping imgIcon finishes the viewer, which is how it goes back.
        tap(viewer, R.id.imgIcon);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void downloadCopiesTheGifOnScreen() throws Exception {
        FirstActivity viewer = openGif(2);
        tap(viewer, R.id.download);
        // listFiles returns null when the folder was never created, so if the download wrote
        // nothing this fails with an exception rather than a count of zero.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Hands Design").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".gif"));
        // Position 2 was opened, so the saved file must match gifResourceIds[2] byte for byte, not
        // just by its .gif name.
        try (InputStream raw = viewer.getResources().openRawResource(GifFragment.gifResourceIds[2])) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        }
        assertEquals("download", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appSharesSendToTheAppOrToastWhenMissing() throws Exception {
        FirstActivity viewer = openGif(0);
        // Neither package is registered yet, so both buttons only toast and no activity starts.
        assertMissingAppsToast(viewer, R.id.facebook, R.id.insta);

        // installPackage makes the package manager report both apps, so the same taps now start
        // send intents aimed at each package.
        installApps();
        tap(viewer, R.id.facebook);
        Intent sent = next(viewer);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.katana", sent.getPackage());
        // The GIF goes out as a content URI, not as a file path.
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        tap(viewer, R.id.insta);
        assertEquals("com.instagram.android", next(viewer).getPackage());

        // checkActivities(true) makes a start fail when no activity resolves the intent, so the
        // third share cannot start and toasts instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(viewer, R.id.whatsapp);
        assertEquals("WhatsApp is not installed in device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreSharesTheCopiedFileThroughTheProvider() throws Exception {
        FirstActivity viewer = openGif(3);
        // A plain file at this path occupies the name Gif at the storage root, and the test
        // expects the first tap to start nothing while it is there.
        File blocked = new File(Environment.getExternalStorageDirectory(), "Gif");
        blocked.createNewFile();
        tap(viewer, R.id.more);
        assertNull(next(viewer));
        blocked.delete();
        tap(viewer, R.id.more);
        Intent sent = next(viewer);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The authority must equal the package name followed by the fixed suffix.
        assertEquals(viewer.getPackageName() + ".my.package.name.provider", stream.getAuthority());
        // viewer.gifFile is the viewer's copy: the URI path ends with its name, and its bytes must
        // equal raw resource 3, the opened position.
        assertTrue(stream.getPath().endsWith(viewer.gifFile.getName()));
        try (InputStream raw = viewer.getResources().openRawResource(GifFragment.gifResourceIds[3])) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(viewer.gifFile.toPath()));
        }
    }
}
