/*
 * Backs a list of media items with a text filter, expandable rows and selection marks, and reports
 * taps to an ActionListener. filter narrows a shared list from a full copy; getView binds each row
 * from that filtered list and tags the clickable views with the row position, so the single click
 * listener can pass it back with a PLAY, SHARE or SELECTION_MODE action. setListener must be
 * called before any row is tapped, since the click handler calls the listener directly.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;
import com.prinotix.shareall.views.CircularImageView;
import com.prinotix.shareall.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MediaListAdapter extends BaseAdapter {
	ActionListener listener;
	private ArrayList filteredItems = new ArrayList();
	private final Activity activity;
	private ArrayList allItems = new ArrayList();
	public List expandedStates;
	private SparseIntArray selected;
	/**
	 * Set from outside the adapter; both filter and getView collapse this row's expanded state
	 * when it is not -1.
	 */
	public int selectedIndex = -1;
	/**
	 * While true, every getView call resets the expanded state of selectedIndex to false before
	 * the panel visibility is set.
	 */
	public boolean selectionMode;
	private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
		@Override
		public final void onClick(View view) {
			// The position comes from the Integer tag getView put on each clickable view.
			int position = ((Integer) view.getTag()).intValue();
			switch (view.getId()) {
			case R.id.play_image_view: {
				listener.onItemAction(position, ItemAction.PLAY);
			}
			break;
			case R.id.share_image_view: {
				listener.onItemAction(position, ItemAction.SHARE);
			}
			break;
			// Tapping the art or the selection mark both enter selection mode for that row.
			case R.id.imgSong:
			case R.id.selected: {
				listener.onItemAction(position, ItemAction.SELECTION_MODE);
			}
			break;
			}
		}
	};

	/**
	 * filteredItems is the caller's own list, so filter() clears and refills that list. allItems
	 * is a separate copy taken here. expandedStates holds one false per item, indexed by position.
	 */
	public MediaListAdapter(Activity activity, ArrayList items, SparseIntArray selected) {
		this.activity = activity;
		filteredItems = items;
		allItems.clear();
		allItems.addAll(filteredItems);
		this.selected = selected;
		expandedStates = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			expandedStates.add(Boolean.valueOf(false));
		}

	}

	/**
	 * Returns how many items match. Matching is a case-insensitive substring test on each title,
	 * lowercased in the default locale; for example the query "Clip" keeps titles "My clip" and
	 * "CLIPS" but not "Cup". An empty query restores every item.
	 */
	public final int filter(String text) {
		String query = text.toLowerCase(Locale.getDefault());
		filteredItems.clear();
		// selectedIndex of -1 means no row is selected; otherwise that row is collapsed
		// before the list is rebuilt.
		if (selectedIndex != -1)
			expandedStates.set(selectedIndex, Boolean.valueOf(false));
		if (query.length() == 0) {
			filteredItems.addAll(allItems);
		} else {
			for (Object item : allItems) {
				MediaItem mediaItem = (MediaItem) item;
				if (mediaItem.title.toLowerCase(Locale.getDefault()).contains(query))
					filteredItems.add(mediaItem);
			}
		}
		notifyDataSetChanged();
		return filteredItems.size();

	}

	public final void setListener(ActionListener actionListener) {
		listener = actionListener;
	}

	@Override
	public final int getCount() {
		return filteredItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return filteredItems.get(position);
	}

	/**
	 * The position doubles as the id, so ids change as filtering shifts rows.
	 */
	@Override
	public final long getItemId(int position) {
		return position;

	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		MediaViewHolder holder;
		MediaItem mediaItem;
		// Holder fields are looked up once per inflated row and kept in the view tag for recycled
		// rows.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.media_list, null);
			holder = new MediaViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.txtSongName);
			holder.detailsView = (TextView) view.findViewById(R.id.txtSongDetails);
			holder.artView = (CircularImageView) view.findViewById(R.id.imgSong);
			holder.selectView = (CustomTextView) view.findViewById(R.id.selected);
			holder.belowLayout = (LinearLayout) view.findViewById(R.id.below);
			holder.aboveLayout = (LinearLayout) view.findViewById(R.id.above);
			holder.playView = (CustomTextView) view.findViewById(R.id.play_image_view);
			holder.shareView = (CustomTextView) view.findViewById(R.id.share_image_view);
			view.setTag(holder);
		} else {
			holder = (MediaViewHolder) view.getTag();
		}
		mediaItem = (MediaItem) filteredItems.get(position);
		holder.aboveLayout.setTag(Integer.valueOf(position));
		holder.artView.setTag(Integer.valueOf(position));
		holder.playView.setTag(Integer.valueOf(position));
		holder.shareView.setTag(Integer.valueOf(position));
		holder.selectView.setTag(Integer.valueOf(position));
		holder.artView.setOnClickListener(clickListener);
		holder.selectView.setOnClickListener(clickListener);
		holder.artView.setTag(Integer.valueOf(position));
		holder.selectView.setTag(Integer.valueOf(position));
		holder.playView.setOnClickListener(clickListener);
		holder.shareView.setOnClickListener(clickListener);
		if (selectionMode && selectedIndex != -1)
			expandedStates.set(selectedIndex, Boolean.valueOf(false));
		// The lower panel is visible only when this position is expanded; the aboveLayout tag read
		// back here equals position.
		holder.belowLayout
				.setVisibility(((Boolean) expandedStates.get(((Integer) holder.aboveLayout.getTag()).intValue()))
						.booleanValue() ? View.VISIBLE : View.GONE);
		// selected is keyed by position, and any entry shows the selection mark in place of the
		// art.
		if (selected.get(position, -1) != -1) {
			holder.selectView.setVisibility(View.VISIBLE);
			holder.artView.setVisibility(View.GONE);

		} else {
			holder.selectView.setVisibility(View.GONE);
			holder.artView.setVisibility(View.VISIBLE);
			// The default image is set first so a recycled row never shows the previous item's art
			// while the new thumbnail loads.
			try {
				holder.artView.setImageResource(R.drawable.default_video);
				// A recycled row may still have a task loading art for the item it showed before;
				// it is flagged and cancelled so it does not overwrite this row's image.
				if (holder.loader != null) {
					holder.loader.cancelled = true;
					holder.loader.cancel(true);
				}
				String path = mediaItem.path;
				if (path != null)
					if (((MainActivity) activity).getCachedBitmap(path) == null) {
						holder.loader = new ThumbnailTask(holder.artView, path, activity,
								MediaType.VIDEO);
						holder.loader.execute(new String[] { path });
					} else {
						holder.artView.setImageBitmap(((MainActivity) activity).getCachedBitmap(path));
					}
			} catch (Exception exception) {
				IntentUtils.logDebug("error decoding video art: " + exception.getMessage());
			}

		}
		holder.nameView.setText(mediaItem.title);
		holder.detailsView.setText(mediaItem.size);
		return view;

	}

}
