package gr.drarano.request.manager.models;

import android.graphics.drawable.Drawable;

/**
 * One drawer row. A row built with an icon is an entry; a row built with a state (such as
 * "title") has no icon and is a section header.
 */
public class MenuItem {

    private String title;
    private Drawable icon;
    private String state;

    public MenuItem(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public MenuItem(String title, String state) {
        this.title = title;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getState() {
        return state;
    }
}
