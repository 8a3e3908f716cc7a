// Stand-in for Google Play services' object wrapper passed to and from remote creators.
package unnamed;

public final class ViewFactory {
	private final Object object;

	private ViewFactory(Object object) {
		this.object = object;
	}

	public static Object wrap(Object object) {
		return new ViewFactory(object);
	}

	public static Object unwrap(Object wrapper) {
		return wrapper instanceof ViewFactory ? ((ViewFactory) wrapper).object : null;
	}
}
