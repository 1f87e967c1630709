/*
 * Sticker pick handler. It decodes the asset at the tapped position into the static
 * Stickermain_activity.previewBitmap, then closes the picker with RESULT_OK, leaving the bitmap
 * for the screen that started it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.dream.photography.HappySundayGIF.Activity__.Stickermain_activity;

/**
 * Picks the tapped sticker of the list now shown and returns it to the editor.
 */
public class StickerGridClickListener implements AdapterView.OnItemClickListener {
    public final Stickermain_activity activity;

    public StickerGridClickListener(Stickermain_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must index the same list the grid shows; getStickerPaths returns an untyped
        // list, hence the cast.
        String path = (String) Stickermain_activity.getStickerPaths(activity).get(position);
        // This can be null when decoding fails, and RESULT_OK is still sent.
        Stickermain_activity.previewBitmap = ImageGridAdapter.decodeAsset(activity, path);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
