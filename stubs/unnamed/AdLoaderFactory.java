// Stand-in for Google Play services' ad loader factory.
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ak;

public final class AdLoaderFactory {
	public static AdLoader create(Context context, ak adSize, String adUnitId, AdRequestData tracker) {
		return new AdLoader(context, adSize, adUnitId, tracker);
	}
}
