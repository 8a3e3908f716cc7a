/*
 * Lists the device's videos. A tap expands a row, and each row offers play and share, plus a
 * multi-select mode for sharing several files. While the list is empty, LoadVideosTask loads it
 * and later creates the adapter and calls registerListeners. A view built again reuses the loaded
 * list and adapter. Selection lives in selectedPositions and selectedCount, kept in step with the
 * ListView's checked rows while an ActionMode is active. The activity's controls are disabled
 * until the mode ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.io.File;
import java.util.ArrayList;

public class VideoListFragment extends BaseProgressFragment implements QueryListener {
  static final String TAG = VideoListFragment.class.getSimpleName();
  /**
   * Holds MediaItems and is indexed by row position in every handler below.
   */
  ArrayList videos = new ArrayList();
  public MediaListAdapter adapter;
  ListView listView;
  /**
   * Keys are selected row positions. Each value equals its key, so valueAt gives a position.
   */
  SparseIntArray selectedPositions = new SparseIntArray();
  private View rootView;
  private TextView emptyView;
  /**
   * Handles the per-row actions the adapter reports, by row index.
   */
  private ActionListener actionListener = new ActionListener() {
    @Override
    public final void onItemAction(int index, ItemAction action) {
      switch (action) {
        case PLAY:
          MediaItem item = (MediaItem) videos.get(index);
          // Opens the file through ACTION_VIEW with a file URI and the generic video type. If no
          // app accepts it, startActivity throws and a toast is shown.
          final Intent intent = new Intent();
          intent.setAction(Intent.ACTION_VIEW);
          try {
            IntentUtils.nop("file path: " + item.path + "video name: " + String.valueOf((String) null));
            File file = new File(item.path);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "video/*");
            getActivity().startActivity(intent);
            return;
          } catch (Exception ex) {
            IntentUtils.nop("error in video play" + ex.getMessage());
            IntentUtils.showToast(getActivity(), "Cannot play.No application on your phone can play this file.");
            return;
          }
        case SHARE:
          // Shares the one row's file as a video.
          IntentUtils.shareFile(((MediaItem) videos.get(index)).path, getActivity(), FileType.VIDEO);
          return;
        case SELECTION_MODE:
          // Outside a mode, checking the row through the list starts the modal choice mode. Its
          // callbacks then record this first selection.
          if (actionMode == null) {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
            listView.setMultiChoiceModeListener(multiChoiceListener);
            listView.setItemChecked(index,true);
            return;
          }
          // Inside the mode the toggle goes through the list as a tap does, so the list's checks
          // stay in step and the list ends the mode only when no row is left.
          listView.setItemChecked(index, selectedPositions.get(index, -1) == -1);
          return;
        default:
          return;
      }
    }
  };
  /**
   * Non-null only between onCreateActionMode and onDestroyActionMode. The handlers use it to tell
   * plain taps from selection taps.
   */
  ActionMode actionMode;
  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View selectedView, int index, long id) {
      // Outside selection mode a tap toggles the tapped row's expanded state. Example: with row 2
      // expanded, tapping row 4 collapses all, expands 4 and makes 4 the selected index; tapping 4
      // again collapses it.
      if (actionMode == null) {
        int i;
        // Tapping another row collapses every row before toggling the tapped one
        if (adapter.selectedIndex != index) {
          for (i = 0; i < adapter.expandedStates.size(); i++) {
            adapter.expandedStates.set(i, false);
          }
        }
        // adapter.expandedStates must hold one Boolean per row, or this index lookup throws.
        boolean expanded = (Boolean) adapter.expandedStates.get(index);
        adapter.expandedStates.set(index, !expanded);
        adapter.selectedIndex = index;
        adapter.notifyDataSetChanged();
        return;

      } else {

          // Toggles the row by whether it is already in the set, keeping selectedCount equal to
          // the set's size.
          if (selectedPositions.get(index, -1) != -1) {
            selectedPositions.delete(index);
            selectedCount--;
          } else {
            selectedPositions.put(index, index);
            selectedCount++;
          }
        // A count of zero ends the mode. Otherwise the title shows the count, and the first menu
        // icon becomes a checked box only when every video is selected.
        if(selectedCount<=0) actionMode.finish();
        else actionMode.setTitle(""+selectedCount);
        if (selectedCount > 0) {
          if (selectedCount == videos.size()) {
            actionMode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checked_checkbox));
          } else {
            actionMode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checkbox));
          }
        }
        adapter.notifyDataSetChanged();
      }
    }
  };
  /**
   * Callbacks for the modal choice mode: menu actions, mode start and end, and each change to a
   * row's checked state.
   */
  AbsListView.MultiChoiceModeListener multiChoiceListener = new AbsListView.MultiChoiceModeListener() {
    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      boolean allSelected;
      switch (item.getItemId()) {
        case R.id.share_multi:
          // Collects the selected rows' paths in the set's key order and shares them as videos. It
          // then ends the mode, which clears the selection.
          ArrayList videoPaths = new ArrayList();
          for (int i = 0; i < selectedPositions.size(); i++) {
            videoPaths.add(((MediaItem) videos.get(selectedPositions.valueAt(i))).path);
          }
          IntentUtils.shareFiles(videoPaths, getActivity(), FileType.VIDEO);
          mode.finish();
          return true;
        case R.id.select_all:
           // Select-all toggles. If everything is already selected it clears the set. Otherwise it
           // checks only the missing rows in the list, whose callback counts them once.
           allSelected = selectedPositions.size() == videos.size();
          if (!allSelected) {
            for (int i = 0; i < videos.size(); i++) {
              if (selectedPositions.get(i, -1) == -1) {
                listView.setItemChecked(i, true);
              }
            }
          } else {
            selectedPositions.clear();
            selectedCount = 0;
          }
          // After a clear the count is zero, so the mode ends here. After select-all the check
          // callbacks have already raised the count to the list size, which gives the checked
          // icon.
          if(selectedCount<=0) actionMode.finish();
          else actionMode.setTitle(""+selectedCount);
          if(selectedCount>0){
            if (selectedCount == videos.size()) {
              actionMode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checked_checkbox));
            } else {
              actionMode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checkbox));
            }
          }
          adapter.notifyDataSetChanged();
          return true;
      }
      return false;

    }


    // Runs when the first row is checked, so the title starts at "1". It hands the mode to
    // MainActivity and disables its controls until onDestroyActionMode enables them again.
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
      actionMode = mode;
      adapter.selectionMode = true;
      ((MainActivity) getActivity()).actionMode = mode;
      ((MainActivity) getActivity()).setControlsEnabled(false);
      mode.setTitle("1");
      mode.getMenuInflater().inflate(R.menu.multi_select_video, menu);
      return true;
    }

    // Resets all selection state, so the next mode starts from zero.
    @Override
    public final void onDestroyActionMode(ActionMode mode) {
      actionMode = null;
      adapter.selectionMode = false;
      selectedPositions.clear();
      selectedCount = 0;
      ((MainActivity) getActivity()).setControlsEnabled(true);
    }

    // Toggles by membership in the set, so each callback flips the row once. Example: with 10
    // videos and 3 selected, checking a fourth gives title "4" and the plain checkbox; unchecking
    // the last selected row drops the count to 0 and finishes the mode.
    @Override
    public final void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
      if (selectedPositions.get(position, -1) != -1) {
        selectedPositions.delete(position);
        selectedCount--;
      } else {
        selectedPositions.put(position, position);
        selectedCount++;
      }
      if(selectedCount<=0) actionMode.finish();
      else actionMode.setTitle(""+selectedCount);

      if (selectedCount > 0) {
        if (selectedCount == videos.size()) {
          actionMode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checked_checkbox));
        } else {
          actionMode.getMenu().getItem(0).setIcon(getResources().getDrawable(R.drawable.checkbox));
        }
      }
      adapter.notifyDataSetChanged();

    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      return true;
    }
  };
  /**
   * Kept equal to selectedPositions.size() by every place in this class that changes either one.
   */
  int selectedCount = 0;
  /**
   * A long press outside a mode starts multi-select with the pressed row checked and consumes the
   * event. Inside a mode it returns false and leaves the event to the list.
   */
  private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
      if (actionMode == null) {
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(multiChoiceListener);
        listView.setItemChecked(position,true);
        return true;
      }
      return false;

    }
  };

  /**
   * Needs listView and adapter set. It is called from onCreateView when the data is already
   * loaded, or from LoadVideosTask after it builds the adapter.
   */
  final void registerListeners() {
    listView.setOnItemClickListener(itemClickListener);
    listView.setOnItemLongClickListener(itemLongClickListener);
    adapter.setListener(actionListener);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_my_music, container, false);
    emptyView = (TextView) rootView.findViewById(R.id.no_data);
    listView = (ListView) rootView.findViewById(R.id.lvMyMusic);


    // An empty list starts a fresh load. A list filled by an earlier view rebinds the existing
    // adapter, creating it only if missing.
    if (videos == null || videos.isEmpty()) {
      new LoadVideosTask(this).execute(new String[0]);
    } else if (videos.size() > 0) {
      if (adapter == null) {
        adapter = new MediaListAdapter(getActivity(), videos, selectedPositions);
      }
      registerListeners();
      listView.setAdapter(adapter);
    } else {
      setListVisible(false);
    }

    return rootView;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public final boolean onBackPressed() {
    return false;
  }

  @Override
  public final void onAppRemoved(String packageName) {
  }

  @Override
  public final void onVisibilityChanged(boolean visible) {
  }

  /**
   * adapter.filter returns the number of matching rows, and zero shows the empty view. Before the
   * adapter exists the call does nothing.
   */
  @Override
  public final void filter(String newText) {
    try {
      if (adapter != null) {
        if (adapter.filter(newText) == 0) {
          setListVisible(false);
        } else {
          setListVisible(true);
        }
      }
    } catch (Exception e) {
      IntentUtils.logIgnored(TAG, e.getMessage());
    }
  }

  /**
   * Swaps the list for the empty-data text. Both views come from onCreateView, so it needs that to
   * have run.
   */
  public final void setListVisible(boolean visible) {
    if (visible) {
      emptyView.setVisibility(View.GONE);
      listView.setVisibility(View.VISIBLE);
      return;
    }
    emptyView.setVisibility(View.VISIBLE);
    listView.setVisibility(View.GONE);
  }

  /**
   * Registers this fragment as the activity's active fragment before the normal resume.
   */
  @Override
  public final void onResume() {
    ((MainActivity) getActivity()).setActiveFragment(this);
    super.onResume();
  }
}
