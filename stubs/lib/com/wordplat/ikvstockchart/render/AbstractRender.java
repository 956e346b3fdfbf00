/*
 * Stand-in for the render base type of ikvStockChart (wordplat), which no registry reachable here
 * serves. The app calls setEntrySet on it with the full, computed series; the chart view marks its
 * highlighted entry in that set too, so the set's getMa0() .. getStoch2() follow the highlight.
 */
package com.wordplat.ikvstockchart.render;

import com.wordplat.ikvstockchart.entry.EntrySet;

public abstract class AbstractRender {

    private EntrySet entrySet;

    public void setEntrySet(EntrySet entrySet) {
        this.entrySet = entrySet;
    }

    public EntrySet getEntrySet() {
        return entrySet;
    }
}
