// Stand-in for Google Play services' street view options delegate interface.
package unnamed;

public interface StreetViewOptionsDelegate {
}
