/*
 * Converts StreetViewPanoramaOrientation to and from Parcel data as its Parcelable.Creator.
 * readOrientation walks int headers up to the bound and sets version, tilt or bearing by id.
 * writeOrientation writes ids 1 to 3 in order between the start value and the n call. Both methods
 * must keep the same id for each field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.plus.PlusOneDummyView$1;

public final class StreetViewOrientationCreator
    implements Parcelable.Creator
{

    public StreetViewOrientationCreator()
    {
    }

    /**
     * Id 2 fills tilt and id 3 fills bearing, passed in that order, so 2=10 and 3=90 give
     * StreetViewPanoramaOrientation(version, 10, 90).
     */
    public static StreetViewPanoramaOrientation readOrientation(Parcel parcel)
    {
        // Any missing id leaves its zero in the result.
        float bearing = 0.0F;
        int end = PlusOneDummyView$1.a(parcel);
        int version = 0;
        float tilt = 0.0F;
        while(parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            // The low 16 bits pick the id, so 0x00040003 gives 3, the bearing.
            switch(0xffff & header)
            {
            case 1:
                version = PlusOneDummyView$1.e(parcel, header);
                break;

            case 2:
                tilt = PlusOneDummyView$1.g(parcel, header);
                break;

            case 3:
                bearing = PlusOneDummyView$1.g(parcel, header);
                break;

            default:
                // Any other id goes to PlusOneDummyView$1.b rather than ending the read with an
                // error.
                PlusOneDummyView$1.b(parcel, header);
                break;
            }
        }
        // Ending anywhere but end throws.
        if(parcel.dataPosition() != end)
            throw new ParcelReadException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        else
            return new StreetViewPanoramaOrientation(version, tilt, bearing);
    }

    public static void writeOrientation(StreetViewPanoramaOrientation orientation, Parcel parcel)
    {
        // start is returned to n after the last write.
        int start = PlusOneDummyView$1.m(parcel, 20293);
        PlusOneDummyView$1.c(parcel, 1, orientation.a());
        PlusOneDummyView$1.a(parcel, 2, orientation.a);
        PlusOneDummyView$1.a(parcel, 3, orientation.b);
        PlusOneDummyView$1.n(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readOrientation(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new StreetViewPanoramaOrientation[size];
    }
}
