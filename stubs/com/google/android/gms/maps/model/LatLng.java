// Stand-in for Google Play services' maps LatLng.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.LatLngCreator;

public final class LatLng implements Parcelable {
	public static final LatLngCreator CREATOR = new LatLngCreator();
	private final int version;
	public final double a;
	public final double b;

	/**
	 * Keeps the coordinates as given, whereas the public LatLng clamps latitude to ±90 and wraps
	 * longitude into [-180, 180).
	 */
	public LatLng(int version, double latitude, double longitude) {
		this.version = version;
		this.a = latitude;
		this.b = longitude;
	}

	public int a() {
		return version;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		LatLngCreator.writeLatLng(this, out);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LatLng && Double.compare(a, ((LatLng) o).a) == 0 && Double.compare(b, ((LatLng) o).b) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(a) * 31 + Double.hashCode(b);
	}
}
