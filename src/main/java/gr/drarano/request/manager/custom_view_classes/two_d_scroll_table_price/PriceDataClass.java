/*
 * Pairs a Room with its list of RatePriceClass rates for the two-dimensional scroll table, and
 * copies such pairs at two depths. bigCopy copies the room with its own bigCopy and fills a fresh
 * rates list from each rate's bigCopy. CopyList relies on clone, which is Object's field-by-field
 * copy. CopyListBig applies bigCopy to each item of a list.
 */
package gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price;

import gr.drarano.request.manager.models.Room;

import java.util.ArrayList;

/**
 * Class that holds a room and its rates for use with the 2d Scroll Table
 */
public class PriceDataClass implements Cloneable {

    public Room room;
    public ArrayList<RatePriceClass> rates;

    public PriceDataClass bigCopy() {
        PriceDataClass pdc = new PriceDataClass();
        if (this.room == null)
            pdc.room = null;
        else
            pdc.room = this.room.bigCopy();

        if (this.rates == null)
            pdc.rates = null;
        else {
            // A new list, so adding or removing rates in the copy leaves the original's list as it
            // was.
            pdc.rates = new ArrayList<>();
            for (RatePriceClass rpc : this.rates) {
                pdc.rates.add(rpc.bigCopy());
            }
        }

        return pdc;
    }

    public static ArrayList<PriceDataClass> CopyList(ArrayList<PriceDataClass> pdc_list) {
        if (pdc_list == null)
            return null;
        ArrayList<PriceDataClass> retValue = new ArrayList<PriceDataClass>();
        try {
            for (PriceDataClass pdcSingle : pdc_list) {
                // Object.clone copies only the field references, so each copy shares its room and
                // rates list with the source item.
                retValue.add((PriceDataClass) pdcSingle.clone());
            }
        } catch (java.lang.CloneNotSupportedException ex) {
            // On this exception the list built so far is returned.
            ex.printStackTrace();
        }

        return retValue;
    }

    public static ArrayList<PriceDataClass> CopyListBig(ArrayList<PriceDataClass> pdc_list) {
        if (pdc_list == null)
            return null;
        ArrayList<PriceDataClass> retValue = new ArrayList<PriceDataClass>();
        for (PriceDataClass pdcSingle : pdc_list) {
            retValue.add(pdcSingle.bigCopy());
        }

        return retValue;
    }

    public PriceDataClass() {

    }

    public PriceDataClass(Room room_info,
                          ArrayList<RatePriceClass> rpc_array) {
        this.room = room_info;
        this.rates = rpc_array;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
