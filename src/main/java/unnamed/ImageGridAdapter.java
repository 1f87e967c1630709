/*
 * Sticker grid adapter that decodes each cell's image from the activity's assets every time
 * getView runs, with no caching. decodeAsset is static so that the sticker click listener can
 * decode the chosen sticker the same way.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dream.photography.HappySundayGIF.Activity__.Stickermain_activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * An image per asset path.
 */
public class ImageGridAdapter extends BaseAdapter {
    public final ArrayList<String> assetPaths;
    public final Stickermain_activity activity;

    public ImageGridAdapter(ArrayList<String> assetPaths, Stickermain_activity activity) {
        this.assetPaths = assetPaths;
        this.activity = activity;
    }

    /** Decodes an asset image, or gives null when it can't be read. */
    public static Bitmap decodeAsset(Stickermain_activity activity, String path) {
        // try-with-resources closes the asset stream whether decoding succeeds or throws.
        try (InputStream in = activity.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable asset gives null. BitmapFactory also returns null for data
            // it can't decode, so callers must handle null either way.
            return null;
        }
    }

    @Override
    public int getCount() {
        return assetPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return assetPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // Decoding happens on each bind, on the calling thread. A null bitmap leaves the cell
        // empty instead of showing a recycled view's old sticker.
        image.setImageBitmap(decodeAsset(activity, assetPaths.get(position)));
        return image;
    }
}
