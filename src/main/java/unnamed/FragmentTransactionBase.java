package unnamed;

import android.support.v4.app.Fragment;

/**
 * A set of fragment operations that are committed together.
 */
public abstract class FragmentTransactionBase {
	/**
	 * Every operation returns a transaction so calls can be chained before commit.
	 */
	public abstract FragmentTransactionBase add(int layout, Fragment position);
	public abstract FragmentTransactionBase replace(int containerId, Fragment target);
	public abstract FragmentTransactionBase replace(int containerId, Fragment target,
			String navigatorTitle);
	public abstract FragmentTransactionBase hide(Fragment cur);
	public abstract FragmentTransactionBase show(Fragment next);
	public abstract FragmentTransactionBase addToBackStack(String backStackStateName);
	public abstract FragmentTransactionBase setCustomAnimations(int anim1, int anim2);
	/**
	 * Applies all queued operations together. The meaning of the returned int is set by the
	 * implementation.
	 */
	public abstract int commit();
}
