/*
 * Converts StreetViewPanoramaCamera to and from Parcel data as its Parcelable.Creator. readCamera
 * reads int headers until the position reaches the bound and puts ids 1 to 4 into version and the
 * three floats. writeCamera writes the same ids in order between the start value and the n call.
 * Both methods must use the same id for each field.
 */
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
     * Ids 2, 3 and 4 fill zoom, tilt and bearing and are passed in id order, so 2=1, 3=2, 4=3 give
     * StreetViewPanoramaCamera(version, 1, 2, 3); missing ids stay 0.
     */
    public static StreetViewPanoramaCamera readCamera(Parcel parcel)
    {
        float bearing = 0.0F;
        int end = PlusOneDummyView$1.a(parcel);
        int version = 0;
        float tilt = 0.0F;
        float zoom = 0.0F;
        while(parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            // The low 16 bits choose the case, so 0x00040002 and 0x00000002 both select id 2.
            switch(0xffff & header)
            {
            case 1:
                version = PlusOneDummyView$1.e(parcel, header);
                break;

            case 2:
                zoom = PlusOneDummyView$1.g(parcel, header);
                break;

            case 3:
                tilt = PlusOneDummyView$1.g(parcel, header);
                break;

            case 4:
                bearing = PlusOneDummyView$1.g(parcel, header);
                break;

            default:
                // Any other id goes to PlusOneDummyView$1.b instead of failing the read.
                PlusOneDummyView$1.b(parcel, header);
                break;
            }
        }
        // Ending anywhere but end throws.
        if(parcel.dataPosition() != end)
            throw new ParcelReadException((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        else
            return new StreetViewPanoramaCamera(version, zoom, tilt, bearing);
    }

    public static void writeCamera(StreetViewPanoramaCamera camera, Parcel parcel)
    {
        // start is handed back to n after the fourth field, so new fields go before that call.
        int start = PlusOneDummyView$1.m(parcel, 20293);
        PlusOneDummyView$1.c(parcel, 1, camera.a());
        PlusOneDummyView$1.a(parcel, 2, camera.a);
        PlusOneDummyView$1.a(parcel, 3, camera.b);
        PlusOneDummyView$1.a(parcel, 4, camera.c);
        PlusOneDummyView$1.n(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return readCamera(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new StreetViewPanoramaCamera[size];
    }
}
