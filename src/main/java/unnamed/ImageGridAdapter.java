/*
 * Grid adapter that shows image thumbnails and tracks which positions are checked. When paths is
 * null, the constructor queries MediaStore for images under a folder; otherwise it uses the given
 * path list. getCount, getPath and getView all branch on whether cursor is set. getView wraps each
 * inflated item in a CheckableLayout. It uses MainActivity's cached bitmap when there is one, and
 * otherwise starts a ThumbnailTask.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;
import com.prinotix.shareall.adapter.CheckableLayout;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
	private Context context;
	private Cursor cursor;
	private ArrayList<String> paths;
	private LayoutInflater inflater;
	private SparseBooleanArray checkedItems;

	public ImageGridAdapter(Context context, String parent, ArrayList<String> paths) {
		this.context = context;
		// With no list, images are queried whose DATA path lies under parent, newest DATE_TAKEN
		// first; context must be a MainActivity for this cast.
		if (paths == null) {
			String[] projection = { MediaStore.Images.Media.DATA };
			// For example, parent /sdcard/DCIM gives the pattern /sdcard/DCIM/%, which also
			// matches files in its subfolders.
			String[] parents = { parent + "/%" };
			cursor = ((MainActivity) context).managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
					MediaStore.Images.Media.DATA + " like ?", parents, MediaStore.Images.Media.DATE_TAKEN + " DESC");
		} else {
			this.paths = paths;

		}
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		checkedItems = new SparseBooleanArray();
	}

	public final SparseBooleanArray getCheckedItems() {
		return checkedItems;
	}

	public final String getPath(int position) {
		return cursor != null ? getPathAt(position) : paths.get(position);
	}

	public final String getPathAt(int position) {
		// Valid only with the cursor source; each call moves the shared cursor before reading
		// DATA.
		cursor.moveToPosition(position);
		return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
	}

	public final void clearSelection() {
		// This is a new array rather than clear(), so a caller still holding the old
		// getCheckedItems result keeps the old selection.
		checkedItems = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	public final void toggleSelection(int position) {
		boolean selected = !checkedItems.get(position);
		// Only checked positions are stored, and unchecking deletes the key, so size() equals the
		// number of checked items.
		if (selected)
			checkedItems.put(position, selected);
		else
			checkedItems.delete(position);
		notifyDataSetChanged();
	}

	public final int getCount() {
		return cursor != null ? cursor.getCount() : paths.size();
	}

	public final Object getItem(int position) {
		return getPath(position);
	}

	public final long getItemId(int position) {
		return 0L;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		CheckableLayout layout = null;
		ArtViewHolder holder = null;
		if (convertView == null) {
			layout = new CheckableLayout(context);
			convertView = inflater.inflate(R.layout.image_grid_item, null);
			holder = new ArtViewHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.thumb);
			layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
			convertView.setTag(holder);
			layout.addView(convertView);
		} else {
			layout = (CheckableLayout) convertView;
			// The holder is read from the first child, where the fresh-view branch tagged it.
			holder = (ArtViewHolder)layout.getChildAt(0).getTag();
			holder.imageView.setImageBitmap(null);
			if(holder.loader != null){
				// A recycled holder can still have a task from its previous position, so it is
				// flagged and cancelled before this position's load starts.
				holder.loader.cancelled = true;
				holder.loader.cancel(true);
			}
		}		
		
		if(cursor != null){
			// On a cache miss a ThumbnailTask starts with the path; on a hit the cached bitmap is
			// set directly. getPathAt moves the cursor on each of these calls.
			if(((MainActivity)context).getCachedBitmap(getPathAt(position)) == null){
				holder.loader = new ThumbnailTask(holder.imageView, getPathAt(position), context, MediaType.IMAGE);
				holder.loader.execute(getPathAt(position));
			} else
				holder.imageView.setImageBitmap(((MainActivity)context).getCachedBitmap(getPathAt(position)));
		} else {
			if(((MainActivity)context).getCachedBitmap(paths.get(position)) == null){
				holder.loader = new ThumbnailTask(holder.imageView, paths.get(position), context, MediaType.IMAGE);
				holder.loader.execute(paths.get(position));
			} else
				holder.imageView.setImageBitmap(((MainActivity)context).getCachedBitmap(paths.get(position)));
		}
		convertView.setTag(holder);
		return layout;
	}
}
