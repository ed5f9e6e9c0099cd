/*
 * Describes pricing for one date or a from–to range: a closeout value, a minimum stay and a list
 * of Pricing entries, plus a public scratch value, tempPrice. bigCopy makes a fully separate copy.
 * CloneObj makes a lighter copy that shares the Pricing entries with its source.
 */
package gr.drarano.request.manager.models.RatePrices;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Price {

    private String date;
    private Integer closeout;
    private Integer minStay;
    /**
     * Starts as an empty list, so a new Price has no entries rather than null; setPricing can
     * still set it to null, and both copy methods carry that null over.
     */
    private List<Pricing> pricing = new ArrayList<Pricing>();
    private String from;
    private String to;

    public BigDecimal tempPrice;

    // Deep copy, including a copy of every Pricing entry
    public Price bigCopy(){
        Price retPrice=new Price();
        retPrice.date=this.date;
        retPrice.to=this.to;
        retPrice.from=this.from;
        retPrice.closeout=this.closeout;
        retPrice.minStay=this.minStay;
        retPrice.tempPrice=this.tempPrice;
        if(this.pricing==null){
            retPrice.pricing=null;
        }else {
            retPrice.pricing=new ArrayList<>();
            for (Pricing pri:this.pricing
            ) {
                retPrice.pricing.add(pri.bigCopy());
            }
        }

        return retPrice;
    }
    // Shallow copy of date, range and the pricing list
    public static Price CloneObj(Price priceIn){
        // Only date, from, to and the pricing list are copied; closeout, minStay and tempPrice
        // stay null in the result. The list is new but holds the same Pricing objects, so changing
        // an entry's price through the clone also changes it in the source.
        Price retPrice=new Price();
        retPrice.date=priceIn.date;
        retPrice.to=priceIn.to;
        retPrice.from=priceIn.from;
        retPrice.pricing=new ArrayList<>();
        if(priceIn.pricing==null){
            retPrice.pricing=null;
        }else {
            retPrice.pricing.addAll(priceIn.pricing);
        }


        return retPrice;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getCloseout() {
        return closeout;
    }

    public void setCloseout(Integer closeout) {
        this.closeout = closeout;
    }

    public Integer getMinStay() {
        return minStay;
    }

    public void setMinStay(Integer minStay) {
        this.minStay = minStay;
    }

    public List<Pricing> getPricing() {
        return pricing;
    }

    public void setPricing(List<Pricing> pricing) {
        this.pricing = pricing;
    }

    @Override
    public String toString() {
        return "Price{" +
                "date='" + date + '\'' +
                ", closeout=" + closeout +
                ", minStay=" + minStay +
                ", pricing=" + pricing +
                '}';
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
