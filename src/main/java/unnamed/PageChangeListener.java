/*
 * Keeps the index field of whichever viewer built it equal to the selected page. Each instance
 * sets only one of its two activity fields.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.dream.photography.HappySundayGIF.Activity__.FirstActivity;
import com.dream.photography.HappySundayGIF.Activity__.ThirdActivity;

/**
 * Keeps the viewer's index on the page on screen.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public FirstActivity firstActivity;
    public ThirdActivity thirdActivity;

    public PageChangeListener(FirstActivity activity) {
        firstActivity = activity;
    }

    public PageChangeListener(ThirdActivity activity) {
        thirdActivity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // A null firstActivity means the ThirdActivity constructor ran, so currentIndex is the
        // field updated.
        if (firstActivity != null) {
            firstActivity.imageIndex = position;
        } else {
            thirdActivity.currentIndex = position;
        }
    }
}
