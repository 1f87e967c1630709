/*
 * Tests the sticker picker reached from the editor and the sticker it adds. openStickers keeps the
 * editor and the started intent, so returnResult can hand the picker's result back. The tests
 * check each of the five category cards against its asset folder, and that a picked image becomes
 * exactly one sticker on the editor's StickerView. They also check that back adds no sticker, and
 * that a placed sticker can be dragged and, once the editor saves, is locked and drawn without its
 * frame.
 */
package com.dream.photography.HappySundayGIF;

import static com.dream.photography.HappySundayGIF.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dream.photography.HappySundayGIF.Activity__.EditActivity;
import com.dream.photography.HappySundayGIF.Activity__.Stickermain_activity;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.ImageGridAdapter;

@RunWith(RobolectricTestRunner.class)
public class StickerJobTest {
    /**
     * The three arrays share one order: entry i of INDICATORS and GRIDS belongs to card i.
     */
    private static final int[] CARDS = {R.id.cd_stick1, R.id.cd_stick2, R.id.cd_stick3, R.id.cd_stick4, R.id.cd_stick5};
    private static final int[] INDICATORS = {R.id.start1, R.id.start2, R.id.start3, R.id.start4, R.id.start5};
    private static final int[] GRIDS = {R.id.cd_gridview_sticker, R.id.cd_gridview_sticker2,
            R.id.cd_gridview_sticker3, R.id.cd_gridview_sticker4, R.id.cd_gridview_sticker5};
    private EditActivity editor;
    private Intent started;

    /** Editor, sticker tool: the sticker screen it opens. */
    private Stickermain_activity openStickers() throws Exception {
        // Opens the editor on item 0; its sticker tool starts the picker, and the started intent
        // is kept for the result.
        editor = EditJobTest.openEditor(true, 0);
        tap(editor, R.id.iv_sticker);
        started = next(editor);
        return start(started);
    }

    private static void assertShowsFolder(GridView grid, String folder) throws Exception {
        List<String> expected = new ArrayList<>();
        // The adapter's assetPaths must list every file of the folder in the order
        // AssetManager.list returns them, each prefixed with the folder name and a slash.
        for (String file : grid.getContext().getAssets().list(folder)) {
            expected.add(folder + "/" + file);
        }
        // An empty list fails, so a missing asset folder cannot pass by matching an empty adapter.
        assertFalse(expected.isEmpty());
        assertEquals(expected, ((ImageGridAdapter) grid.getAdapter()).assetPaths);
    }

    private static int framesDrawn(StickerView view) {
        // Draws the view into a scratch bitmap of its own size and counts drawRect calls; the
        // tests expect 1 with the frame shown and 0 once it is gone.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas).getRectPaintHistoryCount();
    }

    @Test
    public void opensOnLoveAndEachCardShowsOnlyItsOwnCategory() throws Exception {
        Stickermain_activity stickers = openStickers();
        // The picker opens on the first card, whose grid shows the love folder.
        assertShowsFolder(stickers.findViewById(R.id.cd_gridview_sticker), "love");
        String[] names = {"Love", "Smiely", "Heart", "Cool", "Comic"};
        String[] folders = {"love", "smiley", "magic", "cool", "comic"};
        // Visits every card in mixed order, so a card that works only when reached from its
        // neighbour or from the start state still fails.
        for (int card : new int[]{4, 1, 2, 3, 0}) {
            tap(stickers, CARDS[card]);
            for (int i = 0; i < CARDS.length; i++) {
                // Only the tapped card's indicator and grid are VISIBLE; the other four must be
                // GONE, not INVISIBLE.
                int shown = i == card ? View.VISIBLE : View.GONE;
                assertEquals(shown, stickers.findViewById(INDICATORS[i]).getVisibility());
                assertEquals(shown, stickers.findViewById(GRIDS[i]).getVisibility());
            }
            assertEquals(names[card], ((TextView) stickers.findViewById(R.id.textsticker_name)).getText().toString());
            assertShowsFolder(stickers.findViewById(GRIDS[card]), folders[card]);
        }
    }

    @Test
    public void pickingTheSecondCoolImageAddsExactlyThatSticker() throws Exception {
        Stickermain_activity stickers = openStickers();
        tap(stickers, R.id.cd_stick4);
        GridView cool = stickers.findViewById(R.id.cd_gridview_sticker4);
        // The asset path at position 1 is read before the click so the resulting sticker can be
        // compared with it.
        String path = ((ImageGridAdapter) cool.getAdapter()).assetPaths.get(1);
        cool.performItemClick(null, 1, 1);
        // Clicking an item finishes the picker with RESULT_OK at once.
        assertTrue(stickers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());

        returnResult(editor, started, stickers);
        assertEquals(1, editor.stickerView.stickers.size());
        Bitmap added = ((BitmapDrawable) editor.stickerView.stickers.get(0).drawable).getBitmap();
        // The sticker's bitmap is the same object as the picker's static previewBitmap.
        assertSame(Stickermain_activity.previewBitmap, added);
        // The added bitmap matches the decoded second cool image and differs from the first, so
        // the picked position was used rather than position 0.
        assertTrue(added.sameAs(ImageGridAdapter.decodeAsset(stickers, path)));
        assertFalse(added.sameAs(ImageGridAdapter.decodeAsset(stickers, "cool/" + stickers.getAssets().list("cool")[0])));
    }

    @Test
    public void backReturnsWithNothingAdded() throws Exception {
        Stickermain_activity stickers = openStickers();
        tap(stickers, R.id.Back);
        assertTrue(stickers.isFinishing());
        returnResult(editor, started, stickers);
        assertEquals(0, editor.stickerView.stickers.size());
    }

    @Test
    public void stickerDragsAndIsSavedLockedWithoutFrame() throws Exception {
        Stickermain_activity stickers = openStickers();
        ((GridView) stickers.findViewById(R.id.cd_gridview_sticker)).performItemClick(null, 0, 0);
        returnResult(editor, started, stickers);
        StickerView view = editor.stickerView;
        // copyBounds returns a new Rect, so before keeps the pre-drag rectangle after the drag
        // moves the drawable.
        Rect before = view.stickers.get(0).drawable.copyBounds();
        assertEquals(1, framesDrawn(view));

        // A down at the sticker's centre, then a move of (+30, +20), must shift its bounds by the
        // same amounts; for example, a left of 100 becomes 130.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, before.centerX(), before.centerY()));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, before.centerX() + 30, before.centerY() + 20));
        Rect after = view.stickers.get(0).drawable.getBounds();
        assertEquals(before.left + 30, after.left);
        assertEquals(before.top + 20, after.top);

        // The saved capture holds the picture with the sticker drawn over it, and the view is locked.
        EditJobTest.save(editor);
        // After saving, the view is locked, draws no frame and no longer consumes touches.
        assertTrue(view.locked);
        assertEquals(0, framesDrawn(view));
        assertFalse(view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, after.centerX(), after.centerY())));
        // The shadow bitmap's description records how it was drawn, one step per line: the second
        // line names the wall1 drawable and the third starts with the sticker bitmap's own
        // description, so the sticker was drawn after the picture.
        String[] capture = shadowOf(AppConstants.capturedBitmap).getDescription().split("\n");
        assertEquals(3, capture.length);
        assertTrue(capture[1].contains("drawable/wall1"));
        assertTrue(capture[2].startsWith(shadowOf(((BitmapDrawable) view.stickers.get(0).drawable).getBitmap()).getDescription()));
    }
}
