package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs each file the media scanner has indexed, with the screen that asked for it.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Object caller;

    public MediaScanListener(Object caller) {
        this.caller = caller;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // uri is null when the scan failed, and the concatenation then prints "null"; caller must
        // not be null.
        Log.i("MediaScan", caller.getClass().getSimpleName() + " scanned " + path + " -> " + uri);
    }
}
