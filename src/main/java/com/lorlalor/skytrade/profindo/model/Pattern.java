package com.lorlalor.skytrade.profindo.model;

/**
 * A selectable chart pattern in the stock search.
 */
public class Pattern extends BaseModel {

    private boolean selected;

    public Pattern() {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
