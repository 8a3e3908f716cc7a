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

/**
 * Lists installed apps off the main thread, then rebuilds the grid adapter and listeners on the
 * main thread.
 */
final class LoadAppsTask extends AsyncTask {

	public LoadAppsTask(AppsFragment appsfragment) {
		fragment = appsfragment;
		// Taken here, as the page may be switched away from (its activity gone) while the load runs.
		context = fragment.getActivity();
		appName = fragment.getResources().getString(R.string.app_name);
	}

	protected Object doInBackground(Object aobj[]) {
		List applicationList = new ArrayList();
		List applicationInfoList = context.getPackageManager()
				.getInstalledApplications(0);
		boolean isSystemPackage;
		for (int i = 0; i < applicationInfoList.size(); i++) {
			ApplicationInfo applicationInfo = (ApplicationInfo) applicationInfoList.get(i);
			// Skip if System application
			isSystemPackage = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
			if (!isSystemPackage) {
				AppInfo ainfo = new AppInfo();
				ainfo.label = applicationInfo.loadLabel(
						context.getPackageManager()).toString();
				ainfo.packageName = applicationInfo.packageName;
				ainfo.icon = applicationInfo.loadIcon(context.getPackageManager());
				ainfo.sourceDir = applicationInfo.sourceDir;
				File file = new File(applicationInfo.sourceDir);
				// installer holds a human-readable size string for the APK file, built from
				// file.length().
				ainfo.installer = Formatter.formatFileSize(context, file.length());
				applicationList.add(ainfo);
				// Keeps applicationList ordered by label, ignoring case.
				Collections.sort(applicationList, new AppNameComparator(
						((AppsFragment) fragment)));
			}
		}

		// apps is replaced on the worker thread. The adapter is built from it only in
		// onPostExecute.
		fragment.apps = applicationList;
		return null;
	}

	protected void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		// The grid gets the same click and multi-choice wiring that onCreateView applies when no
		// reload is needed.
		fragment.hideProgress();

		((AppsFragment) fragment).adapter = new AppAdapter(
				fragment.getActivity(), fragment.apps, fragment);
		((AppsFragment) fragment).gridView.setAdapter(fragment.adapter);
		((AppsFragment) fragment).gridView
				.setOnItemClickListener(((AppsFragment) fragment));
		((AppsFragment) fragment).gridView
				.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		((AppsFragment) fragment).gridView
				.setMultiChoiceModeListener(new AppMultiChoiceListener(
						((AppsFragment) fragment)));
	}

	protected void onPreExecute() {
		super.onPreExecute();
		fragment.showProgress(appName, "Please wait. Loading applications from your device..." );
	}

	private AppsFragment fragment;
	private Context context;
	private String appName;
}
