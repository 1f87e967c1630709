/*
 * Button handler that calls copyText on the text viewer it was built with, and does nothing else.
 */
package unnamed;

import android.view.View;

import com.dream.photography.HappySundayGIF.Activity__.ThirdActivity;

public class CopyClickListener implements View.OnClickListener {
    public final ThirdActivity activity;

    public CopyClickListener(ThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.copyText();
    }
}
