/*
 * Keeps the parent ViewGroup, Context and GoogleMapOptions passed at construction in final fields.
 * It adds no methods beyond what MapDelegateBase provides.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapViewDelegate extends MapDelegateBase
{
    private final ViewGroup parentView;
    private final Context context;
    private final GoogleMapOptions options;

    public MapViewDelegate(ViewGroup parentView, Context context, GoogleMapOptions options)
    {
        this.parentView = parentView;
        this.context = context;
        this.options = options;
    }
}
