package com.dream.photography.HappySundayGIF;

import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/**
 * Test helper for the host: Robolectric's legacy graphics measure no text bounds (they stay
 * empty), so this gives each character half the text size in width and the text size in height.
 */
@Implements(Paint.class)
public class TextBoundsShadowPaint extends ShadowPaint {

    @Implementation
    protected void getTextBounds(String text, int start, int end, Rect bounds) {
        // For example, 6 characters at text size 40 give bounds (0, -40, 120, 0). Top is negative
        // because text sits above the baseline.
        bounds.set(0, (int) -getTextSize(), (int) ((end - start) * getTextSize() / 2), 0);
    }
}
