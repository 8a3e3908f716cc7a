// Stand-in for Google Play services' ads AdSize (width and height in dp).
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class AdSize {
	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Unlike the public AdSize, there is no FULL_WIDTH or AUTO_HEIGHT handling.
	 */
	public int getWidthInPixels(Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
	}

	public int getHeightInPixels(Context context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
	}
}
