/*
 * On a tap, passes the viewer it was built with to FirstActivity.startDownload; the listener does
 * no other work.
 */
package unnamed;

import android.view.View;

import com.dream.photography.HappySundayGIF.Activity__.FirstActivity;

public class DownloadClickListener implements View.OnClickListener {
    public final FirstActivity activity;

    public DownloadClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FirstActivity.startDownload(activity);
    }
}
