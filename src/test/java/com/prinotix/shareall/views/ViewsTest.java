/*
 * Robolectric tests of custom views. They check that the start screen's CustomTextView uses the
 * typeface held in IntentUtils.typeface, that the circular indeterminate progress bar paints its
 * ring in the colour given as its background, and that CheckableLayout keeps selected equal to
 * checked.
 */
package com.prinotix.shareall.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.prinotix.shareall.R;
import com.prinotix.shareall.SplashActivity;
import com.prinotix.shareall.adapter.CheckableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.IntentUtils;

/**
 * Native graphics mode renders real pixels into bitmaps, and the pixel checks in arcColour depend
 * on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
	@Test
	public void customTextViewTakesTheLoadedFont() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		CustomTextView label = (CustomTextView) splash.findViewById(R.id.application_txt);
		assertNotNull(IntentUtils.typeface);
		assertSame(IntentUtils.typeface, label.getTypeface());
	}

	/** Draws one frame of a 100 px spinner; returns the colour of its ring and checks the hole and background. */
	private static int arcColour(String background, boolean reEnabled) {
		Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet();
		// With no background attribute the bar falls back to its default colour, which the test
		// below expects to be #1E88E5.
		if (background != null)
			attrs.addAttribute(android.R.attr.background, background);
		ProgressBarCircularIndeterminate bar = new ProgressBarCircularIndeterminate(RuntimeEnvironment.getApplication(),
				attrs.build());
		// Disabling and then enabling again must leave the ring in the colour it had before.
		if (reEnabled) {
			bar.setEnabled(false);
			bar.setEnabled(true);
		}
		// An exact 100 x 100 size gives the ring room to draw and puts its centre at pixel (50,
		// 50).
		bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		bar.layout(0, 0, 100, 100);
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		bar.draw(new Canvas(bitmap));
		// The colour moves from the background to the ring: whatever colour was given, the
		// background drawable is left transparent.
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) bar.getBackground()).getColor());
		assertEquals(0, bitmap.getPixel(50, 50));
		// Scans row by row and returns the first fully opaque pixel, passing over anti-aliased
		// edge pixels that have partial alpha.
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 100; x++)
				if (Color.alpha(bitmap.getPixel(x, y)) == 255)
					return bitmap.getPixel(x, y);
		throw new AssertionError("no arc drawn");
	}

	@Test
	public void progressBarDrawsItsArcInTheBackgroundColour() {
		assertEquals(Color.RED, arcColour("#FF0000", false));
		// A colour resource reference must work as well as a literal colour.
		assertEquals(Color.parseColor("#43A047"), arcColour("@color/bg_photos_normal", false));
		assertEquals(Color.parseColor("#1E88E5"), arcColour(null, false));
	}

	@Test
	public void progressBarTakesItsColourBackWhenEnabledAgain() {
		assertEquals(Color.RED, arcColour("#FF0000", true));
	}

	@Test
	public void checkableLayoutMirrorsCheckedIntoSelected() {
		CheckableLayout layout = new CheckableLayout(RuntimeEnvironment.getApplication());
		layout.setChecked(true);
		assertTrue(layout.isChecked() && layout.isSelected());
		layout.toggle();
		assertFalse(layout.isChecked() || layout.isSelected());
	}
}
