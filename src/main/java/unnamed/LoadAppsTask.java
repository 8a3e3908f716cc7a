/*
 * Loads the device's non-system apps off the UI thread for AppsFragment. onPreExecute shows a
 * progress dialog. doInBackground builds a label-sorted AppInfo list and stores it in the
 * fragment's apps field. onPostExecute hides the dialog and installs a fresh adapter plus the
 * grid's click and multi-choice listeners.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.widget.ListView;

import com.prinotix.shareall.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LoadAppsTask extends AsyncTask {

	public LoadAppsTask(AppsFragment appsfragment) {
		fragment = appsfragment;
		// Taken here, as the page may be switched away from (its activity gone) while the load runs.
		context = fragment.getActivity();
		appName = fragment.getResources().getString(R.string.app_name);
	}

	protected Object doInBackground(Object... params) {
		List applicationList = new ArrayList();
		List applicationInfoList = context.getPackageManager()
				.getInstalledApplications(0);
		boolean isSystemPackage;
		for (int i = 0; i < applicationInfoList.size(); i++) {
			ApplicationInfo applicationInfo = (ApplicationInfo) applicationInfoList.get(i);
			// Skip if System application
			isSystemPackage = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
			if (!isSystemPackage) {
				AppInfo appInfo = new AppInfo();
				appInfo.label = applicationInfo.loadLabel(
						context.getPackageManager()).toString();
				appInfo.packageName = applicationInfo.packageName;
				appInfo.icon = applicationInfo.loadIcon(context.getPackageManager());
				appInfo.sourceDir = applicationInfo.sourceDir;
				File file = new File(applicationInfo.sourceDir);
				// The installer field gets the APK's size, formatted as readable text by
				// Formatter.
				appInfo.installer = Formatter.formatFileSize(context, file.length());
				applicationList.add(appInfo);
				// Sorting after each add keeps the list ordered by label, case ignored, at every
				// step.
				Collections.sort(applicationList, new AppNameComparator(fragment));
			}
		}

		// The list is written to the fragment from the worker thread, and onPostExecute reads it
		// back on the UI thread.
		fragment.apps = applicationList;
		return null;
	}

	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		fragment.hideProgress();

		// Repeats the wiring in AppsFragment.onCreateView for the no-reload path.
		fragment.adapter = new AppAdapter(
				fragment.getActivity(), fragment.apps, fragment);
		fragment.gridView.setAdapter(fragment.adapter);
		fragment.gridView
				.setOnItemClickListener(fragment);
		fragment.gridView
				.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		fragment.gridView
				.setMultiChoiceModeListener(new AppMultiChoiceListener(
						fragment));
	}

	protected void onPreExecute() {
		super.onPreExecute();
		fragment.showProgress(appName, "Please wait. Loading applications from your device..." );
	}

	private AppsFragment fragment;
	private Context context;
	private String appName;
}
