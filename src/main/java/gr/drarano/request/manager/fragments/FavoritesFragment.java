/*
 * Lists every stored Reservation from the local ActiveAndroid table, filters it as the user types,
 * and opens a details screen on tap. onCreateView binds the views, loads the rows with a Select,
 * and registers this fragment as the adapter's static delegate. Favorite add and remove callbacks
 * rerun the query through refreshList, and onDestroyView unregisters the delegate. The
 * superObjectAll taken from the arguments is only passed on to the details screen.
 */
package gr.drarano.request.manager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.ReservationDetails;
import gr.drarano.request.manager.adapters.ReservationAdapter;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.SuperObjectAll;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends Fragment implements AdapterView.OnItemClickListener, ReservationAdapter.onFavoritesClicked {

  private ReservationAdapter reservationAdapter;

  List<Reservation> reservationItems;

  /**
   * Static, so a later instance's arguments overwrite it for all instances. onItemClick forwards
   * whatever is stored, which may be null when no argument was supplied.
   */
  private static SuperObjectAll superObjectAll;

  @BindView(R.id.empty)
  TextView empty;
  @BindView(R.id.reservation_list_items)
  ListView listViewReservations;
  @BindView(R.id.inputSearch)
  EditText search_input;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_favorites, container, false);
    ButterKnife.bind(this, view);
    TextView toolbar_title = (TextView) getActivity().findViewById(R.id.toolbar_title);
    toolbar_title.setText(getResources().getString(R.string.favorites));
    reservationItems = new ArrayList<>();

    Bundle bundle = getArguments();

    listViewReservations.setOnItemClickListener(this);
    listViewReservations.setEmptyView(empty);
    if (bundle != null) {
      superObjectAll = (SuperObjectAll) bundle.getSerializable("superObjectAll");
      if (superObjectAll != null)
        reservationItems = superObjectAll.getReservations();
    }

    // The shown list comes from this database query, not from the reservations in the arguments.
    List<Reservation> reservationList = new Select().from(Reservation.class).execute();
    reservationAdapter = new ReservationAdapter(getActivity(), reservationList);
    // Registers for favorite callbacks. The delegate is a single static slot, so only the last
    // fragment to register receives them.
    ReservationAdapter.delegate = this;
    listViewReservations.setAdapter(reservationAdapter);
    reservationAdapter.notifyDataSetChanged();

    search_input.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before,
                                int count) {
        // Each keystroke runs the adapter's filter with the full current text.
        reservationAdapter.getFilter().filter(s);

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    return view;
  }

  @Override
  public void onDestroyView() {
    // Cleared only if it still points here, so a newer fragment's registration is not undone.
    if (ReservationAdapter.delegate == this)
      ReservationAdapter.delegate = null;
    super.onDestroyView();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The item is taken from the adapter at the clicked position, so it is the row the user sees;
    // the position is forwarded unchanged.
    Reservation reservation = (Reservation) reservationAdapter.getItem(position);

    Bundle bundle = new Bundle();
    bundle.putSerializable("superObjectAll", superObjectAll);
    bundle.putSerializable("reservation", reservation);
    bundle.putInt("position", position);

    Intent intent = new Intent(getActivity(), ReservationDetails.class);
    intent.putExtras(bundle);
    startActivity(intent);

  }

  @Override
  public void onFavoriteAdd(Reservation reservation) {
    refreshList();
  }

  @Override
  public void onFavoriteRemove(Reservation reservation) {
    refreshList();
  }

  public void refreshList()
  {
    // Both the full and filtered lists are set to the new rows. Any active filter text is
    // therefore no longer applied until the search text changes again.
    List<Reservation> reservationList = new Select().from(Reservation.class).execute();
    reservationAdapter.reservationItems = reservationList;
    reservationAdapter.reservationItemsFiltered = reservationList;
    ((BaseAdapter)listViewReservations.getAdapter()).notifyDataSetChanged();
  }
}
