/*
 * Instagram button handler shared by both viewers. Only the field of whichever constructor ran is
 * set, and onClick calls that activity's own Instagram share method.
 */
package unnamed;

import android.view.View;

import com.dream.photography.HappySundayGIF.Activity__.FirstActivity;
import com.dream.photography.HappySundayGIF.Activity__.ThirdActivity;

/**
 * Shares what the viewer shows to Instagram.
 */
public class InstagramClickListener implements View.OnClickListener {
    public FirstActivity firstActivity;
    public ThirdActivity thirdActivity;

    public InstagramClickListener(FirstActivity activity) {
        firstActivity = activity;
    }

    public InstagramClickListener(ThirdActivity activity) {
        thirdActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null firstActivity means the ThirdActivity constructor was used, so the text viewer's
        // share runs.
        if (firstActivity != null) {
            FirstActivity.startInstagramShare(firstActivity);
        } else {
            ThirdActivity.onInstagramShare(thirdActivity);
        }
    }
}
