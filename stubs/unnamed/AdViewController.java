// Stand-in for Google Play services' ad view controller (the state behind AdView).
package unnamed;

import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.gms.plus.PlusOneDummyView$1;

public final class AdViewController {
	private static final String ADS_NS = "http://schemas.android.com/apk/lib/com.google.android.gms.ads";
	public final ViewGroup hostView;
	public final AdRequestData requestTracker = new AdRequestData();
	public final AdRequestBuilder requestBuilder = new AdRequestBuilder();
	public AdLoader adLoader;
	public AdSize adSize;
	public String adUnitId;
	public AdListener adListener;
	public Object appEventListener;
	public InAppPurchaseListener inAppPurchaseListener;

	public AdViewController(ViewGroup hostView) {
		this.hostView = hostView;
	}

	public AdViewController(ViewGroup hostView, AttributeSet attrs, boolean unused) {
		this(hostView);
		adUnitId = attrs == null ? null : attrs.getAttributeValue(ADS_NS, "adUnitId");
	}

	// The stand-in loader serves no ad, so there is no ad view to add to the host.
	public void initLoader() {
	}

	public AdSize computeAdSize() {
		return adSize;
	}

	public void setListener(AdListener listener) {
		adListener = listener;
		try {
			if (adLoader != null) {
				adLoader.setAdListener(listener == null ? null : new AdListenerAdapter(listener));
			}
		} catch (RemoteException e) {
			PlusOneDummyView$1.b("Failed to set the AdListener.", e);
		}
	}

	public void setSize(AdSize size) {
		// Replaces any earlier size; the public AdView throws IllegalStateException on a second
		// size.
		adSize = size;
		hostView.requestLayout();
	}

	public void setUnitId(String unitId) {
		// Likewise replaces an earlier id, where AdView throws.
		adUnitId = unitId;
	}
}
