/*
 * Fills each drawer row with icon text and a title from a list of KeyValue items, and colours the
 * selected row. setSelectedPosition stores the index and calls notifyDataSetChanged, so getView
 * runs again. In getView the selected row gets a background picked by its index (0 to 5, with a
 * pressed colour for any other index) and white text. Every other row gets a white background and
 * counter_text_bg text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinotix.shareall.R;
import com.prinotix.shareall.views.CustomTextView;

import java.util.List;

public final class DrawerListAdapter extends BaseAdapter {

	private List items;
	private Context context;
	private int selectedPosition = 0;
	private TextView titleView;
	private CustomTextView iconView;

	public DrawerListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public final void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// This returns null rather than the KeyValue, so getView reads items directly.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent; a recycled view skips this step and is rebound below.
			convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, null);
		}

		iconView = (CustomTextView) convertView.findViewById(R.id.drawer_icon); 
		titleView = (TextView) convertView.findViewById(R.id.drawer_title); 

		// Each item must be a KeyValue, or the cast throws ClassCastException. Its value goes to
		// the icon view and its key to the title.
		iconView.setText(((KeyValue)items.get(position)).value);
		titleView.setText(((KeyValue)items.get(position)).key);

        if (selectedPosition == position) {
        	int colorId;
        	switch (selectedPosition) {
				case 0:
					colorId = R.color.bg_application_normal;
					break;
				case 1:
					colorId = R.color.bg_music_normal;
					break;
				case 2:
					colorId = R.color.bg_video_normal;
					break;
				case 3:
					colorId = R.color.bg_photos_normal;
					break;
				case 4:
					colorId = R.color.bg_backup_normal;
					break;
				case 5:
					colorId = R.color.bg_contacts_normal;
					break;
				default:
					colorId = R.color.list_background_pressed;
					break;
			}

	        convertView.setBackgroundColor(context.getResources().getColor(colorId));
	        iconView.setTextColor(context.getResources().getColor(android.R.color.white));
	        titleView.setTextColor(context.getResources().getColor(android.R.color.white));
        }else{
        	// Both branches set all three colours, because a recycled view can still carry the
        	// selected row's colours.
        	convertView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
	        iconView.setTextColor(context.getResources().getColor(R.color.counter_text_bg));
	        titleView.setTextColor(context.getResources().getColor(R.color.counter_text_bg));
        }
			
		return convertView;
	}
}
