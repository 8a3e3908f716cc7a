package unnamed;

import java.util.ArrayList;

/**
 * Items and their detail
 */
public final class ItemHolder {
	/**
	 * Raw list, so this class does not fix the element type.
	 */
	public ArrayList items;
    public ItemDetail detail;
}
