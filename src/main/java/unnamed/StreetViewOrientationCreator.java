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
     * Id 2 fills f1 and id 3 fills f, passed in that order, so 2=10 and 3=90 give
     * StreetViewPanoramaOrientation(i, 10, 90).
     */
    public static StreetViewPanoramaOrientation readOrientation(Parcel parcel)
    {
        float f = 0.0F;
        int k = PlusOneDummyView$1.a(parcel);
        int i = 0;
        float f1 = 0.0F;
        while(parcel.dataPosition() < k) 
        {
            int j = parcel.readInt();
            switch(0xffff & j)
            {
            case 1:
                i = PlusOneDummyView$1.e(parcel, j);
                break;

            case 2:
                f1 = PlusOneDummyView$1.g(parcel, j);
                break;

            case 3:
                f = PlusOneDummyView$1.g(parcel, j);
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
            return new StreetViewPanoramaOrientation(i, f1, f);
    }

    /**
     * Field a goes to id 2 and b to id 3, matching readOrientation.
     */
    public static void writeOrientation(StreetViewPanoramaOrientation streetviewpanoramaorientation, Parcel parcel)
    {
        int i = PlusOneDummyView$1.m(parcel, 20293);
        PlusOneDummyView$1.c(parcel, 1, streetviewpanoramaorientation.a());
        PlusOneDummyView$1.a(parcel, 2, streetviewpanoramaorientation.a);
        PlusOneDummyView$1.a(parcel, 3, streetviewpanoramaorientation.b);
        PlusOneDummyView$1.n(parcel, i);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readOrientation(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new StreetViewPanoramaOrientation[i];
    }
}
