/*
 * Runs the apps grid's multi-select mode: while the mode is open, the activity's drawer and search
 * are disabled and the adapter mirrors each checked tile. Actions read the adapter's checked
 * positions, turn them into AppInfo objects, or into source paths for sharing, and then finish the
 * mode, which clears the selection and re-enables the activity.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.util.ArrayList;

/**
 * Action mode for the apps grid. It backs up, shares, or toggles all checked apps.
 */
public final class AppMultiChoiceListener implements AbsListView.MultiChoiceModeListener {

	private AppsFragment fragment;

	public AppMultiChoiceListener(AppsFragment frag) {
		fragment = frag;
	}

	@Override
	public final boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
		// Keys are positions in the adapter's currently shown, possibly filtered, list.
		SparseBooleanArray checked = fragment.adapter.getCheckedItems();
		ArrayList selected = new ArrayList();
		for (int i = 0; i < checked.size(); i++) {
			AppInfo app = (AppInfo) fragment.adapter.getItem(checked.keyAt(i));
			selected.add(item.getItemId() == R.id.share ? app.sourceDir : app);
		}
		switch (item.getItemId()) {
		case R.id.backup:
			// The task is kept on the fragment in loadTask.
			fragment.loadTask = new SaveApkTask(fragment, selected).execute();
			actionMode.finish();
			return true;
		case R.id.share:
			IntentUtils.shareFiles(selected, fragment.getActivity(), FileType.APPLICATION);
			actionMode.finish();
			return true;
		case R.id.select_all:
			// Checks every tile unless all are checked already, in which case it unchecks all.
			boolean all = fragment.gridView.getCheckedItemCount() != fragment.adapter.getCount();
			// The icon shows checked when this tap has just checked every tile.
			item.setIcon(fragment.getResources().getDrawable(all ? R.drawable.checked_checkbox : R.drawable.checkbox));
			for (int i = 0; i < fragment.gridView.getCount(); i++) {
				fragment.gridView.setItemChecked(i, all);
			}
			return true;
		default:
			return false;
		}
	}

	@Override
	public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
		((MainActivity) fragment.getActivity()).actionMode = actionMode;
		((MainActivity) fragment.getActivity()).setControlsEnabled(false);
		// The mode opens on the first checked tile; each later change rewrites the title with the
		// true count.
		actionMode.setTitle("1");
		actionMode.getMenuInflater().inflate(R.menu.multi_select_apps, menu);
		return true;
	}

	@Override
	public final void onDestroyActionMode(ActionMode actionMode) {
		// The adapter may be null here, so it is checked before the selection is cleared.
		if (fragment.adapter != null)
			fragment.adapter.clearSelection();
		((MainActivity) fragment.getActivity()).setControlsEnabled(true);
		((MainActivity) fragment.getActivity()).actionMode = null;
	}

	@Override
	public final void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		fragment.adapter.setChecked(position, checked);
		int count = fragment.gridView.getCheckedItemCount();
		// The first menu item gets the checked-box icon only while every tile is checked.
		mode.getMenu().getItem(0).setIcon(fragment.getResources().getDrawable(
				count == fragment.gridView.getCount() ? R.drawable.checked_checkbox : R.drawable.checkbox));
		mode.setTitle("" + count);
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return true;
	}
}
