package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.plus.PlusOneDummyView$1;

public final class StreetViewCameraCreator
    implements Parcelable.Creator
{

    public StreetViewCameraCreator()
    {
    }

    /**
     * Ids 2, 3 and 4 fill f2, f1 and f and are passed in id order, so 2=1, 3=2, 4=3 give
     * StreetViewPanoramaCamera(i, 1, 2, 3); missing ids stay 0.
     */
    public static StreetViewPanoramaCamera readCamera(Parcel parcel)
    {
        float f = 0.0F;
        int k = PlusOneDummyView$1.a(parcel);
        int i = 0;
        float f1 = 0.0F;
        float f2 = 0.0F;
        while(parcel.dataPosition() < k) 
        {
            int j = parcel.readInt();
            // The low 16 bits pick the field; unlisted ids go to the default branch.
            switch(0xffff & j)
            {
            case 1:
                i = PlusOneDummyView$1.e(parcel, j);
                break;

            case 2:
                f2 = PlusOneDummyView$1.g(parcel, j);
                break;

            case 3:
                f1 = PlusOneDummyView$1.g(parcel, j);
                break;

            case 4:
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
            return new StreetViewPanoramaCamera(i, f2, f1, f);
    }

    /**
     * Fields a, b and c map to ids 2, 3 and 4, the order readCamera passes them on.
     */
    public static void writeCamera(StreetViewPanoramaCamera streetviewpanoramacamera, Parcel parcel)
    {
        int i = PlusOneDummyView$1.m(parcel, 20293);
        PlusOneDummyView$1.c(parcel, 1, streetviewpanoramacamera.a());
        PlusOneDummyView$1.a(parcel, 2, streetviewpanoramacamera.a);
        PlusOneDummyView$1.a(parcel, 3, streetviewpanoramacamera.b);
        PlusOneDummyView$1.a(parcel, 4, streetviewpanoramacamera.c);
        PlusOneDummyView$1.n(parcel, i);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readCamera(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new StreetViewPanoramaCamera[i];
    }
}
