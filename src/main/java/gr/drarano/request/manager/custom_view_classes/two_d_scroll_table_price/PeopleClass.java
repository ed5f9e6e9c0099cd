package gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price;

/**
 * Just a simple class to hold adults and children
 */
public class PeopleClass {

    public Integer adults;
    public Integer children;

    public PeopleClass(Integer adults, Integer children) {
        this.adults = adults;
        this.children = children;
    }

    /**
     * Integer values are immutable, so sharing them keeps the copy independent; null counts stay
     * null.
     */
    public PeopleClass bigCopy() {
        return new PeopleClass(adults, children);
    }
}
