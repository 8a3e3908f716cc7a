/*
 * Runs the contextual action mode for selecting backups in BackupAppsFragment's grid. Each check
 * change is copied into the adapter, and a clicked action item reads the checked set back from it:
 * delete hands the set to DeleteAppsTask, share gathers each chosen app's versionName for
 * IntentUtils.shareFiles, and select-all toggles every row. Creating the mode registers it on
 * MainActivity and disables its controls; destroying it clears the adapter selection and undoes
 * both.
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
import java.util.List;

public final class BackupMultiChoiceListener implements AbsListView.MultiChoiceModeListener {

	private BackupAppsFragment fragment;
    private List selectedItems;

	public BackupMultiChoiceListener(BackupAppsFragment frag) {

         fragment= frag;
	
	}
	@Override
	public final boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {

		boolean result = true;
        // A new list on each click, so earlier shares don't carry over.
        selectedItems = new ArrayList();
		
		SparseBooleanArray checked = fragment.appAdapter.getCheckedItems();
		switch (item.getItemId()) {
		case R.id.delete_multi:
			// The checked array is passed to the task as read here, before finish() ends the mode
			// and onDestroyActionMode clears the adapter selection.
			new DeleteAppsTask(fragment).execute(new SparseBooleanArray[]{checked});
			actionMode.finish();
			
			break;
		case R.id.share_multi:
			// Walks the checked keys from last to first; each key is a grid position, looked up
			// through the adapter to get its AppInfo.
			for (int i = checked.size() - 1; i >= 0; i--) {
				AppInfo app = (AppInfo) fragment.appAdapter.getItem(checked.keyAt(i));
				selectedItems.add(app.versionName);
			}
            IntentUtils.shareFiles(selectedItems, fragment.getActivity(), FileType.APPLICATION);
			actionMode.finish();
			
			
			break;
			
		case R.id.select_all:
			// If any row is unchecked, every row is checked and the icon shows checked; only when
			// all are checked does the click uncheck them all.
			if( fragment.gridView.getCheckedItemCount() != fragment.apps.size()){
				item.setIcon(fragment.getResources().getDrawable(R.drawable.checked_checkbox));
				fragment.checkAll();
			}else{
                item.setIcon(fragment.getResources().getDrawable(R.drawable.checkbox));
				 fragment.uncheckAll();
			}
			break;
		default:
			// Unknown items return false so the click is not taken as handled.
			result = false;
			break;
		}
		return result;
	
	}

	/**
	 * Stores the mode in the activity's actionMode and calls setControlsEnabled(false).
	 * onDestroyActionMode reverses both, so the two must stay paired.
	 */
	@Override
	public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
		((MainActivity) fragment.getActivity()).actionMode = actionMode;
        ((MainActivity) fragment.getActivity()).setControlsEnabled(false);
		// The mode starts with one row checked; onItemCheckedStateChanged replaces this with the
		// live count.
		actionMode.setTitle("1");
        actionMode.getMenuInflater().inflate(R.menu.multi_select_backup,
				menu);
		return true;
	
	}

	@Override
	public final void onDestroyActionMode(ActionMode actionMode) {
		if (fragment.appAdapter != null)
			fragment.appAdapter.clearSelection();
        ((MainActivity) fragment.getActivity()).setControlsEnabled(true);
		((MainActivity) fragment.getActivity()).actionMode = null;
	}

	@Override
	public final void onItemCheckedStateChanged(ActionMode mode, int position,
			long id, boolean checked) {
		
		// The adapter is kept in step with the grid so getCheckedItems reflects what the user
		// picked.
		fragment.appAdapter.setChecked(position, checked);
		int selectCount = fragment.gridView.getCheckedItemCount();
		// Menu item 0 is taken to be select-all; its icon shows checked only while every row is
		// checked.
		if( fragment.gridView.getCheckedItemCount() == fragment.gridView.getCount()){
			mode.getMenu().getItem(0).setIcon(fragment.getResources().getDrawable(R.drawable.checked_checkbox));
		}else{
			mode.getMenu().getItem(0).setIcon(fragment.getResources().getDrawable(R.drawable.checkbox));
		}
		// Both branches give the count as text, e.g. 3 checked rows give the title "3".
		switch (selectCount) {
		case 1:
			mode.setTitle("1");
			break;
		default:
			mode.setTitle("" + selectCount);
			break;
		}
	
	}
	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return true;
	}
}
