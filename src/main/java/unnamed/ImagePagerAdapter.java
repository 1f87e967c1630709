/*
 * Pager adapter for the GIF viewer. Each page is a new ImageView, built on demand from the raw id
 * at that position and added to the pager. It is removed again when the pager drops the page, and
 * page views are never reused.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dream.photography.HappySundayGIF.Activity__.FirstActivity;

import java.util.ArrayList;

/**
 * A page per raw GIF id.
 */
public class ImagePagerAdapter extends PagerAdapter {
    public final FirstActivity activity;
    public final ArrayList<Integer> ids;

    public ImagePagerAdapter(FirstActivity activity, ArrayList<Integer> ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key instantiateItem returns is the page view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setImageResource(ids.get(position));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
