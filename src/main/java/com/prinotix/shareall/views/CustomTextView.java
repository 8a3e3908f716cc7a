/*
 * A TextView whose three constructors all apply the shared IntentUtils.typeface, so that static
 * must be set before any instance is inflated, as SplashActivity does in onCreate.
 */
package com.prinotix.shareall.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.IntentUtils;

public class CustomTextView extends TextView{

	public CustomTextView(Context context) {
		super(context);
		setTypeface(IntentUtils.typeface);
	}
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(IntentUtils.typeface);
	}
	public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setTypeface(IntentUtils.typeface);
	}
}
