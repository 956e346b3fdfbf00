/*
 * Stand-in for com.wordplat.ikvstockchart.render.KLineRender from ikvStockChart (wordplat), which
 * no registry reachable here serves. Written from the app's callers (getKLineRect for a hit test,
 * zoomIn on double tap). The library's renderer is not rebuilt: this draws the candles plainly
 * (a wick and a filled body each, rising and falling in two colours) with the three moving
 * averages over them, and below them the three lines of the indicator the view shows.
 */
package com.wordplat.ikvstockchart.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.wordplat.ikvstockchart.entry.Entry;

import java.util.List;

public class KLineRender extends AbstractRender {

    /** Value kinds, as kept on each Entry. */
    public static final int MA = 0;
    public static final int MACD = 1;
    public static final int RSI = 2;
    public static final int STOCH = 3;

    private static final int DEFAULT_VISIBLE = 60;
    private static final int MIN_VISIBLE = 10;
    private static final int RISE_COLOR = Color.rgb(0x1E, 0xA0, 0x50);
    private static final int FALL_COLOR = Color.rgb(0xE0, 0x3C, 0x3C);
    private static final int[] LINE_COLORS = {Color.rgb(0xF5, 0xA6, 0x23), Color.rgb(0x4A, 0x90, 0xE2),
            Color.rgb(0xBD, 0x10, 0xE0)};
    private static final String[] INDEX_NAMES = {"", "MACD", "RSI", "KDJ"};

    private final View host;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF kLineRect = new RectF();
    private final RectF indexRect = new RectF();
    /** Size of the shown list; the visible window is [start, start + visibleCount). */
    private int size;
    private int start;
    private int visibleCount = DEFAULT_VISIBLE;
    private float scrollRest;

    public KLineRender(View host) {
        this.host = host;
        density = host.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    /** The candle area. */
    public RectF getKLineRect() {
        return kLineRect;
    }

    /** The indicator area under the candles. */
    public RectF getIndexRect() {
        return indexRect;
    }

    public void setViewSize(int width, int height) {
        float pad = 4 * density;
        float split = height * 0.7f;
        kLineRect.set(pad, pad, width - pad, split - pad);
        indexRect.set(pad, split + pad, width - pad, height - pad);
    }

    /** Takes the size of a new or changed list and shows its last entries. */
    public void showLast(int size) {
        this.size = size;
        start = maxStart();
        scrollRest = 0;
    }

    /**
     * Shows two thirds as many entries, keeping the one under x in place. Once the fewest are
     * shown, the next call goes back to the default number.
     */
    public void zoomIn(float x, float y) {
        int anchor = indexAt(x);
        float fraction = (x - kLineRect.left) / kLineRect.width();
        visibleCount = visibleCount <= MIN_VISIBLE ? DEFAULT_VISIBLE : Math.max(MIN_VISIBLE, visibleCount * 2 / 3);
        start = Math.max(0, Math.min(maxStart(), Math.round(anchor - fraction * visibleCount)));
        host.invalidate();
    }

    /**
     * Moves the window by a drag of dx pixels (positive towards later entries). Returns -1 or 1
     * when the drag pushed against the first or the last entry, else 0.
     */
    public int scrollBy(float dx) {
        scrollRest += dx * visibleCount / kLineRect.width();
        int steps = (int) scrollRest;
        scrollRest -= steps;
        int wanted = start + steps;
        start = Math.max(0, Math.min(maxStart(), wanted));
        host.invalidate();
        return wanted < 0 ? -1 : wanted > maxStart() ? 1 : 0;
    }

    /** The index of the visible entry nearest x, or -1 when nothing is shown. */
    public int indexAt(float x) {
        int end = Math.min(size, start + visibleCount);
        if (end <= start) {
            return -1;
        }
        int index = start + (int) ((x - kLineRect.left) * visibleCount / kLineRect.width());
        return Math.max(start, Math.min(end - 1, index));
    }

    private int maxStart() {
        return Math.max(0, size - visibleCount);
    }

    /** Draws the entries of the window; indexKind is MACD, RSI or STOCH. */
    public void render(Canvas canvas, List<Entry> entries, Entry highlight, int indexKind) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(kLineRect, paint);
        canvas.drawRect(indexRect, paint);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(INDEX_NAMES[indexKind], indexRect.left + 2 * density, indexRect.top + paint.getTextSize(), paint);

        int end = Math.min(entries.size(), start + visibleCount);
        if (end <= start) {
            return;
        }
        float candleWidth = kLineRect.width() / visibleCount;

        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = start; i < end; i++) {
            Entry e = entries.get(i);
            max = Math.max(max, Math.max(e.getHigh(), e.getLow()));
            min = Math.min(min, Math.min(e.getHigh(), e.getLow()));
        }
        canvas.save();
        canvas.clipRect(kLineRect);
        for (int i = start; i < end; i++) {
            Entry e = entries.get(i);
            float cx = kLineRect.left + (i - start + 0.5f) * candleWidth;
            paint.setColor(e.getClose() >= e.getOpen() ? RISE_COLOR : FALL_COLOR);
            canvas.drawLine(cx, y(e.getHigh(), min, max, kLineRect), cx, y(e.getLow(), min, max, kLineRect), paint);
            float top = y(Math.max(e.getOpen(), e.getClose()), min, max, kLineRect);
            float bottom = Math.max(top + 1, y(Math.min(e.getOpen(), e.getClose()), min, max, kLineRect));
            canvas.drawRect(cx - candleWidth * 0.35f, top, cx + candleWidth * 0.35f, bottom, paint);
        }
        drawLines(canvas, entries, end, MA, kLineRect, min, max, candleWidth);
        canvas.restore();

        max = -Float.MAX_VALUE;
        min = Float.MAX_VALUE;
        for (int i = start; i < end; i++) {
            for (int line = 0; line < 3; line++) {
                float v = value(entries.get(i), indexKind, line);
                max = Math.max(max, v);
                min = Math.min(min, v);
            }
        }
        drawLines(canvas, entries, end, indexKind, indexRect, min, max, candleWidth);

        int h = highlight == null ? -1 : entries.indexOf(highlight);
        if (h >= start && h < end) {
            float cx = kLineRect.left + (h - start + 0.5f) * candleWidth;
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(cx, kLineRect.top, cx, indexRect.bottom, paint);
            if (highlight.getXLabel() != null) {
                canvas.drawText(highlight.getXLabel(), kLineRect.left + 2 * density,
                        kLineRect.top + paint.getTextSize(), paint);
            }
        }
    }

    private void drawLines(Canvas canvas, List<Entry> entries, int end, int kind, RectF rect,
                           float min, float max, float candleWidth) {
        paint.setStrokeWidth(density);
        for (int line = 0; line < 3; line++) {
            paint.setColor(LINE_COLORS[line]);
            for (int i = start + 1; i < end; i++) {
                float x = rect.left + (i - start + 0.5f) * candleWidth;
                canvas.drawLine(x - candleWidth, y(value(entries.get(i - 1), kind, line), min, max, rect),
                        x, y(value(entries.get(i), kind, line), min, max, rect), paint);
            }
        }
        paint.setStrokeWidth(1);
    }

    private static float value(Entry e, int kind, int line) {
        switch (kind) {
            case MA:
                return e.getMa(line);
            case MACD:
                return e.getMacd(line);
            case RSI:
                return e.getRsi(line);
            default:
                return e.getStoch(line);
        }
    }

    private static float y(float value, float min, float max, RectF rect) {
        if (max <= min) {
            return rect.centerY();
        }
        return rect.bottom - (value - min) / (max - min) * rect.height();
    }
}
