/*
 * Lists hotels with a remotely loaded icon, a title and an address in each row. Icons are fetched
 * through the shared Volley ImageLoader held by AppController. Each icon URL is a fixed base
 * joined with the hotel's icon path.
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
import gr.drarano.request.manager.helpers.Constants;
import gr.drarano.request.manager.models.JSONHotel;

import java.util.List;

public class HotelsMenuAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Taken from the app-wide singleton when the adapter is built; getView fetches it again if it
     * is still null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private List<JSONHotel> jsonHotels;

    public HotelsMenuAdapter(Activity activity, List<JSONHotel> jsonHotels) {
        this.activity = activity;
        this.jsonHotels = jsonHotels;
    }

    @Override
    public int getCount() {
        return jsonHotels.size();
    }

    @Override
    public Object getItem(int location) {
        return jsonHotels.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows keep their child views, so each call must reset the image URL, the title
        // and the address.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.menu_hotels_list_row, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        NetworkImageView image = convertView
                .findViewById(R.id.thumbnail);

        TextView title = convertView.findViewById(R.id.title_hotel);
        TextView txtAddress = convertView.findViewById(R.id.address);

        // setImageUrl below starts a load through the ImageLoader for the joined URL; a null icon
        // path is appended as the text null.
        JSONHotel m = jsonHotels.get(position);

        // thumbnail image
        image.setImageUrl(Constants.baseImageURL + m.getIconAppPlayStore(), imageLoader);
        // title
        title.setText(m.getTitle());
        // address
        txtAddress.setText(m.getAddress());

        return convertView;
    }

}
