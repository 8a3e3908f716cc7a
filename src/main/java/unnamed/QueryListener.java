package unnamed;

/**
 * The page MainActivity shows: it takes the search text, the search field's visibility, and
 * packages removed from the device.
 */
public interface QueryListener {
	boolean isSearchEnabled();

	void filter(String text);

	void onQueryChanged(String text);

	void onVisibilityChanged(boolean visible);
}
