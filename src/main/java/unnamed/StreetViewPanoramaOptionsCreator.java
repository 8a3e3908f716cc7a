/*
 * Converts StreetViewPanoramaOptions to and from Parcel data as its Parcelable.Creator.
 * readOptions walks int headers up to the bound and fills ten ids: the version, nested camera and
 * LatLng objects read through their CREATORs, a string, an optional Integer and five flag bytes.
 * writeOptions writes the same ids in ascending order between the start value and the n call. Id 5
 * has custom framing on both sides, and the two methods must agree on every id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.plus.PlusOneDummyView$1;

public final class StreetViewPanoramaOptionsCreator
    implements Parcelable.Creator
{

    public StreetViewPanoramaOptionsCreator()
    {
    }

    /**
     * Reads until the position reaches end; missing ids leave the camera, string, position and
     * Integer null and the flags zero.
     */
    public static StreetViewPanoramaOptions readOptions(Parcel parcel)
    {
        byte useViewLifecycle = 0;
        int end = PlusOneDummyView$1.a(parcel);
        byte streetNames = 0;
        byte panningGestures = 0;
        byte zoomGestures = 0;
        byte userNavigation = 0;
        Integer radius = null;
        LatLng position = null;
        String panoramaId = null;
        StreetViewPanoramaCamera camera = null;
        int version = 0;
        while(parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            // The low 16 bits pick the id; for example, 0x00040005 selects the Integer case.
            switch(0xffff & header)
            {
            case 1:
                version = PlusOneDummyView$1.e(parcel, header);
                break;

            case 2:
                camera = (StreetViewPanoramaCamera)PlusOneDummyView$1.a(parcel, header, StreetViewPanoramaCamera.CREATOR);
                break;

            case 3:
                panoramaId = PlusOneDummyView$1.i(parcel, header);
                break;

            case 4:
                position = (LatLng)PlusOneDummyView$1.a(parcel, header, LatLng.CREATOR);
                break;

            case 5:
                // The value from PlusOneDummyView$1.a is checked as a size. 0 gives null, 4 reads
                // one int, and any other value throws; for example, 8 gives the message "Expected
                // size 4 got 8 (0x8)".
                int size = PlusOneDummyView$1.a(parcel, header);
                if(size == 0)
                    radius = null;
                else
                if(size != 4)
                    throw new ParcelReadException((new StringBuilder()).append("Expected size 4 got ").append(size).append(" (0x").append(Integer.toHexString(size)).append(")").toString(), parcel);
                else
                    radius = Integer.valueOf(parcel.readInt());
                break;

            case 6:
                userNavigation = PlusOneDummyView$1.d(parcel, header);
                break;

            case 7:
                zoomGestures = PlusOneDummyView$1.d(parcel, header);
                break;

            case 8:
                panningGestures = PlusOneDummyView$1.d(parcel, header);
                break;

            case 9:
                streetNames = PlusOneDummyView$1.d(parcel, header);
                break;

            case 10:
                useViewLifecycle = PlusOneDummyView$1.d(parcel, header);
                break;

            default:
                // Unknown ids go to PlusOneDummyView$1.b rather than throwing.
                PlusOneDummyView$1.b(parcel, header);
                break;
            }
        }
        // Ending anywhere but end throws rather than returning partly read options.
        if(parcel.dataPosition() != end)
            throw new ParcelReadException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        else
            return new StreetViewPanoramaOptions(version, camera, panoramaId, position, radius, userNavigation, zoomGestures,
                    panningGestures, streetNames, useViewLifecycle);
    }

    /**
     * Writes ids in ascending order; flags is passed on to the camera and position writes.
     */
    public static void writeOptions(StreetViewPanoramaOptions options, Parcel parcel, int flags)
    {
        // start must reach the n call after id 10 is written.
        int start = PlusOneDummyView$1.m(parcel, 20293);
        PlusOneDummyView$1.c(parcel, 1, options.a());
        // Ids 2 and 4 pass flags on to the nested writes; the string call for id 3 takes no flags.
        PlusOneDummyView$1.a(parcel, 2, options.g(), flags, false);
        PlusOneDummyView$1.a(parcel, 3, options.j(), false);
        PlusOneDummyView$1.a(parcel, 4, options.h(), flags, false);
        // A null Integer writes nothing for id 5, so the reader leaves radius null. Otherwise id 5
        // is written with 4, followed by the int.
        Integer radius = options.i();
        if(radius != null)
        {
            PlusOneDummyView$1.b(parcel, 5, 4);
            parcel.writeInt(radius.intValue());
        }
        PlusOneDummyView$1.a(parcel, 6, options.b());
        PlusOneDummyView$1.a(parcel, 7, options.c());
        PlusOneDummyView$1.a(parcel, 8, options.d());
        PlusOneDummyView$1.a(parcel, 9, options.e());
        PlusOneDummyView$1.a(parcel, 10, options.f());
        PlusOneDummyView$1.n(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readOptions(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new StreetViewPanoramaOptions[size];
    }
}
