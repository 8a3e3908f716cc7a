/*
 * Reads all device contacts off the UI thread into the fragment's contacts list and contactReader.
 * It then binds a ContactsAdapter and the listeners, or shows the empty view when no contacts were
 * found. A progress dialog covers the whole load.
 */
package unnamed;

import android.os.AsyncTask;

import com.prinotix.shareall.R;

import java.util.ArrayList;

final class LoadContactsTask extends AsyncTask {
	private ContactsFragment fragment;
	private String appName;

	LoadContactsTask(ContactsFragment f) {
		fragment = f;
		appName = fragment.getResources().getString(R.string.app_name);
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		IntentUtils.nop("GetContactsTask doInBackground executing");
		fragment.contactReader = new ContactsReader(fragment.getActivity());
		// A fresh list is assigned on each run, so the adapter built in onPostExecute wraps this
		// new list.
		fragment.contacts = new ArrayList<Contact>();
		fragment.contacts.addAll(fragment.contactReader.readContacts());
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		IntentUtils.nop("GetContactsTask post : size of data: " + fragment.contacts.size());
		if (fragment.contacts.size() > 0) {
			try {
				fragment.contactAdapter = new ContactsAdapter(fragment.getActivity(), fragment.selectedPositions,
						fragment.contacts);
				// The adapter is set before the listeners, because setupListeners hands the row
				// action listener to contactAdapter.
				fragment.listView.setAdapter(fragment.contactAdapter);
				fragment.setupListeners();
				fragment.hideProgress();
			} catch (Exception e) {
				// Binding errors are only logged. The hideProgress call after this block still
				// closes the dialog.
				IntentUtils.logError(ContactsFragment.TAG, "exception:: " + e.getMessage());
			}
		} else {
			fragment.setListVisible(false);
		}

		fragment.hideProgress();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		IntentUtils.nop("GetContactsTask preExecute");
		fragment.showProgress(appName, "Loading your contacts...");
	}
}
