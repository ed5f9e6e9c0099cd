/*
 * Shows one day's arrival or departure reservations for the current hotel, with a week calendar, a
 * text search and quick filters for new and favorite entries. The first list comes from the
 * fragment arguments. Changing the date or switching between arrivals and departures shows a
 * persistent progress dialog and calls RestHelper.getArrivalsOrDepartures. The result comes back
 * through the static RestHelper.asyncArrivalsResponse callback to ArrivalsSuccess or
 * ArrivalsError; both hide the dialog, and success rebuilds the adapter through updateListView.
 * selectedFilter and dateSelectedString hold the current query and are read on every request.
 */
package gr.drarano.request.manager.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.cocosw.bottomsheet.BottomSheet;
import com.wefika.calendar.CollapseCalendarView;
import com.wefika.calendar.manager.CalendarManager;

import gr.drarano.request.manager.MainActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.ReservationDetails;
import gr.drarano.request.manager.adapters.ReservationAdapter;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.SuperObjectAll;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class ArrivalsFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, ReservationAdapter.onFavoritesClicked, RestHelper.AsyncArrivalsResponse {

    @BindView(R.id.collapse_calendar) CollapseCalendarView mCalendarView;
    CalendarManager manager;
    /**
     * The first calendar date callback only clears this flag and makes no request; only later
     * selections reload data.
     */
    public boolean IsFirstBind = true;

    @BindView(R.id.reservation_list_items)
    ListView listViewReservations;

    @BindView(R.id.empty)
    TextView empty;

    @BindView(R.id.cancel_wrapper)
    RelativeLayout cancel_wrapper;

    @BindView(R.id.cancel_bottom_txt)
    TextView cancel_bottom_txt;

    @BindView(R.id.new_wrapper)
    RelativeLayout new_wrapper;

    @BindView(R.id.new_bottom_txt)
    TextView new_bottom_txt;

    @BindView(R.id.favorites_wrapper)
    RelativeLayout favorites_wrapper;

    @BindView(R.id.favorites_bottom_txt)
    TextView favorites_bottom_txt;

    @BindView(R.id.filter_list)
    TextView filter_txt;

    @BindView(R.id.inputSearch)
    EditText search_input;

    @BindView(R.id.reservation_screen_ll)
    RelativeLayout reservation_screen_ll;

    @BindView(R.id.DepartureBtn) FrameLayout depBtn;
    @BindView(R.id.ArrivalBtn) FrameLayout arrBtn;

    private ReservationAdapter reservationAdapter;
    /**
     * Static, so the value from the latest arguments is shared by every instance and passed on to
     * ReservationDetails when an item is tapped.
     */
    private static SuperObjectAll superObjectAll;

    /**
     * Holds the localized arrivals or departures string that is sent as the request filter.
     */
    String selectedFilter;
    /**
     * The current query date in yyyy-MM-dd form. onCreateView sets it to today and calendar
     * selections update it.
     */
    String dateSelectedString = "";

    /**
     * The last list passed through updateListView; the new filter reads from it and treats null as
     * empty.
     */
    List<Reservation> arrivalsList = null;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The shared callback is cleared only if it still points here, so a fragment that
        // registered later keeps its registration.
        if (RestHelper.asyncArrivalsResponse == this) {
            RestHelper.asyncArrivalsResponse = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_arrivals, container, false);
        root.setBackgroundColor(Color.WHITE);
        ButterKnife.bind(this, root);

        dateSelectedString = DateTime.now().toString(DateTimeFormat.forPattern("yyyy-MM-dd"));
        cancel_wrapper.setVisibility(View.GONE);

        ((TextView)getActivity().findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.arrivals));

        selectedFilter = getString(R.string.arrivals);


        Bundle bundle = getArguments();

        reservationAdapter.delegate = this;
        // Registers this fragment to receive arrivals results; onDestroyView undoes this.
        RestHelper.asyncArrivalsResponse = this;

        updateFavoritesText();

        filter_txt.setText(getString(R.string.arrival_departure));
        filter_txt.setOnClickListener(this);
        cancel_wrapper.setOnClickListener(this);
        new_wrapper.setOnClickListener(this);
        favorites_wrapper.setOnClickListener(this);

        arrBtn.setOnClickListener(this);
        depBtn.setOnClickListener(this);

        // Without arguments the list stays empty until a request completes, and the search watcher
        // is never attached.
        if (bundle != null) {
            reservation_screen_ll.setVisibility(View.VISIBLE);
            arrivalsList = (List<Reservation>) bundle.getSerializable("arrivals");
            superObjectAll = (SuperObjectAll) bundle.getSerializable("superObjectAll");

            if (superObjectAll != null && arrivalsList != null) {
                updateListView(arrivalsList);

                //filter listview
                search_input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }

                    // The watcher reads the reservationAdapter field on every change, so it
                    // filters whichever adapter was installed last by updateListView or a quick
                    // filter.
                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // When user changed the Text
                        reservationAdapter.getFilter().filter(cs);
                    }

                    @Override
                    public void afterTextChanged(Editable arg0) { }
                });
            }
        }

        listViewReservations.setEmptyView(empty);
        listViewReservations.setOnItemClickListener(this);

        initCalendar();

        return root;
    }

    private void updateListView(List<Reservation> reservationList) {
        // The list is first passed through Utils.findReservationSource, and the result replaces
        // arrivalsList.
        arrivalsList = Utils.findReservationSource(reservationList);
        int new_reservations = 0;
        for (Reservation r : arrivalsList) {
            // Counts entries whose status string is exactly new; for example, statuses new,
            // cancelled, new give a count of 2.
            if (r.getStatus() != null && r.getStatus().toString().equals("new")) {
                new_reservations++;
            }
        }

        // The cancel counter is set to 0 on every update, and onCreateView hides its wrapper.
        cancel_bottom_txt.setText(String.valueOf(0));
        new_bottom_txt.setText(String.valueOf(new_reservations));

        // A fresh adapter is built on every update, so any search filter applied to the previous
        // adapter is dropped.
        reservationAdapter = new ReservationAdapter(getActivity(), arrivalsList);
        listViewReservations.setAdapter(reservationAdapter);
        reservationAdapter.notifyDataSetChanged();
    }

    private void initCalendar() {
        //initialize calendar
        DateTime now = DateTime.now();
        LocalDate current = new LocalDate(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth());
        // Starts in week view on today, with selectable dates from seven days before today to two
        // years after.
        manager = new CalendarManager(current, CalendarManager.State.WEEK,
                LocalDate.now().minusDays(7), LocalDate.now().plusYears(2));

        mCalendarView.setListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {

                if (!IsFirstBind) {
                    //call api for new day
                    dateSelectedString = date.toString("yyyy-MM-dd");
                    Log.e("Selected", dateSelectedString);

                    Utils.showPersistProgressDialog(getActivity(), getActivity().getString(R.string.loading_main_dialog));
                    // Reuses selectedFilter, so a new date keeps the current arrivals or
                    // departures choice.
                    RestHelper.getArrivalsOrDepartures(MainActivity.hotelcode, dateSelectedString, selectedFilter, getActivity());
                } else {
                    IsFirstBind = false;
                }
            }
        });

        mCalendarView.init(manager);
    }

    /**
     * Sets the toolbar title through the activity window, so the fragment must already be
     * attached.
     */
    public void SetTitle(boolean isArrival){
        TextView title = (TextView)getActivity().getWindow().findViewById(R.id.toolbar_title);
        if(isArrival) {
            title.setText(getResources().getString(R.string.arrivals));
        } else {
            title.setText(getResources().getString(R.string.departures));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's current, possibly filtered, items and is passed on
        // unchanged.
        Reservation reservation = (Reservation)reservationAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("superObjectAll", superObjectAll);
        bundle.putSerializable("reservation", reservation);
        bundle.putInt("position", position);

        Intent i = new Intent(getActivity(), ReservationDetails.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        int view_id = v.getId();
        List<Reservation> r_dataholder = null;

        switch (view_id) {
            case R.id.filter_list:
                // The bottom-sheet choices do what the arrival and departure buttons do, but leave
                // the button backgrounds unchanged.
                new BottomSheet.Builder(getActivity()).title(R.string.bottom_sheet_title).sheet(R.menu.filter_arrivals).listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case R.id.arrivals_filter:
                                selectedFilter = getString(R.string.arrivals);
                                filter_txt.setText(getString(R.string.arrival_departure));
                                SetTitle(true);
                                Utils.showPersistProgressDialog(getActivity(), getActivity().getString(R.string.loading_main_dialog));
                                RestHelper.getArrivalsOrDepartures(MainActivity.hotelcode, dateSelectedString, selectedFilter, getActivity());

                                break;
                            case R.id.departures_filter:
                                selectedFilter = getString(R.string.departures);
                                filter_txt.setText(getString(R.string.arrival_departure));
                                SetTitle(false);

                                Utils.showPersistProgressDialog(getActivity(), getActivity().getString(R.string.loading_main_dialog));
                                RestHelper.getArrivalsOrDepartures(MainActivity.hotelcode, dateSelectedString, selectedFilter, getActivity());

                                break;

                        }
                    }
                }).show();
                break;
            case R.id.new_wrapper:
                // Filters the last loaded list to entries whose status equals new and shows them
                // in a new adapter.
                r_dataholder = new ArrayList<>();

                for (Reservation r : arrivalsList != null ? arrivalsList : new ArrayList<Reservation>()) {
                    if (r.getStatus() != null && r.getStatus().equals("new")) {
                        r_dataholder.add(r);
                    }
                }

                reservationAdapter = new ReservationAdapter(getActivity(), r_dataholder);
                listViewReservations.setAdapter(reservationAdapter);

                break;
            case R.id.favorites_wrapper:
                // Every Reservation row stored locally is shown as a favorite; this is the same
                // set that updateFavoritesText counts.
                r_dataholder = new Select().from(Reservation.class).execute();
                reservationAdapter = new ReservationAdapter(getActivity(), r_dataholder);
                listViewReservations.setAdapter(reservationAdapter);
                break;
            case R.id.DepartureBtn:
                // Marks the pressed button with opaque grey and makes the other fully transparent,
                // then reloads the same date as departures.
                arrBtn.setBackgroundColor(Color.parseColor("#00000000"));
                depBtn.setBackgroundColor(Color.parseColor("#ffaaaaaa"));
                selectedFilter = getString(R.string.departures);
                filter_txt.setText(getString(R.string.arrival_departure));
                SetTitle(false);

                Utils.showPersistProgressDialog(getActivity(), getActivity().getString(R.string.loading_main_dialog));
                RestHelper.getArrivalsOrDepartures(MainActivity.hotelcode, dateSelectedString, selectedFilter, getActivity());
                break;
            case R.id.ArrivalBtn:
                arrBtn.setBackgroundColor(Color.parseColor("#ffaaaaaa"));
                depBtn.setBackgroundColor(Color.parseColor("#00000000"));
                selectedFilter = getString(R.string.arrivals);
                filter_txt.setText(getString(R.string.arrival_departure));
                SetTitle(true);
                Utils.showPersistProgressDialog(getActivity(), getActivity().getString(R.string.loading_main_dialog));
                RestHelper.getArrivalsOrDepartures(MainActivity.hotelcode, dateSelectedString, selectedFilter, getActivity());
                break;
            default:
                break;
        }

    }

    @Override
    public void onFavoriteAdd(Reservation reservation) {
        Toast.makeText(getActivity(), getActivity().getString(R.string.added_to_favorites), Toast.LENGTH_SHORT).show();
        updateFavoritesText();
    }

    @Override
    public void onFavoriteRemove(Reservation reservation) {
        Toast.makeText(getActivity(), R.string.removed_from_favorites, Toast.LENGTH_SHORT).show();
        updateFavoritesText();
    }

    public void updateFavoritesText() {
        // Loads all stored Reservation rows only to take their count for the favorites badge.
        int size = new Select().all().from(Reservation.class).execute().size();
        favorites_bottom_txt.setText(String.valueOf(size));
    }

    @Override
    public void ArrivalsSuccess(List<Reservation> arrivals, boolean isArrival) {
        // The progress dialog is hidden before the list is rebuilt from the returned reservations.
        Utils.hidePersistProgressDialog();
        updateListView(arrivals);
    }

    @Override
    public void ArrivalsError() {
        // Hides the dialog and shows a generic error; the current list is left as it was.
        Utils.hidePersistProgressDialog();
        Utils.showMessageWithOkButton(getActivity(), getString(R.string.error_generic));
    }
}
