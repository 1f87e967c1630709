package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.AdapterView;

import com.dream.photography.HappySundayGIF.Activity__.EditActivity;

/**
 * Applies effect number position to the preview: a turn of the colours about the red, green or
 * blue axis by 20 degrees a step, so position 0 leaves the picture as it is.
 */
public class EffectItemClickListener implements AdapterView.OnItemClickListener {
    public final EditActivity activity;

    public EffectItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ColorMatrix matrix = new ColorMatrix();
        // The axis cycles red, green, blue (0, 1, 2) with position; position 4 turns 80 degrees
        // about green.
        matrix.setRotate(position % 3, position * 20f);
        // Replaces any filter already on the preview, including brightness; effects never stack.
        activity.previewImage.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
