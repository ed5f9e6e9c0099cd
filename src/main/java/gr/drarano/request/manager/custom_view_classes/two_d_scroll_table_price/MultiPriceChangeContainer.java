/*
 * Groups one rate's room, rate name, occupancy and room code with the list of per-date price
 * changes recorded for it. The constructor leaves that list empty for callers to fill. The static
 * helpers work over lists of these containers: one gathers the distinct rate ids, the other copies
 * a list.
 */
package gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Class that holds info OF A SINGLE RateID FOR A LIST OF PriceChangeContainers
 */
public class MultiPriceChangeContainer {

    public int RateID;
    public String Room;
    public String Rate;
    public int Adults;
    public int Children;
    public String RoomCode;
    public ArrayList<PriceChangeContainer> changes;

    public MultiPriceChangeContainer(int rateID, String room, String rate, int adults, int children, String roomCodeTmp) {
        this.RateID = rateID;
        this.Room = room;
        this.Rate = rate;
        this.Adults = adults;
        this.Children = children;
        this.RoomCode = roomCodeTmp;
        // Set to a new empty list here, so callers can add changes straight after construction.
        changes = new ArrayList<>();
    }

    // Collects the distinct rate ids but builds no JSON; always returns null
    public static JSONObject ExtractChangesJson(ArrayList<MultiPriceChangeContainer> mainList) {
        if (mainList == null || mainList.size() == 0)
            return null;

        ArrayList<Integer> rateIDs = new ArrayList<>();
        // Keeps first-seen order; ids 5, 7, 5 give [5, 7].
        for (MultiPriceChangeContainer mcSingle : mainList) {
            if (!rateIDs.contains(mcSingle.RateID))
                rateIDs.add(mcSingle.RateID);
        }

        return null;
    }

    public static ArrayList<MultiPriceChangeContainer> CloneList(ArrayList<MultiPriceChangeContainer> mpccSource) {
        if (mpccSource == null)
            return null;
        ArrayList<MultiPriceChangeContainer> mpccCopiedArray = new ArrayList<>();
        // The new list holds the same container objects, so edits to an element show in both
        // lists; only adding or removing is independent.
        for (MultiPriceChangeContainer curItem : mpccSource) {
            mpccCopiedArray.add(curItem);
        }
        return mpccCopiedArray;
    }

}
