/*
 * Adapter that shows one ImageView per resource id, in list order. Each position serves as its own
 * item id, and getItem returns the boxed id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * An image per drawable or raw resource id.
 */
public class EffectAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Integer> ids;

    public EffectAdapter(Context context, ArrayList<Integer> ids) {
        this.context = context;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; the image is set on every bind,
        // so a reused view never keeps an old picture.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setImageResource(ids.get(position));
        return image;
    }
}
