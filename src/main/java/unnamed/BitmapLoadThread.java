package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dream.photography.HappySundayGIF.Activity__.ShareActivity;

/**
 * Decodes an image file into the first slot of the given array.
 */
public class BitmapLoadThread extends Thread {
    public final ShareActivity activity;
    /**
     * Only slot 0 is written; it becomes null when the file can't be decoded.
     */
    public final Bitmap[] result;
    public final String path;

    public BitmapLoadThread(ShareActivity activity, Bitmap[] result, String path) {
        this.activity = activity;
        this.result = result;
        this.path = path;
    }

    @Override
    public void run() {
        // Runs off the UI thread, so result[0] may be read only once this thread has ended.
        result[0] = BitmapFactory.decodeFile(path);
    }
}
