/*
 * Orders contacts by their index key with case-sensitive String comparison. If either key is null
 * it returns -1, placing the first argument first.
 */
package com.beldara.widget;

import java.util.Comparator;

public class ContactItemComparator implements Comparator<ContactItemInterface> {

    @Override
    public int compare(ContactItemInterface ct1, ContactItemInterface ct2) {
        if (ct1.getItemForIndex()!=null && ct2.getItemForIndex()!=null){
            return ct1.getItemForIndex().compareTo(ct2.getItemForIndex());
        }else{
            return -1;
        }
    }
}
