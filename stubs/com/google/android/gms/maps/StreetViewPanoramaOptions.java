// Stand-in for Google Play services' StreetViewPanoramaOptions.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import java.util.Arrays;

import unnamed.StreetViewPanoramaOptionsCreator;

public final class StreetViewPanoramaOptions implements Parcelable {
	public static final StreetViewPanoramaOptionsCreator CREATOR = new StreetViewPanoramaOptionsCreator();
	private final int version;
	private final StreetViewPanoramaCamera camera;
	private final String panoramaId;
	private final LatLng position;
	private final Integer radius;
	private final byte userNavigation;
	private final byte zoomGestures;
	private final byte panningGestures;
	private final byte streetNames;
	private final byte useViewLifecycle;

	/**
	 * Only this full constructor exists here; the public StreetViewPanoramaOptions also has a
	 * no-argument constructor with setters such as panoramaId and position.
	 */
	public StreetViewPanoramaOptions(int version, StreetViewPanoramaCamera camera, String panoramaId, LatLng position, Integer radius,
			byte userNavigation, byte zoomGestures, byte panningGestures, byte streetNames, byte useViewLifecycle) {
		this.version = version;
		this.camera = camera;
		this.panoramaId = panoramaId;
		this.position = position;
		this.radius = radius;
		this.userNavigation = userNavigation;
		this.zoomGestures = zoomGestures;
		this.panningGestures = panningGestures;
		this.streetNames = streetNames;
		this.useViewLifecycle = useViewLifecycle;
	}

	public int a() { return version; }
	public byte b() { return userNavigation; }
	public byte c() { return zoomGestures; }
	public byte d() { return panningGestures; }
	public byte e() { return streetNames; }
	public byte f() { return useViewLifecycle; }
	public StreetViewPanoramaCamera g() { return camera; }
	public LatLng h() { return position; }
	public Integer i() { return radius; }
	public String j() { return panoramaId; }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		StreetViewPanoramaOptionsCreator.writeOptions(this, out, flags);
	}

	private Object[] key() {
		return new Object[] { camera, panoramaId, position, radius, userNavigation, zoomGestures, panningGestures, streetNames,
				useViewLifecycle };
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StreetViewPanoramaOptions && Arrays.equals(key(), ((StreetViewPanoramaOptions) o).key());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(key());
	}
}
