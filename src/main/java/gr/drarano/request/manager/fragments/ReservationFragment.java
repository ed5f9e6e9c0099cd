/*
 * Shows a searchable list of reservations taken from a SuperObjectAll passed in the fragment
 * arguments. Tabs narrow the list by source, and bottom counters show new, cancelled and locally
 * stored favorite reservations. onCreateView binds the views, counts statuses, builds the adapter
 * and hooks up the search box and tabs. After that, each tab change or counter tap replaces
 * reservationAdapter with a new adapter over a subset, so search and item clicks act on whatever
 * list is showing. The chosen date field and range are kept as int preferences "fieldFilter" and
 * "filter", restored into labels in onResume and sent together to RestHelper for a new fetch.
 */
package gr.drarano.request.manager.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.tabs.TabLayout;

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

public class ReservationFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, ReservationAdapter.onFavoritesClicked {

    @BindView(R.id.reservation_list_items)
    ListView listViewReservations;

    @BindView(R.id.inputSearch)
    EditText search_input;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.empty) TextView empty;
    @BindView(R.id.reservation_screen_ll) RelativeLayout reservation_screen_ll;

    @BindView(R.id.filter_field) TextView filter_field_txt;
    @BindView(R.id.filter_list) TextView filter_txt;

    @BindView(R.id.favorites_bottom_txt) TextView favorites_bottom_txt;

    @BindView(R.id.cancel_bottom_txt) TextView cancel_bottom_txt;
    @BindView(R.id.new_bottom_txt) TextView new_bottom_txt;

    @BindView(R.id.cancel_wrapper) RelativeLayout cancel_wrapper;
    @BindView(R.id.new_wrapper) RelativeLayout new_wrapper;
    @BindView(R.id.favorites_wrapper) RelativeLayout favorites_wrapper;

    /**
     * Static, so the last SuperObjectAll received is shared by every instance of this fragment and
     * outlives its view; onItemClick forwards it to the details screen.
     */
    private static SuperObjectAll superObjectAll;

    /**
     * The full set that every tab and counter filter is built from; it stays empty when no usable
     * arguments arrive.
     */
    List<Reservation> reservationItems = new ArrayList<>();

    /**
     * Replaced rather than updated whenever the shown subset changes, so code that needs the
     * current list reads this field at the moment of use.
     */
    private ReservationAdapter reservationAdapter;

    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onResume(){

        super.onResume();

        // Both preferences default to 0 when unset, and the labels are refreshed from them each
        // time the fragment resumes.
        int currentFilter = Utils.getPrefInt("filter", getActivity(), 0);
        filter_txt.setText(Utils.getFilterTextByPos(currentFilter, getActivity()));

        int currentFilterField = Utils.getPrefInt("fieldFilter", getActivity(), 0);
        filter_field_txt.setText(Utils.getFilterFieldTextByPos(getActivity(), currentFilterField, false));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_reservation, container, false);
        view.setBackgroundColor(Color.WHITE);

        ButterKnife.bind(this, view);

        TextView mTitle = (TextView) getActivity().findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.reservations));

        // These counters are written to the labels only when a SuperObjectAll is present;
        // otherwise the labels keep their layout text.
        int cancelStatus = 0;
        int newStatus = 0;
        Bundle bundleObject = this.getArguments();

        reservationAdapter.delegate = this;

        // The favorites count comes from local storage, so it is shown even when no arguments were
        // passed.
        updateFavoritesText();

        filter_txt.setOnClickListener(this);
        filter_field_txt.setOnClickListener(this);

        cancel_wrapper.setOnClickListener(this);
        new_wrapper.setOnClickListener(this);
        favorites_wrapper.setOnClickListener(this);

        // With no arguments, or no SuperObjectAll inside them, the adapter, search listener,
        // counters and tabs are not set up, and the empty view shows.
        if(bundleObject != null){

            reservation_screen_ll.setVisibility(View.VISIBLE);

            superObjectAll = (SuperObjectAll) bundleObject.getSerializable("superObjectAll");

            if(superObjectAll != null){

                // Later code treats the list returned by Utils.findReservationSource as the
                // complete set.
                reservationItems = Utils.findReservationSource(superObjectAll.getReservations());

                // Null statuses are skipped and each reservation adds to at most one counter.
                // Example: statuses new, cancel, new, null give cancel 1 and new 2.
                for (Reservation reservation: reservationItems) {

                    if(reservation.getStatus() != null && reservation.getStatus().toString().equals("cancel")){

                        cancelStatus ++;

                    }

                    if(reservation.getStatus() != null && reservation.getStatus().toString().equals("new")){

                        newStatus ++;

                    }

                }

                cancel_bottom_txt.setText(String.valueOf(cancelStatus));
                new_bottom_txt.setText(String.valueOf(newStatus));

                reservationAdapter = new ReservationAdapter(getActivity(), reservationItems);
                listViewReservations.setAdapter(reservationAdapter);
                reservationAdapter.notifyDataSetChanged();

                // The watcher reads reservationAdapter on each edit, so typing filters the adapter
                // current at that moment. A newly swapped-in adapter starts unfiltered, even if
                // text remains in the box, until the next edit.
                search_input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        reservationAdapter.getFilter().filter(s);

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Tabs are added only on this path, so they exist only when reservation data
                // arrived.
                setUpTabs();
            }
        }

        listViewReservations.setEmptyView(empty);
        listViewReservations.setOnItemClickListener(this);

        return view;

    }

    /**
     * Adds four tabs in a fixed order whose positions 0 to 3 match the cases below. Each selection
     * builds a fresh adapter from reservationItems: position 0 shows everything and the others
     * keep only one source.
     */
    private void setUpTabs() {

        tabs.addTab(tabs.newTab().setText("All"));
        tabs.addTab(tabs.newTab().setText("Webhotelier"));
        tabs.addTab(tabs.newTab().setText("Channel stream"));
        tabs.addTab(tabs.newTab().setText("Offline"));

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()){
                    case 0:
                        reservationAdapter = new ReservationAdapter(getActivity(), reservationItems);
                        listViewReservations.setAdapter(reservationAdapter);
                        break;
                    case 1:
                        List<Reservation> reservationList = new ArrayList<>();
                        for (Reservation mReservation: reservationItems) {
                            String source = mReservation.getSource();
                            String refferer = mReservation.getReferer();
                            // This comparison is exact and case-sensitive, and a null source never
                            // matches. Cases 2 and 3 instead lowercase the source and turn null
                            // into "" first.
                            if("webhotelier".equals(source)){
                                reservationList.add(mReservation);
                            }
                        }
                        reservationAdapter = new ReservationAdapter(getActivity(), reservationList);
                        listViewReservations.setAdapter(reservationAdapter);
                        break;
                    case 2:
                        List<Reservation> reservationList2 = new ArrayList<>();
                        for (Reservation mReservation: reservationItems) {
                            String source = mReservation.getSource();
                            // Lowercasing means "Channel" and "CHANNEL" both match, and null
                            // becomes "" so equals cannot fail.
                            source = source == null? "" : source.toLowerCase();
                            if(source.equals("channel")){
                                reservationList2.add(mReservation);
                            }
                        }
                        reservationAdapter = new ReservationAdapter(getActivity(), reservationList2);
                        listViewReservations.setAdapter(reservationAdapter);
                        break;
                    case 3:
                        List<Reservation> reservationList3 = new ArrayList<>();
                        for (Reservation mReservation: reservationItems) {
                            String source = mReservation.getSource();
                            source = source == null? "" : source.toLowerCase();
                            if(source.equals("offline")){
                                reservationList3.add(mReservation);
                            }
                        }
                        reservationAdapter = new ReservationAdapter(getActivity(), reservationList3);
                        listViewReservations.setAdapter(reservationAdapter);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onDestroyView(){

        super.onDestroyView();

    }

    /**
     * position indexes the adapter currently shown, so both the item and the "position" extra
     * refer to the filtered list, not to reservationItems.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Reservation item = (Reservation) reservationAdapter.getItem(position);

        Bundle b = new Bundle();
        b.putSerializable("superObjectAll", superObjectAll);
        b.putSerializable("reservation", item);
        b.putInt("position", position);

        Intent intent = new Intent(getActivity(), ReservationDetails.class);
        intent.putExtras(b);

        startActivity(intent);

    }

    @Override
    public void onClick(View v) {

        // These are read once per tap, before the sheet opens, and the sheet callbacks capture
        // them. Picking a field therefore reuses the stored range, and picking a range reuses the
        // stored field. Example: with field 1 stored, choosing one week calls fetch(hotelcode, 1,
        // 2).
        int currentFieldFilter = Utils.getPrefInt("fieldFilter", getActivity(), 0);
        int currentFilter = Utils.getPrefInt("filter", getActivity(), 0);

        switch (v.getId()){
            case R.id.filter_field:
                // Each choice shows a progress dialog, stores the field index 0, 1 or 2, updates
                // the label, then starts the fetch. Closing the dialog is not handled here.
                new BottomSheet.Builder(getActivity()).title(R.string.bottom_sheet_title).sheet(R.menu.filter_field_list).listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case R.id.filter_book:

                                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));
                                Utils.putPrefInt("fieldFilter", 0, getActivity());
                                filter_field_txt.setText(getActivity().getString(R.string.filter_book_date));
                                RestHelper.fetchReservationsAndAllByDate(MainActivity.hotelcode, 0, currentFilter);

                                break;
                            case R.id.filter_checkin:

                                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));
                                Utils.putPrefInt("fieldFilter", 1, getActivity());
                                filter_field_txt.setText(getActivity().getString(R.string.filter_checkin_date));
                                RestHelper.fetchReservationsAndAllByDate(MainActivity.hotelcode, 1, currentFilter);

                                break;
                            case R.id.filter_checkout:

                                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));
                                Utils.putPrefInt("fieldFilter", 2, getActivity());
                                filter_field_txt.setText(getString(R.string.filter_checkout_date));
                                RestHelper.fetchReservationsAndAllByDate(MainActivity.hotelcode, 2, currentFilter);

                                break;
                        }

                    }
                }).show();
                break;
            case R.id.filter_list:
                // Range indices are 0 for one day, 1 for two days, 2 for one week and 3 for one
                // month. onResume and Utils.getFilterTextByPos map labels with the same indices.
                new BottomSheet.Builder(getActivity()).title(R.string.bottom_sheet_title).sheet(R.menu.filter_list).listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case R.id.one_day_filter:

                                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));
                                Utils.putPrefInt("filter", 0, getActivity());
                                filter_txt.setText(getString(R.string.filter_one_day));
                                RestHelper.fetchReservationsAndAllByDate(MainActivity.hotelcode, currentFieldFilter, 0);

                                break;
                            case R.id.two_days_filter:

                                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));
                                Utils.putPrefInt("filter", 1, getActivity());
                                filter_txt.setText(getString(R.string.filter_two_days));
                                RestHelper.fetchReservationsAndAllByDate(MainActivity.hotelcode, currentFieldFilter, 1);

                                break;
                            case R.id.one_week_filter:

                                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));
                                Utils.putPrefInt("filter", 2, getActivity());
                                filter_txt.setText(getString(R.string.filter_one_week));
                                RestHelper.fetchReservationsAndAllByDate(MainActivity.hotelcode, currentFieldFilter, 2);

                                break;
                            case R.id.one_month_filter:

                                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));
                                Utils.putPrefInt("filter", 3, getActivity());
                                filter_txt.setText(getString(R.string.filter_one_month));
                                RestHelper.fetchReservationsAndAllByDate(MainActivity.hotelcode, currentFieldFilter, 3);

                                break;
                        }
                    }
                }).show();
                break;
            case R.id.new_wrapper:
                // select() runs onTabSelected immediately when tab 0 is not current, and that
                // installs the full-list adapter. Doing it before building the subset stops the
                // listener from replacing it.
                tabs.getTabAt(0).select();
                List<Reservation> newReservations = new ArrayList<>();
                for (Reservation reservation: reservationItems) {
                    // Unlike the counting loop, this compares getStatus() with equals directly;
                    // null statuses are still skipped.
                    if(reservation.getStatus() != null && reservation.getStatus().equals("new")){
                        newReservations.add(reservation);
                    }
                }
                reservationAdapter = new ReservationAdapter(getActivity(), newReservations);
                listViewReservations.setAdapter(reservationAdapter);
                break;
            case R.id.cancel_wrapper:
                tabs.getTabAt(0).select();
                List<Reservation> cancelReservations = new ArrayList<>();
                for (Reservation reservation: reservationItems) {
                    if(reservation.getStatus() != null && reservation.getStatus().equals("cancel")){
                        cancelReservations.add(reservation);
                    }
                }
                reservationAdapter = new ReservationAdapter(getActivity(), cancelReservations);
                listViewReservations.setAdapter(reservationAdapter);
                break;
            case R.id.favorites_wrapper:
                tabs.getTabAt(0).select();
                // Lists every Reservation row stored through ActiveAndroid instead of filtering
                // reservationItems.
                List<Reservation> favorites = new Select().from(Reservation.class).execute();
                reservationAdapter = new ReservationAdapter(getActivity(), favorites);
                listViewReservations.setAdapter(reservationAdapter);
                break;
        }

    }

    /**
     * Called by the adapter through its delegate; recounting keeps the favorites label in step
     * with local storage.
     */
    @Override
    public void onFavoriteAdd(Reservation model) {

        Toast.makeText(getActivity(), getActivity().getString(R.string.added_to_favorites), Toast.LENGTH_SHORT).show();

        updateFavoritesText();

    }

    @Override
    public void onFavoriteRemove(Reservation model) {

        Toast.makeText(getActivity(), R.string.removed_from_favorites, Toast.LENGTH_SHORT).show();

        updateFavoritesText();

    }

    /**
     * The label shows the number of stored Reservation rows. Three saved rows give "3", and an
     * empty table gives "0".
     */
    public void updateFavoritesText(){

        List<Reservation> favorites = new Select().all().from(Reservation.class).execute();

        int favoritesCount = favorites.size();

        favorites_bottom_txt.setText(String.valueOf(favoritesCount));

    }

    /**
     * Both inputs are lowercased and null becomes "", so a null or empty source returns true.
     * Otherwise the result is true only when the source or the referrer exactly equals one of the
     * fixed lowercase strings below.
     */
    public boolean IsWebhotelier(String source, String refferer){
        source = source == null? "" : source.toLowerCase();
        refferer = refferer == null? "" : refferer.toLowerCase();
        return (source.equals("www.guesthouse-alpha.example") || source.equals("www.trivago.gr"))
                        || source.equals("abouthotelier.com")
                        || source.equals("")
                        || source.equals("tripadvisor tripconnect")
                        || source.equals("www.google.ch")
                        || refferer.equals("abouthotelier widget")
                        || refferer.equals("trivago direct connect")
                        || refferer.equals("google hotel ads");
    }

}
