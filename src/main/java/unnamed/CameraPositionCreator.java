/*
 * Converts CameraPosition to and from Parcel data as its Parcelable.Creator. readPosition reads
 * one int header at a time until the parcel position reaches the bound from PlusOneDummyView$1.a,
 * and sets a field by id. writePosition writes ids 1 to 5 between the start value and the closing
 * n call. Values are matched to fields only by id, so both methods must use the same id for each
 * field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.plus.PlusOneDummyView$1;

public final class CameraPositionCreator
    implements Parcelable.Creator
{

    public CameraPositionCreator()
    {
    }

    /**
     * Ids 3, 4 and 5 fill zoom, tilt and bearing and are passed in id order, so a parcel with 3=10,
     * 4=20, 5=30 builds CameraPosition(version, target, 10, 20, 30).
     */
    public static CameraPosition readPosition(Parcel parcel)
    {
        // Any id that never appears leaves its default here: zero for the numbers and null for
        // target.
        float bearing = 0.0F;
        int end = PlusOneDummyView$1.a(parcel);
        int version = 0;
        LatLng target = null;
        float tilt = 0.0F;
        float zoom = 0.0F;
        while(parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            // Only the low 16 bits pick the case, so a header of 0x00080003 selects id 3 whatever
            // its upper bits hold.
            switch(0xffff & header)
            {
            case 1:
                version = PlusOneDummyView$1.e(parcel, header);
                break;

            case 2:
                target = (LatLng)PlusOneDummyView$1.a(parcel, header, LatLng.CREATOR);
                break;

            case 3:
                zoom = PlusOneDummyView$1.g(parcel, header);
                break;

            case 4:
                tilt = PlusOneDummyView$1.g(parcel, header);
                break;

            case 5:
                bearing = PlusOneDummyView$1.g(parcel, header);
                break;

            default:
                // Any other id goes with its header to PlusOneDummyView$1.b instead of being
                // rejected, and the loop moves on to the next header.
                PlusOneDummyView$1.b(parcel, header);
                break;
            }
        }
        // Ending anywhere but end throws rather than returning a partial position.
        if(parcel.dataPosition() != end)
            throw new ParcelReadException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        else
            return new CameraPosition(version, target, zoom, tilt, bearing);
    }

    /**
     * Fields a to d go to ids 2 to 5 in order; flags is passed on to the LatLng write.
     */
    public static void writePosition(CameraPosition position, Parcel parcel, int flags)
    {
        // start must be passed to the n call after the last field write, so any new field goes
        // between the two.
        int start = PlusOneDummyView$1.m(parcel, 20293);
        PlusOneDummyView$1.c(parcel, 1, position.a());
        PlusOneDummyView$1.a(parcel, 2, position.a, flags, false);
        PlusOneDummyView$1.a(parcel, 3, position.b);
        PlusOneDummyView$1.a(parcel, 4, position.c);
        PlusOneDummyView$1.a(parcel, 5, position.d);
        PlusOneDummyView$1.n(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readPosition(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // The slots start as null, in an array typed CameraPosition[].
        return new CameraPosition[size];
    }
}
