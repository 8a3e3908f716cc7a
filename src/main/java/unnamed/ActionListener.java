package unnamed;

/**
 * Takes the action tapped on a list row at the given position.
 */
public interface ActionListener {
	void onItemAction(int position, ItemAction action);
}
