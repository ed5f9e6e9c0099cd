/*
 * Orders strings with a default-locale Collator at primary strength, so strings differing only in
 * case or accents compare as equal.
 */
package gr.drarano.request.manager.comparators;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class CustomStringComparator implements Comparator<String> {

    // Sorts strings alphabetically with the default locale's collator
    Collator _c = Collator.getInstance(Locale.getDefault());
    public CustomStringComparator() {
        _c.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(String s1, String s2) {
        return _c.compare(s1, s2);
    }
}
