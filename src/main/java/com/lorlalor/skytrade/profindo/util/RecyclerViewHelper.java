package com.lorlalor.skytrade.profindo.util;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewHelper {

    /**
     * Keeps two vertical lists with rows of the same height in step, e.g. a fixed code column and
     * the horizontally scrollable content beside it. Scrolling either one scrolls the other by the
     * same amount. Starting to drag one list stops a fling still running on the other, so the two
     * never pull against each other.
     */
    public static void syncScrollEvent(final RecyclerView first, final RecyclerView second) {
        // Shared by both listeners: scrollBy on the other list calls its onScrolled at once, and
        // the flag stops that call from being sent back.
        final boolean[] syncing = {false};

        first.addOnScrollListener(new SyncScrollListener(second, syncing));
        second.addOnScrollListener(new SyncScrollListener(first, syncing));
    }

    private static class SyncScrollListener extends RecyclerView.OnScrollListener {

        private final RecyclerView other;
        private final boolean[] syncing;

        SyncScrollListener(RecyclerView other, boolean[] syncing) {
            this.other = other;
            this.syncing = syncing;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                other.stopScroll();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (syncing[0] || dy == 0) {
                return;
            }
            syncing[0] = true;
            try {
                other.scrollBy(0, dy);
            } finally {
                syncing[0] = false;
            }
        }
    }
}
