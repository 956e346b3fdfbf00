/*
 * Stand-in for the chart view of ikvStockChart (wordplat), which no registry reachable here
 * serves; InteractiveKLineLayout.getKLineView() returns it. Written from the app's callers
 * (setEntrySet, notifyDataSetChanged, getRender).
 *
 * It draws the set given to setEntrySet (or, without one, the render's set) through KLineRender.
 * Touches: a long press highlights the entry under the finger and a drag moves the highlight;
 * a tap ends a highlight, or else a tap on the indicator area switches it MACD -> KDJ -> RSI;
 * a drag without a highlight moves through the entries; each tap and double tap also goes to the
 * handler.
 */
package com.wordplat.ikvstockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.wordplat.ikvstockchart.entry.Entry;
import com.wordplat.ikvstockchart.entry.EntrySet;
import com.wordplat.ikvstockchart.render.AbstractRender;
import com.wordplat.ikvstockchart.render.KLineRender;

import java.util.Collections;
import java.util.List;

public class InteractiveKLineView extends View {

    private final KLineRender render;
    private final GestureDetector gestureDetector;
    private EntrySet entrySet;
    private KLineHandler kLineHandler;
    private Entry highlightEntry;
    /** KLineRender.MACD, STOCH or RSI. */
    private int shownIndex = KLineRender.MACD;
    /** Set once a drag has reported the edge, so each drag reports it once. */
    private boolean edgeReported;

    public InteractiveKLineView(Context context) {
        super(context);
        render = new KLineRender(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                edgeReported = false;
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                getParent().requestDisallowInterceptTouchEvent(true);
                highlightAt(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (highlightEntry != null) {
                    highlightAt(e2.getX(), e2.getY());
                    return true;
                }
                int edge = render.scrollBy(distanceX);
                if (edge != 0 && !edgeReported && kLineHandler != null) {
                    edgeReported = true;
                    if (edge < 0) {
                        kLineHandler.onLeftRefresh();
                    } else {
                        kLineHandler.onRightRefresh();
                    }
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (highlightEntry != null) {
                    setHighlight(null);
                    if (kLineHandler != null) {
                        kLineHandler.onCancelHighlight();
                    }
                } else if (render.getIndexRect().contains(e.getX(), e.getY())) {
                    shownIndex = shownIndex == KLineRender.MACD ? KLineRender.STOCH
                            : shownIndex == KLineRender.STOCH ? KLineRender.RSI : KLineRender.MACD;
                    invalidate();
                }
                if (kLineHandler != null) {
                    kLineHandler.onSingleTap(e, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (kLineHandler != null) {
                    kLineHandler.onDoubleTap(e, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public AbstractRender getRender() {
        return render;
    }

    public void setEntrySet(EntrySet entrySet) {
        setHighlight(null);
        this.entrySet = entrySet;
        render.showLast(entries().size());
        postInvalidate();
    }

    /** Call after the shown set's entries changed. */
    public void notifyDataSetChanged() {
        render.showLast(entries().size());
        postInvalidate();
    }

    void setKLineHandler(KLineHandler kLineHandler) {
        this.kLineHandler = kLineHandler;
    }

    int getShownIndex() {
        return shownIndex;
    }

    private EntrySet shownSet() {
        return entrySet != null ? entrySet : render.getEntrySet();
    }

    private List<Entry> entries() {
        EntrySet set = shownSet();
        return set == null ? Collections.<Entry>emptyList() : set.getEntryList();
    }

    private void highlightAt(float x, float y) {
        int index = render.indexAt(x);
        if (index < 0 || index >= entries().size()) {
            return;
        }
        Entry entry = entries().get(index);
        if (entry != highlightEntry) {
            setHighlight(entry);
            if (kLineHandler != null) {
                kLineHandler.onHighlight(entry, index, x, y);
            }
        }
    }

    /** Marks the entry in the shown set and in the render's set, whose values the app reads. */
    private void setHighlight(Entry entry) {
        highlightEntry = entry;
        if (entrySet != null) {
            entrySet.setHighlightEntry(entry);
        }
        if (render.getEntrySet() != null) {
            render.getEntrySet().setHighlightEntry(entry);
        }
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        render.setViewSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        render.render(canvas, entries(), highlightEntry, shownIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
