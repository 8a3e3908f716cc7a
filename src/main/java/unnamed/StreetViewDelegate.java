/*
 * Keeps the parent ViewGroup and Context passed at construction in final fields, on top of
 * MapDelegateBase, and has no methods of its own.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.maps.StreetViewPanoramaOptions;

public final class StreetViewDelegate extends MapDelegateBase
{
    private final ViewGroup parentView;
    private final Context context;
    private final StreetViewPanoramaOptions options;

    public StreetViewDelegate(ViewGroup parentView, Context context, StreetViewPanoramaOptions panoramaOptions)
    {
        this.parentView = parentView;
        this.context = context;
        options = null;
    }
}
