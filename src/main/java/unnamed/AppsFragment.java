/*
 * Grid page of installed apps. The list is built by LoadAppsTask when MainActivity flags a reload
 * or the page becomes visible; otherwise the held list is shown again. A tap opens a popup menu
 * handled by AppMenuItemHandler, and a long press enters modal multi-choice run by
 * AppMultiChoiceListener. Search text narrows the adapter, switching to the empty view when
 * nothing matches. copyApkTo writes an APK copy into the backup folder.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class AppsFragment extends BaseProgressFragment implements android.widget.AdapterView.OnItemClickListener, QueryListener {
	private TextView emptyView;
	GridView gridView;
	AppAdapter adapter;
	AsyncTask loadTask;
	/**
	 * apps and adapter are replaced by LoadAppsTask, and apps is assigned from its background
	 * thread.
	 */
	List apps;
	SavedAppDatabase backupStore;

	public AppsFragment() {
	}

	/**
	 * Copies the file at sourcePath to backupDir/<destinationPath>.apk, creating the folder and
	 * file first; for example, destinationPath "Notes" gives Notes.apk there. It returns nothing,
	 * and an I/O error stops the copy and is caught here.
	 */
	public static void copyApkTo(String sourcePath, String destinationPath) {
		File inputFile = new File(sourcePath);

		InputStream in = null;
		OutputStream out = null;
		try {

			File dir = new File(AppPaths.backupDir);
			dir.mkdirs();

			File outputFile = new File(dir.getPath() + "/"
					+ destinationPath + ".apk");
			outputFile.createNewFile();

			// we have to read everything now
			in = new FileInputStream(inputFile);

			// create output stream
			out = new FileOutputStream(outputFile);

			// Copies in 1 KB chunks until read returns -1 at end of file.
			byte[] buffer = new byte[1024];
			int len = in.read(buffer);
			while (len > 0) {
				out.write(buffer, 0, len);
				len = in.read(buffer);
			}

			in.close();
			out.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			// Closes what an error left open.
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}

	private void setListVisible(boolean visible) {
		if (visible) {
			emptyView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_share, null);
		gridView = (GridView) v.findViewById(R.id.gridView);
		emptyView = (TextView) v.findViewById(R.id.no_data);

		backupStore = new SavedAppDatabase(getActivity());

		if (apps == null) {
			apps = new ArrayList();
		}

		MainActivity mainActivity = (MainActivity) getActivity();
		// On a flagged reload, the task builds the adapter and listeners once loading ends. The
		// flag is cleared so that a later view creation reuses the held list.
		if (mainActivity.shouldReloadApps()) {
			new LoadAppsTask(this).execute();
			mainActivity.setReloadApps(false);
		} else {
			adapter = new AppAdapter(getActivity(), apps, this);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(this);
			gridView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
			gridView.setMultiChoiceModeListener(new AppMultiChoiceListener(this));
		}
		return v;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * To Remove an AppInfo locally
	 * 
	 * @param packageName
	 */
	@Override
	public void onAppRemoved(String packageName) {
		// Drops entries whose package name matches the removed package, then hands the list to the
		// adapter to redraw.
		for (int i = 0; i < apps.size(); i++) {
			if (apps != null && apps.get(i) != null
					&& ((AppInfo) apps.get(i)).packageName != null
					&& ((AppInfo) apps.get(i)).packageName.equals(packageName)) {
				apps.remove(i);
			}
		}
		adapter.updateApps(apps);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		// Each visibility change reloads the list, whatever the reload flag says.
		new LoadAppsTask(this).execute();
	}

	@Override
	public void filter(String text) {
		if (adapter != null) {
			// The adapter's filter returns the match count, and zero shows the empty view instead
			// of the grid.
			if (adapter.filter(text) != 0) {
				setListVisible(true);
			} else {
				setListVisible(false);
			}
		}
	}

	@Override
	public void onResume() {
		MainActivity mainActivity = (MainActivity) getActivity();
		mainActivity.setActiveFragment(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {

		PopupMenu popupMenu = new PopupMenu(getActivity(), view);
		MenuInflater inflater = popupMenu.getMenuInflater();
		inflater.inflate(R.menu.grid_menu, popupMenu.getMenu());
		popupMenu.setOnMenuItemClickListener(new AppMenuItemHandler(this,
				position));
		popupMenu.show();
		// The dismiss listener needs API 14. On those versions the tapped cell stays highlighted
		// while its menu is open.
		if (Build.VERSION.SDK_INT >= 14) {
			view.setSelected(true);
			popupMenu.setOnDismissListener(new MenuDismissHandler(this, view));
		}
	}

}
