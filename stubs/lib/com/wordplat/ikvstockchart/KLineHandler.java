/*
 * Stand-in for com.wordplat.ikvstockchart.KLineHandler from ikvStockChart (wordplat), which no
 * registry reachable here serves. Written from the app's four implementations. The calls come
 * from InteractiveKLineView on the UI thread.
 */
package com.wordplat.ikvstockchart;

import android.view.MotionEvent;

import com.wordplat.ikvstockchart.entry.Entry;

public interface KLineHandler {

    /** The chart was dragged past its first entry. */
    void onLeftRefresh();

    /** The chart was dragged past its last entry. */
    void onRightRefresh();

    /** A long press (or a drag after it) highlights the entry at index of the shown set. */
    void onHighlight(Entry entry, int index, float x, float y);

    /** A tap ended the highlight. */
    void onCancelHighlight();

    void onSingleTap(MotionEvent e, float x, float y);

    void onDoubleTap(MotionEvent e, float x, float y);
}
