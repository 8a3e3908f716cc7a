/*
 * Backs up a list of apps in the background. For each AppInfo it copies the APK under the app's
 * label, records the app in the host's backupStore and publishes the label, so the UI thread can
 * toast the saved path. A progress dialog is shown before the work and hidden after it.
 * MainActivity's reloadBackups flag is then set.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.util.List;

final class SaveApkTask extends AsyncTask {
  private AppsFragment host;
  private String appName;
  private List apps;

  public SaveApkTask(AppsFragment host, List appsList) {
    this.host = host;
    appName = host.getResources().getString(R.string.app_name);
    // The list is walked in order, and each app is saved fully before the next one starts.
    apps = appsList;
  }

  @Override
  protected final Object doInBackground(Object ... params) {
    for (AppInfo app : (List<AppInfo>)apps) {
      AppsFragment.copyApkTo(app.sourceDir, app.label);
      host.backupStore.saveApp(app);

      // The label is sent as a one-element array, which onProgressUpdate reads back at index 0.
      publishProgress(new String[]{app.label});
    }
    return null;
  }

  @Override
  protected final void onPostExecute(Object result) {
    host.hideProgress();
    ((MainActivity)host.getActivity()).reloadBackups = true;
    super.onPostExecute(result);
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    host.showProgress(appName, "Please wait. Saving application backup...");
  }

  @Override
  protected final void onProgressUpdate(Object ... progress) {
    super.onProgressUpdate(progress);
    // For the label "Notes" this shows Saved:<backupDir>Notes.apk; backupDir already ends with a
    // slash.
    Toast.makeText(host.getActivity(), "Saved:" + AppPaths.backupDir + ((String[])progress)[0] + ".apk", Toast.LENGTH_SHORT).show();
  }
}
