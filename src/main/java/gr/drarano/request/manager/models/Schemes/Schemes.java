package gr.drarano.request.manager.models.Schemes;

/**
 * The scheme applied on one date of the scheme plan, with its colour. The bar rate is copied in
 * from the scheme listing.
 */
public class Schemes {

    private String date;
    private String scheme;
    private String color;
    private Integer bar;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getBar() {
        return bar;
    }

    public void setBar(Integer bar) {
        this.bar = bar;
    }

    @Override
    public String toString() {
        return "Schemes{" +
                "date='" + date + '\'' +
                ", scheme='" + scheme + '\'' +
                ", color='" + color + '\'' +
                ", bar=" + bar +
                '}';
    }
}
