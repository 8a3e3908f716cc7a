/*
 * Orders AppInfo entries alphabetically by label, ignoring case, as LoadAppsTask sorts the app
 * list.
 */
package unnamed;

import java.util.Comparator;

final class AppNameComparator implements Comparator {
	AppNameComparator(AppsFragment appsfragment) {

	}

	public final int compare(Object first, Object second) {
		return ((AppInfo) first).label.compareToIgnoreCase(((AppInfo) second).label);
	}
}
