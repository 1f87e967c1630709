/*
 * Robolectric tests of the edit flow. They go from the home screen's Wallpaper tab into the
 * editor, through the brightness and effect tools, to saving and the share screen, and also cover
 * the path where storage is denied. openEditor and save are the shared steps. save makes
 * background work run inline, so the outcome is settled before the next started intent is read.
 */
package com.dream.photography.HappySundayGIF;

import static com.dream.photography.HappySundayGIF.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import com.dream.photography.HappySundayGIF.Activity__.EditActivity;
import com.dream.photography.HappySundayGIF.Activity__.ShareActivity;
import com.dream.photography.HappySundayGIF.Activity__.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class EditJobTest {

    /** Home, Wallpaper tab, tap on the picture at position: the editor it opens. */
    static EditActivity openEditor(boolean storageGranted, int position) throws Exception {
        StartActivity home = home(storageGranted);
        ((GridView) tab(home, 1)).performItemClick(null, position, position);
        return start(next(home));
    }

    /** Saves with the background work run in line, as it would finish on a device. */
    static Intent save(EditActivity editor) {
        // Robolectric's paused AsyncTask would otherwise queue the save. Running it on the calling
        // thread lets the save finish before next reads what was started.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        tap(editor, R.id.iv_save);
        return next(editor);
    }

    /**
     * Reads back the preview's current colour filter as the 20 floats of a 4x5 matrix. It fails
     * with a cast error when no ColorMatrixColorFilter is set.
     */
    private static float[] previewMatrix(EditActivity editor) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) editor.previewImage.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void wallpaperTapOpensTheEditorOnThatPictureAndBackLeavesIt() throws Exception {
        EditActivity editor = openEditor(true, 1);
        // The bundled picture at position 1 is expected to decode at 180 by 320 pixels.
        assertEquals(180, AppConstants.baseBitmap.getWidth());
        assertEquals(320, AppConstants.baseBitmap.getHeight());
        // The preview must show the very bitmap the tab decoded, not a copy.
        assertSame(AppConstants.baseBitmap, ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap());

        tap(editor, R.id.iv_back);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void brightnessShiftsTheColoursByProgressLessHalf() throws Exception {
        EditActivity editor = openEditor(true, 0);
        tap(editor, R.id.iv_brightness);
        assertEquals(View.VISIBLE, editor.brightnessLayout.getVisibility());
        assertEquals(View.GONE, editor.filterLayout.getVisibility());
        SeekBar seek = editor.findViewById(R.id.seek_bright);
        assertEquals(510, seek.getMax());
        assertEquals(255, seek.getProgress());
        // Progress 300 is 45 above the midpoint of 255, so each colour row's translate entry
        // (indices 4, 9 and 14) becomes 45.
        seek.setProgress(300);
        float[] m = previewMatrix(editor);
        assertEquals(45f, m[4], 0f);
        assertEquals(45f, m[9], 0f);
        assertEquals(45f, m[14], 0f);
    }

    @Test
    public void effectsApplyTheirOwnColourEffect() throws Exception {
        EditActivity editor = openEditor(true, 0);
        tap(editor, R.id.iv_filter);
        assertEquals(View.VISIBLE, editor.filterLayout.getVisibility());
        assertEquals(View.GONE, editor.brightnessLayout.getVisibility());
        // There are eighteen effects. Position 0 must give the identity matrix, while effects 4
        // and 5 must differ from the identity and from each other.
        assertEquals(18, editor.effectList.getAdapter().getCount());

        editor.effectList.performItemClick(null, 0, 0);
        assertArrayEquals(new ColorMatrix().getArray(), previewMatrix(editor), 1e-6f);
        editor.effectList.performItemClick(null, 4, 4);
        float[] fourth = previewMatrix(editor);
        editor.effectList.performItemClick(null, 5, 5);
        float[] fifth = previewMatrix(editor);
        assertFalse(java.util.Arrays.equals(new ColorMatrix().getArray(), fourth));
        assertFalse(java.util.Arrays.equals(fourth, fifth));
    }

    @Test
    public void saveWritesTheFrameAndShareShowsThatFile() throws Exception {
        EditActivity editor = openEditor(true, 2);
        File dir = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        // A plain file where the app's folder belongs makes the first save start nothing, so next
        // returns null. Deleting that file lets the second save go through.
        dir.createNewFile();
        assertNull(save(editor));
        dir.delete();
        Intent share = save(editor);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

        File saved = new File(AppConstants.imagePath);
        assertEquals(dir, saved.getParentFile());
        // The file name must be eight digits, an underscore, six digits and then .png.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.png"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        // The width is first checked to be above zero so that two zeros can't pass. The PNG's
        // bounds must then match the frame's size exactly.
        assertTrue(editor.mainFrame.getWidth() > 0);
        assertEquals(editor.mainFrame.getWidth(), bounds.outWidth);
        assertEquals(editor.mainFrame.getHeight(), bounds.outHeight);
        // The saved path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        ShareActivity shown = start(share);
        // The share screen started from that intent must point at the same file and show an image.
        assertEquals(saved.getPath(), shown.imageUri.getPath());
        assertNotNull(shown.shareImage.getDrawable());
    }

    @Test
    public void saveWithoutPermissionAsksAndWritesNothing() throws Exception {
        EditActivity editor = openEditor(false, 0);
        // Without storage access, save must start the permission request with request code 5 and
        // leave no app folder behind.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", save(editor).getAction());
        assertEquals(5, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertFalse(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).exists());
    }
}
