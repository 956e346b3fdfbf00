package com.lorlalor.skytrade.profindo.model;

/**
 * An entry of the left, search and quick menus. Type is Const.Type (0 section title, 1 item,
 * 2 divider) and section is Const.Section. Title, type and selected are CustomMenu's; a Menu
 * has no id of its own, so that one stays 0. Stored by Hawk (Gson) under "quick_menu" and
 * "all_quick_menu".
 */
public class Menu extends CustomMenu {

    private int section;

    public Menu() {
        this(null, 0, 0, false);
    }

    public Menu(int type, String title) {
        this(title, type, 0, false);
    }

    public Menu(String title, int type, int section, boolean selected) {
        super(title, 0, type);
        this.section = section;
        setSelected(selected);
    }

    public int getSection() {
        return section;
    }
}
