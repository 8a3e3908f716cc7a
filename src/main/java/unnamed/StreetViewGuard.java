/*
 * Its constructor only hands the delegate to PlusOneDummyView$1.b and stores nothing.
 */
package unnamed;

import com.google.android.gms.plus.PlusOneDummyView$1;

public final class StreetViewGuard
{

    public StreetViewGuard(StreetViewOptionsDelegate delegate)
    {
        PlusOneDummyView$1.b(delegate);
    }
}
