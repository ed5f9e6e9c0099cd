/*
 * Supplies slider pages for a ViewPager. Each page shows a network image loaded through the Volley
 * loader from CustomVolleyRequest, with a blank drawable shown while loading or on error, and a
 * button that opens WebViewActivity on that slide's link. The page view itself serves as the key
 * object: it is added to the pager when created and removed when destroyed. getCount also
 * publishes the slide count in a static field.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;

import gr.drarano.request.manager.InternetLibraries.CustomVolleyRequest;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.Utils.SliderUtils;
import gr.drarano.request.manager.fragments.WebViewActivity;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<SliderUtils> sliderImg;
    private LayoutInflater layoutInflater;
    private Context context;

    // imageLoader for caching the network images using ImageLoader
    private ImageLoader imageLoader;

    /**
     * Overwritten each time a page is instantiated, so it refers to the button of the most
     * recently created page.
     */
    private Button imageButton;

    public ViewPagerAdapter(List<SliderUtils> sliderImagesID, Context context) {
        this.sliderImg = sliderImagesID;
        this.context = context;
    }

    /**
     * Set to the slide count whenever the pager calls getCount.
     */
    public static int static_numberOfOpportunities;

    @Override
    public int getCount() {
        static_numberOfOpportunities = sliderImg.size();
        return sliderImg.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.customlayoutviewpager, null);

        final SliderUtils utils = sliderImg.get(position);
        ImageView imageView = view.findViewById(R.id.imageView10);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageButton = view.findViewById(R.id.viewPagerButton);

        imageLoader = CustomVolleyRequest.getInstance(context).getImageLoader();
        // The same blank drawable serves as both the default image and the error image.
        imageLoader.get(utils.getSliderImageUrl(), ImageLoader.getImageListener(imageView, R.drawable.whitepage, R.drawable.whitepage));

        imageButton.setText(utils.getButtonTitle());
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the context stored in the slide rather than the adapter's context, and
                // passes the link under the "Link" extra key.
                Intent intent = new Intent(utils.getContext(), WebViewActivity.class);
                intent.putExtra("Link", utils.getButtonLink());
                utils.getContext().startActivity(intent);

            }
        });

        ((ViewPager) container).addView(view, 0);
        // Returning the view makes it the key that is later handed to isViewFromObject and
        // destroyItem.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    public Button getButton() {
        return imageButton;
    }
}
