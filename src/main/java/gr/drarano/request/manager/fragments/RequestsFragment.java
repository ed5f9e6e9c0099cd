/*
 * Shows the hotel's notification list and lets staff search it, narrow it by a day range, open an
 * item, or swap the list to reservation subsets. onCreateView binds the views and fills the list
 * from the notifications cached in AppSession. When the arguments carry a SuperObjectAll, it also
 * fills the pending and new counters and wires the search box. Picking a range in the bottom sheet
 * stores its position in the "filter_reqs" preference and starts RefreshNotificationsTask. That
 * task fetches notifications off the main thread and replaces both the cached and the shown lists,
 * and onDestroyView cancels it if it is still running.
 */
package gr.drarano.request.manager.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.cocosw.bottomsheet.BottomSheet;

import gr.drarano.request.manager.ChatPreviewActivity;
import gr.drarano.request.manager.MainActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.adapters.AllNotificationsAdapter;
import gr.drarano.request.manager.adapters.RequestsAdapter;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.JSONSpecificGuestServicesService;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.SuperObjectAll;
import gr.drarano.request.manager.models.mvc_json.new_notifications.BaseNotificationJson;
import gr.drarano.request.manager.models.mvc_json.new_notifications.NotificationItemJson;
import gr.drarano.request.manager.network.Services;

import java.util.ArrayList;
import java.util.List;

public class RequestsFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {


    @BindView(R.id.requests_list_items)
    ListView listViewRequests;
    @BindView(R.id.empty)
    TextView empty;


    /**
     * Set from superObjectAll's reservations in onCreateView; the favorites click works from its
     * own local list instead.
     */
    List<Reservation> reservationItems;

    private AllNotificationsAdapter dataAdapter;
    List<JSONSpecificGuestServicesService> jsonSpecificGuestServicesServices;


    @BindView(R.id.inputSearch)
    EditText search_input;
    @BindView(R.id.filter_list)
    TextView filter_txt;
    @BindView(R.id.favorites_bottom_txt)
    TextView favorites_bottom_txt;


    private RequestsAdapter requestsAdapter;
    /**
     * Static, so it is shared by every instance. An instance created with null arguments keeps
     * whatever value an earlier instance stored, and the wrapper clicks build their adapters from
     * it.
     */
    private static SuperObjectAll superObjectAll;

    @BindView(R.id.pending_bottom_txt)
    TextView pending_bottom_txt;
    @BindView(R.id.new_bottom_txt)
    TextView new_bottom_txt;

    @BindView(R.id.complete_wrapper)
    RelativeLayout complete_wrapper;
    @BindView(R.id.pending_wrapper)
    RelativeLayout pending_wrapper;

    @BindView(R.id.favorites_wrapper)
    RelativeLayout favorites_wrapper;


    /**
     * Backing list handed to AllNotificationsAdapter. A refresh clears and refills this same
     * object rather than replacing it.
     */
    private ArrayList<NotificationItemJson> data;


    @Override
    public void onResume() {
        super.onResume();
        // Restores the range label. The default 0 is the position setRefresh stores for the
        // one-day option.
        int val = Utils.getPrefInt("filter_reqs", getActivity(), 0);
        filter_txt.setText(Utils.getFilterTextByPos(val, getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_requests, container, false);
        ButterKnife.bind(this, view);
        pending_wrapper.setOnClickListener(this);
        complete_wrapper.setOnClickListener(this);
        favorites_wrapper.setOnClickListener(this);

        ((android.widget.TextView) getActivity().findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.notifications));
        listViewRequests.setOnItemClickListener(this);
        filter_txt.setOnClickListener(this);
        Bundle arguments = getArguments();
        // A separate copy, so clearing it during a refresh never empties the list held in
        // AppSession.notifications.
        data = new ArrayList<>();
        if (AppSession.notifications != null)
            data.addAll(AppSession.notifications);
        dataAdapter = new AllNotificationsAdapter(getActivity(), data);
        listViewRequests.setAdapter(dataAdapter);
        dataAdapter.notifyDataSetChanged();
        // Without arguments, the counters keep their layout text and the search box gets no
        // listener.
        if (arguments != null) {
            superObjectAll = (SuperObjectAll) arguments.getSerializable("superObjectAll");
            if (superObjectAll != null) {
                reservationItems = superObjectAll.getReservations();
                requestsAdapter = new RequestsAdapter(getActivity(), superObjectAll);

                pending_bottom_txt.setText(String.valueOf(requestsAdapter.getPenting()));
                new_bottom_txt.setText(String.valueOf(requestsAdapter.getNotPenting()));

                search_input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Always filters the notification adapter, whichever adapter the list is
                        // currently showing.
                        dataAdapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


            }
        }
        updateFavoritesText();
        // The empty TextView is shown while the list's adapter reports no items.
        listViewRequests.setEmptyView(empty);
        filter_txt.setOnClickListener(this);
        listViewRequests.setOnItemClickListener(this);
        return view;
    }

