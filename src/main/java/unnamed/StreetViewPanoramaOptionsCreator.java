package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.plus.PlusOneDummyView$1;

/**
 * Parcel creator for StreetViewPanoramaOptions; read and write must agree on ids 1 to 10, and id 5
 * carries its own size check.
 */
public final class StreetViewPanoramaOptionsCreator
    implements Parcelable.Creator
{

    public StreetViewPanoramaOptionsCreator()
    {
    }

    /**
     * Reads until the position reaches k; missing ids leave the camera, string, position and
     * Integer null and the flags zero.
     */
    public static StreetViewPanoramaOptions readOptions(Parcel parcel)
    {
        byte flag10 = 0;
        int k = PlusOneDummyView$1.a(parcel);
        byte flag9 = 0;
        byte flag8 = 0;
        byte flag7 = 0;
        byte flag6 = 0;
        Integer integer = null;
        LatLng latlng = null;
        String s = null;
        StreetViewPanoramaCamera streetviewpanoramacamera = null;
        int i = 0;
        while(parcel.dataPosition() < k) 
        {
            int j = parcel.readInt();
            // The low 16 bits of the header pick the field.
            switch(0xffff & j)
            {
            case 1:
                i = PlusOneDummyView$1.e(parcel, j);
                break;

            case 2:
                streetviewpanoramacamera = (StreetViewPanoramaCamera)PlusOneDummyView$1.a(parcel, j, StreetViewPanoramaCamera.CREATOR);
                break;

            case 3:
                s = PlusOneDummyView$1.i(parcel, j);
                break;

            case 4:
                latlng = (LatLng)PlusOneDummyView$1.a(parcel, j, LatLng.CREATOR);
                break;

            case 5:
                // Id 5 is an optional Integer: size 0 means null, 4 means one int follows, and any
                // other size, say 8, throws "Expected size 4 got 8 (0x8)".
                int l = PlusOneDummyView$1.a(parcel, j);
                if(l == 0)
                    integer = null;
                else
                if(l != 4)
                    throw new ParcelReadException((new StringBuilder()).append("Expected size 4 got ").append(l).append(" (0x").append(Integer.toHexString(l)).append(")").toString(), parcel);
                else
                    integer = Integer.valueOf(parcel.readInt());
                break;

            case 6:
                flag6 = PlusOneDummyView$1.d(parcel, j);
                break;

            case 7:
                flag7 = PlusOneDummyView$1.d(parcel, j);
                break;

            case 8:
                flag8 = PlusOneDummyView$1.d(parcel, j);
                break;

            case 9:
                flag9 = PlusOneDummyView$1.d(parcel, j);
                break;

            case 10:
                flag10 = PlusOneDummyView$1.d(parcel, j);
                break;

            // Ids outside 1 to 10 land here.
            default:
                PlusOneDummyView$1.b(parcel, j);
                break;
            }
        }
        // Ending anywhere but k throws rather than returning partly read options.
        if(parcel.dataPosition() != k)
            throw new ParcelReadException((new StringBuilder()).append("Overread allowed size end=").append(k).toString(), parcel);
        else
            return new StreetViewPanoramaOptions(i, streetviewpanoramacamera, s, latlng, integer, flag6, flag7, flag8, flag9, flag10);
    }

    /**
     * Writes ids in ascending order; i is passed on to the camera and position writes.
     */
    public static void writeOptions(StreetViewPanoramaOptions streetviewpanoramaoptions, Parcel parcel, int i)
    {
        int j = PlusOneDummyView$1.m(parcel, 20293);
        PlusOneDummyView$1.c(parcel, 1, streetviewpanoramaoptions.a());
        PlusOneDummyView$1.a(parcel, 2, streetviewpanoramaoptions.g(), i, false);
        PlusOneDummyView$1.a(parcel, 3, streetviewpanoramaoptions.j(), false);
        PlusOneDummyView$1.a(parcel, 4, streetviewpanoramaoptions.h(), i, false);
        Integer integer = streetviewpanoramaoptions.i();
        // A null Integer writes nothing for id 5, so the reader keeps its null default; a value
        // writes size 4 and then the int, which is what the reader checks for.
        if(integer != null)
        {
            PlusOneDummyView$1.b(parcel, 5, 4);
            parcel.writeInt(integer.intValue());
        }
        PlusOneDummyView$1.a(parcel, 6, streetviewpanoramaoptions.b());
        PlusOneDummyView$1.a(parcel, 7, streetviewpanoramaoptions.c());
        PlusOneDummyView$1.a(parcel, 8, streetviewpanoramaoptions.d());
        PlusOneDummyView$1.a(parcel, 9, streetviewpanoramaoptions.e());
        PlusOneDummyView$1.a(parcel, 10, streetviewpanoramaoptions.f());
        PlusOneDummyView$1.n(parcel, j);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readOptions(parcel);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new StreetViewPanoramaOptions[i];
    }
}
