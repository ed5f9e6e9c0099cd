/*
 * Builds the home screen: a grid of six menu tiles, a login label, and a button that opens the
 * navigation drawer. A tile tap is routed by comparing the tile's label text with string
 * resources. It then checks the static superObjectAll, its hotel list and its menu permissions
 * before opening an activity, swapping a fragment into R.id.fragment_container, or asking
 * MainActivity for a dialog or a no-permission notice. Every tile except hotels does nothing until
 * superObjectAll is set.
 */
package gr.drarano.request.manager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.drarano.request.manager.ActivitiesActivity;
import gr.drarano.request.manager.LoginActivity;
import gr.drarano.request.manager.MainActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.adapters.HomeMenuAdapter;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.HomeItem;
import gr.drarano.request.manager.models.SuperObjectAll;
import gr.drarano.request.manager.enums.UserType;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

  @BindView(R.id.gridview_home)
  GridView gridview_home;
  @BindView(R.id.home_login)
  TextView home_login;
  @BindView(R.id.menu_icon)
  ImageView menu_icon;

  /**
   * Shared static state read by onItemClick; while it is null, the tiles that need it do nothing.
   */
  public static SuperObjectAll superObjectAll;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.home_fragment, container, false);
    ButterKnife.bind(this, view);
    menu_icon.setOnClickListener(this);

    TextView toolbar_title = (TextView) getActivity().findViewById(R.id.toolbar_title);
    toolbar_title.setText(getResources().getString(R.string.home));

    // This order sets the grid order. Routing does not depend on it, because onItemClick matches
    // labels, not positions.
    List<HomeItem> homeItems = new ArrayList<>();
    homeItems.add(new HomeItem(getString(R.string.home_hotels), getResources().getDrawable(R.drawable.home_hotels)));
    homeItems.add(new HomeItem(getString(R.string.activity), getResources().getDrawable(R.drawable.home_activity_notification)));
    homeItems.add(new HomeItem(getString(R.string.market_watch), getResources().getDrawable(R.drawable.home_market_watch)));
    homeItems.add(new HomeItem(getString(R.string.availability), getResources().getDrawable(R.drawable.home_pricing_plan)));
    homeItems.add(new HomeItem(getString(R.string.notifications), getResources().getDrawable(R.drawable.home_requests)));
    homeItems.add(new HomeItem(getString(R.string.pricing_plan), getResources().getDrawable(R.drawable.home_availability_new)));
    HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(getActivity(), homeItems);
    gridview_home.setAdapter(homeMenuAdapter);
    gridview_home.setOnItemClickListener(this);
    // Shows the saved email, or "Login" when none is stored; tapping the label opens LoginActivity
    // with a logout flag.
    home_login.setText(Utils.getPref("email", getContext(), "Login"));
    home_login.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent myIntent = new Intent(getActivity(), LoginActivity.class);
        myIntent.putExtra("logout", true);
        startActivity(myIntent);
      }
    });

    return view;
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      // Empty case: a click from this id does nothing.
      case R.id.filter_list: {
        break;
      }
      case R.id.menu_icon:
        // Opens the drawer from the left edge. The drawer layout is looked up in the host
        // activity, not in this fragment's view.
        DrawerLayout drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.LEFT);
        break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    RelativeLayout relativeLayout = (RelativeLayout) view;
    // Relies on each tile being a RelativeLayout whose second child is the label TextView; a
    // different tile layout would throw a ClassCastException here.
    String item_name = ((TextView) relativeLayout.getChildAt(1)).getText().toString();
    // Labels are compared with the current locale's strings, so matching works in any language as
    // long as the adapter shows these same strings.
    if (item_name.equals(getResources().getString(R.string.home_hotels))) {
      ((MainActivity) getActivity()).SetNewAccount();
    } else if (item_name.equals(getResources().getString(R.string.activity))) {
      // With no session object, the tap is ignored without any message.
      if (superObjectAll != null) {
        if (superObjectAll.IsMenuContained("menu_activities")) {
          Intent intent = new Intent(getActivity(), ActivitiesActivity.class);
          startActivity(intent);
        } else {
          ((MainActivity) getActivity()).ShowNoPermission();
        }
      }
    } else if (item_name.equals(getResources().getString(R.string.notifications))) {
      if (superObjectAll != null) {
        if (superObjectAll.IsMenuContained("menu_notifications")) {
          MainActivity.showToolBar();
          // Removes whatever fragment holds the container, then replaces it with a
          // RequestsFragment that receives the session object. selectedFragment is updated so
          // MainActivity knows which fragment is shown.
          FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
          fragmentManager.beginTransaction()
                  .remove(getActivity().getSupportFragmentManager()
                  .findFragmentById(R.id.fragment_container)).commit();
          Bundle bundle = new Bundle();
          bundle.putSerializable("superObjectAll", superObjectAll);
          RequestsFragment calendarMainFragment = new RequestsFragment();
          calendarMainFragment.setArguments(bundle);
          getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, calendarMainFragment, "RequestsFragment").commit();
          MainActivity.selectedFragment = calendarMainFragment;
        } else {
          ((MainActivity) getActivity()).ShowNoPermission();
        }
      }
    } else if (item_name.equals(getResources().getString(R.string.availability))) {
      if (superObjectAll != null) {
        // An empty hotel list also makes the tap do nothing; the permission check runs only after
        // both guards pass. This tile passes false to ShowViewModeDialog, while the pricing tile
        // passes true.
        if(superObjectAll.getJsonHotels().size() > 0) {
          if (superObjectAll.IsMenuContained("menu_availability")) {
            ((MainActivity) getActivity()).ShowViewModeDialog(false);
          } else {
            ((MainActivity) getActivity()).ShowNoPermission();
          }
        }
      }
    } else if (item_name.equals(getResources().getString(R.string.pricing_plan))) {
      if (superObjectAll != null) {
        if(superObjectAll.getJsonHotels().size() > 0) {
          if (superObjectAll.IsMenuContained("menu_price_plan")) {
            ((MainActivity) getActivity()).ShowViewModeDialog(true);
          } else {
            ((MainActivity) getActivity()).ShowNoPermission();
          }
        }
      }
    } else if (item_name.equals(getResources().getString(R.string.market_watch))) {
      // Plain users get the no-permission notice before any session or hotel check. A missing
      // stored user type reads as 0 and is compared like any other value.
      if (Utils.getPrefInt(UserType.KEY, getActivity().getApplicationContext(), 0) != UserType.PLAIN_USER) {
        if (superObjectAll != null) {
          if(superObjectAll.getJsonHotels().size() > 0) {
            if (superObjectAll.IsMenuContained("menu_market_watch")) {
              MainActivity.showToolBar();
              MarketWatchFragment marketWatchFragment = new MarketWatchFragment();
              Bundle bundle = new Bundle();
              // Picks the hotel matching the signed-in user's PropertyID from the session's hotel
              // list and hands it to MarketWatchFragment.
              bundle.putSerializable("jsonHotel",
                  Utils.getJsonHotel(superObjectAll.getJsonHotels(), AppSession.userClaims.PropertyID)
              );
              marketWatchFragment.setArguments(bundle);
              getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, marketWatchFragment, "MarketWatchFragment").commit();
              MainActivity.selectedFragment = marketWatchFragment;

            } else {
              ((MainActivity) getActivity()).ShowNoPermission();
            }
          }
        }
      } else {
        ((MainActivity) getActivity()).ShowNoPermission();
      }
    }else {
      // Any label not matched above shows a not-implemented message.
      Utils.showMessageWithOkButton(getActivity(), getString(R.string.not_implemented_title), getString(R.string.not_implemented));

    }
  }
}
