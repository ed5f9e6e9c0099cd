/*
 * Shows guest requests as list rows, pairing each request with its reservation and service entries
 * from a SuperObjectAll through matching codes. Each constructor builds the full request list
 * once; the filtered list starts as that same list and is the one getCount, getItem and getView
 * read. The filter swaps in a narrowed list and refreshes the view. Two constructors also sort
 * matched reservations into pending and completed lists with counters, read through the getters.
 */
package gr.drarano.request.manager.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.JSONGuestRequestsByHotelCode;
import gr.drarano.request.manager.models.JSONSpecificGuestServicesService;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.SuperObjectAll;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing guest requests, matched to their reservations and services.
 */
public class RequestsAdapter extends BaseAdapter implements Filterable {
    private Activity activity;
	private LayoutInflater inflater;

	/**
	 * Reservations searched when a request's guest code has to be resolved to its reservation.
	 */
	private List<Reservation> reservationItems;

	/**
	 * Filled only by the constructors that take several reservations; a reservation is added once
	 * per request it matches.
	 */
	private List<Reservation> completedRequests;
	private List<Reservation> pendingRequests;

	private SuperObjectAll superObjectAll;
    /**
     * Full set of requests kept by the constructor; filtering always starts from this list, so it
     * is never narrowed itself.
     */
    private List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes;
    /**
     * Requests currently on screen; it is the full list until the filter publishes a result.
     */
    private List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodesFiltered;

    private List<JSONSpecificGuestServicesService> jsonSpecificGuestServicesServices;

	/**
	 * Number of matched requests whose pending value is anything other than 0.
	 */
	private int penting = 0;
	/**
	 * Number of matched requests whose pending value is exactly 0.
	 */
	private int notPenting = 0;

	/**
	 * Keeps only the requests of one reservation, comparing codes as trimmed strings. The pending
	 * and completed lists and counters are left empty and zero here.
	 */
	public RequestsAdapter(Activity activity, Reservation reservationItem, SuperObjectAll superObjectAll) {
		this.pendingRequests = new ArrayList<>();
		this.completedRequests = new ArrayList<>();

		this.activity = activity;
		this.superObjectAll = superObjectAll;

		this.jsonGuestRequestsByHotelCodes = new ArrayList<>();
		// String.valueOf plus trim lets codes of different types or with stray spaces match, so a
		// guest code " 12" equals a reservation code 12.
		for(JSONGuestRequestsByHotelCode jsonGuestRequestsByHotelCode : superObjectAll.getJsonGuestRequestsByHotelCodes()) {
		    if (String.valueOf(jsonGuestRequestsByHotelCode.getGuestCode()).trim().equals(
		            String.valueOf(reservationItem.getCode()).trim())) {
                jsonGuestRequestsByHotelCodes.add(jsonGuestRequestsByHotelCode);
            }
		}

		reservationItems = superObjectAll.getReservations();
        this.jsonGuestRequestsByHotelCodesFiltered = jsonGuestRequestsByHotelCodes;
        this.jsonSpecificGuestServicesServices = superObjectAll.getJsonSpecificGuestServicesServices();
	}

	/**
	 * Matches requests against every reservation in superObjectAll and also splits them into
	 * pending and completed.
	 */
	public RequestsAdapter(Activity activity, SuperObjectAll superObjectAll) {
		this.pendingRequests = new ArrayList<>();
		this.completedRequests = new ArrayList<>();

		this.activity = activity;
		this.superObjectAll = superObjectAll;
		this.reservationItems = superObjectAll.getReservations();

        if(superObjectAll != null &&
           superObjectAll.getJsonGuestRequestsByHotelCodes() != null) {
            this.jsonGuestRequestsByHotelCodes = new ArrayList<>();
        }

		// The request is added once per matching reservation. For example, a request with pending
		// 0 whose guest code matches two reservations is listed twice and raises notPenting to 2.
		for(JSONGuestRequestsByHotelCode jsonGuestRequestsByHotelCode : superObjectAll.getJsonGuestRequestsByHotelCodes()) {
            for(Reservation reservation : superObjectAll.getReservations())
            if(String.valueOf(jsonGuestRequestsByHotelCode.getGuestCode()).trim().equals(
                    String.valueOf(reservation.getCode()).trim())) {
                jsonGuestRequestsByHotelCodes.add(jsonGuestRequestsByHotelCode);
                if(jsonGuestRequestsByHotelCode.getPending() == 0) {
                    notPenting++;
                    completedRequests.add(reservation);
                }
                else {
                    penting++;
                    pendingRequests.add(reservation);
                }
            }

        }
        this.reservationItems = superObjectAll.getReservations();
        this.jsonGuestRequestsByHotelCodesFiltered = jsonGuestRequestsByHotelCodes;
        this.jsonSpecificGuestServicesServices = superObjectAll.getJsonSpecificGuestServicesServices();
	}

