// Stand-in for Google Play services' ads app event listener adapter.
package unnamed;

public final class AppEventListenerAdapter {
	final Object listener;

	public AppEventListenerAdapter(Object listener) {
		this.listener = listener;
	}
}
