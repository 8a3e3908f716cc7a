// Stand-in for Google Play services' internal ak (the ad size parcel handed to the ad loader).
package com.google.android.gms.internal;

import android.content.Context;

import unnamed.AdSize;

public final class ak {
	public final int widthPixels;
	public final int heightPixels;

	public ak(Context context, AdSize adSize) {
		widthPixels = adSize.getWidthInPixels(context);
		heightPixels = adSize.getHeightInPixels(context);
	}
}
