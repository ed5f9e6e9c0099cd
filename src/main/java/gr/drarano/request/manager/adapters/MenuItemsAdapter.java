/*
 * Builds the side navigation menu, a fixed list of twenty entries of which three are section
 * headers, and draws badges with counts, status texts or prices beside some entries. The
 * constructor registers the adapter as the activity's counter callback. Each callback stores its
 * value in a public field and calls notifyDataSetChanged, so the list calls getView again and the
 * rows read the latest fields. Each entry's badge logic is chosen by comparing its title with the
 * localized string resources. Two badges send clicks back to the activity.
 */
package gr.drarano.request.manager.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gr.drarano.request.manager.MainActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuItemsAdapter extends BaseAdapter implements MainActivity.onMenuCounterSet {

    private MainActivity activity;
    private LayoutInflater inflater;
    /**
     * Filled once by the constructor in display order; getItem and getView index into it by
     * position.
     */
    private List<MenuItem> menuItems = new ArrayList<>();

    /**
     * Badge values written by the callbacks below and read on every getView: newRes for
     * reservations, newNotif for notifications, newActiv for activities.
     */
    public int newRes = 0;
    public int newNotif = 0;
    public int newActiv = 0;

    /**
     * On the arrivals and departures row, departures fill the first badge and arrivals the second.
     */
    public int newArrivals = 0;
    public int newDepartures = 0;


    /**
     * Today's availability count and lowest price, shown on the plan row and the pricing plan row.
     */
    public int newAvail = 0;
    public float newMinTodayPrice = 0;

    public int opportunities = 0;

    public MenuItemsAdapter(MainActivity activity) {
        this.activity = activity;
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.home), activity.getResources().getDrawable(R.drawable.menu_home)));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.reservations), activity.getResources().getDrawable(R.drawable.menu_reservations)));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.notifications), activity.getResources().getDrawable(R.drawable.menu_alerts)));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.activities), activity.getResources().getDrawable(R.drawable.menu_activities)));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.arrivals_departures), activity.getResources().getDrawable(R.drawable.menu_arrivals)));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.contacts), activity.getResources().getDrawable(R.drawable.addr_book_icon)));

        // Entries built with a text second argument instead of a drawable serve as section
        // headers; getView finds them by title and paints them with a fixed background color.
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.view_market_watch), "title"));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.market_watch), activity.getResources().getDrawable(R.drawable.menu_market_watch)));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.competitors), activity.getResources().getDrawable(R.drawable.competitors)));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.price_recommendation), activity.getResources().getDrawable(R.drawable.menu_price_recommend)));

        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.menu_availability), "title"));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.plan), activity.getResources().getDrawable(R.drawable.menu_plan)));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.pricing_plan), activity.getResources().getDrawable(R.drawable.pricing_plan)));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.pricing_schemes), activity.getResources().getDrawable(R.drawable.pricing_schemes)));


        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.more), "title"));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.opportunity), activity.getResources().getDrawable(R.drawable.menu_opportunity)));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.favorites), activity.getResources().getDrawable(R.drawable.menu_favorites)));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.contact), activity.getResources().getDrawable(R.drawable.menu_contact)));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.information), activity.getResources().getDrawable(R.drawable.menu_informations)));
        this.menuItems.add(new MenuItem(activity.getResources().getString(R.string.news), activity.getResources().getDrawable(R.drawable.menu_news)));

        // Stores this adapter in a static field of MainActivity so the activity's counter
        // callbacks reach it; building another adapter replaces this registration.
        MainActivity.onMenuCounterSet = this;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onNewReservationsCountSet(int count) {
        this.newRes = count;
        // notifyDataSetChanged makes the attached list rebuild its visible rows, and getView
        // rereads this field as it does so.
        notifyDataSetChanged();
    }

    @Override
    public void onNewActivitiesCountSet(int count) {
        this.newActiv = count;
        notifyDataSetChanged();
    }

    @Override
    public void onNewRequestsCountSet(int count) {
        this.newNotif = count;
        notifyDataSetChanged();
    }

    @Override
    public void onNewArrivalsCountSet(int count) {
        this.newArrivals = count;
        notifyDataSetChanged();
    }

    @Override
    public void onNewDeparturesCountSet(int count) {
        this.newDepartures = count;
        notifyDataSetChanged();
    }


    @Override
    public void onNewTodayAvailability(int count) {
        this.newAvail = count;
        notifyDataSetChanged();
    }

    @Override
    public void onNewTodayMinPrice(float count) {
        // The price is kept as a float and later printed with String.valueOf, so 45 shows as "45.0
        // €".
        this.newMinTodayPrice = count;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so listeners, margins
        // and visibilities set for one entry cannot carry over to another.
        View menuItemView = activity.getLayoutInflater().inflate(R.layout.menu_item_row, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.title = menuItemView.findViewById(R.id.title);
        holder.bandge_notif = menuItemView.findViewById(R.id.bandge_notif);
        holder.newResTv = menuItemView.findViewById(R.id.new_res_count_menu);
        holder.imgSupp = menuItemView.findViewById(R.id.imgSupp);

        holder.bandge_notif_2 = menuItemView.findViewById(R.id.bandge_notif_two);
        holder.newResTv2 = menuItemView.findViewById(R.id.new_res_count_menu_two);


        holder.icon = (ImageView) menuItemView.findViewById(R.id.menu_icon);
        menuItemView.setTag(holder);
        // tagholder is the same object as holder, read back from the tag.
        ViewHolder tagholder = (ViewHolder) menuItemView.getTag();

        // The second call replaces the first, so the main badge text starts as the newNotif count.
        // The notifications branch keeps that text, and the other badge branches write their own.
        tagholder.newResTv.setText(activity.getString(R.string.menu_count, newRes));
        tagholder.newResTv.setText(activity.getString(R.string.menu_count, newNotif));

        MenuItem item = menuItems.get(position);

        // Titles are compared with the current resource strings, so an entry's branch depends on
        // its localized title; if two titles had the same text, the earlier branch would win.
        if (item.getTitle().equals(activity.getResources().getString(R.string.notifications))) {
            tagholder.bandge_notif.setVisibility(View.VISIBLE);
            tagholder.bandge_notif_2.setVisibility(View.GONE);
            tagholder.bandge_notif.setBackgroundColor(Color.parseColor("#23a665"));
            tagholder.imgSupp.setVisibility(View.GONE);
        } else if (item.getTitle().equals(activity.getResources().getString(R.string.arrivals_departures))) {
            // This row uses both badges, each with its own color: departures in the first and
            // arrivals in the second.
            tagholder.newResTv.setText(activity.getString(R.string.menu_count, newDepartures));
            tagholder.bandge_notif.setVisibility(View.VISIBLE);
            tagholder.bandge_notif.setBackgroundColor(Color.parseColor("#d8d000"));

            tagholder.newResTv2.setText(activity.getString(R.string.menu_count, newArrivals));
            tagholder.bandge_notif_2.setVisibility(View.VISIBLE);
            tagholder.bandge_notif_2.setBackgroundColor(Color.parseColor("#42e8f4"));

            tagholder.imgSupp.setVisibility(View.GONE);

        } else if (item.getTitle().equals(activity.getResources().getString(R.string.activities))) {
            tagholder.newResTv.setText(activity.getString(R.string.menu_count, newActiv));
            tagholder.bandge_notif.setVisibility(View.VISIBLE);
            tagholder.bandge_notif_2.setVisibility(View.GONE);
            tagholder.bandge_notif.setBackgroundColor(Color.parseColor("#add8e6"));
            tagholder.imgSupp.setVisibility(View.GONE);
        } else if (item.getTitle().equals(activity.getResources().getString(R.string.reservations))) {
            tagholder.newResTv.setText(activity.getString(R.string.menu_count, newRes));
            tagholder.bandge_notif.setVisibility(View.VISIBLE);
            tagholder.bandge_notif_2.setVisibility(View.GONE);
            tagholder.bandge_notif.setBackgroundColor(Color.parseColor("#4f8ae1"));
            tagholder.imgSupp.setVisibility(View.GONE);
        } else if (item.getTitle().equals(activity.getResources().getString(R.string.pricing_schemes))) {
            tagholder.bandge_notif.setVisibility(View.VISIBLE);
            tagholder.bandge_notif_2.setVisibility(View.GONE);
            // SchemesStatus is read from the activity each time the row is built: 0 gives the
            // pending text, 2 enabled, 1 disabled, and any other value hides the badge.
            if (activity.SchemesStatus == 0) {
                tagholder.newResTv.setText(activity.getString(R.string.scheme_pending));
                tagholder.bandge_notif.setBackgroundColor(Color.parseColor("#bcc429"));
            } else if (activity.SchemesStatus == 2) {
                tagholder.newResTv.setText(activity.getString(R.string.scheme_enabled));
                tagholder.bandge_notif.setBackgroundColor(Color.parseColor("#047a00"));
            } else if (activity.SchemesStatus == 1) {
                tagholder.newResTv.setText(activity.getString(R.string.scheme_disabled));
                tagholder.bandge_notif.setBackgroundColor(Color.parseColor("#d80f0f"));
            } else
                tagholder.bandge_notif.setVisibility(View.GONE);

            tagholder.imgSupp.setVisibility(View.GONE);
        } else if (item.getTitle().equals(activity.getResources().getString(R.string.plan))) {
            String displayText = "";
            // The singular suffix is used only for exactly one: newAvail 1 gives "1 " plus the
            // single suffix, while 0 or 3 take the multiple suffix.
            if (newAvail == 1)
                displayText = activity.getString(R.string.avail_suffix_signle);
            else
                displayText = activity.getString(R.string.avail_suffix_multiple);
            tagholder.newResTv.setText(String.valueOf(newAvail) + " " + displayText);
            tagholder.bandge_notif.setVisibility(View.VISIBLE);
            tagholder.bandge_notif.setBackgroundColor(Color.parseColor("#8bcce5"));
            tagholder.bandge_notif_2.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagholder.newResTv.getLayoutParams();
            // setMargins takes left, top, right and bottom in pixels; the cast assumes the badge
            // text sits inside a RelativeLayout.
            params.setMargins(14, 11, 14, 11);

            tagholder.newResTv.setLayoutParams(params);

            // A tap on the badge, not on the row, calls the activity's UpdateAvail.
            tagholder.bandge_notif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.UpdateAvail();
                }
            });
            tagholder.imgSupp.setVisibility(View.GONE);
        } else if (item.getTitle().equals(activity.getString(R.string.pricing_plan))) {
            tagholder.newResTv.setText(String.valueOf(newMinTodayPrice) + " €");
            tagholder.bandge_notif.setVisibility(View.VISIBLE);
            tagholder.bandge_notif.setBackgroundColor(Color.parseColor("#d8d000"));
            tagholder.bandge_notif_2.setVisibility(View.GONE);

            // A tap on this badge calls UpdateMinPrice on the activity; this row also shows the
            // extra image with a fixed people icon.
            tagholder.bandge_notif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.UpdateMinPrice();
                }
            });
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagholder.newResTv.getLayoutParams();
            params.setMargins(14, 11, 14, 11);

            tagholder.newResTv.setLayoutParams(params);
            tagholder.imgSupp.setVisibility(View.VISIBLE);
            tagholder.imgSupp.setImageResource(R.drawable.people_icon);
        } else if (item.getTitle().equals(activity.getResources().getString(R.string.opportunity))) {
            tagholder.bandge_notif.setVisibility(View.VISIBLE);
            tagholder.bandge_notif_2.setVisibility(View.GONE);
            tagholder.bandge_notif.setBackgroundColor(Color.parseColor("#23a665"));
            // The count comes from a static field of ViewPagerAdapter, read when the row is built,
            // so a change there shows only after the list redraws. Joining it with an empty string
            // turns the number into text.
            tagholder.newResTv.setText("" + ViewPagerAdapter.static_numberOfOpportunities);
        } else {
            // Entries without a badge, headers and plain navigation entries alike, hide both
            // badges and the extra image.
            tagholder.bandge_notif.setVisibility(View.GONE);
            tagholder.bandge_notif_2.setVisibility(View.GONE);
            tagholder.imgSupp.setVisibility(View.GONE);
        }

        // The selector background is set first so that the header check below can replace it with
        // a solid color.
        menuItemView.setBackgroundResource(R.drawable.list_row_selector_menu);

        if (item.getTitle().equals(activity.getResources().getString(R.string.menu_availability)) || item.getTitle().equals(activity.getResources().getString(R.string.more)) ||
                item.getTitle().equals(activity.getResources().getString(R.string.view_market_watch)))
            menuItemView.setBackgroundColor(Color.parseColor("#d2d2d2"));

        // An entry without an icon gets a cleared image view.
        if (item.getIcon() != null)
            tagholder.icon.setImageDrawable(item.getIcon());
        else
            tagholder.icon.setImageDrawable(null);

        // Asks the whole list to redraw each time a row is built.
        parent.invalidate();

        tagholder.title.setText(item.getTitle());
        return menuItemView;
    }

    /**
     * Holds a row's child views; getView creates a new one for every row it inflates.
     */
    static class ViewHolder {
        TextView title;
        RelativeLayout bandge_notif;
        RelativeLayout bandge_notif_2;
        TextView newResTv;
        TextView newResTv2;
        ImageView icon;
        ImageView imgSupp;
    }
}
