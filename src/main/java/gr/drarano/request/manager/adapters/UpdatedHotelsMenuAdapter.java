/*
 * Fills a list of hotels from claim records, with each row showing a network thumbnail, the hotel
 * title and its address, all taken from the record's HotelInfo. The inflater and the Volley image
 * loader from AppController are fetched lazily. Views are looked up on every getView call because
 * no holder is kept.
 */
package gr.drarano.request.manager.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import gr.drarano.request.manager.AppController;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.mvc_json.claims.ClaimsJson;

import java.util.List;

public class UpdatedHotelsMenuAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<ClaimsJson> jsonHotels;

    /**
     * Taken from AppController at construction; getView fetches it again if it is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public UpdatedHotelsMenuAdapter(Activity activity, List<ClaimsJson> jsonHotels) {
        this.activity = activity;
        this.jsonHotels = jsonHotels;
    }

    @Override
    public int getCount() {
        // The row count equals the list size, so the list must be non-null.
        return jsonHotels.size();
    }

    @Override
    public Object getItem(int position) {
        return jsonHotels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Created on first use from the activity's layout inflater system service.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a new row is inflated, with no parent; a recycled row is refilled in place.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.menu_hotels_list_row, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        // The thumbnail address is a fixed base URL followed by the hotel's icon path, and the
        // NetworkImageView fetches it through the shared loader.
        NetworkImageView thumbNail = (NetworkImageView) convertView
                .findViewById(R.id.thumbnail);

        TextView title = (TextView) convertView.findViewById(R.id.title_hotel);
        TextView address = (TextView) convertView.findViewById(R.id.address);

        // getting hotel data for the row
        ClaimsJson i = jsonHotels.get(position);

        // thumbnail image
        thumbNail.setImageUrl("https://chatsrv.example/" + i.HotelInfo.getIconAppPlayStore(), imageLoader);

        // title
        title.setText(i.HotelInfo.getTitle());

        // address
        address.setText(i.HotelInfo.getAddress());

        return convertView;

    }
}
