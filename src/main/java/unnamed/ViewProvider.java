/*
 * Binder interface that exposes one StreetViewOptionsDelegate through getDelegate.
 */
package unnamed;

import android.os.IInterface;

public interface ViewProvider
    extends IInterface
{

    public abstract StreetViewOptionsDelegate getDelegate();
}
