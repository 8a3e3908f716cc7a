/*
 * Loads the saved app backups off the UI thread, drops any whose APK file is gone, and shows the
 * rest in the fragment's grid. onPreExecute resets fragment.apps and shows progress,
 * doInBackground fills and prunes that same list and deletes the stale entries from backupStore,
 * and onPostExecute builds the AppAdapter and turns on multi-select only when at least one backup
 * remains.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.AbsListView;

import com.prinotix.shareall.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class BackupLoadTask extends AsyncTask{
	
	private BackupAppsFragment fragment;
    private String appName;

	BackupLoadTask(BackupAppsFragment frag) {

		fragment= frag;
        // The title is read here on the calling thread so onPreExecute can pass it to
        // showProgress.
        appName = frag.getResources().getString(R.string.app_name);

	}
	
	 /* Executes in a background thread */
	@Override
	protected final Object doInBackground(Object... params) {
		fragment.apps = fragment.backupStore.getAllApps();
		for (int k = 0; k < fragment.apps.size(); k++) {
			// The path is backupDir, then the label, then ".apk", with nothing between; a label
			// "Foo" gives backupDir + "Foo.apk".
			String f = AppPaths.backupDir
					+ ((AppInfo) fragment.apps.get(k)).label + ".apk";
			File file = new File(f);
			if (!file.exists()) {
				// The store entry is deleted before the list entry so both drop the same backup.
				fragment.backupStore.deleteApp((AppInfo) fragment.apps.get(k));
				fragment.apps.remove(k);
				// the next backup has moved into this index
				k--;
			}
		}
		return fragment.apps;
	}
	
	/* Executes in ui thread */
	@Override
	protected final void onPostExecute(Object result) {

		List apps = (List) result;
		super.onPostExecute(apps);
		
		/*
		 * Update UI with the loaded apps as required
		 */
		fragment.hideProgress();
		if (apps != null) {
			fragment.appAdapter = new AppAdapter(fragment.getActivity(),
					apps, fragment);
			 fragment.gridView.setAdapter(fragment.appAdapter);
			
			 // Multi-select is attached only when there are rows; an empty result just hides the
			 // list.
			 if (apps.size()>0){

                 fragment.setListVisible(true);

				 fragment.gridView.setOnItemClickListener(fragment);

				 fragment.gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
	             fragment.gridView.setMultiChoiceModeListener(new BackupMultiChoiceListener(fragment));

			 } else  {

                 fragment.setListVisible(false);

			 }
			
		}
	
	}
	
	/* Executes in ui thread */
	@Override
	protected final void onPreExecute() {

		super.onPreExecute();
		
		/* 
		 * Initialize & prepare vars here
		 */
        fragment.apps = new ArrayList();
		
		/* 
		 * Show progress 
		 */
        fragment.showProgress(appName, "Please wait. Loading application backup created by you ...");
	
	}

}
