/*
 * Facebook button handler shared by both viewers. Each constructor sets just one of the two
 * fields, and onClick sends the tap to that activity's own Facebook share method.
 */
package unnamed;

import android.view.View;

import com.dream.photography.HappySundayGIF.Activity__.FirstActivity;
import com.dream.photography.HappySundayGIF.Activity__.ThirdActivity;

/**
 * Shares what the viewer shows to Facebook.
 */
public class FacebookClickListener implements View.OnClickListener {
    public FirstActivity firstActivity;
    public ThirdActivity thirdActivity;

    public FacebookClickListener(FirstActivity activity) {
        firstActivity = activity;
    }

    public FacebookClickListener(ThirdActivity activity) {
        thirdActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The field the other constructor would set stays null, so a set firstActivity picks the
        // GIF viewer and anything else falls to the text viewer.
        if (firstActivity != null) {
            FirstActivity.startFacebookShare(firstActivity);
        } else {
            ThirdActivity.onFacebookShare(thirdActivity);
        }
    }
}
