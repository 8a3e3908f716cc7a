/*
 * Converts LatLng to and from Parcel data as its Parcelable.Creator. readLatLng reads headers up
 * to the bound and sets version, latitude or longitude by id. writeLatLng writes ids 1, 2 and 3
 * between the start value and the closing n call. Only the ids tie written values to fields, so
 * both methods must keep the same id for each field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.plus.PlusOneDummyView$1;

public final class LatLngCreator
    implements Parcelable.Creator
{

    public LatLngCreator()
    {
    }

    /**
     * Id 2 fills latitude and id 3 fills longitude, passed in that order, so 2=1.5 and 3=2.5 give
     * LatLng(version, 1.5, 2.5); a missing id leaves 0.0.
     */
    public static LatLng readLatLng(Parcel parcel)
    {
        double longitude = 0.0D;
        int end = PlusOneDummyView$1.a(parcel);
        int version = 0;
        double latitude = 0.0D;
        while(parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            // The id is the header's low 16 bits; if an id appears twice, the later value wins.
            switch(0xffff & header)
            {
            case 1:
                version = PlusOneDummyView$1.e(parcel, header);
                break;

            case 2:
                latitude = PlusOneDummyView$1.h(parcel, header);
                break;

            case 3:
                longitude = PlusOneDummyView$1.h(parcel, header);
                break;

            default:
                // Any other id goes to PlusOneDummyView$1.b rather than throwing.
                PlusOneDummyView$1.b(parcel, header);
                break;
            }
        }
        // Ending anywhere but end throws.
        if(parcel.dataPosition() != end)
            throw new ParcelReadException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        else
            return new LatLng(version, latitude, longitude);
    }

    public static void writeLatLng(LatLng latLng, Parcel parcel)
    {
        // start is handed back to n after the last write, so new fields must be written before
        // that call.
        int start = PlusOneDummyView$1.m(parcel, 20293);
        PlusOneDummyView$1.c(parcel, 1, latLng.a());
        PlusOneDummyView$1.a(parcel, 2, latLng.a);
        PlusOneDummyView$1.a(parcel, 3, latLng.b);
        PlusOneDummyView$1.n(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readLatLng(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new LatLng[size];
    }
}
