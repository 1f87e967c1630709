/*
 * Handler for the general share button in either viewer. One constructor fills one field, and a
 * tap calls the matching activity's method for sharing to any app.
 */
package unnamed;

import android.view.View;

import com.dream.photography.HappySundayGIF.Activity__.FirstActivity;
import com.dream.photography.HappySundayGIF.Activity__.ThirdActivity;

/**
 * Shares what the viewer shows to any app that takes it.
 */
public class MoreClickListener implements View.OnClickListener {
    public FirstActivity firstActivity;
    public ThirdActivity thirdActivity;

    public MoreClickListener(FirstActivity activity) {
        firstActivity = activity;
    }

    public MoreClickListener(ThirdActivity activity) {
        thirdActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only one field is ever set, so a null firstActivity selects the text viewer's path.
        if (firstActivity != null) {
            FirstActivity.startGenericShare(firstActivity);
        } else {
            ThirdActivity.onMoreShare(thirdActivity);
        }
    }
}
