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

/**
 * Lists MediaItem rows with a title filter. allItems keeps the full set and filteredItems holds
 * what is shown, so positions always refer to filteredItems.
 */
public final class MediaListAdapter extends BaseAdapter {
	ActionListener listener;
	private ArrayList filteredItems = new ArrayList();
	private final Activity activity;
	private ArrayList allItems = new ArrayList();
	public List checked;
	private SparseIntArray mediaTypes;
	public int selectedIndex = -1;
	public boolean selectionMode;
	private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
		@Override
		public final void onClick(View view) {
			// Each clickable view carries its row position as an Integer tag, which getView sets
			// on every bind.
			int intValue = ((Integer) view.getTag()).intValue();
			switch (view.getId()) {
			case R.id.play_image_view: {
				listener.onItemAction(intValue, ItemAction.PLAY);
			}
			break;
			case R.id.share_image_view: {
				listener.onItemAction(intValue, ItemAction.SHARE);
			}
			break;
			// Tapping either the art or the selection mark switches to selection mode.
			case R.id.imgSong:
			case R.id.selected: {
				listener.onItemAction(intValue, ItemAction.SELECTION_MODE);
			}
			break;
			}
		}
	};

	/**
	 * filteredItems is the caller's own list, so filter() clears and refills that list. allItems
	 * is a separate copy taken here. checked holds one false per item, indexed by position.
	 */
	public MediaListAdapter(Activity activity, ArrayList arraylist, SparseIntArray sparseintarray) {
		this.activity = activity;
		filteredItems = arraylist;
		allItems.clear();
		allItems.addAll(filteredItems);
		mediaTypes = sparseintarray;
		checked = new ArrayList();
		for (int i = 0; i < arraylist.size(); i++) {
			checked.add(Boolean.valueOf(false));
		}

	}

	/**
	 * Case-insensitive substring match on the title under the default locale. An empty query
	 * restores every item. Returns the number of rows now shown.
	 */
	public final int filter(String s) {
		String s1 = s.toLowerCase(Locale.getDefault());
		filteredItems.clear();
		// selectedIndex of -1 means no row is selected; otherwise that row's check is cleared
		// before the list is rebuilt.
		if (selectedIndex != -1)
			checked.set(selectedIndex, Boolean.valueOf(false));
		if (s1.length() == 0) {
			filteredItems.addAll(allItems);
		} else {
			for (Object item : allItems) {
				MediaItem mediaitem = (MediaItem) item;
				if (mediaitem.title.toLowerCase(Locale.getDefault()).contains(s1))
					filteredItems.add(mediaitem);
			}
		}
		notifyDataSetChanged();
		return filteredItems.size();

	}

	public final void setListener(ActionListener actionlistener) {
		listener = actionlistener;
	}

	@Override
	public final int getCount() {
		return filteredItems.size();
	}

	@Override
	public final Object getItem(int i) {
		return filteredItems.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The ID is the position, so it changes whenever filtering shifts the rows.
		return (long) i;

	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		MediaViewHolder mediaviewholder;
		MediaItem mediaitem;
		// A holder is created once per inflated row and stored as the view's tag, and recycled
		// views reuse it.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.media_list, null);
			mediaviewholder = new MediaViewHolder();
			mediaviewholder.nameView = (TextView) view.findViewById(R.id.txtSongName);
			mediaviewholder.detailsView = (TextView) view.findViewById(R.id.txtSongDetails);
			mediaviewholder.artView = (CircularImageView) view.findViewById(R.id.imgSong);
			mediaviewholder.selectView = (CustomTextView) view.findViewById(R.id.selected);
			mediaviewholder.belowLayout = (LinearLayout) view.findViewById(R.id.below);
			mediaviewholder.aboveLayout = (LinearLayout) view.findViewById(R.id.above);
			mediaviewholder.playView = (CustomTextView) view.findViewById(R.id.play_image_view);
			mediaviewholder.shareView = (CustomTextView) view.findViewById(R.id.share_image_view);
			view.setTag(mediaviewholder);
		} else {
			mediaviewholder = (MediaViewHolder) view.getTag();
		}
		mediaitem = (MediaItem) filteredItems.get(i);
		// Tags are reset on every bind because a recycled view may have shown another position
		// before.
		mediaviewholder.aboveLayout.setTag(Integer.valueOf(i));
		mediaviewholder.artView.setTag(Integer.valueOf(i));
		mediaviewholder.playView.setTag(Integer.valueOf(i));
		mediaviewholder.shareView.setTag(Integer.valueOf(i));
		mediaviewholder.selectView.setTag(Integer.valueOf(i));
		mediaviewholder.artView.setOnClickListener(clickListener);
		mediaviewholder.selectView.setOnClickListener(clickListener);
		mediaviewholder.artView.setTag(Integer.valueOf(i));
		mediaviewholder.selectView.setTag(Integer.valueOf(i));
		mediaviewholder.playView.setOnClickListener(clickListener);
		mediaviewholder.shareView.setOnClickListener(clickListener);
		if (selectionMode && selectedIndex != -1)
			checked.set(selectedIndex, Boolean.valueOf(false));
		// The lower panel is visible only when this position is checked; the aboveLayout tag read
		// back here equals i.
		mediaviewholder.belowLayout
				.setVisibility(((Boolean) checked.get(((Integer) mediaviewholder.aboveLayout.getTag()).intValue()))
						.booleanValue() ? View.VISIBLE : View.GONE);
		// mediaTypes is keyed by position, and any entry shows the selection mark in place of the
		// art.
		if (mediaTypes.get(i, -1) != -1) {
			mediaviewholder.selectView.setVisibility(View.VISIBLE);
			mediaviewholder.artView.setVisibility(View.GONE);

		} else {
			mediaviewholder.selectView.setVisibility(View.GONE);
			mediaviewholder.artView.setVisibility(View.VISIBLE);
			try {
				// The placeholder goes in first so a recycled row never shows the previous item's
				// thumbnail while loading.
				mediaviewholder.artView.setImageResource(R.drawable.default_video);
				// Stops the task started for this view's earlier item so it cannot write into the
				// row now bound to another item.
				if (mediaviewholder.loader != null) {
					mediaviewholder.loader.cancelled = true;
					mediaviewholder.loader.cancel(true);
				}
				String s = mediaitem.path;
				if (s != null)
					if (((MainActivity) activity).getCachedBitmap(s) == null) {
						mediaviewholder.loader = new ThumbnailTask(mediaviewholder.artView, s, activity,
								MediaType.VIDEO);
						mediaviewholder.loader.execute(new String[] { s });
					} else {
						mediaviewholder.artView.setImageBitmap(((MainActivity) activity).getCachedBitmap(s));
					}
			} catch (Exception exception) {
				IntentUtils.logDebug((new StringBuilder("error decoding video art: "))
						.append(exception.getMessage()).toString());
			}

		}
		mediaviewholder.nameView.setText(mediaitem.title);
		mediaviewholder.detailsView.setText(mediaitem.size);
		return view;

	}

}
