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
     * Id 2 fills d1 and id 3 fills d, passed in that order, so 2=1.5 and 3=2.5 give LatLng(i, 1.5,
     * 2.5); a missing id leaves 0.0.
     */
    public static LatLng readLatLng(Parcel parcel)
    {
        double d = 0.0D;
        int k = PlusOneDummyView$1.a(parcel);
        int i = 0;
        double d1 = 0.0D;
        while(parcel.dataPosition() < k) 
        {
            int j = parcel.readInt();
            switch(0xffff & j)
            {
            case 1:
                i = PlusOneDummyView$1.e(parcel, j);
                break;

            case 2:
                d1 = PlusOneDummyView$1.h(parcel, j);
                break;

            case 3:
                d = PlusOneDummyView$1.h(parcel, j);
                break;

            default:
                PlusOneDummyView$1.b(parcel, j);
                break;
            }
        }
        // Ending anywhere but k throws.
        if(parcel.dataPosition() != k)
            throw new ParcelReadException((new StringBuilder()).append("Overread allowed size end=").append(k).toString(), parcel);
        else
            return new LatLng(i, d1, d);
    }

    /**
     * Field a goes to id 2 and b to id 3, mirroring readLatLng; no flags are passed on.
     */
    public static void writeLatLng(LatLng latlng, Parcel parcel)
    {
        int i = PlusOneDummyView$1.m(parcel, 20293);
        PlusOneDummyView$1.c(parcel, 1, latlng.a());
        PlusOneDummyView$1.a(parcel, 2, latlng.a);
        PlusOneDummyView$1.a(parcel, 3, latlng.b);
        PlusOneDummyView$1.n(parcel, i);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readLatLng(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new LatLng[i];
    }
}
