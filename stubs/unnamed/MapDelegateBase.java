// Stand-in for Google Play services' base of the map and street view delegates.
package unnamed;

public abstract class MapDelegateBase {
}
