package com.lorlalor.skytrade.profindo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Row icon of a chart pattern or candle shape. The image comes from the layout; the adapters mark
 * the selected row through the background colour.
 */
public class PatternImageView extends ImageView {

    public PatternImageView(Context context) {
        super(context);
    }

    public PatternImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatternImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
