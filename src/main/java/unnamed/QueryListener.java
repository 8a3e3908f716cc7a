package unnamed;

/**
 * The page MainActivity shows: it takes the back press, the search text, the search field's
 * visibility, and packages removed from the device.
 */
public interface QueryListener {
	boolean onBackPressed();

	void filter(String text);

	void onAppRemoved(String packageName);

	void onVisibilityChanged(boolean visible);
}