    /**
     * val is a bottom-sheet position from 0 to 3. It is saved before the refresh so that onResume
     * can restore the label later.
     */
    public void setRefresh(int val) {

        Utils.putPrefInt("filter_reqs", val, getActivity());
        filter_txt.setText(Utils.getFilterTextByPos(val, getActivity()));
        startRefresh();
    }

    /**
     * Held so onDestroyView can cancel it. Only the most recent task is kept: a second
     * startRefresh replaces the reference without cancelling the first task.
     */
    RefreshNotificationsTask rnt = null;

    /**
     * Does nothing when there are no user claims or the old property code is null.
     */
    public void startRefresh() {


        if (AppSession.userClaims != null) {
            if (AppSession.userClaims.OldPropertyCode != null) {

                // A non-numeric code such as "12A" makes parseInt throw NumberFormatException.
                int hotelcode = Integer.parseInt(AppSession.userClaims.OldPropertyCode);
                String email = AppSession.userClaims.GetValidUsername();

                rnt = new RefreshNotificationsTask(hotelcode, email);
                rnt.execute();
            }
        }


    }


    /**
     * doInBackground runs the service call on a worker thread. onPostExecute then applies the
     * result on the main thread, using the fragment's list and adapter.
     */
    private class RefreshNotificationsTask extends AsyncTask<Void, Void, BaseNotificationJson> {


        private int hotelcode = 0;
        private String email = null;

