/*
 * Binds folder names and their image counts to list rows for FolderListFragment, reusing each
 * row's views through a ViewHolder kept in the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinotix.shareall.R;

import java.util.List;
import java.util.Map;

final class FolderAdapter extends BaseAdapter {
	private List items;
	private FolderListFragment fragment;
/**
 * Keyed by folder name, as in items, with Integer values.
 */
private Map counts;
	private Context context;

	public FolderAdapter(FolderListFragment frag, Context context,
			List items, Map folderCounts) {
		
		 fragment= frag;
		this.context = context;
		this.items = items;
		counts = folderCounts;
	}

	@Override
	public final int getCount() {
		
		 return items.size(); 
		}

	/**
	 * Rows carry their data in their views and tags, so getItem and getItemId return fixed
	 * placeholders.
	 */
	@Override
	public final Object getItem(int index) { return null; }

	@Override
	public final long getItemId(int index) { return 0; }

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;

		// A new row is inflated only when none is recycled; its TextViews are found once and
		// cached in the holder.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			row = inflater.inflate(R.layout.list_item, parent, false);
			
		
			holder=new ViewHolder();
			holder.folderPath = (TextView) row
					.findViewById(R.id.folder_path);
			holder.countView = (TextView) row.findViewById(R.id.count);
			row.setTag(holder);

		} else {

			holder = (ViewHolder) row.getTag();
		}

		// The tag holds folderPaths at the same index, so folderPaths and items must stay in the
		// same order; the fragment's click handler reads this tag to pick the folder.
		holder.folderPath.setTag(fragment.folderPaths.get(index));
		holder.folderPath.setText((String) items.get(index));
		// Every name in items needs an Integer entry in counts for this lookup.
		holder.countView.setText(((Integer) counts.get(items.get(index))).toString());
		return row;
	}

}
