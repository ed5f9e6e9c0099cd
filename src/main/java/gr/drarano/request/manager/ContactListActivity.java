/*
 * Shows a hotel's reservation contacts as a sorted, fast-scrolling list, filled by background
 * tasks that query the server through Services. The whole search result is kept in contactList.
 * Typing in the search box runs SearchListTask, which puts matches into filterList, and
 * inSearchMode tells the click handlers which of the two lists the displayed positions index. The
 * spinner reloads the list either in full or from a date computed by calcDate. A tap fetches the
 * full reservation and opens ReservationDetails, and a long tap offers to save the contact to the
 * phone or to call it. onCreate must read hotelCode from the intent before the first load, because
 * every search task sends it to the server.
 */
package gr.drarano.request.manager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.markupartist.android.widget.ActionBar;
import com.beldara.example.adapter.ExampleContactAdapter;
import com.beldara.example.models.ExampleContactItem;
import com.beldara.example.models.ExampleDataSource;
import com.beldara.view.ExampleContactListView;
import com.beldara.widget.ContactItemInterface;
import com.splunk.mint.Mint;

import gr.drarano.request.manager.adapters.ViewModeAdapter;
import gr.drarano.request.manager.comparators.ContactComparator;
import gr.drarano.request.manager.dialogs.FilterContactsDialog;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.ContactModel;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.SuperObjectAll;
import gr.drarano.request.manager.models.mvc_json.ContactJson;
import gr.drarano.request.manager.network.Services;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ContactListActivity extends AppCompatActivity implements TextWatcher{

	private static final String TAG = "com.beldara.view.ContactListActivity";

	private ExampleContactListView listview;
	private EditText searchBox;
	private String searchString;
	/**
	 * contactList is the full sorted result of the last server search, and filterList holds the
	 * matches of the last finished text search; both are replaced, not edited, when new results
	 * arrive.
	 */
	List<ContactItemInterface> contactList, filterList;
	ExampleContactAdapter adapter;
	private ImageView back, imgFilter;
	/**
	 * Stays -1 only until onCreate reads the "hotelCode" extra; Bundle.getInt yields 0 when that
	 * extra is absent.
	 */
	private int hotelCode=-1;
	/**
	 * Only SearchListTask.onPostExecute locks on this, around the swap of filterList and
	 * inSearchMode.
	 */
	private Object searchLock = new Object();
	boolean inSearchMode = false;
	private Spinner spinner;
	private Date spinnerDate;
	/**
	 * True while the spinner's first selection event, raised for the initial position 0, is still
	 * to come; the listener clears it on that event.
	 */
	private boolean flagOnCreate;
	/**
	 * The text search in progress, kept so a newer keystroke can cancel it before its results are
	 * shown.
	 */
	private SearchListTask curSearchTask = null;
	SuperObjectAll superObjectAll;
	/**
	 * Starts as the reservations passed in the intent; LoadContact appends each reservation it
	 * fetches, and the last index is passed to ReservationDetails as the position.
	 */
	ArrayList<Reservation> FullData = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Mint.initAndStartSession(getApplication(), "YOUR_MINT_API_KEY");

		setContentView(R.layout.contact_list);

		if(getIntent().hasExtra("superObjectAll")){
			superObjectAll = (SuperObjectAll) getIntent().getSerializableExtra("superObjectAll");
		}

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setTitle("All Contacts");

		filterList = new ArrayList<ContactItemInterface>();

		// When no SuperObjectAll was passed, FullData still starts as an empty list, so
		// LoadContact can always append to it.
		SuperObjectAll result = (SuperObjectAll) getIntent().getExtras().getSerializable("superObjectAll");
		hotelCode = getIntent().getExtras().getInt("hotelCode");
		ArrayList<Reservation> resfromSuper = null;

		if (result != null)
			resfromSuper = (ArrayList<Reservation>) Utils.findReservationSource(result.getReservations());
		else
			resfromSuper = new ArrayList<Reservation>();

		FullData= resfromSuper;

		// The list stays empty until SearchResTask returns its first result, so nothing shows
		// before the first load finishes.
		contactList = new ArrayList<ContactItemInterface>();

		Collections.sort(contactList, new ContactComparator());
		adapter = new ExampleContactAdapter(
				ContactListActivity.this, R.layout.example_contact_item, contactList);

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		imgFilter = (ImageView) findViewById(R.id.imgFilter);
		imgFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowFilterDialog();
			}
		});

		listview = (ExampleContactListView) findViewById(R.id.listview);
		listview.setFastScrollEnabled(true);
		listview.setAdapter(adapter);
		final Activity activity = this;

		// The position counts rows of whichever adapter is shown, so it must index filterList in
		// search mode and contactList otherwise. Indexing the wrong list opens the wrong
		// reservation or goes out of range.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		    @Override
		    public void onItemClick(AdapterView parent, View v, int position, long id) {

				List<ContactItemInterface> dataSource;

				if (inSearchMode)
					dataSource = filterList;
				else
					dataSource = contactList;

				// Despite the variable name, this is the value of getResCode, which LoadContact
				// sends to the server as the reservation code.
				String contactName = dataSource.get(position).getResCode();
				dataSource.get(position).getEmail().toString().trim();

				new LoadContact(contactName, activity).execute();
		    }
		});

		// Returning true consumes the long press, so the plain click handler does not also fire
		// and open the reservation.
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
										   long id) {

				ShowContactsDialog(position);

				return true;
			}
		});

		searchBox = (EditText) findViewById(R.id.input_search_query);
		// The activity is its own TextWatcher; of its three callbacks, only afterTextChanged does
		// any work.
		searchBox.addTextChangedListener(this);

		timeSpinner();

		// The first load passes a null search string to SearchResTask; timeSpinner has already set
		// flagOnCreate, so the spinner's initial event does not start a second load.
		GetReservations(null);
	}

	/**
	 * Reads the long-pressed item from the same list the click handler uses, and captures its
	 * values as finals for the listener. The dialog has two rows: row 0 saves the contact and row
	 * 1 calls its number.
	 */
	public void ShowContactsDialog(final int position) {

		List<ContactItemInterface> dataSource;

		if (inSearchMode)
			dataSource = filterList;
		else
			dataSource = contactList;

		final String contactName = dataSource.get(position).getName();
		final String contactSurname =  dataSource.get(position).getSurname();
		final String contactNumber = dataSource.get(position).getPhone();
		final boolean isFound = dataSource.get(position).IsFound();

		ArrayList<String> items = new ArrayList<>();
		items.add(getString(gr.drarano.request.manager.R.string.contact_options_save));
		items.add(getString(gr.drarano.request.manager.R.string.contact_options_call, contactNumber));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(gr.drarano.request.manager.R.string.contact_options_title));
		ViewModeAdapter adapter = new ViewModeAdapter(this, android.R.layout.select_dialog_singlechoice, items);
		builder.setNegativeButton(getString(gr.drarano.request.manager.R.string.dialog_cancel_button), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		// A checked item of -1 leaves no row preselected, so the first tap on either row runs the
		// action.
		builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (which == 0) {
					// An item whose IsFound is true is not inserted again; only a toast is shown.
					if (!isFound) {
						if (AddContact(contactName, contactSurname, contactNumber)) {
							Utils.showMessageWithOkButton(ContactListActivity.this, getString(R.string.con_add_success), getString(R.string.add_contact_success));
						} else {
							Utils.showMessageWithOkButton(ContactListActivity.this, getString(R.string.con_add_error), getString(R.string.add_contact_error));
						}
					} else {
						Utils.PrintToast(ContactListActivity.this, getString(R.string.contact_saved));
					}
				} else {
					// ACTION_CALL places the call without the dialer confirming, and it needs the
					// CALL_PHONE permission at run time. Without it, the permission is asked for and the
					// call waits for the next tap.
					if (ContextCompat.checkSelfPermission(ContactListActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(ContactListActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
						return;
					}
					Intent intent = new Intent(android.content.Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:" + contactNumber));
					startActivity(intent);
				}
			}
		});
		builder.show();
	}

	@Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int start,
            int before, int count) {
        
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // Trimming and upper-casing the text, together with the upper-cased item strings in
        // SearchListTask, makes matching ignore case. Whitespace-only text becomes empty, which
        // shows the full list again.
        searchString = searchBox.getText().toString().trim().toUpperCase();

        // Only the newest search should update the list. A task cancelled before it finishes gets
        // onCancelled instead of onPostExecute, so its results are never shown.
        if(curSearchTask != null && curSearchTask.getStatus() != AsyncTask.Status.FINISHED){
            try{
                // cancel(true) may interrupt the worker thread. Any exception from it is dropped,
                // and the new task starts regardless.
                curSearchTask.cancel(true);

            }
            catch(Exception e){
            }
        }

        curSearchTask = new SearchListTask();
        curSearchTask.execute(searchString);
    }

	/**
	 * Builds a three-line message: the prompt, then the name line, then the number line, each line
	 * starting with its label string.
	 */
	public void AddContactDialog(final String contactName, final String contactNumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ContactListActivity.this);

		String contactAddDialog = getString(R.string.add_contact);
		contactAddDialog += "\n" + getString(R.string.contact_name) + " " + contactName;
		contactAddDialog += "\n" + getString(R.string.contact_number) + " " + contactNumber;

		builder.setTitle(getString(R.string.add_contact_title)).setMessage(contactAddDialog)
				.setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Utils.showMessageWithOkButton(ContactListActivity.this, getString(R.string.con_add_error), getString(R.string.add_contact_error));
					}
				})
				.setNegativeButton(getString(R.string.dialog_no), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	/**
	 * Applies all inserts as a single batch to the contacts provider. Op 0 creates a raw contact
	 * with no account, and every later op uses withValueBackReference(..., 0) to take its
	 * RAW_CONTACT_ID from op 0's result, so op 0 must stay first. With a name and a number, the
	 * batch has 3 ops; with a null name it has 2, with no name row. Any exception thrown by
	 * applyBatch makes the method return false.
	 */
	public boolean AddContact(String contactName, String contactSurname, String contactNumber) {

		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
				.build());

		if (contactName != null) {
			ops.add(ContentProviderOperation.newInsert(
					ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE,
							ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contactName + " " + contactSurname)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, contactName)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, contactSurname)
					.build());
		}

		if (contactNumber != null) {
			ops.add(ContentProviderOperation.
					newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
					.withValue(ContactsContract.Data.MIMETYPE,
							ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contactNumber)
					.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
							ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
					.build());
		}

		try {
			getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Walks every device contact. For each contact whose HAS_PHONE_NUMBER is above 0, it runs a
	 * second query for the phone rows with that CONTACT_ID and reads each NUMBER into a
	 * ContactModel. The inner cursor is closed after each contact.
	 */
	public void RefreshPhoneContacts() {
		ContentResolver contentResolver = getContentResolver();
		Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

				if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
					Cursor pCur = contentResolver.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
							new String[]{id}, null);
					while (pCur.moveToNext()) {
						String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						ContactModel contact = new ContactModel();
						contact.Name = name;
						contact.Number = phoneNo;
					}
					pCur.close();
				}
			}
		}
	}

	/**************************************************************************************/
	/*****************************	Background ASync Tasks		***************************/
	/**************************************************************************************/

	public class GetReservationsTask extends AsyncTask<String, Void, ArrayList<Reservation>>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.showProgressDialog(ContactListActivity.this, getString(R.string.loading_main_dialog));
		}

		@Override
		protected void onPostExecute(ArrayList<Reservation> r) {
			super.onPostExecute(r);
			Utils.hideProgressDialog();
			// Rebuilds the adapter over contactList as it stands; the reservations returned by
			// doInBackground are not put into the list here.
			adapter = new ExampleContactAdapter(
					ContactListActivity.this, R.layout.example_contact_item, contactList);
			listview.setFastScrollEnabled(true);
			listview.setAdapter(adapter);
		}

		@Override
		protected ArrayList<Reservation> doInBackground(String... params) {
			return Services.GET_ReservationsByHotel(params[0]);
		}
	}

	/**
	 * Every full reload goes through SearchResTask, with the given string as the search text.
	 */
	public void GetReservations(String searchString) {
		new SearchResTask().execute(searchString);
	}
	
	private class SearchResTask extends AsyncTask<String, Void, ArrayList<ContactJson>> { 	

		private String status;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.showProgressDialog(ContactListActivity.this, getString(R.string.loading_main_dialog));
		}		

		@Override
		protected void onPostExecute(ArrayList<ContactJson> r) {
			super.onPostExecute(r);
			Utils.hideProgressDialog();
			if (r != null) {
				// The old list is cleared before the new one replaces it. A running SearchListTask
				// searches its own copy, so clearing the old list does not affect that search.
				contactList.clear();
				contactList = ExampleDataSource.convertContactList((r));
				Collections.sort(contactList, new ContactComparator());
				adapter = new ExampleContactAdapter(
						ContactListActivity.this, R.layout.example_contact_item, contactList);
				// The whole new list shows, so taps index it and not the last search's results.
				inSearchMode = false;
				listview.setInSearchMode(false);
				listview.setAdapter(adapter);
			}
		}

		@Override
		protected ArrayList<ContactJson> doInBackground(String... params) {
			// Runs on the worker thread; a null result leaves the current list and mode unchanged
			// in onPostExecute.
			return Services.GET_SearchReservations(String.valueOf(hotelCode), params[0]);

		}
	}

	private class SearchResTaskByDate extends AsyncTask<Date, Void, ArrayList<ContactJson>> {

		private String status;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.showProgressDialog(ContactListActivity.this, getString(R.string.loading_main_dialog));
		}

		/**
		 * Same replacement as in SearchResTask, but the list comes from the date-based server
		 * query.
		 */
		@Override
		protected void onPostExecute(ArrayList<ContactJson> r) {
			super.onPostExecute(r);
			Utils.hideProgressDialog();
			if (r != null) {
				contactList.clear();
				contactList = ExampleDataSource.convertContactList((r));
				Collections.sort(contactList, new ContactComparator());
				adapter = new ExampleContactAdapter(
						ContactListActivity.this, R.layout.example_contact_item, contactList);
				inSearchMode = false;
				listview.setInSearchMode(false);
				listview.setAdapter(adapter);
			}
		}

		@Override
		protected ArrayList<ContactJson> doInBackground(Date... params) {
			// params[0] is the spinnerDate that calcDate set just before execute was called.
			return Services.GET_SearchReservationsByDate(String.valueOf(hotelCode),params[0]);

		}
	}

	public void ShowFilterDialog() {
		FilterContactsDialog filterContactsDialog = new FilterContactsDialog(ContactListActivity.this);
		filterContactsDialog.ShowDialog();
	}

	private class SearchListTask extends AsyncTask<String, Void, String>{

		// The worker thread fills its own list from a copy of the contacts taken on the UI thread.
		// filterList and inSearchMode, which the list and its click handlers use, change only in
		// onPostExecute.
		private final List<ContactItemInterface> contacts = new ArrayList<ContactItemInterface>(contactList);
		private final List<ContactItemInterface> found = new ArrayList<ContactItemInterface>();
		private boolean searching;

		@Override
		protected String doInBackground(String... searchText) {
	        String curText = searchText[0];
	        // Empty text sets searching to false and leaves found empty, so onPostExecute shows
	        // the full contactList again.
	        searching = curText.length() > 0;
	        
	        if(searching){
	            for(ContactItemInterface conItem : contacts){
	            	ExampleContactItem conIt = (ExampleContactItem) conItem;
	                // Substring test on the upper-cased search string. For example, the text "AN"
	                // matches an item whose search string is "Anna Smith", because "ANNA SMITH"
	                // contains "AN".
	                if(conIt.getSearchString().toUpperCase().indexOf(curText) > -1){
	                    found.add(conItem);
	                }
	            }
	        }
	        return null;
		}

		@Override
		protected void onPostExecute(String result) {
	        // Runs on the UI thread after the search; filterList and inSearchMode change together,
	        // before the new adapter is attached, so clicks index the list that is shown.
	        synchronized(searchLock)
	        {
	            filterList = found;
	            inSearchMode = searching;
	            if(inSearchMode){
	                ExampleContactAdapter adapter = new ExampleContactAdapter(ContactListActivity.this, R.layout.example_contact_item, filterList);
	                adapter.setInSearchMode(true);

	                listview.setInSearchMode(true);
	                listview.setAdapter(adapter);
	            }
	            else{
	                ExampleContactAdapter adapter = new ExampleContactAdapter(ContactListActivity.this, R.layout.example_contact_item, contactList);
	                adapter.setInSearchMode(false);

	                listview.setInSearchMode(false);
	                listview.setAdapter(adapter);
	            }        
	        }
		}
	}

	/**************************************************************************************/
	/*****************************	Private Methods				***************************/
	/**************************************************************************************/

	private void timeSpinner() {
		// The spinner rows are built in the order that calcDate expects: 0 all, 1 one month, 2
		// three months, 3 six months, 4 one year.
		spinner = (Spinner) findViewById(R.id.contactsTimer);

		// Spinner Drop down elements

		List<String> categories = new ArrayList<String>();
		categories.add(getResources().getString(R.string.ContactsSpinnerAll));
		categories.add(getResources().getString(R.string.ContactsSpinner1month));
		categories.add(getResources().getString(R.string.ContactsSpinner3months));
		categories.add(getResources().getString(R.string.ContactsSpinner6months));
		categories.add(getResources().getString(R.string.ContactsSpinner1year));

		// Creating adapter for spinner
		final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				categories);

		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinner.setAdapter(dataAdapter);
		spinner.setSelection(0);
		// Must be set before the listener is attached, so the listener can tell the spinner's
		// initial event apart from a user choosing "all".
		flagOnCreate = true;
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				// The first selection fired while the activity starts is ignored
				if (arg2 == 0 && flagOnCreate == true) {
					flagOnCreate = false;
				}else if (arg2 == 0 && flagOnCreate == false) {
					// Choosing "all" again after start-up reloads with a single space as the
					// search text, whereas the initial load in onCreate passes null.
					new SearchResTask().execute(" ");
				} else {
					// calcDate writes the spinnerDate field, and the task reads it at execute, so
					// the two calls must stay in this order.
					calcDate(arg2);
					new SearchResTaskByDate().execute(spinnerDate);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	/**
	 * Positions 1, 2 and 3 go back 1, 3 and 6 months from now, and 4 or above go back 12.
	 * Calendar.add clamps the day: on 31 March, position 1 gives 28 or 29 February. Position 0
	 * leaves the current time.
	 */
	private void calcDate(int position) {

		SimpleDateFormat sdfToday = new SimpleDateFormat("dd-MM-yyyy");
		Date date = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(date);

		Date today = new Date();

		if (position == 0) {

		} else if (position == 1) {
			c.add(Calendar.MONTH, -1);
			today = c.getTime();

		} else if (position == 2) {
			c.add(Calendar.MONTH, -3);
			today = c.getTime();

		} else if (position == 3) {
			c.add(Calendar.MONTH, -6);
			today = c.getTime();

		} else {
			c.add(Calendar.MONTH, -12);
			today = c.getTime();

		}
		// The result goes into a field and is not returned; the spinner listener reads it right
		// after the call.
		spinnerDate = today;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sets the flag back to true, the same value that timeSpinner sets before it attaches the
		// listener.
		flagOnCreate = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**************************************************************************************/
	/*****************************	Loader Class				***************************/
	/**************************************************************************************/
	private class LoadContact extends AsyncTask<Void, Void, Reservation> {
        Activity activity;
        int fieldCode;
        int hotelCode;
		int range;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showProgressDialog(activity, getString(R.string.loading_main_dialog));
        }
    	
    	String reservationCode;
    	/**
    	 * The activity is kept for showing the progress dialog in onPreExecute; reservationCode is
    	 * the value sent to the server.
    	 */
    	public LoadContact(String reservationCode, Activity activity) {
    		this.reservationCode = reservationCode;
            this.activity = activity;
    	}

        @Override
        protected Reservation doInBackground(Void... params) {
        	// Only a non-null reservation is appended, and onPostExecute also opens details only
        	// for a non-null one, so the index passed there always points at this reservation.
        	Reservation reservation = RestHelper.POST_GET_SpecificReservation(reservationCode);
        	if (reservation != null) {
        		FullData.add(reservation);
        	}
        	return reservation;
        }

        @Override
        protected void onPostExecute(Reservation reservation) {
			super.onPostExecute(reservation);
            Utils.hideProgressDialog();
            if (reservation != null)
            	try{
					Bundle b = new Bundle();
					b.putSerializable("superObjectAll", superObjectAll);
					b.putSerializable("reservation", (Reservation) reservation);
					// Index of the reservation just appended in doInBackground. For example, with
					// 5 reservations from the intent, FullData grows to 6 and position is 5.
					b.putInt("position", FullData.size()-1);

					Intent mIntent = new Intent(ContactListActivity.this,
							ReservationDetails.class);
					mIntent.putExtras(b);
					startActivity(mIntent);
                }catch(Exception e){}
        }

    }
}
