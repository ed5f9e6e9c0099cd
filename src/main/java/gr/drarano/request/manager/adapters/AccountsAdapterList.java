/*
 * Binds a list of JSONHotel objects to rows showing each hotel's title, address, a 60x60 icon
 * loaded by URL, and a switch whose state is stored in shared preferences under the hotel code as
 * key. The constructor sets up the ImageLoader singleton and reads the "demo" preference into the
 * static isDemo flag. getView reuses rows through a ViewHolder tag and rebinds text, icon and
 * switch on each call. Turning a switch on also writes that hotel's code into the static
 * AccountActivity.hotelcode. setUpParse updates the current Parse installation's "Hotels" list for
 * one hotel code when not in demo mode.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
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
import com.parse.ParseInstallation;

import gr.drarano.request.manager.AccountActivity;
import gr.drarano.request.manager.MainActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.helpers.Constants;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountsAdapterList extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<JSONHotel> mData = new ArrayList<>();
    /**
     * Read once from MainActivity's static field when the adapter is built; setUpParse takes the
     * user code from it.
     */
    private User user = MainActivity.user;
    /**
     * Static, so the value read by the most recently constructed adapter is seen by every
     * instance.
     */
    public static boolean isDemo;
    ImageLoader imageLoader;
    ImageSize targetSize;

    /**
     * Cached in the row's tag so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView hotelname_tv;
        public TextView hoteladdress_tv;
        public ImageView account_hotel_icon;
        public SwitchButton account_sw;
    }

    public AccountsAdapterList(Context context, List<JSONHotel> list) {
        super();

        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is kept by reference, so getCount and getItem reflect later changes to
        // it.
        mData = list;
        // default image loader configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton; init runs again each time an adapter is
        // constructed.
        imageLoader.init(config);
        targetSize = new ImageSize(60, 60); // result Bitmap will be fit to this size
        isDemo = Utils.getPrefBool("demo", false, context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public JSONHotel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View rowView = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = mInflater.inflate(R.layout.accounts_row_item, null);

            holder.hotelname_tv = (TextView) rowView.findViewById(R.id.hotelname_tv);
            holder.hoteladdress_tv = (TextView) rowView.findViewById(R.id.hoteladdress_tv);
            holder.account_hotel_icon = (ImageView) rowView.findViewById(R.id.account_hotel_icon);
            holder.account_sw = (SwitchButton) rowView.findViewById(R.id.account_sw);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final JSONHotel item = mData.get(position);
        if(item != null) {
            holder.hotelname_tv.setText(item.getTitle());
            holder.hoteladdress_tv.setText(item.getAddress());

            final ViewHolder finalHolder = holder;
            final String iconUrl = Constants.baseImageURL + item.getIconAppPlayStore();
            // Clearing the drawable stops a recycled row from showing the previous hotel's icon
            // while the new one loads. The URL tag records which icon this view currently wants.
            holder.account_hotel_icon.setImageDrawable(null);
            holder.account_hotel_icon.setTag(iconUrl);
            imageLoader.loadImage(iconUrl, targetSize, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Loads finish asynchronously. If the row was recycled meanwhile, say from
                    // hotel A to hotel B, the tag now holds B's URL, so A's late bitmap is dropped
                    // here.
                    if (!iconUrl.equals(finalHolder.account_hotel_icon.getTag())) {
                        return;
                    }
                    BitmapDrawable ob = new BitmapDrawable(context.getResources(), loadedImage);
                    finalHolder.account_hotel_icon.setImageDrawable(ob);
                }
            });

            // With no "selected_hotel" preference stored (default -1), each bound hotel's switch
            // preference is reset to false before it is read. Every switch therefore shows off
            // until a hotel is selected.
            int selectedHotelCode = Utils.getPrefInt("selected_hotel", context, -1);
            if(selectedHotelCode == -1){
                Utils.putPrefBool(String.valueOf(item.getCode()), false, context);
            }
            boolean isChecked = Utils.getPrefBool(String.valueOf(item.getCode()), false, context);
            // The old listener is removed before setChecked. Otherwise restoring the state on a
            // recycled row would fire the previous item's listener and write its hotel's
            // preference.
            holder.account_sw.setOnCheckedChangeListener(null);
            holder.account_sw.setChecked(isChecked);
            holder.account_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only switching on updates AccountActivity.hotelcode; switching off leaves it
                    // unchanged, while the preference is written in both cases.
                    if(isChecked){
                        AccountActivity.hotelcode = item.getCode();
                    }
                    Utils.putPrefBool(String.valueOf(item.getCode()), isChecked, context);

                }
            });
        }

        return rowView;
    }

    /**
     * Sets "User" to the user's code and "Hotel" to -1, then adds or removes hotelCode in the
     * "Hotels" list according to isChecked, and saves in the background. Does nothing in demo
     * mode.
     */
    private void setUpParse(int hotelCode, boolean isChecked) {
        // save only if this is not demo
        if(!isDemo){
            ParseInstallation installation = ParseInstallation.getCurrentInstallation();

            installation.put("User", user.getCode());
            //if the flag pref is on then add to the array, otherwise delete from the array the hotel code
            installation.put("Hotel", -1);
            List<Integer> hotels = (List<Integer>)installation.get("Hotels");

            // Example: with Hotels [3, 7], checking 5 gives [3, 7, 5]; checking 7 again changes
            // nothing; unchecking 7 gives [3]; unchecking 9 leaves the list untouched.
            if(isChecked) {
                if(hotels == null){
                    installation.put("Hotels", Arrays.asList(hotelCode));
                }else {
                    if(!hotels.contains(hotelCode)){
                        hotels.add(hotelCode);
                        installation.put("Hotels", hotels);
                    }
                }
            }else{
                if(hotels != null && hotels.contains(hotelCode)){
                    // The cast to Integer selects List.remove(Object), which removes the value,
                    // rather than remove(int), which would remove by index.
                    hotels.remove((Integer)hotelCode);
                    installation.put("Hotels", hotels);
                }
            }
            installation.saveInBackground();

            Log.i("Parse installationid", installation.getInstallationId());
        }
    }
}
