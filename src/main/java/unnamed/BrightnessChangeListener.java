/*
 * Passes every progress change from the brightness seek bar straight to the editor's
 * applyBrightness, together with the editor's preview image. The preview follows the drag live,
 * and nothing happens when a touch starts or stops.
 */
package unnamed;

import android.widget.SeekBar;

import com.dream.photography.HappySundayGIF.Activity__.EditActivity;

/**
 * Hands the seek bar's progress (0..510, 255 = unchanged) to the editor's brightness.
 */
public class BrightnessChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditActivity activity;

    public BrightnessChangeListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic setProgress calls too, since fromUser is never checked.
        EditActivity.applyBrightness(activity, activity.previewImage, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
