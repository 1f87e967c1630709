/*
 * Tests the text tool started from the editor: switching between the keyboard, color, style and
 * shadow panels, restyling the preview, and finishing with or without text. TextBoundsShadowPaint
 * gives text measurable bounds under Robolectric, where they would otherwise stay empty. As in the
 * sticker tests, the editor and the started intent are kept, so returnResult can deliver the
 * tool's result back to the editor.
 */
package com.dream.photography.HappySundayGIF;

import static com.dream.photography.HappySundayGIF.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import com.dream.photography.HappySundayGIF.Activity__.EditActivity;
import com.dream.photography.HappySundayGIF.Activity__.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;
import unnamed.TextStyle;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextBoundsShadowPaint.class)
public class TextJobTest {
    private EditActivity editor;
    private Intent started;

    /** Editor, text tool: the text screen it opens. */
    private TextActivity openTextTool() throws Exception {
        // Opens the editor on item 0, and its text tool starts this screen for a result.
        editor = EditJobTest.openEditor(true, 0);
        tap(editor, R.id.iv_text);
        started = next(editor);
        return start(started);
    }

    private static boolean keyboardShown(Context context) {
        // Reads the shadow input method's soft-keyboard flag, which show and hide requests toggle.
        return shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    private static void pick(ViewGroup grid, int position) {
        ((ViewGroup) grid.getChildAt(position)).getChildAt(0).performClick();
    }

    @Test
    public void eachToolShowsItsPanelAndIsMarkedSelected() throws Exception {
        TextActivity text = openTextTool();
        // The keyboard tool is the selected one when the screen opens.
        assertTrue(text.findViewById(R.id.text_keyboard).isSelected());
        // Each pair is a tool button followed by the panel it opens.
        int[][] tools = {{R.id.text_color, R.id.rl_text_color}, {R.id.text_style, R.id.text_grid},
                {R.id.text_shadow, R.id.rl_text_shadow}};
        for (int[] tool : tools) {
            tap(text, tool[0]);
            // Any panel tool hides the keyboard.
            assertFalse(keyboardShown(text));
            for (int[] other : tools) {
                // other == tool compares row identity, so only the tapped button is selected and
                // only its panel is VISIBLE; every other panel is GONE.
                assertEquals(other == tool, text.findViewById(other[0]).isSelected());
                assertEquals(other == tool ? View.VISIBLE : View.GONE, text.findViewById(other[1]).getVisibility());
            }
            assertFalse(text.findViewById(R.id.text_keyboard).isSelected());
        }
        // The keyboard tool selects itself, shows the keyboard and hides every panel.
        tap(text, R.id.text_keyboard);
        assertTrue(keyboardShown(text));
        assertTrue(text.findViewById(R.id.text_keyboard).isSelected());
        for (int[] tool : tools) {
            assertEquals(View.GONE, text.findViewById(tool[1]).getVisibility());
        }

        tap(text, R.id.text_color);
        // A touch on the preview while a panel is open is consumed and brings the keyboard back.
        assertTrue(text.previewText.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5)));
        assertTrue(keyboardShown(text));
    }

    @Test
    public void pickersAndSeekBarsRestyleThePreview() throws Exception {
        TextActivity text = openTextTool();
        tap(text, R.id.text_color);
        pick(text.colorGrid, 2);
        // Colour index 2 of AppConstants.colors is applied to the text.
        assertEquals(AppConstants.colors[2], text.previewText.getCurrentTextColor());
        ((SeekBar) text.findViewById(R.id.seekbar_opacity)).setProgress(5);
        // An opacity progress of 5 gives an alpha of exactly 0.5.
        assertEquals(0.5f, text.previewText.getAlpha(), 0f);

        tap(text, R.id.text_shadow);
        pick(text.shadowColorGrid, 3);
        // The shadow colour comes from the same AppConstants.colors table, here index 3.
        assertEquals(AppConstants.colors[3], text.previewText.getShadowColor());
        ((SeekBar) text.findViewById(R.id.seekbar_shadow_distance)).setProgress(7);
        // A shadow distance progress of 7 becomes a horizontal shadow offset of 7.
        assertEquals(7f, text.previewText.getShadowDx(), 0f);

        tap(text, R.id.text_style);
        Object before = text.previewText.getTypeface();
        pick(text.fontGrid, 1);
        // Font index 1 is recorded in fontIndex, and the typeface object changes.
        assertEquals(1, text.fontIndex);
        assertNotSame(before, text.previewText.getTypeface());
    }

    @Test
    public void doneToastsOnBlankTextElseAddsOneStyleAndOneSticker() throws Exception {
        TextActivity text = openTextTool();
        // Text of spaces only counts as blank: done toasts and the tool stays open.
        text.previewText.setText("   ");
        tap(text, R.id.text_done);
        assertEquals("Please, enter the text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());

        // Counted first, so the one new style must be appended at index styles.
        int styles = AppConstants.textStyles.size();
        text.previewText.setText("Sunday");
        tap(text, R.id.text_done);
        assertTrue(text.isFinishing());
        assertEquals(styles + 1, AppConstants.textStyles.size());
        TextStyle style = AppConstants.textStyles.get(styles);
        assertEquals("Sunday", style.text);
        // The style's tag equals the tag extra in the tool's result intent.
        assertEquals(shadowOf(text).getResultIntent().getStringExtra("tag"), style.tag);

        // Delivering that result adds exactly one sticker to the editor.
        returnResult(editor, started, text);
        assertEquals(1, editor.stickerView.stickers.size());
    }

    @Test
    public void backReturnsWithNothingAdded() throws Exception {
        TextActivity text = openTextTool();
        // Both the back button and system back finish the tool; the second run reuses the same
        // started intent so the editor can match both results.
        tap(text, R.id.text_back);
        assertTrue(text.isFinishing());
        returnResult(editor, started, text);

        TextActivity again = start(started);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        returnResult(editor, started, again);
        // Neither back path added a sticker to the editor.
        assertEquals(0, editor.stickerView.stickers.size());
    }
}
