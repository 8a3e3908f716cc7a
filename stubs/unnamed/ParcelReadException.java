// Stand-in for Google Play services' safe-parcel read error.
package unnamed;

import android.os.Parcel;

public class ParcelReadException extends RuntimeException {
	public ParcelReadException(String message, Parcel parcel) {
		super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
	}
}
