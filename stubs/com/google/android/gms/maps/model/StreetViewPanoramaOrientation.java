// Stand-in for Google Play services' maps StreetViewPanoramaOrientation.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StreetViewOrientationCreator;

public final class StreetViewPanoramaOrientation implements Parcelable {
	public static final StreetViewOrientationCreator CREATOR = new StreetViewOrientationCreator();
	private final int version;
	public final float a;
	public final float b;

	/**
	 * Takes the tilt as given, whereas the public class rejects a tilt outside -90 to 90 degrees.
	 */
	public StreetViewPanoramaOrientation(int version, float tilt, float bearing) {
		this.version = version;
		this.a = tilt;
		this.b = bearing;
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
		StreetViewOrientationCreator.writeOrientation(this, out);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StreetViewPanoramaOrientation && Float.compare(a, ((StreetViewPanoramaOrientation) o).a) == 0
				&& Float.compare(b, ((StreetViewPanoramaOrientation) o).b) == 0;
	}

	@Override
	public int hashCode() {
		return Float.hashCode(a) * 31 + Float.hashCode(b);
	}
}
