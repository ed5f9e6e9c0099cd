/*
 * Turns per-day price changes, grouped by rate, into a compact submit structure and then into
 * JSON. OptimizeSubmitClass sorts each container's changes and passes them to
 * ExtractOptimizedList, which collapses runs of consecutive days with equal price into periods. It
 * then gives every result one PriceTypeClass for the container's persons, room and rate, and
 * collects the results under the RateID as a string key. Unless matching by initial price,
 * MergePricings then folds entries that share a date or a period into one entry holding several
 * person pricings. HashmapToJSON serialises that map as one JSON array per rate key.
 */
package gr.drarano.request.manager.models.c_price_models;

import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price.MultiPriceChangeContainer;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price.PriceChangeContainer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceDateClass {

    /**
     * Set for a single-day entry; from and to stay null in that case.
     */
    public DateTime date;
    public BigDecimal price;
    /**
     * Holds one entry per adults/children combination; MergePricings sets it to null on entries it
     * has folded into another, which keeps them out of its output.
     */
    public ArrayList<PriceTypeClass> pricing = new ArrayList<>();
    /**
     * from and to mark an inclusive period built from a run of consecutive days; date stays null
     * for such entries.
     */
    public DateTime from;
    public DateTime to;
    public Integer adults;
    public Integer children;
    /**
     * Holds the change's initial price, while price holds its final price; both are taken from the
     * first day of a run.
     */
    public BigDecimal oldPrice;

    //--------------------------------------------------------------------------- EXTRACT PRICING FROM CHANGES
    public static ArrayList<PriceDateClass> ExtractOptimizedList(ArrayList<PriceChangeContainer> changesList, boolean searcnByInitPrice) {

        // Returns null for null input and, further down, for an empty list, so callers must check
        // for null rather than for emptiness.
        if (changesList == null){return null;}

        ArrayList<ArrayList<PriceChangeContainer>> dateSplitsList = new ArrayList<>();
        ArrayList<PriceChangeContainer> commonDatesList = new ArrayList<>();


        //---- SPLIT LIST ACCORDING PERIODS
        for (PriceChangeContainer item : changesList) {

            //------ INITIAL ITEM
            if (commonDatesList.size() > 0) {
                DateTime datePrev = commonDatesList.get(commonDatesList.size()-1).date;
                DateTime dateNext = item.date;
                BigDecimal priceNext = item.finalPrice;
                BigDecimal pricePrev = commonDatesList.get(commonDatesList.size()-1).finalPrice;
                BigDecimal priceNextListing = item.initPrice;
                BigDecimal pricePrevListing = commonDatesList.get(commonDatesList.size()-1).initPrice;

                //------ CONTINUOUS DATES WITH SAME PRICE - ADD TO EXISTING LIST
                boolean commonDateStatus=false;
                // Only the last item of the current run is compared: a new item joins when it
                // falls on the next calendar day (time of day is ignored through toLocalDate) and
                // its final price is equal; with searcnByInitPrice the initial price must match as
                // well. A null price on either side always starts a new run.
                if (searcnByInitPrice){
                    commonDateStatus = datePrev.toLocalDate().plusDays(1).equals(dateNext.toLocalDate()) && (pricePrev != null && priceNext != null && pricePrev.equals(priceNext)) && (pricePrevListing != null && priceNextListing != null && pricePrevListing.equals(priceNextListing));}
                else{
                    commonDateStatus = datePrev.toLocalDate().plusDays(1).equals(dateNext.toLocalDate()) && (pricePrev != null && priceNext != null && pricePrev.equals(priceNext));
                }

                if (commonDateStatus) {
                    commonDatesList.add(item);
                } else {
                    // For example, days 1, 2 and 3 at 50 followed by day 5 at 50: day 5 is not day
                    // 3 plus one, so [1,2,3] is closed here and [5] starts.
                    dateSplitsList.add(commonDatesList);
                    commonDatesList = new ArrayList<>();
                    commonDatesList.add(item);
                }
            } else {
                commonDatesList.add(item);
            }
        }

        //------ ADD LAST LIST IF IT CONTAINS ENTRIES
        if (commonDatesList!=null && commonDatesList.size()>0){
            dateSplitsList.add(commonDatesList);
        }

        //---- MAKE SINGLE DATE OR PERIOD FROM EACH SPLIT
        if (dateSplitsList.size() > 0) {
            ArrayList<PriceDateClass> optimizedList  = new ArrayList<>();
            for (ArrayList<PriceChangeContainer> split : dateSplitsList) {
                if (split != null) {

                    //---- GENERATE SINGLE DATE FOR CONTAINERS WITH ONE DATE ENTRY
                    if (split.size() == 1) {
                        // A one-day run yields an entry with only date set.
                        PriceDateClass priceChange = new PriceDateClass();
                        priceChange.date = split.get(0).date;
                        priceChange.price = split.get(0).finalPrice;
                        priceChange.oldPrice = split.get(0).initPrice;
                        optimizedList.add(priceChange);

                        //---- GENERATE PERIOD FROM START AND END DATES OF CONTINOUS DATES
                    } else if (split.size() > 1) {
                        // Continuing the example, [5] became a date entry and [1,2,3] becomes a
                        // period from day 1 to day 3. The first item's prices stand for the whole
                        // run because every member matched its neighbour.
                        PriceDateClass priceChange = new PriceDateClass();
                        priceChange.from = split.get(0).date;
                        priceChange.to = split.get(split.size() - 1).date;
                        priceChange.price = split.get(0).finalPrice;
                        priceChange.oldPrice = split.get(0).initPrice;
                        optimizedList.add(priceChange);
                    }
                }
            }
            return optimizedList;
        }
        return null;
    }

    //--------------------------------------------------------------------------- COMBINE WITH ROOM PRICINGS
    public static ArrayList<PriceDateClass> MergePricings(ArrayList<PriceDateClass> dates) {
        // A quadratic scan that mutates the given entries. For each entry A that still holds
        // pricing, each later entry B on the same calendar day (or, for periods, with the same
        // from and to days) has its first pricing copied into A, and B's pricing is set to null. B
        // is then neither visited as an A later nor returned. Each B is expected to hold at least
        // one pricing, and a date entry is never merged with a period entry.
        ArrayList<PriceDateClass> newList = new ArrayList<>();

        //------	DETECT CommON ENTRIES ACCORDING TO PERSONS
        for (int i = 0; i < dates.size(); i++) {
            PriceDateClass entryA = dates.get(i);

            //------ IF ENTRY A IS AVAIABLE
            if (entryA.pricing != null) {
                for (int j = i + 1; j < dates.size(); j++) {
                    PriceDateClass entryB = dates.get(j);

                    //------ IF ENTRY B IS AVAIABLE
                    if (entryB.pricing != null) {

                        // A B whose persons combination A already holds is left as a separate
                        // entry, even on the same date.
                        boolean newPersonEntry = true;

                        //------ CHECK CommON ENTRIES
                        if (entryB.date != null && entryA.date != null) {

                            for (PriceTypeClass ptA : entryA.pricing) {
                                if (ptA.children == entryB.pricing.get(0).children && ptA.adults == entryB.pricing.get(0).adults) {
                                    newPersonEntry = false;
                                    break;
                                }
                            }

                            //----- ADD PRICING OF COMMON ENTRY, WHEN EXISTS COMMON DATE AND NEW PERSON ENTRY
                            if (newPersonEntry && entryB.date.toLocalDate().equals(entryA.date.toLocalDate())) {
                                // Dates are matched by calendar day.
                                PriceTypeClass newPT = new PriceTypeClass();
                                newPT.adults = entryB.pricing.get(0).adults;
                                newPT.children = entryB.pricing.get(0).children;
                                newPT.price = entryB.pricing.get(0).price;
                                entryA.pricing.add(newPT);
                                // Nulling here also stops a later A from merging the same B a
                                // second time.
                                entryB.pricing = null;
                            }


                            //----- CHECK IN CASE OF PERIODS
                        } else if (entryB.from != null && entryB.to != null && entryA.from != null && entryA.to != null) {
                            for (PriceTypeClass ptA : entryA.pricing) {
                                if (ptA.children == entryB.pricing.get(0).children && ptA.adults == entryB.pricing.get(0).adults) {
                                    newPersonEntry = false;
                                    break;
                                }
                            }
                            if (newPersonEntry) {

                                //----- ADD PRICING OF COMMON ENTRY, WHEN EXISTS COMMON PERIOD AND NEW PERSON ENTRY
                                if (entryB.from.toLocalDate().equals(entryA.from.toLocalDate()) && entryB.to.toLocalDate().equals(entryA.to.toLocalDate())) {
                                    PriceTypeClass newPT = new PriceTypeClass();
                                    newPT.adults = entryB.pricing.get(0).adults;
                                    newPT.children = entryB.pricing.get(0).children;
                                    newPT.price = entryB.pricing.get(0).price;
                                    entryA.pricing.add(newPT);
                                    entryB.pricing = null;
                                }
                            }
                        }
                    }
                }
                //-------- ADD ENTRY
                newList.add(entryA);
            }
        }
        return newList;
    }

    //--------------------------------------------------------------------------- PRICE CHANGES CONTAINER -> OPTIMIZED CLASS FOR SUBMIT--------------------------------------------------------------------------------
    public static HashMap<String, ArrayList<PriceDateClass>> OptimizeSubmitClass(ArrayList<MultiPriceChangeContainer> multiPriceChanges,boolean searchByInitPrice) {

        //----  NULL CHECK
        if (multiPriceChanges == null){return null;}
        // The sort and the pricing assignments below act on the list returned by CloneList rather
        // than on the argument variable.
        multiPriceChanges = MultiPriceChangeContainer.CloneList(multiPriceChanges);

        HashMap<String, ArrayList<PriceDateClass>> completeSubmitList = new HashMap<>();
        int currentId;
        String currentKey;
        String previousKey;
        ArrayList<PriceDateClass> commonResidList;

        //--------------------------------------------------------------------------- CYCLE THROUGH EACH CONTAINER
        for (MultiPriceChangeContainer multipriceContainer:multiPriceChanges){

            //----- PRICE CHANGE CONTAINER NULL CHECK
            if (multipriceContainer==null){continue;}

            //----- ORDER DATES IN ASCENDING ORDER
            if(multipriceContainer.changes!=null){
                // ExtractOptimizedList only joins adjacent items, so without this sort, days out
                // of order would split into separate entries.
                Collections.sort(multipriceContainer.changes, new PriceChangeContainer());
            }

            //----- KEY FOR CURRENT RATE
            currentId = multipriceContainer.RateID;
            // Containers that share a RateID, such as different persons counts for the same rate,
            // end up in one list under this key.
            currentKey = String.valueOf(currentId);

            //----- GET PREVIOUS ITEM
            commonResidList = completeSubmitList.get(currentKey);

            //------------------------ MAKE NEW ITEM ON EXISTANCE CHECK ----------------------------
            if (commonResidList == null) {
                commonResidList = ExtractOptimizedList(multipriceContainer.changes, searchByInitPrice);
                // A container with no changes adds no key, so a rate can be missing from the
                // result.
                if (commonResidList!=null && commonResidList.size() >0){

                    //---- ADD PRICE
                    for (PriceDateClass pdc : commonResidList) {
                        // Each entry gets exactly one pricing, built from the container's adults,
                        // children and rate/room details plus the entry's own price; MergePricings
                        // relies on this first pricing.
                        pdc.pricing = new ArrayList<>();
                        pdc.pricing.add(new PriceTypeClass(multipriceContainer.Adults, multipriceContainer.Children, pdc.price, multipriceContainer.Rate, multipriceContainer.Room, multipriceContainer.RoomCode));
                    }

                    //---- ADD DATE-PRICE ENTRY TO LIST A
                    completeSubmitList.put(currentKey, commonResidList);
                }

                //------------------------ MERGE ITEM TO EXISTING ----------------------------
            } else {
                previousKey = currentKey;
                ArrayList<PriceDateClass> newResidList = ExtractOptimizedList(multipriceContainer.changes, searchByInitPrice);

                //---- MERGE WITH PREVIOUS LIST
                if(newResidList!=null && newResidList.size() >0){
                    for (PriceDateClass pdc : newResidList) {
                        pdc.pricing = new ArrayList<>();
                        pdc.pricing.add(new PriceTypeClass(multipriceContainer.Adults, multipriceContainer.Children, pdc.price,multipriceContainer.Rate, multipriceContainer.Room, multipriceContainer.RoomCode));
                    }
                    // Appending keeps the earlier container's entries first, so MergePricings
                    // folds later persons into those earlier entries.
                    commonResidList.addAll(newResidList);
                    completeSubmitList.put(previousKey, commonResidList);
                }
            }
        }

        //----------------------------------- MERGE PRICINGS ACCORDING DATES
        if (completeSubmitList!=null && completeSubmitList.size()>0){
            if (searchByInitPrice){
                // When matching by initial price the lists are returned unmerged, with one entry
                // per container run.
                return completeSubmitList;
            }else{
                HashMap<String,ArrayList<PriceDateClass>> mergedValues = new HashMap<>();
                for(Map.Entry<String,ArrayList<PriceDateClass>> entry:completeSubmitList.entrySet()){

                    ArrayList<PriceDateClass> values = entry.getValue();

                    if (values!=null && values.size()>0){
                        ArrayList<PriceDateClass> mergedResid = MergePricings(values);
                        if (mergedResid!=null && mergedResid.size()>0){
                            mergedValues.put(entry.getKey(),mergedResid);
                        }
                    }
                }
                return mergedValues;
            }
        }
        // Also reached when no container produced any entries.
        return null;
    }

    //--------------------------------------------------------------------------- OPTIMIZED CLASS FOR SUBMIT -> JSON--------------------------------------------------------------------------------
    public static JSONObject HashmapToJSON(HashMap<String, ArrayList<PriceDateClass>> allRatesPricesMap) {

        //------ FORMATTER
        final DateTimeFormatter formatterTemp = DateTimeFormat.forPattern("yyyy-MM-dd");

        //------ NULL CHECK
        if (allRatesPricesMap == null) {
            return null;
        }

        //---- CYCLE THROUGH ALL ITEMS
        JSONObject json = new JSONObject();
        // Output shape: each rate key maps to an array of objects. Each object holds either date
        // or from and to, a partial flag of 1, and a pricing array of adults, children and price,
        // all three written as strings.
        for (Map.Entry<String, ArrayList<PriceDateClass>> entry : allRatesPricesMap.entrySet()) {

            if (entry == null){continue;}

            String currentKey = entry.getKey();
            ArrayList<PriceDateClass> currentList = entry.getValue();

            // Skipped keys do not appear in the JSON at all, whereas a key whose items are all
            // skipped still gets an empty array.
            if (currentKey == null || currentList == null || currentList.size() <= 0) {
                continue;
            }

            //------ PRICING ENTRIES OF CURRENT RATE
            JSONArray currentPricing = new JSONArray();
            for (PriceDateClass currentPriceItem : currentList) {

                if (currentPriceItem == null) {
                    continue;
                }

                ArrayList<PriceTypeClass> currentItemPricing = currentPriceItem.pricing;
                // This also drops entries whose pricing MergePricings set to null.
                if (currentItemPricing == null || currentItemPricing.size() < 1) {
                    continue;
                }

                //------ PERIOD/DATE ENTRY
                try {
                    JSONObject singleDatePeriod = new JSONObject();
                    // A period takes precedence: an entry with both from and to is written as a
                    // period even if date is set.
                    if (currentPriceItem.from != null && currentPriceItem.to != null) {

                        //----- PERIOD ENTRY
                        singleDatePeriod.put("from", currentPriceItem.from.toString(formatterTemp));
                        singleDatePeriod.put("to", currentPriceItem.to.toString(formatterTemp));
                        singleDatePeriod.put("partial",1);

                    } else {

                        //------ DATE ENTRY
                        singleDatePeriod.put("date", currentPriceItem.date.toString(formatterTemp));
                        singleDatePeriod.put("partial",1);
                    }

                    //---- PRICING
                    JSONArray formattedPricing = new JSONArray();
                    for (PriceTypeClass ptc : currentPriceItem.pricing) {

                        if (ptc == null) {
                            continue;
                        }

                        //------ PRICES
                        JSONObject singlePriceEntry = new JSONObject();
                        singlePriceEntry.put("adults", String.valueOf(ptc.adults));
                        singlePriceEntry.put("children", String.valueOf(ptc.children));
                        singlePriceEntry.put("price", String.valueOf(ptc.price));
                        formattedPricing.put(singlePriceEntry);
                    }
                    singleDatePeriod.put("pricing", formattedPricing);
                    currentPricing.put(singleDatePeriod);

                } catch (JSONException e) {
                    // A failure here loses only the current entry; the loop goes on with the next
                    // one.
                    e.printStackTrace();
                }
            }

            //------ ADD TO JSON
            try {
                json.put(currentKey, currentPricing);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }




}
