/*
 * Caches the views of one media row plus the thumbnail task loading its art, so a recycled row can
 * cancel that task.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinotix.shareall.views.CircularImageView;
import com.prinotix.shareall.views.CustomTextView;

final class MediaViewHolder {
	CustomTextView playView;
	LinearLayout aboveLayout;
	LinearLayout belowLayout;
	TextView detailsView;
	CircularImageView artView;
	TextView nameView;
	ThumbnailTask loader;
	CustomTextView shareView;
	CustomTextView selectView;

}
