// Stand-in for Google Play services' parcel reader interface behind a Parcelable creator.
package unnamed;

import android.os.Parcel;

public interface ParcelReader {
	Object createFromParcel(Parcel parcel, ClassLoader loader);

	Object[] newArray(int size);
}
