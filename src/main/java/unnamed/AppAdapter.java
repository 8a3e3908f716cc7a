package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotix.shareall.R;
import com.prinotix.shareall.adapter.CheckableLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Grid of AppInfo tiles with a label filter. The list passed in is the one shown; allApps keeps
 * the full set that filter() refills it from.
 */
public final class AppAdapter extends BaseAdapter {
	private final Context context;
	private List apps;
	private final ArrayList allApps = new ArrayList();
	private SparseBooleanArray checkedItems = new SparseBooleanArray();
	private String query = "";

	public AppAdapter(Context context, List apps, Fragment fragment) {
		this.context = context;
		this.apps = apps == null ? new ArrayList() : apps;
		allApps.addAll(this.apps);
	}

	/**
	 * apps is the shown list after the caller removed entries from it; those entries leave allApps
	 * too, and the ones the filter hides stay.
	 */
	public final void updateApps(List apps) {
		this.apps = apps;
		for (Iterator it = allApps.iterator(); it.hasNext();) {
			Object item = it.next();
			if (matches(item) && !apps.contains(item))
				it.remove();
		}
		notifyDataSetChanged();
	}

	private boolean matches(Object item) {
		return ((AppInfo) item).label.toLowerCase(Locale.getDefault()).contains(query);
	}

	/**
	 * Case-insensitive substring match on the label; an empty text shows every app. Returns the
	 * number of tiles now shown.
	 */
	public final int filter(String text) {
		query = text.toLowerCase(Locale.getDefault());
		apps.clear();
		for (Object item : allApps) {
			if (matches(item))
				apps.add(item);
		}
		notifyDataSetChanged();
		return apps.size();
	}

	public final SparseBooleanArray getCheckedItems() {
		return checkedItems;
	}

	public final void setChecked(int position, boolean checked) {
		if (checked)
			checkedItems.put(position, true);
		else
			checkedItems.delete(position);
		notifyDataSetChanged();
	}

	public final void clearSelection() {
		checkedItems = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return apps.size();
	}

	@Override
	public final Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CheckableLayout layout = (CheckableLayout) convertView;
		if (layout == null) {
			layout = new CheckableLayout(context);
			layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			layout.addView(LayoutInflater.from(context).inflate(R.layout.app_grid_item, layout, false));
		}
		AppInfo app = (AppInfo) apps.get(position);
		((ImageView) layout.findViewById(R.id.app_icon)).setImageDrawable(app.icon);
		((TextView) layout.findViewById(R.id.app_name)).setText(app.label);
		((TextView) layout.findViewById(R.id.app_size)).setText(app.installer);
		layout.setChecked(checkedItems.get(position));
		return layout;
	}
}
