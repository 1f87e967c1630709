package unnamed;

import android.app.Activity;
import android.view.View;

import com.dream.photography.HappySundayGIF.Activity__.ShareActivity;

/**
 * Leaves the share screen with RESULT_OK, so the editor under it closes too.
 */
public class BackClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public BackClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result has to be set before finish(), because it is delivered as the activity
        // finishes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
