/*
 * Orders contact items for sorting by comparing their names with a default-locale Collator after
 * passing each name's first character through Utils.ConvertTone.
 */
package gr.drarano.request.manager.comparators;

import com.beldara.widget.ContactItemInterface;

import gr.drarano.request.manager.helpers.Utils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ContactComparator implements Comparator<ContactItemInterface> {

    // Sorts contacts alphabetically by name, converting the tone of the first letter before comparing
    Collator _c = Collator.getInstance(Locale.getDefault());
    public ContactComparator(){
        // Primary strength compares base letters only, so names that differ only in case or
        // accents compare as equal (0).
        _c.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(ContactItemInterface cii1, ContactItemInterface cii2) {

        String cii1Name = cii1.getName();
        String cii2Name = cii2.getName();
        // Null names count as empty, and an empty name sorts before any non-empty one.
        if (cii1Name == null) cii1Name = "";
        if (cii2Name == null) cii2Name = "";

        // The length check keeps substring(0, 1) from failing on an empty name, and only the first
        // character is converted.
        if (cii1Name.length() > 0)
            cii1Name = Utils.ConvertTone(cii1Name.substring(0, 1)) + cii1Name.substring(1);
        if (cii2Name.length() > 0)
            cii2Name = Utils.ConvertTone(cii2Name.substring(0, 1)) + cii2Name.substring(1);
        return _c.compare(cii1Name, cii2Name);
    }
}