        public RefreshNotificationsTask(int hotelcode, String email) {
            this.hotelcode = hotelcode;
            this.email = email;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(BaseNotificationJson base) {
            super.onPostExecute(base);


            // A null result leaves the shown list unchanged. A non-null base with null
            // Notifications also changes nothing here, although doInBackground has already stored
            // that null into AppSession.notifications.
            if (base != null) {
                if (base.Notifications != null) {
                    AppSession.notifications = base.Notifications;
                    MainActivity a = (MainActivity) getActivity();
                    // The menu badge receives the full size of the fetched list, not the count
                    // left after a search filter.
                    MainActivity.onMenuCounterSet.onNewRequestsCountSet(base.Notifications.size());
                    data.clear();
                    data.addAll(base.Notifications);
                    // data is refilled first, and then the adapter is handed the fetched list.
                    dataAdapter.SetNewData(base.Notifications);
                }
            }


        }

        @Override
        protected BaseNotificationJson doInBackground(Void... font) {
            // The day range is read on the worker thread, just before the service call that uses
            // it.
            int filerdays = Utils.getFilterDaysForRequests(getActivity());


            BaseNotificationJson base = Services.GET_UpdateNotifications(String.valueOf(hotelcode), email, filerdays);


            if (base != null) {
                AppSession.notifications = base.Notifications;

            }

            return base;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // The adapter's item at the list position, from the filtered list after a search.
        Object clicked = parent.getItemAtPosition(position);
        // If the shown adapter returns objects of another class, nij_clicked is null and the click
        // is ignored.
        NotificationItemJson nij_clicked = clicked instanceof NotificationItemJson ? (NotificationItemJson) clicked : null;
        if (nij_clicked != null) {

            // Notification types other than the four handled below open nothing.
            if (nij_clicked.NotificationType == NotificationItemJson.CHAT_TYPE) {

                Intent i = new Intent(getActivity(), ChatPreviewActivity.class);
                i.putExtra("SearchType", 1);
                i.putExtra("HotelCode", MainActivity.hotelcode);
                i.putExtra("MessageID", nij_clicked.MessageID);
                i.putExtra("Reservation", nij_clicked.ReservationCode);
                // Surname and name are joined by a space, with null parts treated as empty. For
                // example, a null surname and the name "N" give " N".
                String Name = (nij_clicked.CustomerSurname != null ? nij_clicked.CustomerSurname : "") + " " + (nij_clicked.CustomerName != null ? nij_clicked.CustomerName : "");
                i.putExtra("Name", Name);
                startActivity(i);


            } else if (nij_clicked.NotificationType == NotificationItemJson.REQ_TYPE) {


                // Request, room and shop notifications all open the preview with SearchType 2 and
                // the same extras; only the chat branch above uses SearchType 1 and MessageID.
                Intent i = new Intent(getActivity(), ChatPreviewActivity.class);
                i.putExtra("SearchType", 2);
                i.putExtra("HotelCode", MainActivity.hotelcode);
                i.putExtra("RequestID", nij_clicked.RequestID);
                i.putExtra("Reservation", nij_clicked.ReservationCode);
                String Name = (nij_clicked.CustomerSurname != null ? nij_clicked.CustomerSurname : "") + " " + (nij_clicked.CustomerName != null ? nij_clicked.CustomerName : "");
                // Service and sub-service are joined by " - ", with null parts treated as empty.
                // When both are null, the result is " - ".
                String SERVICE = (nij_clicked.ServiceName != null ? nij_clicked.ServiceName : "") + " - " + (nij_clicked.SubServiceName != null ? nij_clicked.SubServiceName : "");

                i.putExtra("Name", Name);
                i.putExtra("Service", SERVICE);
                startActivity(i);


            } else if (nij_clicked.NotificationType == NotificationItemJson.ROOM_TYPE) {


                Intent i = new Intent(getActivity(), ChatPreviewActivity.class);
                i.putExtra("SearchType", 2);
                i.putExtra("HotelCode", MainActivity.hotelcode);
                i.putExtra("RequestID", nij_clicked.RequestID);
                i.putExtra("Reservation", nij_clicked.ReservationCode);
                String Name = (nij_clicked.CustomerSurname != null ? nij_clicked.CustomerSurname : "") + " " + (nij_clicked.CustomerName != null ? nij_clicked.CustomerName : "");
                String SERVICE = (nij_clicked.ServiceName != null ? nij_clicked.ServiceName : "") + " - " + (nij_clicked.SubServiceName != null ? nij_clicked.SubServiceName : "");

                i.putExtra("Name", Name);
                i.putExtra("Service", SERVICE);
                startActivity(i);


            } else if (nij_clicked.NotificationType == NotificationItemJson.SHOP_TYPE) {


                Intent i = new Intent(getActivity(), ChatPreviewActivity.class);
                i.putExtra("SearchType", 2);
                i.putExtra("HotelCode", MainActivity.hotelcode);
                i.putExtra("RequestID", nij_clicked.RequestID);
                i.putExtra("Reservation", nij_clicked.ReservationCode);
                String Name = (nij_clicked.CustomerSurname != null ? nij_clicked.CustomerSurname : "") + " " + (nij_clicked.CustomerName != null ? nij_clicked.CustomerName : "");
                String SERVICE = (nij_clicked.ServiceName != null ? nij_clicked.ServiceName : "") + " - " + (nij_clicked.SubServiceName != null ? nij_clicked.SubServiceName : "");

                i.putExtra("Name", Name);
                i.putExtra("Service", SERVICE);
                startActivity(i);


            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_wrapper:


                // The first adapter is built only to compute the completed reservations. The
                // second adapter shows them, and the list stops showing notifications.
                requestsAdapter = new RequestsAdapter(getActivity(), superObjectAll);
                requestsAdapter = new RequestsAdapter(getActivity(), superObjectAll, requestsAdapter.getCompletedReservations());
                listViewRequests.setAdapter(requestsAdapter);


                break;
            case R.id.pending_wrapper:


                // Same two-step pattern as above, this time for the pending reservations.
                requestsAdapter = new RequestsAdapter(getActivity(), superObjectAll);
                requestsAdapter = new RequestsAdapter(getActivity(), superObjectAll, requestsAdapter.getPentingReservations());
                listViewRequests.setAdapter(requestsAdapter);


                break;
            case R.id.favorites_wrapper:

                // Favorites are every Reservation row stored locally, the same rows that
                // updateFavoritesText counts.
                List<Reservation> reservationItems = new Select().from(Reservation.class).execute();

                requestsAdapter = new RequestsAdapter(getActivity(), superObjectAll, reservationItems);
                listViewRequests.setAdapter(requestsAdapter);

                break;

            case R.id.filter_list:
                // Each sheet item maps to a filter position: one day is 0, two days 1, one week 2
                // and one month 3. setRefresh stores that position and starts a refresh.
                new BottomSheet.Builder(getActivity()).title(R.string.bottom_sheet_title).sheet(R.menu.filter_list).listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {


                            case R.id.one_day_filter:

                                setRefresh(0);
                                break;
                            case R.id.two_days_filter:

                                setRefresh(1);

                                break;
                            case R.id.one_week_filter:

                                setRefresh(2);
                                break;

                            case R.id.one_month_filter:

                                setRefresh(3);
                                break;
                        }
                    }
                }).show();


                break;
        }

    }

    public void updateFavoritesText() {
        // Loads every stored Reservation row just to take the count.
        int size = new Select().all().from(Reservation.class).execute().size();
        favorites_bottom_txt.setText(String.valueOf(size));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // cancel(true) may interrupt the worker thread. A cancelled AsyncTask skips onPostExecute,
        // so no views are updated after they are destroyed.
        if (rnt != null) {
            if (!rnt.isCancelled()) {
                rnt.cancel(true);
            }
        }
    }
}
