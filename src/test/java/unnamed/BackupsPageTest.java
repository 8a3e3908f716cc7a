/*
 * Robolectric tests of the backups page, tile 4 of the main screen, reusing AppsPageTest's helpers
 * through a static import. backups() writes 50-byte APK files under AppPaths.backupDir and
 * matching SavedAppDatabase records before the page opens. Tests check that the page lists records
 * in label order and drops any whose file is gone. They also drive its popup menu, action mode and
 * search field, checking files, records and started intents.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppsPageTest.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackupsPageTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Context ctx = RuntimeEnvironment.getApplication();

	/** Saved backups: each file under SavedApk and its record. */
	void backups(String... labels) throws Exception {
		// The folder may not exist yet when no backup has been made.
		new File(AppPaths.backupDir).mkdirs();
		for (String label : labels) {
			try (FileOutputStream out = new FileOutputStream(AppPaths.backupDir + label + ".apk")) {
				out.write(new byte[50]);
			}
			AppInfo app = new AppInfo();
			app.label = label;
			// installer holds the size text the tile shows.
			app.installer = "50 B";
			// Blue tells these record icons apart from the red icons of installed packages.
			app.icon = icon(Color.BLUE);
			new SavedAppDatabase(ctx).saveApp(app);
		}
	}

	static BackupAppsFragment page(MainActivity main) {
		return (BackupAppsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}

	@Test
	public void gridShowsSavedBackupsAndDropsThoseWhoseFileIsGone() throws Exception {
		backups("Notes", "Gone", "Maps");
		// Gone keeps its record but loses its file.
		new File(AppPaths.backupDir + "Gone.apk").delete();
		MainActivity main = start(4);
		BackupAppsFragment page = page(main);
		// Saved as Notes, Gone, Maps and shown in label order without Gone; its record is deleted
		// too, which leaves 2.
		assertEquals(Arrays.asList("Maps", "Notes"), labels(page.appAdapter));
		assertEquals(2, new SavedAppDatabase(ctx).getRecordCount());
		// The size text and icon come from the record, not from the file.
		View tile = page.gridView.getChildAt(1);
		assertEquals("Notes", ((TextView) tile.findViewById(R.id.app_name)).getText().toString());
		assertEquals("50 B", ((TextView) tile.findViewById(R.id.app_size)).getText().toString());
		BitmapDrawable icon = (BitmapDrawable) ((ImageView) tile.findViewById(R.id.app_icon)).getDrawable();
		assertEquals(Color.BLUE, icon.getBitmap().getPixel(0, 0));
	}

	@Test
	public void noBackupsShowsTheEmptyText() throws Exception {
		// With no records the page shows the no_backup text instead of the grid.
		View view = page(start(4)).getView();
		assertEquals(ctx.getString(R.string.no_backup), ((TextView) view.findViewById(R.id.no_data)).getText().toString());
		assertEquals(View.VISIBLE, view.findViewById(R.id.no_data).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.gridView).getVisibility());
	}

	@Test
	public void backupSavedOnTheApplicationsPageShowsOnTheNextVisit() throws Exception {
		install(tmp, "com.a.alpha", "Alpha", false, 100);
		MainActivity main = start(0);
		AppsFragment apps = (AppsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		pick(apps.gridView, 0, R.id.backup);
		settle();
		ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu);
		// Drawer item 4 switches the frame to the backups page, which must list the backup just
		// made on the applications page.
		drawer.performItemClick(drawer.getChildAt(4), 4, 4);
		settle();
		assertEquals(Arrays.asList("Alpha"), labels(page(main).appAdapter));
	}

	@Test
	public void tapSharesDeletesAndInstallsABackup() throws Exception {
		backups("Maps", "Notes");
		handler("com.m.mail", Intent.ACTION_SEND, "application/*", null);
		MainActivity main = start(4);
		BackupAppsFragment page = page(main);
		// After sorting, Notes is at index 1.
		Uri notes = Uri.fromFile(new File(AppPaths.backupDir + "Notes.apk"));
		pick(page.gridView, 1, R.id.share);
		assertEquals(notes, stream(main));

		// Install opens the backup file with the APK MIME type.
		pick(page.gridView, 1, R.id.install);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(notes, install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// Deleting removes the file, the record and the tile; the grid stays visible while one
		// backup is left.
		pick(page.gridView, 1, R.id.delete);
		assertFalse(new File(AppPaths.backupDir + "Notes.apk").exists());
		assertEquals(Arrays.asList("Maps"), labels(page.appAdapter));
		assertEquals(View.VISIBLE, page.gridView.getVisibility());
		// Deleting the last backup empties the store and shows the no-data text.
		pick(page.gridView, 0, R.id.delete);
		assertEquals(0, new SavedAppDatabase(ctx).getRecordCount());
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.no_data).getVisibility());
	}

	@Test
	public void multiSelectSharesDeletesAndTogglesAll() throws Exception {
		backups("Maps", "Notes", "Web");
		handler("com.m.mail", Intent.ACTION_SEND_MULTIPLE, "application/*", null);
		MainActivity main = start(4);
		BackupAppsFragment page = page(main);
		longPress(page.gridView, 0);
		// select_all checks all three tiles, and a second one ends the action mode.
		main.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
		assertEquals("3", main.actionMode.getTitle().toString());
		main.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
		assertNull(main.actionMode);

		longPress(page.gridView, 0);
		// Tiles 0 and 2, Maps and Web, are checked, here for sharing and below for deleting.
		page.gridView.setItemChecked(2, true);
		main.actionMode.getMenu().performIdentifierAction(R.id.share_multi, 0);
		assertEquals(2, streams(main).size());

		longPress(page.gridView, 0);
		page.gridView.setItemChecked(2, true);
		main.actionMode.getMenu().performIdentifierAction(R.id.delete_multi, 0);
		settle();
		// Only Notes survives, in the list, on disk and in the store.
		assertEquals(Arrays.asList("Notes"), labels(page.appAdapter));
		assertFalse(new File(AppPaths.backupDir + "Maps.apk").exists());
		assertFalse(new File(AppPaths.backupDir + "Web.apk").exists());
		assertEquals(1, new SavedAppDatabase(ctx).getRecordCount());
	}

	@Test
	public void deletingWhileFilteredKeepsTheHiddenBackups() throws Exception {
		backups("Maps", "Notes", "Web");
		MainActivity main = start(4);
		BackupAppsFragment page = page(main);
		main.getActionBar().getCustomView().findViewById(R.id.search_icon).performClick();
		EditText search = (EditText) main.getActionBar().getCustomView().findViewById(R.id.search_text);
		// "e" matches Notes and Web but hides Maps.
		search.setText("e");
		assertEquals(Arrays.asList("Notes", "Web"), labels(page.appAdapter));
		// Index 1 of the filtered list is Web, so Web is the one deleted.
		pick(page.gridView, 1, R.id.delete);
		search.setText("");
		// Clearing the filter shows Maps again: a delete made while filtering must not lose
		// backups the filter hid.
		assertEquals(Arrays.asList("Maps", "Notes"), labels(page.appAdapter));
	}

	@Test
	public void savingUnderAnExistingNameUpdatesItsRecord() throws Exception {
		backups("Maps");
		SavedAppDatabase store = new SavedAppDatabase(ctx);
		AppInfo app = (AppInfo) store.getAllApps().get(0);
		app.installer = "9 kB";
		// Saving a record fetched from the store updates it in place: the count stays 1 and the
		// new size text is kept.
		store.saveApp(app);
		List all = store.getAllApps();
		assertEquals(1, all.size());
		assertEquals("9 kB", ((AppInfo) all.get(0)).installer);
	}
}
