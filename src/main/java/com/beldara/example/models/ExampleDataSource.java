/*
 * Converts parsed ContactJson records into ExampleContactItem objects, one per record in list
 * order, each marked as not found.
 */
package com.beldara.example.models;

import com.beldara.widget.ContactItemInterface;

import gr.drarano.request.manager.models.mvc_json.ContactJson;

import java.util.ArrayList;
import java.util.List;

public class ExampleDataSource {
    public static List<ContactItemInterface> convertContactList(ArrayList<ContactJson> arrayOfContactJair) {
        // Construct the data source
        List<ContactItemInterface> items = new ArrayList<ContactItemInterface>();
        // Add data
        if(arrayOfContactJair!=null){
            // A null input skips this loop, so an empty list is returned rather than null.
            for(ContactJson ct : arrayOfContactJair){
                items.add(new ExampleContactItem(ct.Name, ct.Surname, ct.Phone, ct.Mobile, ct.Email, false, ct.ReservationCode, ct.Checkin, ct.Checkout));
            }
        }
        return items;
    }
}
