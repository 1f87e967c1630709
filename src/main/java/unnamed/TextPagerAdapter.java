/*
 * Pager adapter for the text viewer. Each page is a new centred TextView showing the string at
 * that position; it is added on instantiate and removed on destroy.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dream.photography.HappySundayGIF.Activity__.ThirdActivity;

import java.util.ArrayList;

/**
 * A page per text.
 */
public class TextPagerAdapter extends PagerAdapter {
    public final ThirdActivity activity;
    public final ArrayList<String> texts;

    public TextPagerAdapter(ThirdActivity activity, ArrayList<String> texts) {
        this.activity = activity;
        this.texts = texts;
    }

    @Override
    public int getCount() {
        return texts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key instantiateItem returns is the page view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        // The one-argument setTextSize uses scaled pixels, so the size follows the user's font
        // scale.
        text.setTextSize(24);
        text.setText(texts.get(position));
        container.addView(text);
        return text;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
