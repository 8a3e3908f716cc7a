package unnamed;

import java.util.Comparator;

final class AppNameComparator implements Comparator {
	AppNameComparator(AppsFragment appsfragment) {

	}

	public final int compare(Object obj, Object obj1) {
		AppInfo appinfo = (AppInfo) obj;
		AppInfo appinfo1 = (AppInfo) obj1;

		// Orders by label ignoring case, so "apple" sorts before "Banana".
		return appinfo.label.compareToIgnoreCase(appinfo1.label);
	}
}
