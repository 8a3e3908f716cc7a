// Stand-in for Google Play services' maps CameraPosition.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.CameraPositionCreator;

public final class CameraPosition implements Parcelable {
	public static final CameraPositionCreator CREATOR = new CameraPositionCreator();
	private final int version;
	public final LatLng a;
	public final float b;
	public final float c;
	public final float d;

	/**
	 * Accepts any values, unlike the public CameraPosition, which rejects a null target or a tilt
	 * outside 0 to 90.
	 */
	public CameraPosition(int version, LatLng target, float zoom, float tilt, float bearing) {
		this.version = version;
		this.a = target;
		this.b = zoom;
		this.c = tilt;
		this.d = bearing;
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
		CameraPositionCreator.writePosition(this, out, flags);
	}

	private Object[] key() {
		return new Object[] { a, b, c, d };
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CameraPosition && Arrays.equals(key(), ((CameraPosition) o).key());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(key());
	}
}
