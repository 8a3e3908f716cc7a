/*
 * Shows saved application backups in a grid, with a text view shown in its place when there are
 * none. If the host activity's reloadBackups flag is set, view creation clears it and starts a
 * BackupLoadTask; otherwise it binds an AppAdapter over the apps list the fragment already holds.
 * Tapping a tile opens a popup to share, delete or install that backup, and multi-selection goes
 * through BackupMultiChoiceListener. A deletion removes the record through backupStore, drops the
 * item from apps and then calls onAppRemoved, which pushes the list back into the adapter.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.util.List;

/**
 * The fragment for all backups made by user
 */
public final class BackupAppsFragment extends BaseProgressFragment implements AdapterView.OnItemClickListener, QueryListener {

    /**
     * Not assigned in this class. onCreateView binds the grid only when this list is non-null and
     * non-empty, and the delete paths remove entries from it before refreshing the adapter.
     */
    List apps;
    GridView gridView;
    AppAdapter appAdapter;
    /**
     * A new instance is created on each onCreateView. The popup and DeleteAppsTask use it for file
     * paths, record deletion and the remaining record count.
     */
    SavedAppDatabase backupStore;
    private TextView noDataView;

    /**
     * After any call exactly one of the grid and the empty-state text is visible.
     */
    void setListVisible(boolean visible) {
        if (visible) {
            noDataView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);

        }
    }

    /**
     * Covers every item the grid's adapter holds, including rows scrolled off screen.
     */
    public final void checkAll() {
        for (int i = 0; i < gridView.getCount(); i++) {
            gridView.setItemChecked(i, true);
        }
    }

    public final void uncheckAll() {
        for (int i = 0; i < gridView.getCount(); i++) {
            gridView.setItemChecked(i, false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        View rootView = inflater.inflate(R.layout.frag_share, null);
        gridView = (GridView) rootView.findViewById(R.id.gridView);
        noDataView = (TextView) rootView.findViewById(R.id.no_data);
        noDataView.setText(getResources().getString(R.string.no_backup));

        backupStore = new SavedAppDatabase(getActivity());

        // The flag is cleared before the load starts, so a later view recreation reuses the loaded
        // apps instead of reading them again.
        if (((MainActivity) getActivity()).reloadBackups) {
            ((MainActivity) getActivity()).reloadBackups = false;
            new BackupLoadTask(this).execute();
        } else {
            // The adapter is built even when apps is null. In that case neither the grid nor the
            // empty view is touched here.
            appAdapter = new AppAdapter(getActivity(), apps, this);
            if (apps != null) {
                if (apps.size() > 0) {
                    gridView.setAdapter(appAdapter);
                    setListVisible(true);

                    // The click and modal multi-choice listeners are attached only when the list
                    // has items, so an empty grid never gets them.
                    gridView.setOnItemClickListener(this);
                    gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
                    gridView.setMultiChoiceModeListener(new BackupMultiChoiceListener(this));
                } else {
                    setListVisible(false);
                }
            }
        }

        return rootView;
    }

    /**
     * Ignores the package name and reloads the adapter with the full apps list. The delete paths call it with
     * "" to refresh after removals.
     */
    @Override
    public final void onAppRemoved(String packageName) {
        // Null until an adapter has been built, so an early call refreshes nothing.
        if (appAdapter != null) {
            appAdapter.updateApps(apps);
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final void filter(String filterTxt) {
        if (appAdapter != null) {
            // filter returns the match count. Zero shows the empty text, so a query that matches
            // no backup hides the grid, and any match brings it back.
            int resultsCount = appAdapter.filter(filterTxt);
            if (resultsCount == 0) {
                setListVisible(false);
            } else {
                setListVisible(true);
            }
        }
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final void onResume() {
        ((MainActivity) getActivity()).setActiveFragment(this);
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, final int position, long id) {
        // Captured as final so the menu listener below acts on the tapped item after the popup
        // closes.
        final AppInfo appInfo = (AppInfo) appAdapter.getItem(position);

        PopupMenu popup = new PopupMenu(getActivity(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.grid_menu_install, popup.getMenu());
        
        PopupMenu.OnMenuItemClickListener menuItemsListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                boolean consumed = false;

                switch (item.getItemId()) {
                    case R.id.share:
                        // The file to share is found by looking up the app's label in the backup
                        // store.
                        IntentUtils.shareFile(backupStore.getPathByName(appInfo.label), getActivity(), FileType.APPLICATION);
                        consumed = true;
                        break;
                    case R.id.delete:
                        if (backupStore != null) {
                            // The file deletion takes the item's versionName field as its
                            // argument. After that the database record and then the in-memory list
                            // entry are removed.
                            IntentUtils.deleteFile(appInfo.versionName);
                            backupStore.deleteApp(appInfo);
                            apps.remove(appInfo);

                            // Emptiness is judged by the database record count, not by the size of
                            // the in-memory list.
                            if (backupStore.getRecordCount() == 0) {
                                setListVisible(false);
                            }

                            // The argument is ignored; this pushes the shortened apps list back
                            // into the adapter.
                            onAppRemoved("");
                        }
                        consumed = true;
                        break;
                    case R.id.install:
                        // Installs only when the package is not already on the device. Otherwise a
                        // short toast reports it and nothing is installed.
                        if (!IntentUtils.isPackageInstalled(((AppInfo) apps.get(position)).packageName, getActivity())) {
                            IntentUtils.installApk(appInfo.versionName, getActivity());
                        } else {
                            Toast.makeText(getActivity(), "Already Installed", Toast.LENGTH_SHORT).show();
                        }
                        consumed = true;
                        break;
                }

                return consumed;
            }
        };
        
        popup.setOnMenuItemClickListener(menuItemsListener);
        popup.show();

        // On API 14 and above the tapped tile stays highlighted while the popup is open, and the
        // dismiss listener clears the highlight.
        if (Build.VERSION.SDK_INT >= 14) {
            view.setSelected(true);
            popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public final void onDismiss(PopupMenu menu) {
                    view.setSelected(false);
                }
            });
        }
    }
}
