package unnamed;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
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
 * Lists Contact rows with a name filter. The list passed in is the one shown; allItems keeps the
 * full set. A row in selected shows the mark instead of the photo; an expanded row shows its
 * call, message, share and save controls.
 */
public final class ContactsAdapter extends BaseAdapter {
	private final Context context;
	private final SparseIntArray selected;
	private final List filteredItems;
	private final ArrayList allItems = new ArrayList();
	private ActionListener listener;
	/** One Boolean per contact, indexed by shown position. */
	public List expandedStates = new ArrayList();
	public int selectedPosition = -1;
	public boolean selectionMode;
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public final void onClick(View view) {
			// Each clickable view carries its row position as an Integer tag, set on every bind.
			int position = ((Integer) view.getTag()).intValue();
			switch (view.getId()) {
			case R.id.contact_call:
				listener.onItemAction(position, ItemAction.CALL);
				break;
			case R.id.contact_message:
				listener.onItemAction(position, ItemAction.SEND_MESSAGE);
				break;
			case R.id.contact_share:
				listener.onItemAction(position, ItemAction.SHARE);
				break;
			case R.id.contact_save:
				listener.onItemAction(position, ItemAction.OPEN_CONTACT);
				break;
			case R.id.contact_photo:
			case R.id.contact_selected:
				listener.onItemAction(position, ItemAction.SELECTION_MODE);
				break;
			}
		}
	};

	public ContactsAdapter(Context context, SparseIntArray selected, List contacts) {
		this.context = context;
		this.selected = selected;
		filteredItems = contacts;
		allItems.addAll(contacts);
		for (int i = 0; i < contacts.size(); i++) {
			expandedStates.add(Boolean.valueOf(false));
		}
	}

	public final void setActionListener(ActionListener actionListener) {
		listener = actionListener;
	}

	/**
	 * Case-insensitive substring match on the name; an empty query restores every contact.
	 * Returns the number of rows now shown.
	 */
	public final int filter(String s) {
		String query = s.toLowerCase(Locale.getDefault());
		filteredItems.clear();
		if (selectedPosition != -1)
			expandedStates.set(selectedPosition, Boolean.valueOf(false));
		if (query.length() == 0) {
			filteredItems.addAll(allItems);
		} else {
			for (Object item : allItems) {
				Contact contact = (Contact) item;
				if (contact.name != null && contact.name.toLowerCase(Locale.getDefault()).contains(query))
					filteredItems.add(contact);
			}
		}
		notifyDataSetChanged();
		return filteredItems.size();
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
		return (long) i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup parent) {
		Holder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.contacts_list_item, parent, false);
			holder = new Holder();
			holder.aboveLayout = (LinearLayout) view.findViewById(R.id.contact_above);
			holder.belowLayout = (LinearLayout) view.findViewById(R.id.contact_below);
			holder.photoView = (CircularImageView) view.findViewById(R.id.contact_photo);
			holder.selectView = (CustomTextView) view.findViewById(R.id.contact_selected);
			holder.nameView = (TextView) view.findViewById(R.id.contact_name);
			holder.callView = (CustomTextView) view.findViewById(R.id.contact_call);
			holder.messageView = (CustomTextView) view.findViewById(R.id.contact_message);
			holder.shareView = (CustomTextView) view.findViewById(R.id.contact_share);
			holder.saveView = (CustomTextView) view.findViewById(R.id.contact_save);
			holder.photoView.setOnClickListener(clickListener);
			holder.selectView.setOnClickListener(clickListener);
			holder.callView.setOnClickListener(clickListener);
			holder.messageView.setOnClickListener(clickListener);
			holder.shareView.setOnClickListener(clickListener);
			holder.saveView.setOnClickListener(clickListener);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		Contact contact = (Contact) filteredItems.get(i);
		// Tags are reset on every bind because a recycled view may have shown another position.
		holder.aboveLayout.setTag(Integer.valueOf(i));
		holder.photoView.setTag(Integer.valueOf(i));
		holder.selectView.setTag(Integer.valueOf(i));
		holder.callView.setTag(Integer.valueOf(i));
		holder.messageView.setTag(Integer.valueOf(i));
		holder.shareView.setTag(Integer.valueOf(i));
		holder.saveView.setTag(Integer.valueOf(i));
		// In selection mode the expanded row is collapsed.
		if (selectionMode && selectedPosition != -1)
			expandedStates.set(selectedPosition, Boolean.valueOf(false));
		holder.belowLayout.setVisibility(((Boolean) expandedStates.get(i)).booleanValue() ? View.VISIBLE : View.GONE);
		if (selected.get(i, -1) != -1) {
			holder.selectView.setVisibility(View.VISIBLE);
			holder.photoView.setVisibility(View.GONE);
		} else {
			holder.selectView.setVisibility(View.GONE);
			holder.photoView.setVisibility(View.VISIBLE);
			try {
				// The placeholder goes in first so a recycled row never shows another contact's
				// photo, and the task started for the earlier contact is stopped.
				holder.photoView.setImageResource(R.drawable.default_video);
				if (holder.loader != null) {
					holder.loader.cancelled = true;
					holder.loader.cancel(true);
				}
				String uri = contact.photoUri;
				if (uri != null) {
					if (((MainActivity) context).getCachedBitmap(uri) == null) {
						holder.loader = new ThumbnailTask(holder.photoView, uri, context, MediaType.CONTACTS);
						holder.loader.execute(new String[] { uri });
					} else {
						holder.photoView.setImageBitmap(((MainActivity) context).getCachedBitmap(uri));
					}
				}
			} catch (Exception e) {
				IntentUtils.logDebug("error loading contact photo: " + e.getMessage());
			}
		}
		holder.nameView.setText(contact.name);
		return view;
	}

	private static final class Holder {
		LinearLayout aboveLayout;
		LinearLayout belowLayout;
		CircularImageView photoView;
		CustomTextView selectView;
		TextView nameView;
		CustomTextView callView;
		CustomTextView messageView;
		CustomTextView shareView;
		CustomTextView saveView;
		ThumbnailTask loader;
	}
}
