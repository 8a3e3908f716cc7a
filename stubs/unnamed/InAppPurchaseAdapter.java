// Stand-in for Google Play services' ads in-app purchase listener adapter.
package unnamed;

public final class InAppPurchaseAdapter {
	final InAppPurchaseListener listener;

	public InAppPurchaseAdapter(InAppPurchaseListener listener) {
		this.listener = listener;
	}
}
