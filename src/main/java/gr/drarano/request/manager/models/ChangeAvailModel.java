/*
 * Describes one availability change for a room on a date: allotment, maximum and minimum stay, and
 * whether sales are open. The numeric fields are boxed, so null can stand for a value that was not
 * given, and the copy constructor duplicates another model field by field.
 */
package gr.drarano.request.manager.models;

public class ChangeAvailModel {
    public String date;
    public String room_code;
    public Integer allot;
    public Integer max;
    public Integer min;
    public boolean OpenSales;

    /**
     * Leaves every value unset (null) but starts with sales open.
     */
    public ChangeAvailModel(){
        date = null;
        room_code = null;
        allot = null;
        max = null;
        min = null;
        OpenSales = true;
    }

    /**
     * Copies every field from the given model; with a null model everything stays at Java
     * defaults, so OpenSales is false here, unlike the no-argument constructor.
     */
    public ChangeAvailModel(ChangeAvailModel model){
        if(model != null){
            this.date = model.date;
            this.room_code = model.room_code;
            this.allot = model.allot;
            this.max = model.max;
            this.min = model.min;
            this.OpenSales = model.OpenSales;
        }
    }
}
