/*
 * Positive button of the rationale dialog: a tap calls the home screen's loadPagerIfPermitted, so
 * the permission flow starts over from there.
 */
package unnamed;

import android.content.DialogInterface;

import com.dream.photography.HappySundayGIF.Activity__.StartActivity;

/**
 * Asks for storage access again.
 */
public class PermissionRationaleYesListener implements DialogInterface.OnClickListener {
    public final StartActivity activity;

    public PermissionRationaleYesListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadPagerIfPermitted();
    }
}
