// Small replacement for the sticker library's view (not served by any registry reached here).
// It draws its stickers over whatever lies under it; while unlocked a frame marks the last
// sticker and a drag moves it, while locked only the stickers are drawn and touch does nothing.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    public final List<DrawableSticker> stickers = new ArrayList<>();
    public boolean locked;
    private final Paint framePaint = new Paint();
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    /** Adds a sticker at its own size, centred on the view. */
    public void addSticker(DrawableSticker sticker) {
        int w = sticker.drawable.getIntrinsicWidth(), h = sticker.drawable.getIntrinsicHeight();
        int left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        sticker.drawable.setBounds(left, top, left + w, top + h);
        stickers.add(sticker);
        invalidate();
    }

    /** Locks (true) or unlocks (false) the stickers. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (DrawableSticker sticker : stickers) {
            sticker.drawable.draw(canvas);
        }
        if (!locked && !stickers.isEmpty()) {
            canvas.drawRect(stickers.get(stickers.size() - 1).drawable.getBounds(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || stickers.isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            Drawable drawable = stickers.get(stickers.size() - 1).drawable;
            Rect bounds = drawable.copyBounds();
            bounds.offset((int) (event.getX() - lastX), (int) (event.getY() - lastY));
            drawable.setBounds(bounds);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
