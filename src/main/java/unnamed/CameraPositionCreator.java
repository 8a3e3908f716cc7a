package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.plus.PlusOneDummyView$1;

/**
 * Parcel creator for CameraPosition with ids 1 to 5: an int, a LatLng and three floats.
 */
public final class CameraPositionCreator
    implements Parcelable.Creator
{

    public CameraPositionCreator()
    {
    }

    /**
     * Ids 3, 4 and 5 fill f2, f1 and f and are passed in id order, so a parcel with 3=10, 4=20,
     * 5=30 builds CameraPosition(i, latlng, 10, 20, 30).
     */
    public static CameraPosition readPosition(Parcel parcel)
    {
        float f = 0.0F;
        int j = PlusOneDummyView$1.a(parcel);
        int i = 0;
        LatLng latlng = null;
        float f1 = 0.0F;
        float f2 = 0.0F;
        while(parcel.dataPosition() < j) 
        {
            int k = parcel.readInt();
            switch(0xffff & k)
            {
            case 1:
                i = PlusOneDummyView$1.e(parcel, k);
                break;

            case 2:
                latlng = (LatLng)PlusOneDummyView$1.a(parcel, k, LatLng.CREATOR);
                break;

            case 3:
                f2 = PlusOneDummyView$1.g(parcel, k);
                break;

            case 4:
                f1 = PlusOneDummyView$1.g(parcel, k);
                break;

            case 5:
                f = PlusOneDummyView$1.g(parcel, k);
                break;

            default:
                PlusOneDummyView$1.b(parcel, k);
                break;
            }
        }
        // Ending anywhere but j throws rather than returning a partial position.
        if(parcel.dataPosition() != j)
            throw new ParcelReadException((new StringBuilder()).append("Overread allowed size end=").append(j).toString(), parcel);
        else
            return new CameraPosition(i, latlng, f2, f1, f);
    }

    /**
     * Fields a to d go to ids 2 to 5 in order; i is passed on to the LatLng write.
     */
    public static void writePosition(CameraPosition cameraposition, Parcel parcel, int i)
    {
        int j = PlusOneDummyView$1.m(parcel, 20293);
        PlusOneDummyView$1.c(parcel, 1, cameraposition.a());
        PlusOneDummyView$1.a(parcel, 2, cameraposition.a, i, false);
        PlusOneDummyView$1.a(parcel, 3, cameraposition.b);
        PlusOneDummyView$1.a(parcel, 4, cameraposition.c);
        PlusOneDummyView$1.a(parcel, 5, cameraposition.d);
        PlusOneDummyView$1.n(parcel, j);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readPosition(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new CameraPosition[i];
    }
}
