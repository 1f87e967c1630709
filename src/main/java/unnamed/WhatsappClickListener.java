/*
 * WhatsApp button handler shared by both viewers. Whichever constructor ran sets its field, and a
 * tap calls that activity's own WhatsApp share method.
 */
package unnamed;

import android.view.View;

import com.dream.photography.HappySundayGIF.Activity__.FirstActivity;
import com.dream.photography.HappySundayGIF.Activity__.ThirdActivity;

/**
 * Shares what the viewer shows to WhatsApp.
 */
public class WhatsappClickListener implements View.OnClickListener {
    public FirstActivity firstActivity;
    public ThirdActivity thirdActivity;

    public WhatsappClickListener(FirstActivity activity) {
        firstActivity = activity;
    }

    public WhatsappClickListener(ThirdActivity activity) {
        thirdActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The other field stays null, so a set firstActivity picks the GIF viewer; otherwise the
        // text viewer handles it.
        if (firstActivity != null) {
            FirstActivity.startWhatsappShare(firstActivity);
        } else {
            ThirdActivity.onWhatsappShare(thirdActivity);
        }
    }
}
