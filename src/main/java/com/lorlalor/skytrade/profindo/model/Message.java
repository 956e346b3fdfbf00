package com.lorlalor.skytrade.profindo.model;

/**
 * An inbox message row; passed to ActMessageBoxDetail as the "message" extra.
 */
public class Message extends BaseModel {

    private boolean selected;

    public Message() {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
