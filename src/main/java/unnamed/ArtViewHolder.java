/*
 * Holds an image view and the thumbnail task loading into it.
 */
package unnamed;

import android.widget.ImageView;

final class ArtViewHolder {
	ImageView imageView;
	ThumbnailTask loader;
}
