/*
 * Deletes the selected application backups in the background behind a progress dialog, then
 * updates the owning BackupAppsFragment. For each selected position it deletes the file named by
 * the item's versionName, removes the database record and keeps the item. The fragment's in-memory
 * list and grid are then updated on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.SparseBooleanArray;

import com.prinotix.shareall.R;

import java.util.ArrayList;
import java.util.List;

public final class DeleteAppsTask extends AsyncTask {
    
    private BackupAppsFragment fragment;
    private String appName;
    private List removed = new ArrayList();

    public DeleteAppsTask(BackupAppsFragment fragment) {
        this.fragment = fragment;
        appName = fragment.getResources().getString(R.string.app_name);
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        SparseBooleanArray[] selections = (SparseBooleanArray[]) objects;
        // Goes from the last key to the first. Keys are adapter positions, and each is read while
        // the adapter list is still unchanged, because removals wait for onPostExecute.
        for (int i = selections[0].size() - 1; i >= 0; i--) {
            AppInfo info = (AppInfo) fragment.appAdapter.getItem(selections[0].keyAt(i));
            if (fragment.backupStore != null) {
                IntentUtils.deleteFile(info.versionName);
                fragment.backupStore.deleteApp(info);
                removed.add(info);
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        fragment.hideProgress();
        // The shown list changes here on the UI thread, and the grid is told at once.
        fragment.apps.removeAll(removed);
        fragment.onAppRemoved("");
        
        // Emptiness follows the database record count, not the in-memory list.
        if (fragment.backupStore.getRecordCount() == 0) {
            fragment.setListVisible(false);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        fragment.showProgress(appName, "Please wait. Deleting application backup ...");
    }
}
