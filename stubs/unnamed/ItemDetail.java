// Stand-in for Google Play services' item detail.
package unnamed;

public final class ItemDetail {
}
