// Stand-in for Google Play services' remote context lookup.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class RemoteContextHelper {
	public static Context getRemoteContext(Context context) {
		try {
			return context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
