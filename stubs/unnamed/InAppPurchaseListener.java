// Stand-in for Google Play services' ads InAppPurchaseListener.
package unnamed;

public interface InAppPurchaseListener {
}
