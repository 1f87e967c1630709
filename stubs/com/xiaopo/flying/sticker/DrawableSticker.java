// Part of the small replacement for the sticker library (not served by any registry reached
// here): one sticker, a Drawable that StickerView places and draws over the photo.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class DrawableSticker {
    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }
}
