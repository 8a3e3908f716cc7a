// Stand-in for Google Play services' ads AdListener.
package unnamed;

public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {
	}
}
