/*
 * Lists the user's roles, one row per ClaimsJson, showing role name, hotel title, address and an
 * icon loaded asynchronously at 60x60. Each row has a switch that marks its hotel as the selected
 * one: the choice is written to the "selected_hotel" preference and to static fields of
 * AccountActivity, then the whole list is redrawn so only the row whose hotel code matches the
 * preference stays on. A stored value of -1 means no hotel is selected.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import gr.drarano.request.manager.AccountActivity;
import gr.drarano.request.manager.MainActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.User;
import gr.drarano.request.manager.models.mvc_json.claims.ClaimsJson;

import java.util.ArrayList;

public class RoleAdapterList extends BaseAdapter {

    private Context context;
    /**
     * Static, refreshed from the "demo" preference each time an adapter is built.
     */
    public static boolean isDemo = false;
    ImageLoader imageLoader;
    ImageSize targetSize;
    private LayoutInflater mInflater;
    private ArrayList<ClaimsJson> mData = new ArrayList<ClaimsJson>();
    /**
     * Taken from MainActivity once, when the adapter is created.
     */
    private User user = MainActivity.user;

    public RoleAdapterList(Context context, ArrayList<ClaimsJson> data) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = data;
        // The shared ImageLoader singleton is initialized with a default configuration in each
        // constructor.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
        targetSize = new ImageSize(60, 60);
        isDemo = Utils.getPrefBool("demo", false, context);

    }

    public int getCount() {
        return mData.size();
    }

    public ClaimsJson getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        public TextView hotelname_tv;
        public TextView hoteladdress_tv;
        public TextView hotelrole_tv;
        public ImageView account_hotel_icon;
        public SwitchButton account_sw;
    }

    public View getView(final int position, View view, ViewGroup parent) {

        final ViewHolder finalHolder;
        View vi = view;
        if (view == null) {

            finalHolder = new ViewHolder();

            // Inflated without a parent, so the row's layout params come from the list when it is
            // attached.
            vi = mInflater.inflate(R.layout.accounts_row_item, null);

            finalHolder.hotelname_tv = (TextView) vi.findViewById(R.id.hotelname_tv);
            finalHolder.hoteladdress_tv = (TextView) vi.findViewById(R.id.hoteladdress_tv);
            finalHolder.hotelrole_tv = (TextView) vi.findViewById(R.id.hotelrole_tv);

            finalHolder.account_hotel_icon = (ImageView) vi.findViewById(R.id.account_hotel_icon);
            finalHolder.account_sw = (SwitchButton) vi.findViewById(R.id.account_sw);

            vi.setTag(finalHolder);

        } else {
            finalHolder = (ViewHolder) vi.getTag();
        }


        final ClaimsJson role = mData.get(position);
        // HotelInfo may be null; that case blanks the row and turns its switch off below.
        final JSONHotel hotel = mData.get(position).HotelInfo;


        if (role!=null && role.Role !=null)
            finalHolder.hotelrole_tv.setText(role.Role.RoleName);
        else
            finalHolder.hotelrole_tv.setText("");

        if (hotel != null) {

            finalHolder.hotelname_tv.setText(hotel.getTitle());
            finalHolder.hoteladdress_tv.setText(hotel.getAddress());

            final String iconUrl = "https://icons.hotelapp.example/" + hotel.getIconAppPlayStore();
            // Cleared and tagged with the URL before loading, so a recycled row shows no stale
            // icon.
            finalHolder.account_hotel_icon.setImageDrawable(null);
            finalHolder.account_hotel_icon.setTag(iconUrl);
            imageLoader.loadImage(iconUrl, targetSize, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The row may have been rebound to another hotel while the image loaded; the
                    // bitmap is dropped when the tag no longer matches this URL.
                    if (!iconUrl.equals(finalHolder.account_hotel_icon.getTag())) {
                        return;
                    }
                    BitmapDrawable bmD = new BitmapDrawable(context.getResources(), loadedImage);

                    finalHolder.account_hotel_icon.setImageDrawable(bmD);
                }
            });

            // With no hotel selected, a false flag is stored under this hotel's code as key.
            if (Utils.getPrefInt("selected_hotel", context, -1) == -1) {

                Utils.putPrefBool(hotel.getCode() + "", false, context);
            }

            boolean isSelected = false;
            // Example: preference 20 with rows for hotels 10 and 20 turns on only the second
            // switch.
            isSelected = (Utils.getPrefInt("selected_hotel", context, -1) == hotel.getCode().intValue()) ? true : false;

            // Replace the previous listener so that setChecked below does not trigger it
            finalHolder.account_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            finalHolder.account_sw.setChecked(isSelected);
            finalHolder.account_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //When disabling the current selected hotel, mark none as selected
                    if (isChecked) {
                        AccountActivity.hotelcode = hotel.getCode();
                        AccountActivity.selected_index = position;
                        Utils.putPrefInt("selected_hotel", AccountActivity.hotelcode, context);
                    } else {
                        AccountActivity.hotelcode = -1;
                        AccountActivity.selected_index = -1;
                        Utils.putPrefInt("selected_hotel", -1, context);

                    }
                    // Redraws every row; checking hotel 20 while 10 was selected writes 20, and
                    // the refresh turns hotel 10's switch off under its placeholder listener, so
                    // the stored selection is not cleared.
                    notifyDataSetChanged();
                }
            });

        } else {
            finalHolder.hotelname_tv.setText("");
            finalHolder.hoteladdress_tv.setText("");
            finalHolder.account_hotel_icon.setImageDrawable(null);
            finalHolder.account_hotel_icon.setTag(null);
            // The listener is removed before setChecked(false) so blanking a row without a hotel
            // does not clear the stored selection.
            finalHolder.account_sw.setOnCheckedChangeListener(null);
            finalHolder.account_sw.setChecked(false);
        }

        return vi;
    }
}
