/*
 * Shows a search dialog for the contact list activity; Search closes it and passes the typed text
 * to GetReservations, while Cancel only closes it. The Dialog is created once and reused, with its
 * layout and listeners rebuilt on every ShowDialog.
 */
package gr.drarano.request.manager.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import gr.drarano.request.manager.ContactListActivity;
import gr.drarano.request.manager.R;

public class FilterContactsDialog {
	
	private ContactListActivity activity;
	private Dialog dialog;
	private Button btnSearch,btnCancel;
	private EditText etxtSearch;
	
	public FilterContactsDialog(ContactListActivity activity) {
		super();
		this.activity = activity;
	}
	
	public void ShowDialog() {
		if (dialog == null) {
			dialog = new Dialog(activity, R.style.CustomDialogThemeNew);
		}
		dialog.setContentView(R.layout.dialog_filter_contacts);
		dialog.setCancelable(true);
		
		GrabControls();
		ConfigureControls();
		dialog.show(); // show the layout...
	}
	
	public void DismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	private void GrabControls() {
		btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
		btnSearch = (Button) dialog.findViewById(R.id.btnSearch);
		etxtSearch = (EditText) dialog.findViewById(R.id.etxtFilter);
	}
	
	private void ConfigureControls() {
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		btnSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The text is passed unchecked, so an empty box still calls GetReservations with
				// an empty string.
				String filter = etxtSearch.getText().toString();
				activity.GetReservations(filter);
			}
		});
	}
}
