/*
 * Adapts a ParcelReader to Parcelable.Creator, forwarding both creation calls to it;
 * createFromParcel always passes null as the second argument.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for a {@link Parcelable} object
 */
public final class ParcelCreator implements Parcelable.Creator {
	private ParcelReader parser;

    public ParcelCreator(ParcelReader parser) {
        this.parser = parser;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return parser.createFromParcel(source, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return parser.newArray(size);
    }
}
