/*
 * Holds one row's name and selected flag; default identity equality lets the activity find a row's
 * position by instance.
 */
package com.sydedex.came.scenes.choosehome;

public class ChooseHomeItem {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
