/*
 * Covers the share screen reached by saving in the editor: the chooser with its app link, the two
 * app shares, the home button, back with its result, and the wallpaper confirm dialog. openShare
 * keeps the editor and the intent it started in fields, so back can hand the share screen's result
 * to the editor. HomeWallpaperShadow replaces WallpaperManager's bitmap setter and keeps the last
 * home-screen bitmap, which wallpaper() reads to see what was set.
 */
package com.dream.photography.HappySundayGIF;

import static com.dream.photography.HappySundayGIF.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dream.photography.HappySundayGIF.Activity__.EditActivity;
import com.dream.photography.HappySundayGIF.Activity__.ShareActivity;
import com.dream.photography.HappySundayGIF.Activity__.Splash_screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeWallpaperShadow.class)
public class ShareJobTest {
    /**
     * Set by openShare; backClosesShareAndEditor returns the share screen's result to it.
     */
    private EditActivity editor;
    /**
     * The intent the editor started; returnResult needs it to find the matching request.
     */
    private Intent started;

    /** Editor, save: the share screen it opens. */
    private ShareActivity openShare() throws Exception {
        // Storage granted and item 3 are passed straight to EditJobTest.openEditor; save() returns
        // the intent the editor started for the share screen.
        editor = EditJobTest.openEditor(true, 3);
        started = EditJobTest.save(editor);
        return start(started);
    }

    private static Bitmap wallpaper(Activity activity) {
        // Stays null until a setBitmap call with the system flag reaches the shadow, which is how
        // the No path proves nothing was set.
        return Shadow.<HomeWallpaperShadow>extract(WallpaperManager.getInstance(activity)).home;
    }

    private static AlertDialog askWallpaper(ShareActivity share) {
        tap(share, R.id.text);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the message confirms the latest dialog is the wallpaper question and not
        // another dialog.
        assertEquals("Are you sure Set in this Image Wallpaper?", shadowOf(dialog).getMessage());
        return dialog;
    }

    @Test
    public void shareOffersTheImageWithTheAppsLink() throws Exception {
        ShareActivity share = openShare();
        tap(share, R.id.sharebtn);
        Intent chooser = next(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream must be the same URI the share screen holds in streamUri.
        assertEquals(share.streamUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(share.getString(R.string.app_name)));
        // The text must hold both the app's name and the store link built from its package name.
        assertTrue(text.contains("play.google.com/store/apps/details?id=" + share.getPackageName()));
    }

    @Test
    public void appSharesSendToTheAppOrToastWhenMissing() throws Exception {
        ShareActivity share = openShare();
        // Neither package is registered yet, so both share buttons only toast.
        assertMissingAppsToast(share, R.id.fb_btn, R.id.instagram_btn);

        installApps();
        tap(share, R.id.fb_btn);
        Intent sent = next(share);
        assertEquals("com.facebook.katana", sent.getPackage());
        // The app-specific share sends the same stream as the chooser.
        assertEquals(share.streamUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        tap(share, R.id.instagram_btn);
        assertEquals("com.instagram.android", next(share).getPackage());

        // With activity checks on, the third share cannot resolve and falls back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(share, R.id.whatsapp_btn);
        assertEquals("WhatsApp is not installed in device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensTheSplashOnTop() throws Exception {
        ShareActivity share = openShare();
        tap(share, R.id.imgHome);
        Intent home = next(share);
        assertEquals(Splash_screen.class.getName(), home.getComponent().getClassName());
        // Masking isolates the one flag, so other flags on the intent do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(share.isFinishing());
    }

    @Test
    public void backClosesShareAndEditor() throws Exception {
        ShareActivity share = openShare();
        tap(share, R.id.imgBack);
        assertTrue(share.isFinishing());
        // The share screen finishes with RESULT_OK, and once that result reaches the editor the
        // editor finishes too.
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        returnResult(editor, started, share);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void noLeavesTheWallpaperUnsetAndYesSetsTheSavedImage() throws Exception {
        ShareActivity share = openShare();
        AlertDialog dialog = askWallpaper(share);
        // No closes the dialog and leaves the shadow's bitmap null, so nothing was set.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(wallpaper(share));

        // A second tap opens a fresh dialog, since the first one is closed.
        askWallpaper(share).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        BitmapFactory.Options saved = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the saved file's size into outWidth and outHeight without
        // decoding pixels.
        saved.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(AppConstants.imagePath, saved);
        Bitmap set = wallpaper(share);
        // The bitmap set as wallpaper must have the same size as the image saved at
        // AppConstants.imagePath.
        assertEquals(saved.outWidth, set.getWidth());
        assertEquals(saved.outHeight, set.getHeight());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
