/*
 * Binder interface that exposes one MapOptionsDelegate through getDelegate.
 */
package unnamed;

import android.os.IInterface;

public interface OptionsProvider
    extends IInterface
{

    public abstract MapOptionsDelegate getDelegate();
}
