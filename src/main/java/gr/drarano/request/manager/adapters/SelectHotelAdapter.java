/*
 * Lists hotel search results, with each row showing name, property type, distance in kilometres
 * and a photo. Picasso loads the photo, or a placeholder image when the photo is null or empty.
 * Rows are reused through a holder stored as the view's tag. The constructor also configures the
 * shared Universal Image Loader singleton with memory and disk caching, while the rows themselves
 * load images through Picasso.
 */
package gr.drarano.request.manager.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.search_hotel_json.hotel_json;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SelectHotelAdapter extends BaseAdapter {

    private Activity cxt;
    private ArrayList<hotel_json> data;
    private ImageLoader imageLoader;
    private DecimalFormat df;
    private ImageLoaderConfiguration config;

    public SelectHotelAdapter(ArrayList<hotel_json> data, Activity cxt) {
        this.data = data;
        this.cxt = cxt;
        // Keeps at least one and at most two decimals, so a distance of 3.456 shows as "3.46 Km"
        // and 2 shows as "2.0 Km".
        df = new DecimalFormat("####0.0#");

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        config = new ImageLoaderConfiguration.Builder(cxt)
                .defaultDisplayImageOptions(options)
                .build();

        // Configures the process-wide ImageLoader singleton rather than a loader owned by this
        // adapter.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, which keeps getItem and getView, both of which index the
        // list directly, from being called.
        return data!=null ? data.size() : 0;
    }

    @Override
    public hotel_json getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        hotel_json htl_json = data.get(position);
        ViewHolder holder;

        if (convertView == null) {
            // Inflating with a null parent means the list does not supply layout parameters for
            // the row's root.
            convertView = cxt.getLayoutInflater().inflate(R.layout.hotel_entry_search_item, null);
            holder = new ViewHolder();
            holder.HotelImage = convertView.findViewById(R.id.row_hotel_img);
            holder.HotelName = convertView.findViewById(R.id.row_hotel_name);
            holder.PropertyType = convertView.findViewById(R.id.row_property_type);
            holder.DistanceTxt = convertView.findViewById(R.id.row_distance_txt);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        if (htl_json != null) {
            holder.HotelName.setText(htl_json.name);
            holder.PropertyType.setText(htl_json.type);
            holder.DistanceTxt.setText(df.format(htl_json.distance) + " Km");


            // Every "https:" in the address is replaced with "http:", so the photo is requested
            // over plain http; a null photo stays null and falls through to the placeholder.
            String photo_url = htl_json.photo != null ? htl_json.photo.replace("https:", "http:") : null;
            if (photo_url != null && !photo_url.isEmpty()) {
                // fit() scales the image to the ImageView's measured size.
                Picasso.with(cxt).load(photo_url).fit().into(holder.HotelImage);
            } else {
                Picasso.with(cxt).load(R.drawable.not_avail_img).fit().into(holder.HotelImage);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView HotelName, DistanceTxt, PropertyType;
        public ImageView HotelImage;
    }
}
