package com.lorlalor.skytrade.profindo.model;

/**
 * A row of the index picker: id is the index's position in Information.indicesList.
 */
public class IndexCode extends BaseModel {

    private int id;
    private String name;
    private boolean selected;

    public IndexCode() {
    }

    public IndexCode(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