    /**
     * Same matching and splitting as the constructor above, but against the given reservations,
     * which also become the lookup list for getItem and getView.
     */
    public RequestsAdapter(Activity activity, SuperObjectAll superObjectAll, List<Reservation> reservations) {
        this.pendingRequests = new ArrayList<>();
        this.completedRequests = new ArrayList<>();

        this.activity = activity;
        this.superObjectAll = superObjectAll;
        this.reservationItems = reservations;

        this.jsonGuestRequestsByHotelCodes = new ArrayList<>();
        for(JSONGuestRequestsByHotelCode jsonGuestRequestsByHotelCode : superObjectAll.getJsonGuestRequestsByHotelCodes()) {
            for(Reservation reservation : reservations)
                if(String.valueOf(jsonGuestRequestsByHotelCode.getGuestCode()).trim().equals(
                        String.valueOf(reservation.getCode()).trim())) {
                    jsonGuestRequestsByHotelCodes.add(jsonGuestRequestsByHotelCode);
                    if(jsonGuestRequestsByHotelCode.getPending() == 0) {
                        notPenting++;
                        completedRequests.add(reservation);
                    }
                    else {
                        penting++;
                        pendingRequests.add(reservation);
                    }
                }

        }
        this.jsonGuestRequestsByHotelCodesFiltered = jsonGuestRequestsByHotelCodes;
        this.jsonSpecificGuestServicesServices = superObjectAll.getJsonSpecificGuestServicesServices();
    }

	@Override
	public int getCount() {
		return this.jsonGuestRequestsByHotelCodesFiltered.size();
	}

	public int getPenting() { return this.penting; }

    public List<Reservation> getPentingReservations() {
        return this.pendingRequests;
    }

    public int getNotPenting() { return this.notPenting; }

    public List<Reservation> getCompletedReservations() {
        return this.completedRequests;
    }

	/**
	 * Size of the reservation list, independent of filtering or of how many requests matched.
	 */
	public int getReservationsCount() {
		return reservationItems.size();
	}

