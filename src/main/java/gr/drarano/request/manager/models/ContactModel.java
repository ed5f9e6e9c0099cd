/*
 * Pairs a contact name with a number as two public strings.
 */
package gr.drarano.request.manager.models;

public class ContactModel {
    public String Name;
    public String Number;

}
