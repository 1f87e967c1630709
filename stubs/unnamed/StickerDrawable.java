// Part of the small replacement for the sticker library (not served by any registry reached
// here): one sticker, a Drawable that StickerView places and draws over the photo.
package unnamed;

import android.graphics.drawable.Drawable;

public class StickerDrawable {
    public final Drawable drawable;

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
