// Stand-in for Google Play services' PlusOneDummyView: a disabled "+1" button.
package com.google.android.gms.plus;

import android.content.Context;
import android.widget.Button;

public class PlusOneDummyView extends Button {
	public PlusOneDummyView(Context context, int size) {
		super(context);
		setText("+1");
		setEnabled(false);
	}
}
