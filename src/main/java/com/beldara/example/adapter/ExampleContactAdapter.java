/*
 * Renders one contact row by filling widgets found under infoRowContainer. Every item gets its
 * surname-then-name line. Only ExampleContactItem instances also get phone, email, reservation,
 * mobile, check-in/out text and the found icon, and empty phone, email and mobile rows are hidden.
 */
package com.beldara.example.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldara.example.models.ExampleContactItem;
import com.beldara.widget.ContactItemInterface;
import com.beldara.widget.ContactListAdapter;

import gr.drarano.request.manager.ContactListActivity;
import gr.drarano.request.manager.R;

import java.util.List;

public class ExampleContactAdapter extends ContactListAdapter{
    /**
     * Kept as the activity so that label strings can be resolved with getString for each row.
     */
    private ContactListActivity cxt;

    public ExampleContactAdapter(ContactListActivity context, int resource, List<ContactItemInterface> objects) {
        super(context, resource, objects);
        cxt = context;
    }

    @Override
    public void populateDataForRow(View aView, ContactItemInterface item, int position) {
        // Get references to UI widgets
        View view = aView.findViewById(R.id.infoRowContainer);
        // The fullNameView widget carries the phone line and nickNameView carries the name line,
        // as the setText calls below use them.
        TextView txtPhone = (TextView) view.findViewById(R.id.fullNameView);
        TextView txtName = (TextView) view.findViewById(R.id.nickNameView);
        TextView txtRes = (TextView) view.findViewById(R.id.txtResID);
        TextView txtMobile = (TextView) view.findViewById(R.id.txtMobile);
        TextView txtEmail = (TextView) view.findViewById(R.id.txtEmail);
        TextView txtCheckin = (TextView) view.findViewById(R.id.txtCheckin);
        TextView txtCheckout = (TextView) view.findViewById(R.id.txtCheckout);
        ImageView isFoundImg = (ImageView) view.findViewById(R.id.IsFoundImg);
        // Populate data into the template view using the data
        txtName.setText(item.getSurname() + " " + item.getName());
        //Populate data for extra fields
        if(item instanceof ExampleContactItem){
            // Any other ContactItemInterface type skips this block, so its extra widgets keep
            // whatever text and visibility they already had.
            ExampleContactItem exampleContactItem = (ExampleContactItem)item;
            String phone = exampleContactItem.getPhone();
            String email = exampleContactItem.getEmail();
            String res = exampleContactItem.getResCode();
            String mobile = exampleContactItem.getMobile();
            // Each line reads as label, colon, value. The equals checks below cannot throw,
            // because ExampleContactItem returns an empty string, never null, for phone, email and
            // mobile.
            txtPhone.setText(cxt.getString(R.string.telephone) + ": " + phone);
            txtEmail.setText(cxt.getString(R.string.prompt_email) + ": " + email);
            txtRes.setText(cxt.getString(R.string.prompt_res_id) + ": " + res);
            txtMobile.setText(cxt.getString(R.string.prompt_mobile) + ": " + mobile);
            //IF empty => gone
            txtPhone.setVisibility(phone.equals("")?View.GONE:View.VISIBLE);
            txtEmail.setVisibility(email.equals("")?View.GONE:View.VISIBLE);
            txtMobile.setVisibility(mobile.equals("")?View.GONE:View.VISIBLE);

            String checkin = item.getCheckin();
            String checkout = item.getCheckout();
            // Check-in and check-out are returned as stored, so null is turned into an empty
            // string here. Otherwise the row would show the label followed by the word null.
            checkin = checkin==null?"":checkin;
            checkout = checkout==null?"":checkout;
            txtCheckin.setText(cxt.getString(R.string.checkin_lbl) + " " + checkin);
            txtCheckout.setText(cxt.getString(R.string.checkout_lbl) + " " + checkout);

            // Items built by ExampleDataSource are all created with found set to false, so for
            // them the icon is hidden.
            if(item.IsFound()){
                isFoundImg.setVisibility(View.VISIBLE);
            }else{
                isFoundImg.setVisibility(View.GONE);
            }
        }
    }
}
