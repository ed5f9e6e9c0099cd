package gr.drarano.request.manager.models;

import android.graphics.drawable.Drawable;

/**
 * One home tile: its label and its icon.
 */
public class HomeItem {

    private String desc;
    private Drawable img;

    public HomeItem(String desc, Drawable img) {
        this.desc = desc;
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public Drawable getImg() {
        return img;
    }
}
