package unnamed;

import android.support.v4.app.Fragment;

/**
 * Manages fragments and starts transactions on them.
 */
public abstract class FragmentHost {
	/**
	 * Returns a new transaction. Its operations apply only once commit is called.
	 */
	public abstract FragmentTransactionBase beginTransaction();
	public abstract Fragment findFragmentByTag(String tag);
	public abstract int getBackStackCount();
	public abstract boolean isStateSaved();
	public abstract void executePendingTransactions();
}
