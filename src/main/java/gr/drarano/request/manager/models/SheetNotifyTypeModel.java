/*
 * Pairs an int Type with an int ResourceID, both defaulting to zero.
 */
package gr.drarano.request.manager.models;

public class SheetNotifyTypeModel
{
    public int Type;
    public int ResourceID;
}
