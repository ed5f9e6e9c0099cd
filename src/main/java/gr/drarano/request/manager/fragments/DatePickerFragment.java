/*
 * Shows a date picker dialog seeded from a yyyy-MM-dd string and reports the chosen date back in
 * the same format. onCreateDialog reads the "date" and "update" arguments, so arguments must be
 * set before the dialog is shown. onDateSet formats the pick and passes it, with the stored update
 * value, to the static onDateSelected listener, which must be assigned beforehand.
 */
package gr.drarano.request.manager.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Static, so the value is shared by all instances, and the last dialog created decides what
     * every callback passes back.
     */
    private static String update;
    String date;

    public static OnDateSelected onDateSelected;

    public interface OnDateSelected{
        void dateSet(String string, String update);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle bundle = this.getArguments();
        date = bundle.getString("date");
        update = bundle.getString("update");

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Fallback: if parsing fails, the dialog opens on the current date.
        Date resultDate = new Date();
        try {
            resultDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.e("result-date", date);

        final Calendar c = Calendar.getInstance();
        c.setTime(resultDate);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String d = String.valueOf(day);
        // Single digits are zero-padded, so month index 0 and day 7 become "01" and "07".
        String m = String.valueOf((month+1));

        if(d.length() < 2)
            d = "0" + day;

        if(m.length() < 2)
            m = "0" + (month+1); //To clear confusion, android.widget.Datepicker month start from 0, but SimpleDateFormat starts from 1.
        //i.e. For android, September is 8, for SimpleDateFormat, September is 9

        date = String.valueOf(year) + "-" + m + "-" + d;
        Log.e("date", date);

        // The listener is called only while the picker widget is on screen.
        if (datePicker.isShown()){
            onDateSelected.dateSet(date, update);
        }
    }
}
