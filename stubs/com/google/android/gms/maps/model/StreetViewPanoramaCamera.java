// Stand-in for Google Play services' maps StreetViewPanoramaCamera.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.StreetViewCameraCreator;

public final class StreetViewPanoramaCamera implements Parcelable {
	public static final StreetViewCameraCreator CREATOR = new StreetViewCameraCreator();
	private final int version;
	public final float a;
	public final float b;
	public final float c;

	/**
	 * Takes the tilt as given, whereas the public class rejects a tilt outside -90 to 90 degrees.
	 */
	public StreetViewPanoramaCamera(int version, float zoom, float tilt, float bearing) {
		this.version = version;
		this.a = zoom;
		this.b = tilt;
		this.c = bearing;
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
		StreetViewCameraCreator.writeCamera(this, out);
	}

	private Object[] key() {
		return new Object[] { a, b, c };
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StreetViewPanoramaCamera && Arrays.equals(key(), ((StreetViewPanoramaCamera) o).key());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(key());
	}
}
