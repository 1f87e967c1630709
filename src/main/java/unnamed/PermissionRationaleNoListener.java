/*
 * Negative button of the rationale dialog: the StartActivity argument is taken but not stored, and
 * a tap only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.dream.photography.HappySundayGIF.Activity__.StartActivity;

/**
 * Only closes the rationale dialog.
 */
public class PermissionRationaleNoListener implements DialogInterface.OnClickListener {

    public PermissionRationaleNoListener(StartActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
