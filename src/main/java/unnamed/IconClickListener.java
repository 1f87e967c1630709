/*
 * Back button handler: a tap goes through the activity's onBackPressed, so any override of it
 * still runs.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Goes back.
 */
public class IconClickListener implements View.OnClickListener {
    public final Activity activity;

    public IconClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
