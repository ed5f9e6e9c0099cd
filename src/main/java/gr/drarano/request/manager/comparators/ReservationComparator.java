/*
 * Orders reservations by guest surname and then guest name, using a default-locale Collator at
 * primary strength so case and accents are ignored.
 */
package gr.drarano.request.manager.comparators;

import gr.drarano.request.manager.models.Reservation;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ReservationComparator implements Comparator<Reservation>{
    Collator _c = Collator.getInstance(Locale.getDefault());

    public ReservationComparator(){
        _c.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(Reservation res1, Reservation res2) {
        // Null surnames and names become empty so the concatenation never contains the text
        // "null".
        String r1Surname = res1.getGuestSurname();
        if (r1Surname == null) r1Surname = "";
        String r1Name = res1.getGuestName();
        if (r1Name == null) r1Name = "";
        String r2Surname = res2.getGuestSurname();
        if (r2Surname == null) r2Surname = "";
        String r2Name = res2.getGuestName();
        if (r2Name == null) r2Name = "";

        // The key is surname, a space, then name, so surname decides first. For example, surname
        // "B" with name "A" gives "B A".
        String cii1ID = r1Surname + " " + r1Name ;
        String cii2ID =  r2Surname + " " + r2Name;

        return _c.compare(cii1ID, cii2ID);
    }
}
