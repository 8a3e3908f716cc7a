// Stand-in for Google Play services' ads request builder (the request handed to the loader).
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class AdRequestBuilder {
	public Bundle buildRequest(Context context, AdRequestData data) {
		Bundle request = new Bundle();
		request.putString("app", context.getPackageName());
		request.putString("publisherId", data.getPublisherId());
		request.putBundle("extras", data.getExtras());
		return request;
	}
}
