// Stand-in for Google Play services' ads request data (extras and publisher id).
package unnamed;

import android.os.Bundle;

public final class AdRequestData {
	private Bundle extras;
	private String publisherId;

	public Bundle getExtras() {
		return extras;
	}

	public String getPublisherId() {
		return publisherId;
	}

	public void setExtras(Bundle extras) {
		this.extras = extras;
	}

	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}
}
