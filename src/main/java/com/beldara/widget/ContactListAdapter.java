/*
 * Maps contact items to list rows and to a first-letter index for the fast scroller. The
 * constructor builds the index once, from the list it is given, into two parallel lists. The three
 * SectionIndexer methods only read those lists. While search mode is on, they report no sections
 * and position 0, whatever the lists hold.
 */
package com.beldara.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact rows inflated from the given layout and filled by populateDataForRow. Outside search
 * mode the list is indexed by the first letter of each item's getItemForIndex(), in list order,
 * for the fast-scroll index; a search result list has no index.
 */
public abstract class ContactListAdapter extends ArrayAdapter<ContactItemInterface> implements SectionIndexer {

    private final int resource;
    private boolean inSearchMode = false;

    /**
     * Parallel to sectionPositions: entry i is a section's letter and the row where it starts. For
     * example, items "anna", "Bob", "bill", "Carl" give sections [A, B, C] at positions [0, 1, 3].
     */
    private final List<String> sections = new ArrayList<>();
    private final List<Integer> sectionPositions = new ArrayList<>();

    public ContactListAdapter(Context context, int resource, List<ContactItemInterface> items) {
        super(context, resource, items);
        this.resource = resource;
        buildSections(items);
    }

    /**
     * Fills one row's views from its item.
     */
    public abstract void populateDataForRow(View aView, ContactItemInterface item, int position);

    public boolean isInSearchMode() {
        return inSearchMode;
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // A recycled convertView still shows the previous row's data, so populateDataForRow has to
        // set every view it uses.
        populateDataForRow(view, getItem(position), position);
        return view;
    }

    /**
     * A new section starts wherever the first letter (upper-cased) differs from the previous row's.
     */
    private void buildSections(List<ContactItemInterface> items) {
        String last = null;
        for (int i = 0; i < items.size(); i++) {
            String letter = indexLetter(items.get(i));
            if (!letter.equals(last)) {
                sections.add(letter);
                sectionPositions.add(i);
                last = letter;
            }
        }
    }

    /**
     * A null item, or a blank or null key, is filed under "#". Otherwise the key is trimmed and
     * its first character upper-cased, so " zoe" gives "Z".
     */
    private static String indexLetter(ContactItemInterface item) {
        String key = item == null ? null : item.getItemForIndex();
        if (key == null || key.trim().length() == 0)
            return "#";
        return key.trim().substring(0, 1).toUpperCase();
    }

    @Override
    public Object[] getSections() {
        // An empty array leaves the fast scroller with no letters to show while the filtered list
        // is on screen.
        if (inSearchMode)
            return new String[0];
        return sections.toArray(new String[sections.size()]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (inSearchMode || sectionPositions.isEmpty())
            return 0;
        // Out-of-range indexes are clamped rather than thrown. With positions [0, 1, 3], section 7
        // maps to row 3 and section -2 maps to row 0.
        if (sectionIndex >= sectionPositions.size())
            sectionIndex = sectionPositions.size() - 1;
        if (sectionIndex < 0)
            sectionIndex = 0;
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (inSearchMode)
            return 0;
        // Scans for the last section whose start is at or before position. With positions [0, 1,
        // 3], position 2 gives section 1 (B). An empty index gives 0.
        int section = 0;
        for (int i = 0; i < sectionPositions.size(); i++) {
            if (sectionPositions.get(i) <= position)
                section = i;
            else
                break;
        }
        return section;
    }
}
