package gr.drarano.request.manager.models.SchemeList;

import java.io.Serializable;

/**
 * One pricing scheme of the listing: its name and bar rate. The colour is not in the listing;
 * PricingSchemesActivity copies it from the scheme plan.
 */
public class Scheme implements Serializable {

    private String scheme;
    private Integer bar;
    private String color;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public Integer getBar() {
        return bar;
    }

    public void setBar(Integer bar) {
        this.bar = bar;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return "Scheme{" +
                "scheme='" + scheme + '\'' +
                ", bar=" + bar +
                ", color='" + color + '\'' +
                '}';
    }
}
