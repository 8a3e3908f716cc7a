// Stand-in for Google Play services' +1 button creator binder lookup.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class CreatorFactory {
	private static final String DESCRIPTOR = "com.google.android.gms.plus.internal.IPlusOneButtonCreator";

	public static ButtonCreator asInterface(IBinder binder) {
		IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
		// Null here, where generated asInterface wraps a remote binder in a proxy.
		return local instanceof ButtonCreator ? (ButtonCreator) local : null;
	}
}
