/*
 * Exports the contacts selected in a ContactsFragment to one vCard file in the background,
 * reporting percentage progress in the fragment's progress dialog. It builds a vCard URI from
 * selectedPositions for each selected contact, writes them all at once, and then ends the
 * fragment's action mode.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.prinotix.shareall.R;

import java.util.ArrayList;

final class ExportContactsTask extends AsyncTask {
    private ContactsFragment fragment;
    private String exportTitle;

    ExportContactsTask(ContactsFragment f) {
        fragment = f;
        exportTitle = fragment.getResources().getString(R.string.export_contacts);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        SparseIntArray[] selections = (SparseIntArray[]) params;
        ArrayList<Uri> multiUris = new ArrayList<Uri>();

        // The loop bound comes from the passed array, but the indexes come from the fragment's own
        // field. ContactsFragment passes that same map.
        for (int i = 0; i < selections[0].size(); i++) {
            Contact current = (Contact) fragment.contacts.get(fragment.selectedPositions.valueAt(i));
            // Progress is reported before each item, so with 4 selected it shows 0, 25, 50 and 75.
            // Only the saving message follows, never 100.
            publishProgress(new Integer[]{i * 100 / fragment.selectedPositions.size()});
            Uri result = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, current.lookupKey);
            multiUris.add(result);
        }

        // -1 signals onProgressUpdate to show the saving message while the file is written.
        publishProgress(new Integer[]{-1});
        IntentUtils.writeContactsFile(fragment.getActivity(), multiUris, false);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Toast.makeText(fragment.getActivity(), "Contacts stored at" + AppPaths.backupDir + "contacts/Contacts.vcf", Toast.LENGTH_LONG).show();
        fragment.hideProgress();
        // Finishing the mode clears the fragment's selection through its destroy callback.
        fragment.actionMode.finish();
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        fragment.showProgress(exportTitle, "Please wait 0 % Done");
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        int progress = (Integer) values[0];

        if (progress == -1) {
            fragment.showProgress(exportTitle, "Almost done. Just saving backup in your device...");
        } else {
            fragment.showProgress(exportTitle, progress + " % Done");
        }
    }
}
