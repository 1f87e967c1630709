/*
 * On a tap, calls ShareActivity.invokeWallpaperDialog with the share screen it holds; nothing else
 * happens here.
 */
package unnamed;

import android.view.View;

import com.dream.photography.HappySundayGIF.Activity__.ShareActivity;

public class TextClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public TextClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareActivity.invokeWallpaperDialog(activity);
    }
}
