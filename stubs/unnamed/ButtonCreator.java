// Stand-in for Google Play services' +1 button creator interface.
package unnamed;

import android.os.RemoteException;

public interface ButtonCreator {
	Object createButton(Object context, int size, int annotation, String url, int activityRequestCode) throws RemoteException;
}
