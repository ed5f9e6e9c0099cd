/*
 * Fetches a JSON array of active opportunities from the backend and turns each item into a
 * SliderUtils. Each one holds an absolute image URL plus button text and a link chosen by display
 * language. The list is handed to a ViewPagerAdapter, with a row of dot indicators. A page-change
 * listener highlights the dot for the current page. A Timer moves the pager forward every eight
 * seconds on the UI thread, wrapping back to the first page. The request queue and timer are
 * created in onCreateView and released in onDestroyView.
 */
package gr.drarano.request.manager.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.Utils.SliderUtils;
import gr.drarano.request.manager.adapters.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpportunityFragment extends Fragment{

    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    List<SliderUtils> sliderImage;
    LinearLayout sliderDotspanel;
    /**
     * dotscount and dots are only filled in onResponse, once the adapter exists.
     */
    private int dotscount;
    private ImageView[] dots;

    /**
     * The backend.url system property, when set, replaces the default host, and the API path is
     * appended to it.
     */
    String request_url = System.getProperty("backend.url", "https://chatsrv.guestdesk.example") + "/API/Opportunities/GetActiveOpportunities";
    /**
     * This is the prefix for image paths from the response; a path such as "img/a.png" becomes the
     * base host followed by "/img/a.png".
     */
    String BaseUrl = System.getProperty("backend.url", "https://chatsrv.guestdesk.example") + "/";
    Timer timer;
    RequestQueue rq;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_opprtunity_fragment_image_viewer, container, false);

        rq= Volley.newRequestQueue(getContext());
        sliderImage=new ArrayList<>();

        viewPager=(ViewPager)rootView.findViewById(R.id.ViewPager);
        sliderDotspanel=(LinearLayout)rootView.findViewById(R.id.SliderDots);

        // sendRequest only queues the request; the adapter and the dots are built later, when the
        // response arrives.
        sendRequest(rootView);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // All dots are reset to inactive first, so exactly one dot, at index i, ends up
                // active.
                for(int j=0;j<dotscount;j++){
                    dots[j].setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.nonactivedod));
                }
                dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.activedod));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        TextView title=getActivity().findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.mw_opportunity_box_title));


        if(viewPager!=null){
            timer = new Timer();
            // The first tick comes after 8000 ms, then one every 8000 ms, on the Timer's own
            // thread.
            timer.scheduleAtFixedRate(new MyTimerTask(), 8000, 8000);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        if(timer!=null)
            timer.cancel();
        if(rq!=null){
            // This cancels requests carrying this fragment as their tag, as set in sendRequest, so
            // a late response does not reach the listener after the views are gone.
            rq.cancelAll(this);
            rq.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    public class MyTimerTask extends TimerTask {

        @Override
        public void run() {

            // Timer runs off the main thread, so the page change is posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // Trace with 3 opportunities: on page 1, i reaches 1, becomes 2, and 2<3 shows
                    // page 2; on page 2, i becomes 3, which is not <3, so it wraps to page 0. With
                    // a count of 0 nothing happens.
                    for(int i=0;i<ViewPagerAdapter.static_numberOfOpportunities;i++){
                        if (viewPager.getCurrentItem()==i){
                            i=i+1;
                            if(i<ViewPagerAdapter.static_numberOfOpportunities){
                                viewPager.setCurrentItem(i);
                                break;
                            }else{
                                viewPager.setCurrentItem(0);
                                break;
                            }


                        }
                    }
                }
            });

        }

    }


    public void sendRequest(final View view){

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(request_url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        for(int i=0; i<response.length(); i++) {
                            SliderUtils sliderUtils=new SliderUtils();
                            // An item whose parsing throws is skipped and not added to the list.
                            JSONObject jsonObject=null;
                            try {
                                 jsonObject=response.getJSONObject(i);
                                Log.d(">>RESPONSE",jsonObject.toString());
                                String image=jsonObject.getString("opp_ImageUrl");

                                Log.d(">>REALRESPONSE",image);
                                // Each relative image path from the response is joined to BaseUrl.
                                String imageUrl=BaseUrl+image;
                                String buttonTitle=jsonObject.getString("opp_ButtonText");
                                String buttonLink=jsonObject.getString("opp_Url");
                                String buttonTitleGr=jsonObject.getString("opp_ButtonTextGr");
                                String buttonLinkGr=jsonObject.getString("opp_UrlGr");

                                sliderUtils.setSliderImageUrl(imageUrl);

                                // The same display-language check as the web fragments picks
                                // between the English fields and the Gr fields.
                                if (Locale.getDefault().getDisplayLanguage().equals("English")) {
                                    sliderUtils.setButtonTitle(buttonTitle);
                                    sliderUtils.setButtonLink(buttonLink);
                                }
                                else{
                                    sliderUtils.setButtonTitle(buttonTitleGr);
                                    sliderUtils.setButtonLink(buttonLinkGr);
                                }

                                sliderUtils.setContext(getContext());

                            } catch (JSONException e) {
                                Log.e(">>RESPONSE", "Skipping opportunity item", e);
                                // continue skips the add below, so a bad item leaves no entry and
                                // indexes shift down.
                                continue;
                            }

                            sliderImage.add(sliderUtils);
                        }

                        // The adapter is built once, after the whole array is parsed, so the pager
                        // only sees complete items.
                        viewPagerAdapter=new ViewPagerAdapter(sliderImage,getActivity());
                        viewPager.setAdapter(viewPagerAdapter);

                        // The dot count follows the adapter count, so each page gets one dot.
                        dotscount=viewPagerAdapter.getCount();
                        dots=new ImageView[dotscount];

                        for(int i=0;i<dotscount;i++){

                            dots[i]=new ImageView(getActivity());
                            dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.nonactivedod));

                            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                            // setMargins takes pixels: 8 on the left and right of each dot.
                            params.setMargins(8,0,8,0);

                            sliderDotspanel.addView(dots[i],params);

                        }

                        // The pager starts on page 0, so the first dot is marked active to match;
                        // an empty response leaves no dots.
                        if(dotscount>0)
                            dots[0].setImageDrawable(ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.activedod));

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {



            }
        });

        // The tag lets onDestroyView cancel this request through cancelAll(this).
        jsonArrayRequest.setTag(this);
        if(rq!=null)
            rq.add(jsonArrayRequest);

    }


}
