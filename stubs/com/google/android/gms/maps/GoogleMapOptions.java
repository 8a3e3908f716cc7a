// Stand-in for Google Play services' GoogleMapOptions.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Arrays;

import unnamed.GoogleMapOptionsCreator;

public final class GoogleMapOptions implements Parcelable {
	public static final GoogleMapOptionsCreator CREATOR = new GoogleMapOptionsCreator();
	private final int version;
	private final byte zOrderOnTop;
	private final byte useViewLifecycle;
	private final int mapType;
	private final CameraPosition camera;
	private final byte zoomControls;
	private final byte compass;
	private final byte scrollGestures;
	private final byte zoomGestures;
	private final byte tiltGestures;
	private final byte rotateGestures;

	/**
	 * Only this full constructor exists here; the public GoogleMapOptions also has a no-argument
	 * constructor with setters such as mapType and compassEnabled.
	 */
	public GoogleMapOptions(int version, byte zOrderOnTop, byte useViewLifecycle, int mapType, CameraPosition camera, byte zoomControls,
			byte compass, byte scrollGestures, byte zoomGestures, byte tiltGestures, byte rotateGestures) {
		this.version = version;
		this.zOrderOnTop = zOrderOnTop;
		this.useViewLifecycle = useViewLifecycle;
		this.mapType = mapType;
		this.camera = camera;
		this.zoomControls = zoomControls;
		this.compass = compass;
		this.scrollGestures = scrollGestures;
		this.zoomGestures = zoomGestures;
		this.tiltGestures = tiltGestures;
		this.rotateGestures = rotateGestures;
	}

	public int a() { return version; }
	public byte b() { return zOrderOnTop; }
	public byte c() { return useViewLifecycle; }
	public byte d() { return zoomControls; }
	public byte e() { return compass; }
	public byte f() { return scrollGestures; }
	public byte g() { return zoomGestures; }
	public byte h() { return tiltGestures; }
	public byte i() { return rotateGestures; }
	public int j() { return mapType; }
	public CameraPosition k() { return camera; }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		GoogleMapOptionsCreator.writeOptions(this, out, flags);
	}

	private Object[] key() {
		return new Object[] { zOrderOnTop, useViewLifecycle, mapType, camera, zoomControls, compass, scrollGestures, zoomGestures,
				tiltGestures, rotateGestures };
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GoogleMapOptions && Arrays.equals(key(), ((GoogleMapOptions) o).key());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(key());
	}
}
