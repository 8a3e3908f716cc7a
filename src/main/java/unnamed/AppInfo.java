/*
 * Holds one installed app's label, APK path, icon, package name, version and installer.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class AppInfo {
  public String label;
  public String sourceDir;
  public Drawable icon;
  public String packageName;
  public String versionName;
  public String installer;
}
