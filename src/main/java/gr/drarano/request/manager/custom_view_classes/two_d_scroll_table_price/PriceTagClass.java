/*
 * Carries the identity and prices of one editable price cell: the price table stores it as that
 * cell's tag and, when editing ends, reads these fields to record or withdraw the price change.
 */
package gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price;

import java.io.Serializable;
import java.math.BigDecimal;

import org.joda.time.DateTime;

public class PriceTagClass implements Serializable
{
    public String Room;
    public String RoomCode;
    public String Rate;
    public String from,to;
    /**
     * initPrice is the starting price that later edits are compared with; the constructor leaves
     * from and to unset.
     */
    public BigDecimal initPrice;
    public BigDecimal finalPrice;
    public DateTime date;
    public int RateID;
    public int adults;
    public int children;

    public PriceTagClass(String r, String rc,
                         String ra,
                         BigDecimal IP,BigDecimal FP,
                         DateTime ds,
                         int RID,
                         int adultsPar,int childrenPar)
    {
        this.RateID = RID;

        this.Room = r;
        this.RoomCode = rc;

        this.Rate = ra;

        this.initPrice = IP;
        this.finalPrice = FP;

        this.date = ds;

        this.adults = adultsPar;
        this.children = childrenPar;
    }
}
