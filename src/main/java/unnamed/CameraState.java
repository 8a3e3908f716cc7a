/*
 * Plain mutable holder of a target LatLng and zoom, tilt and bearing floats, with no logic.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class CameraState
{
    public float bearing;
    public LatLng target;
    public float tilt;
    public float zoom;

    public CameraState()
    {
    }
}
