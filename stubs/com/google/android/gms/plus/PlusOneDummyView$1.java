// Stand-in for Google Play services' shared helpers: preconditions, ads log, toString tag and the safe-parcel format.
package com.google.android.gms.plus;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import unnamed.ParcelReadException;

public final class PlusOneDummyView$1 {
	private static final int OBJECT_HEADER = 20293;

	public static <T> T b(T object) {
		if (object == null) {
			throw new NullPointerException("null reference");
		}
		return object;
	}

	public static void b(String message, Throwable t) {
		Log.w("Ads", message, t);
	}

	public static void a(Object object, StringBuilder sb) {
		String name = object.getClass().getSimpleName();
		sb.append(name.length() > 0 ? name : object.getClass().getName());
		sb.append('{').append(Integer.toHexString(System.identityHashCode(object)));
	}

	// Readers: header int = field id (low 16) | size (high 16), or 0xFFFF and a following int size.
	public static int a(Parcel parcel, int header) {
		return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
	}

	public static int a(Parcel parcel) {
		int header = parcel.readInt();
		int size = a(parcel, header);
		int start = parcel.dataPosition();
		if ((header & 0xFFFF) != OBJECT_HEADER) {
			throw new ParcelReadException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
		}
		int end = start + size;
		if (end < start || end > parcel.dataSize()) {
			throw new ParcelReadException("Size read is invalid start=" + start + " end=" + end, parcel);
		}
		return end;
	}

	public static void b(Parcel parcel, int header) {
		int size = a(parcel, header);
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	private static void size(Parcel parcel, int header, int expected) {
		int size = a(parcel, header);
		if (size != expected) {
			throw new ParcelReadException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
		}
	}

	public static byte d(Parcel parcel, int header) {
		size(parcel, header, 4);
		return (byte) parcel.readInt();
	}

	public static int e(Parcel parcel, int header) {
		size(parcel, header, 4);
		return parcel.readInt();
	}

	public static float g(Parcel parcel, int header) {
		size(parcel, header, 4);
		return parcel.readFloat();
	}

	public static double h(Parcel parcel, int header) {
		size(parcel, header, 8);
		return parcel.readDouble();
	}

	public static String i(Parcel parcel, int header) {
		int size = a(parcel, header);
		int start = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		String s = parcel.readString();
		parcel.setDataPosition(start + size);
		return s;
	}

	public static Object a(Parcel parcel, int header, Parcelable.Creator creator) {
		int size = a(parcel, header);
		int start = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		Object object = creator.createFromParcel(parcel);
		parcel.setDataPosition(start + size);
		return object;
	}

	// Writers: m opens a field (or the object, id 20293) with a size to fill in, n fills it in.
	public static int m(Parcel parcel, int id) {
		parcel.writeInt(0xFFFF0000 | id);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	public static void n(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	public static void b(Parcel parcel, int id, int size) {
		if (size >= 0xFFFF) {
			parcel.writeInt(0xFFFF0000 | id);
			parcel.writeInt(size);
		} else {
			parcel.writeInt(size << 16 | id);
		}
	}

	public static void c(Parcel parcel, int id, int value) {
		b(parcel, id, 4);
		parcel.writeInt(value);
	}

	public static void a(Parcel parcel, int id, byte value) {
		b(parcel, id, 4);
		parcel.writeInt(value);
	}

	public static void a(Parcel parcel, int id, float value) {
		b(parcel, id, 4);
		parcel.writeFloat(value);
	}

	public static void a(Parcel parcel, int id, double value) {
		b(parcel, id, 8);
		parcel.writeDouble(value);
	}

	public static void a(Parcel parcel, int id, String value, boolean writeNull) {
		if (value == null) {
			if (writeNull) {
				b(parcel, id, 0);
			}
			return;
		}
		int start = m(parcel, id);
		parcel.writeString(value);
		n(parcel, start);
	}

	public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
		if (value == null) {
			if (writeNull) {
				b(parcel, id, 0);
			}
			return;
		}
		int start = m(parcel, id);
		value.writeToParcel(parcel, flags);
		n(parcel, start);
	}
}
