// Stand-in for Google Play services' delegate that receives dispatched names.
package unnamed;

public interface Delegate {
	void dispatch(String name);
}
