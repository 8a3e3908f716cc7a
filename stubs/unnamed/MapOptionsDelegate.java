// Stand-in for Google Play services' map options delegate interface.
package unnamed;

public interface MapOptionsDelegate {
}
