/*
 * Pairs one adults/children combination with its price list, which the price table reads by day
 * index, one entry per day column, and offers a deep copy of both.
 */
package gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price;

import gr.drarano.request.manager.models.RatePrices.Price;

import java.util.ArrayList;

public class RatePeopleClass
{
    public PeopleClass rate_type;//adult children
    public ArrayList<Price> prices;

    public RatePeopleClass(PeopleClass rt,ArrayList<Price> price)
    {
        this.rate_type = rt;
        this.prices = price;
    }

    public RatePeopleClass(){ }

    public RatePeopleClass bigCopy()
    {
        RatePeopleClass cpyRpc = new RatePeopleClass();

        if(this.rate_type == null) cpyRpc.rate_type = null;
        else cpyRpc.rate_type = this.rate_type.bigCopy();

        // A null prices list stays null, while an empty one becomes a new empty list, so the copy
        // keeps that difference.
        if (this.prices == null) cpyRpc.prices = null;
        else
        {
            cpyRpc.prices = new ArrayList<>();
            for (Price price : this.prices) cpyRpc.prices.add(price.bigCopy());
        }

        return cpyRpc;
    }
}
