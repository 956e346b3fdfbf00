/*
 * Stand-in for com.wordplat.ikvstockchart.InteractiveKLineLayout from ikvStockChart (wordplat),
 * which no registry reachable here serves. Written from the app's callers: a layout used from XML
 * that holds the chart view, passes the handler on and tells which indicator is shown below the
 * candles (tapping that area switches it MACD -> KDJ -> RSI; Bollinger bands are not drawn).
 */
package com.wordplat.ikvstockchart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.wordplat.ikvstockchart.render.KLineRender;

public class InteractiveKLineLayout extends FrameLayout {

    private final InteractiveKLineView kLineView;

    public InteractiveKLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        kLineView = new InteractiveKLineView(context);
        addView(kLineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public InteractiveKLineView getKLineView() {
        return kLineView;
    }

    public void setKLineHandler(KLineHandler kLineHandler) {
        kLineView.setKLineHandler(kLineHandler);
    }

    public boolean isShownMACD() {
        return kLineView.getShownIndex() == KLineRender.MACD;
    }

    public boolean isShownKDJ() {
        return kLineView.getShownIndex() == KLineRender.STOCH;
    }

    public boolean isShownRSI() {
        return kLineView.getShownIndex() == KLineRender.RSI;
    }

    public boolean isShownBOLL() {
        return false;
    }
}
