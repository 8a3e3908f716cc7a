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
     * Reads fields until the parcel position reaches end; ids may come in any order, and an id that
     * never comes keeps its zero or null default.
     */
    public static GoogleMapOptions readOptions(Parcel parcel)
    {
        byte rotateGestures = 0;
        int end = PlusOneDummyView$1.a(parcel);
        CameraPosition camera = null;
        byte tiltGestures = 0;
        byte zoomGestures = 0;
        byte scrollGestures = 0;
        byte compass = 0;
        byte zoomControls = 0;
        int mapType = 0;
        byte useViewLifecycle = 0;
        byte zOrderOnTop = 0;
        int version = 0;
        while(parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            // Only the low 16 bits of the header pick the field, so a header of 0x00080005 selects
            // case 5.
            switch(0xffff & header)
            {
            case 1:
                version = PlusOneDummyView$1.e(parcel, header);
                break;

            case 2:
                zOrderOnTop = PlusOneDummyView$1.d(parcel, header);
                break;

            case 3:
                useViewLifecycle = PlusOneDummyView$1.d(parcel, header);
                break;

            case 4:
                mapType = PlusOneDummyView$1.e(parcel, header);
                break;

            case 5:
                // Read through the CameraPosition creator; if id 5 is absent the options get a
                // null camera position.
                camera = (CameraPosition)PlusOneDummyView$1.a(parcel, header, CameraPosition.CREATOR);
                break;

            case 6:
                zoomControls = PlusOneDummyView$1.d(parcel, header);
                break;

            case 7:
                compass = PlusOneDummyView$1.d(parcel, header);
                break;

            case 8:
                scrollGestures = PlusOneDummyView$1.d(parcel, header);
                break;

            case 9:
                zoomGestures = PlusOneDummyView$1.d(parcel, header);
                break;

            case 10:
                tiltGestures = PlusOneDummyView$1.d(parcel, header);
                break;

            case 11:
                rotateGestures = PlusOneDummyView$1.d(parcel, header);
                break;

            // Any id outside 1 to 11 lands here instead of failing the switch.
            default:
                PlusOneDummyView$1.b(parcel, header);
                break;
            }
        }
        // Ending anywhere but end throws instead of returning partly read options; the constructor
        // takes the values in id order.
        if(parcel.dataPosition() != end)
            throw new ParcelReadException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        else
            return new GoogleMapOptions(version, zOrderOnTop, useViewLifecycle, mapType, camera, zoomControls, compass,
                    scrollGestures, zoomGestures, tiltGestures, rotateGestures);
    }

    /**
     * Writes ids 1 to 11 in ascending order; each id must match its case label in readOptions, and
     * flags is passed on to the CameraPosition write.
     */
    public static void writeOptions(GoogleMapOptions options, Parcel parcel, int flags)
    {
        int start = PlusOneDummyView$1.m(parcel, 20293);
        PlusOneDummyView$1.c(parcel, 1, options.a());
        PlusOneDummyView$1.a(parcel, 2, options.b());
        PlusOneDummyView$1.a(parcel, 3, options.c());
        PlusOneDummyView$1.c(parcel, 4, options.j());
        PlusOneDummyView$1.a(parcel, 5, options.k(), flags, false);
        PlusOneDummyView$1.a(parcel, 6, options.d());
        PlusOneDummyView$1.a(parcel, 7, options.e());
        PlusOneDummyView$1.a(parcel, 8, options.f());
        PlusOneDummyView$1.a(parcel, 9, options.g());
        PlusOneDummyView$1.a(parcel, 10, options.h());
        PlusOneDummyView$1.a(parcel, 11, options.i());
        // start, taken before the first field, is handed back after the last one, so any new
        // field write goes between the two calls.
        PlusOneDummyView$1.n(parcel, start);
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
    public final Object[] newArray(int size)
    {
        return new GoogleMapOptions[size];
    }
}
