/*
 * Plain mutable holder of bearing and tilt floats, with no logic.
 */
package unnamed;

public final class OrientationData
{

    public float bearing;
    public float tilt;

    public OrientationData()
    {
    }
}
