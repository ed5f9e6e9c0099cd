/*
 * Holds one price line for a mix of adults and children, with the current and previous price, a
 * closeout value and a hasChanged flag that callers set.
 */
package gr.drarano.request.manager.models.RatePrices;

import java.math.BigDecimal;

public class Pricing {


    private Integer adults;
    private Integer children;
    private BigDecimal price;
    private BigDecimal oldPrice;

    private Integer closeout;

    /**
     * This is a primitive boolean, so it defaults to false rather than null and needs no null
     * check when read.
     */
    private boolean hasChanged;

    // Copies all fields into a new Pricing
    public Pricing bigCopy(){
        // Every reference field is an Integer or a BigDecimal, both immutable, so the copy can be
        // changed through its setters without touching the source; Price.bigCopy relies on this to
        // copy whole price lists.
        Pricing retPricing=new Pricing();
        retPricing.adults=this.adults;
        retPricing.children=this.children;
        retPricing.price=this.price;
        retPricing.oldPrice=this.oldPrice;
        retPricing.closeout=this.closeout;
        retPricing.hasChanged=this.hasChanged;

        return retPricing;
    }

    public boolean getHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    public Integer getCloseout() {
        return closeout;
    }

    public void setCloseout(Integer closeout) {
        this.closeout = closeout;
    }


    @Override
    public String toString() {
        return "Pricing{" +
                "adults=" + adults +
                ", children=" + children +
                ", price=" + price +
                ", oldPrice=" + oldPrice +
                ", closeout=" + closeout +
                ", hasChanged=" + hasChanged +
                '}';
    }

    public BigDecimal getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(BigDecimal oldPrice) {
        this.oldPrice = oldPrice;
    }

    public Integer getAdults() {
        return adults;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public Integer getChildren() {
        return children;
    }

    public void setChildren(Integer children) {
        this.children = children;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
