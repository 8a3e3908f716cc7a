// Stand-in for Google Play services' ads AdRequest.
package unnamed;

public final class AdRequest {
	private final AdRequestData data = new AdRequestData();

	public AdRequestData toRequestData() {
		return data;
	}
}
