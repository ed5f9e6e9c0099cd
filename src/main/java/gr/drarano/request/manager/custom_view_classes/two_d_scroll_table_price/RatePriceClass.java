/*
 * Groups one rate with its adults/children rows: the price table draws a rate row from it, then
 * one row for each entry in rate_types.
 */
package gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price;

import gr.drarano.request.manager.models.RateListing.Rate;

import java.util.ArrayList;

public class RatePriceClass
{
    public Rate rate;
    public ArrayList<RatePeopleClass> rate_types;

    public RatePriceClass(Rate r, ArrayList<RatePeopleClass> rt)
    {
        this.rate = r;
        this.rate_types = rt;
    }

    public RatePriceClass(){ }

    /**
     * Copies level by level, calling bigCopy on the rate and on each RatePeopleClass, which copy
     * their own prices in turn; null fields stay null.
     */
    public RatePriceClass bigCopy()
    {
        RatePriceClass cpyRpc = new RatePriceClass();
        if (this.rate == null) cpyRpc.rate = null;
        else cpyRpc.rate = this.rate.bigCopy();

        if (this.rate_types == null) cpyRpc.rate_types = null;
        else
        {
            cpyRpc.rate_types = new ArrayList<>();
            for (RatePeopleClass ratePeople : this.rate_types) cpyRpc.rate_types.add(ratePeople.bigCopy());
        }

        return cpyRpc;

    }
}
