// Stand-in for Google Play services' internal dx (the source of a JSON payload's token).
package com.google.android.gms.internal;

public final class dx {
	public String b;
}
