package unnamed;

import android.os.AsyncTask;

import com.prinotix.shareall.R;

/**
 * Runs loadFolders off the UI thread. The adapter is built and the progress is hidden on the UI
 * thread afterwards.
 */
public final class FolderLoadTask extends AsyncTask<Void, Integer, Void> {
	private FolderListFragment fragment;
	 private String appName;

	public FolderLoadTask(FolderListFragment frag) {
		fragment = frag;
		 appName = frag.getResources().getString(R.string.app_name);
	}

	@Override
	protected final Void doInBackground(Void... params) {
		// Load Folders in separate background thread
		fragment.loadFolders();

		return null;
	}

	// / Done load, set it to list view using custom adapter.
	@Override
	protected final void onPostExecute(Void result) {
		super.onPostExecute(result);
        // A fresh adapter is made over the lists that loadFolders has just filled.
        fragment.folderAdapter = new FolderAdapter(fragment, fragment.getActivity(),
        		fragment.folderNames, fragment.folderCounts);
        fragment.listView.setAdapter(fragment.folderAdapter);
        fragment.listView.setOnItemClickListener(fragment.itemClickListener);
        fragment.hideProgress();
	}
	/* Executes in ui thread */
	@Override
	protected final void onPreExecute() {

		super.onPreExecute();
		
		/* 
		 * Show progress 
		 */
        fragment.showProgress(appName, "Please wait. Loading files from your device...");
	
	}
}
