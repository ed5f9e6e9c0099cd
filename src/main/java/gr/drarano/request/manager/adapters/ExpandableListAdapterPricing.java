/*
 * Shows rate groups and their pricing rows in an expandable list where a rate with parent 0 can
 * have its prices edited in place. Each child row caches its views in a ViewHolder along with a
 * MutableWatcher, and getChildView points both the holder and a fresh Done-action listener at the
 * row's current group and child positions on every bind. A confirmed edit writes the new price
 * into the shared Pricing object, keeps the first old price and marks the row changed. It then
 * stores the rate's list in a second map, recolours the row and hands that map to the static
 * EditTextChange listener. MutableWatcher carries the same update logic in afterTextChanged, gated
 * by an active flag.
 */
package gr.drarano.request.manager.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.RateListing.Rate;
import gr.drarano.request.manager.models.RatePrices.Pricing;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapterPricing extends BaseExpandableListAdapter {

	/**
	 * Static, so it is shared by every instance; it must be assigned before any price is edited,
	 * because both edit paths call it directly.
	 */
	public static EditTextChange editTextChange;
	private Context _context;
	private List<Rate> _listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<Rate, List<Pricing>> _listDataChild;
	/**
	 * Keyed by rate and holding the same list objects as _listDataChild, so it gathers every rate
	 * with at least one edited price; clear() leaves it untouched.
	 */
	private HashMap<Rate, List<Pricing>> _listDataChildChanged = new HashMap<Rate, List<Pricing>>(); // will be changed prices

	public ExpandableListAdapterPricing(Context context, List<Rate> listDataHeader,
			HashMap<Rate, List<Pricing>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Resolves the group's Rate to its list in the map and then indexes that list; a rate with
		// no entry in the map fails here, while getChildrenCount reports 0 for it.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}
	/**
	 * Empties the collections passed to the constructor in place, so the caller's own list and map
	 * are emptied too.
	 */
	public void clear() {
		this._listDataChild.clear();
		this._listDataHeader.clear();
		this.notifyDataSetChanged();
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is consistent with hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final Pricing childData = (Pricing) getChild(groupPosition, childPosition);
		final Rate parentData = (Rate) getGroup(groupPosition);

		// check if it is null
		ViewHolder holder;
		View rowView = convertView;

		if (rowView == null)
		{
			holder = new ViewHolder();
			LayoutInflater layoutInflater = (LayoutInflater) this._context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			rowView = layoutInflater.inflate(R.layout.list_child_add_pricing, null);

			holder.price_et = (EditText) rowView.findViewById(R.id.price_editTxt);
			holder.mWatcher = new MutableWatcher(holder.price_et);

			holder.adults_tv = (TextView) rowView.findViewById(R.id.adults_count);
			holder.childs_tv = (TextView) rowView.findViewById(R.id.childs_count);

			rowView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}


		// only rates without a parent (parent is 0) are editable
		if (parentData.getParent() != 0){
			disableEditText(holder.price_et);
			holder.price_et.setBackgroundColor(Color.TRANSPARENT);
		}
		else{
			enableEditText(holder.price_et);
			holder.price_et.setBackgroundColor(Color.LTGRAY);
		}

		// A recycled row may have shown another position, so the watcher's positions are reset on
		// every bind.
		holder.mWatcher.setPosition(childPosition,groupPosition);

		// The flag is cleared while the stored price is written into the field and set again
		// afterwards, so afterTextChanged ignores this text and reacts only to later changes.
		holder.mWatcher.setActive(false);
		holder.mWatcher.setHolder(holder);
		holder.mWatcher.setConvertView(rowView);
		holder.price_et.setText(String.valueOf(childData.getPrice()));
		holder.mWatcher.setActive(true);

		setupColor(childData,rowView, holder);

		final ViewHolder holderFi = holder;
		final View rowViewFi = rowView;
		// Each bind installs a new listener that replaces the previous one and captures this
		// bind's positions, holder and row.
		holder.price_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {

					final Rate rate = (Rate) getGroup(groupPosition);
					final Pricing pricing = (Pricing) getChild(groupPosition,childPosition);

					// The check compares strings, so the text must match String.valueOf of the
					// stored price exactly to count as unchanged; an empty field is ignored.
					if (!String.valueOf(pricing.getPrice()).equals(holderFi.price_et.getText().toString()) && !holderFi.price_et.getText().toString().equals("")) {
						Log.e("afterTextChanged",holderFi.price_et.getText().toString()+" "+String.valueOf(childPosition));

						List<Pricing> new_prices = _listDataChild.get(rate);
						// The old price is captured only on the first edit, so later edits keep
						// the original value.
						if (new_prices.get(childPosition).getOldPrice()==null)
							new_prices.get(childPosition).setOldPrice(new_prices.get(childPosition).getPrice());

						try {
							// The text goes through Double and then BigDecimal.valueOf, so "12.30"
							// is stored as 12.3. Text that fails to parse returns early with the
							// old price already recorded but the price and change flag left as
							// they were.
							new_prices.get(childPosition).setPrice(BigDecimal.valueOf(Double.valueOf(holderFi.price_et.getText().toString())));
						} catch (NumberFormatException e) {
							return true;
						}
						new_prices.get(childPosition).setHasChanged(true);

						// Stores the same list object that _listDataChild holds, so later edits
						// show through both maps.
						_listDataChildChanged.put(rate, new_prices); // add the changed price

						Log.e("changed",new_prices.toString());

						// pricing is the object that was just updated, so the row turns green.
						setupColor(pricing, rowViewFi, holderFi);

						editTextChange.onPriceEditTextChange(_listDataChildChanged,holderFi.price_et);

					}
					// Every Done action is consumed, even when nothing changed; other actions
					// return false.
					return true;
				}
				return false;
			}
		});

		holder.adults_tv.setText(String.valueOf(childData.getAdults()));
		holder.childs_tv.setText(String.valueOf(childData.getChildren()));

		return rowView;
	}

	private void setupColor(Pricing pricing,View rowView,ViewHolder holder)
	{
		// A changed row is always green; otherwise a closeout of 1 gives a red row with white
		// text, and anything else gives a transparent row with black text.
		if(pricing.getHasChanged())
			rowView.setBackgroundColor(_context.getResources().getColor(android.R.color.holo_green_light));
		else
		{
			if(pricing.getCloseout() !=null && pricing.getCloseout() == 1)
			{
				rowView.setBackgroundColor(_context.getResources().getColor(android.R.color.holo_red_light));
				holder.price_et.setTextColor(Color.WHITE);
			}
			else
			{
				rowView.setBackgroundColor(Color.TRANSPARENT);
				holder.price_et.setTextColor(Color.BLACK);
			}
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 when the group index is out of range or the rate has no list in the map,
		// because the exception from either lookup is caught.
		try
		{
			return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
		}
		catch(Exception ex)
		{
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		Rate headerTitle = (Rate) getGroup(groupPosition);
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this._context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			rowView = layoutInflater.inflate(R.layout.list_group_add_pricing, null);
		}

		TextView lblListHeader = (TextView) rowView
				.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(headerTitle.getName());

		return rowView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Hides the cursor as well as disabling the field; enableEditText restores both.
	 */
	private void disableEditText(EditText editText) {
		editText.setEnabled(false);
		editText.setCursorVisible(false);
	}

	private void enableEditText(EditText editText) {
		editText.setEnabled(true);
		editText.setCursorVisible(true);
	}

	/**
	 * Receives the whole map of changed rates, not just the row that changed, together with the
	 * field that was edited.
	 */
	public interface EditTextChange {
		public void onPriceEditTextChange(HashMap<Rate, List<Pricing>> prices,EditText editText);
	}

	private class ViewHolder
	{
		public MutableWatcher mWatcher;
		EditText price_et;
		TextView adults_tv;
		TextView childs_tv;
	}

	/**
	 * Gets its positions, holder and row view from getChildView on each bind, so it always acts on
	 * the row it was last bound to.
	 */
	class MutableWatcher implements TextWatcher
	{
		private boolean mActive;
		public EditText target_txt;
		private int mChildPositon;
		private int mGroupPositon;

		private ViewHolder holder;
		private View convertView;

		void setHolder(ViewHolder _holder)
		{
			holder = _holder;
		}

		void setConvertView(View _convertView)
		{
			convertView = _convertView;
		}

		public MutableWatcher(EditText constructData)
		{
			target_txt = constructData;
		}

		void setPosition(int childPos, int groupPos)
		{
			mChildPositon = childPos;
			mGroupPositon = groupPos;
		}

		void setActive(boolean active){
			mActive = active;
		}
		@Override
		public void afterTextChanged(Editable s) {
			// mActive is false only while getChildView writes the stored price, which keeps that
			// programmatic text from counting as an edit.
			if (mActive)
			{
				final Rate rate = (Rate) getGroup(mGroupPositon);
				final Pricing pricing = (Pricing) getChild(mGroupPositon,mChildPositon);

				if (!String.valueOf(pricing.getPrice()).equals(s.toString()) && !s.toString().equals("")) {
					Log.e("afterTextChanged",s.toString()+" "+String.valueOf(mChildPositon));

					List<Pricing> new_prices = _listDataChild.get(rate);
					if (new_prices.get(mChildPositon).getOldPrice()==null)
						new_prices.get(mChildPositon).setOldPrice(new_prices.get(mChildPositon).getPrice());

					// Parses the text the same way as the Done handler, through Double into
					// BigDecimal.
					new_prices.get(mChildPositon).setPrice(BigDecimal.valueOf(Double.valueOf(s.toString())));
					new_prices.get(mChildPositon).setHasChanged(true);

					_listDataChildChanged.put(rate, new_prices); // add the changed price

					Log.e("changed",new_prices.toString());

					// Recolours the row view and holder that were assigned on the last bind.
					setupColor(pricing,convertView,holder);

					editTextChange.onPriceEditTextChange(_listDataChildChanged,target_txt);
				}
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

	}


}
