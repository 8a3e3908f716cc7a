package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.plus.PlusOneDummyView$1;

/**
 * Parcel creator for GoogleMapOptions; readOptions and writeOptions must agree on field ids 1 to
 * 11 and on each field's type.
 */
public final class GoogleMapOptionsCreator
    implements Parcelable.Creator
{

    public GoogleMapOptionsCreator()
    {
    }

    /**
     * Reads fields until the parcel position reaches l; ids may come in any order, and an id that
     * never comes keeps its zero or null default.
     */
    public static GoogleMapOptions readOptions(Parcel parcel)
    {
        byte flag11 = 0;
        int l = PlusOneDummyView$1.a(parcel);
        CameraPosition cameraposition = null;
        byte flag10 = 0;
        byte flag9 = 0;
        byte flag8 = 0;
        byte flag7 = 0;
        byte flag6 = 0;
        int j = 0;
        byte flag3 = 0;
        byte flag2 = 0;
        int i = 0;
        while(parcel.dataPosition() < l) 
        {
            int k = parcel.readInt();
            // Only the low 16 bits of the header pick the field, so a header of 0x00080005 selects
            // case 5.
            switch(0xffff & k)
            {
            case 1:
                i = PlusOneDummyView$1.e(parcel, k);
                break;

            case 2:
                flag2 = PlusOneDummyView$1.d(parcel, k);
                break;

            case 3:
                flag3 = PlusOneDummyView$1.d(parcel, k);
                break;

            case 4:
                j = PlusOneDummyView$1.e(parcel, k);
                break;

            case 5:
                // Read through the CameraPosition creator; if id 5 is absent the options get a
                // null camera position.
                cameraposition = (CameraPosition)PlusOneDummyView$1.a(parcel, k, CameraPosition.CREATOR);
                break;

            case 6:
                flag6 = PlusOneDummyView$1.d(parcel, k);
                break;

            case 7:
                flag7 = PlusOneDummyView$1.d(parcel, k);
                break;

            case 8:
                flag8 = PlusOneDummyView$1.d(parcel, k);
                break;

            case 9:
                flag9 = PlusOneDummyView$1.d(parcel, k);
                break;

            case 10:
                flag10 = PlusOneDummyView$1.d(parcel, k);
                break;

            case 11:
                flag11 = PlusOneDummyView$1.d(parcel, k);
                break;

            // Any id outside 1 to 11 lands here instead of failing the switch.
            default:
                PlusOneDummyView$1.b(parcel, k);
                break;
            }
        }
        // Ending anywhere but l throws instead of returning partly read options; the constructor
        // takes the values in id order.
        if(parcel.dataPosition() != l)
            throw new ParcelReadException((new StringBuilder()).append("Overread allowed size end=").append(l).toString(), parcel);
        else
            return new GoogleMapOptions(i, flag2, flag3, j, cameraposition, flag6, flag7, flag8, flag9, flag10, flag11);
    }

    /**
     * Writes ids 1 to 11 in ascending order; each id must match its case label in readOptions, and
     * i is passed on to the CameraPosition write.
     */
    public static void writeOptions(GoogleMapOptions googlemapoptions, Parcel parcel, int i)
    {
        int j = PlusOneDummyView$1.m(parcel, 20293);
        PlusOneDummyView$1.c(parcel, 1, googlemapoptions.a());
        PlusOneDummyView$1.a(parcel, 2, googlemapoptions.b());
        PlusOneDummyView$1.a(parcel, 3, googlemapoptions.c());
        PlusOneDummyView$1.c(parcel, 4, googlemapoptions.j());
        PlusOneDummyView$1.a(parcel, 5, googlemapoptions.k(), i, false);
        PlusOneDummyView$1.a(parcel, 6, googlemapoptions.d());
        PlusOneDummyView$1.a(parcel, 7, googlemapoptions.e());
        PlusOneDummyView$1.a(parcel, 8, googlemapoptions.f());
        PlusOneDummyView$1.a(parcel, 9, googlemapoptions.g());
        PlusOneDummyView$1.a(parcel, 10, googlemapoptions.h());
        PlusOneDummyView$1.a(parcel, 11, googlemapoptions.i());
        // j, taken before the first field, is handed back after the last one, so any new field
        // write goes between the two calls.
        PlusOneDummyView$1.n(parcel, j);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readOptions(parcel);
    }

    /**
     * newArray(0) gives an empty array; elements start null.
     */
    @Override
    public final Object[] newArray(int i)
    {
        return new GoogleMapOptions[i];
    }
}
