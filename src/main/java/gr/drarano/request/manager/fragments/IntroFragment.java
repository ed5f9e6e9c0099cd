/*
 * Builds an intro slide entirely in code, with no layout file. newInstance stores the text and
 * drawable id in the fragment's arguments. onCreateView reads them back and stacks the image above
 * the text in a vertical, centred, white layout.
 */
package gr.drarano.request.manager.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One slide of the Intro: an image with a line of text under it. It is a support-library
 * fragment because AppIntro takes those.
 */
public class IntroFragment extends Fragment {

    private static final String ARG_TEXT = "text";
    private static final String ARG_DRAWABLE = "drawable";

    /**
     * Passing values through setArguments, not fields, lets them survive when the system recreates
     * the fragment with its no-argument constructor.
     */
    public static IntroFragment newInstance(String text, int drawable) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        args.putInt(ARG_DRAWABLE, drawable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is null if the fragment was built without newInstance, and the reads
        // below would then fail.
        Bundle args = getArguments();
        Context context = inflater.getContext();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // Converts 16 dp to pixels; at a density of 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setImageResource(args.getInt(ARG_DRAWABLE));
        // A height of 0 with weight 1 gives the image all the vertical space the text row does not
        // take.
        layout.addView(image, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.DKGRAY);
        // The plain setTextSize(float) overload takes scaled pixels (sp), so 18 follows the user's
        // font-size setting.
        text.setTextSize(18);
        text.setPadding(0, padding, 0, 0);
        text.setText(args.getString(ARG_TEXT));
        layout.addView(text, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return layout;
    }
}
