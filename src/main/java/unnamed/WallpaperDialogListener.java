/*
 * Handles both buttons of the wallpaper dialog. Any button other than the positive one only
 * dismisses. The positive one decodes the image at AppConstants.imagePath through ShareActivity,
 * sets it as the home screen wallpaper and toasts the outcome.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.widget.Toast;

import com.dream.photography.HappySundayGIF.Activity__.ShareActivity;

import java.io.IOException;

/**
 * Yes sets the saved image as the home screen wallpaper; No only closes the dialog.
 */
public class WallpaperDialogListener implements DialogInterface.OnClickListener {
    public final ShareActivity activity;

    public WallpaperDialogListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative and neutral buttons both take this path.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            return;
        }
        try {
            // FLAG_SYSTEM targets the home screen only, not the lock screen. A null crop hint uses
            // the whole image, and true allows the wallpaper to be backed up.
            WallpaperManager.getInstance(activity).setBitmap(
                    ShareActivity.decodeBitmap(activity, AppConstants.imagePath), null, true, WallpaperManager.FLAG_SYSTEM);
            Toast.makeText(activity, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Wallpaper not set", Toast.LENGTH_SHORT).show();
        }
    }
}
