// Stand-in for Google Play services' tag manager push options.
package unnamed;

public final class PushOptions {
}
