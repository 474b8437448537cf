package com.daldara.social;

/**
 * One drawer row: FragmentDrawer builds one list of these for the titles and one for the icons.
 */
public class NavDrawerItem {
    private String title;
    private int icons;

    public NavDrawerItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** A drawable resource id. */
    public int getIcons() {
        return icons;
    }

    public void setIcons(int icons) {
        this.icons = icons;
    }
}
