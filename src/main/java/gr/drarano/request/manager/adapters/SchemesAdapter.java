/*
 * Backs a single-choice list of schemes. Each row shows a scheme name on a background tinted from
 * its hex colour, its bar number, and a radio button that is checked only on the row whose
 * position equals the stored selected index. Rows are inflated once and then reused through a
 * holder stored as the view's tag. The caller changes the selection through setSelectedIndex.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.SchemeList.Scheme;

import java.util.ArrayList;
import java.util.List;

public class SchemesAdapter extends ArrayAdapter<Scheme> {
    public List<Scheme> items = new ArrayList<>();
    /**
     * -1 matches no position, so no radio button is checked until setSelectedIndex is called.
     */
    int selectedIndex = -1;
    public Context activity;

    public SchemesAdapter(Context activity, int resID, List<Scheme> items) {
        super(activity, resID,items);
        this.items = items;
        this.activity = activity;
    }

    /**
     * Only stores the index and does not call notifyDataSetChanged, so rows show it only when they
     * are next redrawn.
     */
    public void setSelectedIndex(int index){
        selectedIndex = index;
    }

    public String getScheme(int position){
        return getItem(position).getScheme();
    }

    public String getColor(int position){
        return getItem(position).getColor();
    }

    public Integer getBar(int position){
        return getItem(position).getBar();
    }

    /**
     * Reads the list kept here, which is the same list handed to the superclass, so the three
     * getters above read it too; a position outside it throws IndexOutOfBoundsException.
     */
    @Override
    public Scheme getItem(int position){
        return this.items.get(position);
    }

    /**
     * Holds the holder of the row bound most recently and is replaced on every getView call.
     */
    public ViewHolder viewHolder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row looks up its child views once and stores them as the tag; a recycled row takes
        // them back from the tag.
        if(convertView == null){
            LayoutInflater layoutInflater =  LayoutInflater.from(getContext());
            convertView = layoutInflater.inflate(R.layout.schemes_list_row, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.scheme_tv = convertView.findViewById(R.id.scheme);
            viewHolder.bar_tv = convertView.findViewById(R.id.scheme_bar);
            viewHolder.radioButton = convertView.findViewById(R.id.radioButton_schemes);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches are needed because a recycled row keeps the checked state of the position
        // it showed before.
        if(selectedIndex == position) {
            viewHolder.radioButton.setChecked(true);
        }else{
            viewHolder.radioButton.setChecked(false);
        }

        Scheme scheme = getItem(position);
        if(scheme!=null && scheme.getScheme()!=null){
            viewHolder.scheme_tv.setText(String.format("%s",scheme.getScheme()));

            if(scheme.getColor()!=null){
                // The stored colour has no leading hash, so "00FF00" becomes "#00FF00";
                // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                viewHolder.scheme_tv.setBackgroundColor(Color.parseColor("#" + scheme.getColor()));
            }else{
                viewHolder.scheme_tv.setBackgroundColor(Color.TRANSPARENT);
            }

            if(scheme.getBar()!=null){
                // A null bar clears the text so that a recycled row does not keep another scheme's
                // number.
                viewHolder.bar_tv.setText(String.valueOf(scheme.getBar()));
            }else{
                viewHolder.bar_tv.setText("");
            }

        }
        return convertView;
    }

    private static class ViewHolder{
        private TextView scheme_tv;
        private RadioButton radioButton;
        private TextView bar_tv;
    }
}
