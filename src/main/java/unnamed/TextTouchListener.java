package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dream.photography.HappySundayGIF.Activity__.TextActivity;

/**
 * A touch on the text brings back the keyboard; the text field still gets the touch.
 */
public class TextTouchListener implements View.OnTouchListener {
    public final TextActivity activity;

    public TextTouchListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs for every touch event: down, move and up alike.
        activity.showSoftKeyboard(v);
        return false;
    }
}