	@Override
	public Object getItem(int position) {
		JSONGuestRequestsByHotelCode jsonGuestRequestsByHotelCode = this.jsonGuestRequestsByHotelCodesFiltered.get(position);
		for(Reservation reservation : reservationItems)
		    if(String.valueOf(reservation.getCode()).trim().equals(
		            String.valueOf(jsonGuestRequestsByHotelCode.getGuestCode()).trim()))
			    return reservation;
        return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Runs on the main thread after performFiltering, so the list the adapter reads is
				// only replaced here, followed by a redraw.
				jsonGuestRequestsByHotelCodesFiltered = (List<JSONGuestRequestsByHotelCode>) results.values;
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				if(constraint==null || constraint.length()==0) {
					results.values = jsonGuestRequestsByHotelCodes;
					results.count = jsonGuestRequestsByHotelCodes.size();
				}
				else {
					List<JSONGuestRequestsByHotelCode> filteredJsonGuestRequestsByHotelCodes = new ArrayList<>();
					for(JSONGuestRequestsByHotelCode item : jsonGuestRequestsByHotelCodes) {
                        // Placeholder used when no service has the request's service code, so the
                        // title check below still runs on an object.
                        JSONSpecificGuestServicesService myjsonSpecificGuestServicesService = new JSONSpecificGuestServicesService();

					    for(JSONSpecificGuestServicesService jsonSpecificGuestServicesService : jsonSpecificGuestServicesServices)
                            if(jsonSpecificGuestServicesService.getCode().equals(item.getGuestServiceServiceCode())) {
                                myjsonSpecificGuestServicesService = jsonSpecificGuestServicesService;
                                break;
                            }

						// Match on the request code or on the service title, ignoring case
						if(	String.valueOf(item.getCode()).contains(constraint.toString()) ||
							String.valueOf(myjsonSpecificGuestServicesService.getTitle()).toLowerCase().contains(constraint.toString().toLowerCase()))
							filteredJsonGuestRequestsByHotelCodes.add(item);
					}
					results.values = filteredJsonGuestRequestsByHotelCodes;
					results.count =  filteredJsonGuestRequestsByHotelCodes.size();
				}
				return results;
			}
		};
	}

    @SuppressLint("SetTextI18n")
    @Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if(view == null) {
			view = activity.getLayoutInflater().inflate(
                    R.layout.requests_item_row, viewGroup, false);

			holder = new ViewHolder();
			holder.guestInfo_txt = (TextView) view.findViewById(R.id.guestInfo_txt);
			holder.reservation_txt = (TextView) view.findViewById(R.id.reservation_txt);
			holder.dateinfo_txt = (TextView) view.findViewById(R.id.dateinfo_txt);
			holder.request_time_txt = (TextView) view.findViewById(R.id.request_time_txt);

			view.setTag(holder);
		}
		else
			holder = (ViewHolder) view.getTag();


        final JSONGuestRequestsByHotelCode jsonGuestRequestsByHotelCode = jsonGuestRequestsByHotelCodesFiltered.get(i);
        Reservation reservation = null;
        // Takes the first reservation whose code equals the request's guest code; reservation
        // stays null if none matches.
        for (Reservation reservation1 : reservationItems)
            if(reservation1.getCode().equals(jsonGuestRequestsByHotelCode.getGuestCode())) {
                reservation = reservation1;
                break;
            }

        JSONSpecificGuestServicesService myjsonSpecificGuestServicesService = null;
        for(JSONSpecificGuestServicesService jsonSpecificGuestServicesService : jsonSpecificGuestServicesServices)
            if(jsonSpecificGuestServicesService.getCode().equals(jsonGuestRequestsByHotelCode.getGuestServiceServiceCode())) {
                myjsonSpecificGuestServicesService = jsonSpecificGuestServicesService;
                break;
            }


        // Guest name and room text are written only when both the reservation and the service were
        // found.
        if(reservation != null && myjsonSpecificGuestServicesService != null) {
            holder.guestInfo_txt.setText(reservation.getGuestName() + " - " + reservation.getGuestSurname());
            holder.reservation_txt.setText(activity.getString(R.string.room) + " " + reservation.getRoomNumber() + " " +
					myjsonSpecificGuestServicesService.getTitle() + " [" +jsonGuestRequestsByHotelCode.getCode() + "] ");
        } else {
		    Log.d("else", "elseeeee");
        }

        holder.dateinfo_txt.setText(activity.getString(R.string.due_date) + " " + jsonGuestRequestsByHotelCode.getDetailsDate() + " " + jsonGuestRequestsByHotelCode.getDetailsTime());
		// Shows the part after the first space of the request time, e.g. "a 14:30" gives "14:30";
		// a time with no space throws ArrayIndexOutOfBoundsException.
		holder.request_time_txt.setText(jsonGuestRequestsByHotelCode.getRequestTime().split(" ")[1]);

		// This and the next call run on every row, so the request title with its service code and
		// the request notes are what these two views finally show.
		holder.reservation_txt.setText(jsonGuestRequestsByHotelCode.getTitle() + "[" + jsonGuestRequestsByHotelCode.getGuestServiceCode() + "]");

		holder.guestInfo_txt.setText(jsonGuestRequestsByHotelCode.getNotes());

		return view;
	}

	/**
	 * Holds the four text views of one row so they are looked up once per inflated view.
	 */
	static class ViewHolder {
		TextView guestInfo_txt;
		TextView reservation_txt;
		TextView dateinfo_txt;
		TextView request_time_txt;
	}
}
