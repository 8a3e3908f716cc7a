/*
 * Holds the folder on external storage where APK backups are written.
 */
package unnamed;

import android.os.Environment;

public final class AppPaths {
  public static String backupDir = Environment.getExternalStorageDirectory() + "/SavedApk/";
}
