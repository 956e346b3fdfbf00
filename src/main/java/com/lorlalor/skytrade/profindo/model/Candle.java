package com.lorlalor.skytrade.profindo.model;

/**
 * A selectable candlestick shape in the stock search.
 */
public class Candle extends BaseModel {

    private boolean selected;

    public Candle() {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
