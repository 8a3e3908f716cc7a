/*
 * Caches a folder row's path and count TextViews between getView calls.
 */
package unnamed;

import android.widget.TextView;

final class ViewHolder {
	 TextView folderPath = null;
	 TextView countView = null;
}
