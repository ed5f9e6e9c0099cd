/*
 * Expands a start and end date, given as yyyy-MM-dd text, into the list of every calendar day
 * between them, inclusive, and keeps each day both as a DateTime and as formatted text at matching
 * indexes. GenerateDateHeader then inflates one title cell per stored day into a horizontal
 * container, using the activity's layout inflater taken at construction. The constructor must run
 * on a live activity, since it reads the inflater straight away.
 */
package gr.drarano.request.manager.models;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.helpers.Utils;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateListContainer {
    public android.app.Activity cxt;
    public ArrayList<String> _sDates;
    public ArrayList<DateTime> _dDates;
    public LayoutInflater lf;
    /**
     * eDate must not be earlier than sDate, because the loop stops only when the formatted current
     * day equals the end day.
     */
    public DateListContainer(String sDate, String eDate, android.app.Activity cxt){
        this.cxt = cxt;
        lf = this.cxt.getLayoutInflater();
        this._sDates = new ArrayList<>();
        this._dDates = new ArrayList<>();

        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");

        DateTime start = fmt.parseDateTime(sDate);
        boolean dateIterator = true;

        String currDateStr = "";
        // Parsing and reformatting normalises the end date so it can be compared as text with each
        // generated day.
        String endDateStr = fmt.parseDateTime(eDate).toString(fmt);
        ArrayList<DateTime> tmpDDates = new ArrayList<>();
        ArrayList<String> tmpSDates = new ArrayList<>();
        // collect every day from the start date up to and including the end date
        do{
            // Adding zero days keeps the current day; DateTime is immutable, so later plusDays
            // calls do not change stored entries.
            DateTime retDate = start.plusDays(0);
            tmpDDates.add(retDate);
            tmpSDates.add(retDate.toString(fmt));

            currDateStr = retDate.toString(fmt);

            if(currDateStr.equals(endDateStr)){
                dateIterator = false;
            }

            start = start.plusDays(1);


        }while(dateIterator);

        // The lists are filled in temporaries and swapped in only after the loop ends.
        this._sDates = tmpSDates;
        this._dDates = tmpDDates;
    }

    /**
     * Adds the cells in stored order, so the header columns follow the days from start to end.
     * Each cell is inflated with no parent and then added to the container.
     */
    public View GenerateDateHeader(){

        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");

        View v = lf.inflate(R.layout.day_cell_container, null, false);
        LinearLayout layout = v.findViewById(R.id.date_container);
        for (DateTime date : this._dDates) {

            View dateTitle = lf.inflate(R.layout.cell_day_title_layout, null, false);
            TextView tvDate = dateTitle.findViewById(R.id.DayValue);
            tvDate.setText(Utils.GetDateDayString(date.toString(fmt),this.cxt));

            layout.addView(dateTitle);
        }

        return v;
    }
}
