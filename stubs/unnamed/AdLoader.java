// Stand-in for Google Play services' ad loader: records requests and reports no ad.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ak;

import java.util.ArrayList;
import java.util.List;

public final class AdLoader {
	public static final int ERROR_CODE_NO_FILL = 3;
	public final List<Bundle> requests = new ArrayList<Bundle>();
	final ak adSize;
	final String adUnitId;
	AdListenerAdapter adListener;
	AppEventListenerAdapter appEventListener;
	InAppPurchaseAdapter inAppPurchaseListener;
	boolean paused;
	boolean destroyed;

	AdLoader(Context context, ak adSize, String adUnitId, AdRequestData tracker) {
		this.adSize = adSize;
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListenerAdapter listener) throws RemoteException {
		adListener = listener;
	}

	public void setAppEventListener(AppEventListenerAdapter listener) throws RemoteException {
		appEventListener = listener;
	}

	public void setInAppPurchaseListener(InAppPurchaseAdapter listener) throws RemoteException {
		inAppPurchaseListener = listener;
	}

	/**
	 * Fetches nothing: unless destroyed, the request is kept in requests and the listener at once
	 * gets no fill (3), whereas Google's real loader asks its ad servers.
	 */
	public boolean loadAd(Bundle request) throws RemoteException {
		if (destroyed) {
			return false;
		}
		requests.add(request);
		if (adListener != null) {
			adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		}
		return true;
	}

	public void pause() throws RemoteException {
		paused = true;
	}

	public void resume() throws RemoteException {
		paused = false;
	}

	public void destroy() throws RemoteException {
		destroyed = true;
	}
}
