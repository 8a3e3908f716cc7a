// Stand-in for Google Play services' ads listener adapter (loader side of an AdListener).
package unnamed;

public final class AdListenerAdapter {
	private final AdListener listener;

	public AdListenerAdapter(AdListener listener) {
		this.listener = listener;
	}

	public void onAdFailedToLoad(int errorCode) {
		listener.onAdFailedToLoad(errorCode);
	}
}
