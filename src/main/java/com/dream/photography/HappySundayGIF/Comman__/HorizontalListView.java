package com.dream.photography.HappySundayGIF.Comman__;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontal row of adapter items that reports item clicks.
 */
public class HorizontalListView extends Gallery {

    /**
     * Inflated from layout XML; the attributes go straight to Gallery.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
