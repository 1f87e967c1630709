/*
 * Dialog button handler that opens the system details screen for this app's package, where storage
 * access can be granted. The which argument is ignored, so any button it is attached to does the
 * same.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dream.photography.HappySundayGIF.Activity__.StartActivity;

/**
 * Opens this app's details screen in Settings, where storage access can be allowed.
 */
public class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final StartActivity activity;

    public OpenSettingsListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package URI built from getPackageName selects this app's own entry.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
