/*
 * Robolectric tests of the applications page, tile 0 of the main screen, run against fake packages
 * placed in the shadow package manager. setUp installs three packages and opens the page. Each
 * test drives the page through taps, popup menus, a long-press action mode or the search field,
 * then checks the grid, the started intents, toasts, backup files and SavedAppDatabase records.
 * BackupsPageTest imports these static helpers, so changing them affects both classes.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotix.shareall.Launcher;
import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppsPageTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Context ctx = RuntimeEnvironment.getApplication();
	MainActivity main;
	AppsFragment page;

	/**
	 * The tile index picks the page: in these tests 0 opens the applications page and 4 the
	 * backups page.
	 */
	static MainActivity start(int tile) throws Exception {
		return (MainActivity) Launcher.start(tile);
	}

	static void settle() throws Exception {
		Launcher.settle();
	}

	/**
	 * Fakes an installed package whose APK is a file of size zero bytes, so a copied backup must
	 * have exactly that length. The system flag marks apps the grid leaves out.
	 */
	static void install(TemporaryFolder tmp, String pkg, String label, boolean system, int size) throws Exception {
		// TemporaryFolder.newFile throws if the file already exists, so each package name can be
		// installed only once per test.
		File apk = tmp.newFile(pkg + ".apk");
		try (FileOutputStream out = new FileOutputStream(apk)) {
			out.write(new byte[size]);
		}
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		ApplicationInfo app = info.applicationInfo = new ApplicationInfo();
		app.packageName = pkg;
		app.sourceDir = app.publicSourceDir = apk.getPath();
		app.nonLocalizedLabel = label;
		app.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		pm().installPackage(info);
		// A solid red 8 x 8 icon lets tests check the drawn icon by reading a single pixel.
		pm().setUnbadgedApplicationIcon(pkg, icon(Color.RED));
	}

	static ShadowPackageManager pm() {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
	}

	static BitmapDrawable icon(int color) {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
	}

	/** Gives pkg an activity taking action (with type and/or scheme when not null). */
	static void handler(String pkg, String action, String type, String scheme) throws Exception {
		IntentFilter filter = new IntentFilter(action);
		// MAIN filters get LAUNCHER so the package counts as launchable. Every other action gets
		// DEFAULT, which implicit startActivity intents need in order to resolve.
		filter.addCategory(action.equals(Intent.ACTION_MAIN) ? Intent.CATEGORY_LAUNCHER : Intent.CATEGORY_DEFAULT);
		if (type != null)
			filter.addDataType(type);
		if (scheme != null)
			filter.addDataScheme(scheme);
		// Each package has one component, pkg + ".Main", and addActivityIfNotPresent lets later
		// calls add more filters to it.
		ComponentName name = new ComponentName(pkg, pkg + ".Main");
		pm().addActivityIfNotPresent(name);
		pm().addIntentFilterForActivity(name, filter);
	}

	/** Holds a finger on the tile for the long-press time. */
	static void longPress(GridView grid, int position) {
		// Runs work already posted to the main looper, so the tile has its laid-out bounds before
		// they are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View tile = grid.getChildAt(position);
		// The centre of the tile, in the grid's own coordinates as dispatchTouchEvent expects.
		float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holds for the tap timeout plus the long-press timeout plus a 100 ms margin; with a 100
		// ms tap timeout and a 500 ms long-press timeout the clock moves 700 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Taps the tile and picks item in its popup. */
	static void pick(GridView grid, int position, int item) {
		// Uses the position as the item id as well; the tap must open a popup menu, which the next
		// line reads as the latest one.
		grid.performItemClick(grid.getChildAt(position), position, position);
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
	}

	/**
	 * Reads labels in adapter order, so the result reflects both sorting and any active search
	 * filter.
	 */
	static List<String> labels(AppAdapter adapter) {
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++)
			labels.add(((AppInfo) adapter.getItem(i)).label);
		return labels;
	}

	/** The files a started chooser offers. */
	static List streams(MainActivity main) {
		// The chooser wraps the real send intent in EXTRA_INTENT, and its EXTRA_STREAM list holds
		// one URI per shared file.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
	}

	/** The file a started chooser offers to apps that take one. */
	static Uri stream(MainActivity main) {
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// A single file must go out as ACTION_SEND, not as the multiple-file action.
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	@Before
	public void setUp() throws Exception {
		// Alpha is 100 bytes and is the only package given a launcher activity, beta is 3000 bytes
		// with none, and Sys is a system app.
		install(tmp, "com.a.alpha", "Alpha", false, 100);
		install(tmp, "com.b.beta", "beta", false, 3000);
		install(tmp, "com.s.sys", "Sys", true, 100);
		handler("com.a.alpha", Intent.ACTION_MAIN, null, null);
		main = start(0);
		page = (AppsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}

	@Test
	public void gridShowsNonSystemAppsByLabelIgnoringCaseWithIconAndSize() {
		// "beta" before "Share Center" (this app) only when case is ignored; the system app is left out
		assertEquals(Arrays.asList("Alpha", "beta", "Share Center"), labels(page.adapter));
		View tile = page.gridView.getChildAt(1);
		assertEquals("beta", ((TextView) tile.findViewById(R.id.app_name)).getText().toString());
		assertEquals(Formatter.formatFileSize(ctx, 3000), ((TextView) tile.findViewById(R.id.app_size)).getText().toString());
		BitmapDrawable icon = (BitmapDrawable) ((ImageView) tile.findViewById(R.id.app_icon)).getDrawable();
		assertEquals(Color.RED, icon.getBitmap().getPixel(0, 0));
	}

	@Test
	public void searchFiltersByLabelAndShowsEmptyText() throws Exception {
		View bar = main.getActionBar().getCustomView();
		// The search field sits in the action bar's custom view and opens when the search icon is
		// tapped.
		bar.findViewById(R.id.search_icon).performClick();
		settle();
		EditText search = (EditText) bar.findViewById(R.id.search_text);
		// "ET" matches only beta, and only because case is ignored.
		search.setText("ET");
		assertEquals(Arrays.asList("beta"), labels(page.adapter));
		// A query with no match shows the no-data text in place of the grid.
		search.setText("zz");
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.no_data).getVisibility());
		assertEquals(View.GONE, page.gridView.getVisibility());
		// An empty query brings back all three apps and the grid.
		search.setText("");
		assertEquals(3, page.adapter.getCount());
		assertEquals(View.VISIBLE, page.gridView.getVisibility());
	}

	@Test
	public void backupCopiesApkRecordsItAndToastsThePath() throws Exception {
		pick(page.gridView, 0, R.id.backup);
		settle();
		// The copy is named after the label, and its 100-byte length equals the installed APK's,
		// so the whole file was copied.
		File saved = new File(AppPaths.backupDir + "Alpha.apk");
		assertEquals(100, saved.length());
		List apps = new SavedAppDatabase(ctx).getAllApps();
		// The saved record keeps the backup path in versionName.
		assertEquals(saved.getPath(), ((AppInfo) apps.get(0)).versionName);
		assertEquals("Saved:" + saved.getPath(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backupOfAllAppsThisOneIncludedSavesEachAndClosesTheDialog() throws Exception {
		longPress(page.gridView, 0);
		// select_all checks all three tiles, this app's own included, before backup; afterwards
		// the latest dialog must be closed.
		main.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
		main.actionMode.getMenu().performIdentifierAction(R.id.backup, 0);
		settle();
		for (String label : new String[] { "Alpha", "beta", "Share Center" })
			assertTrue(label, new File(AppPaths.backupDir + label + ".apk").exists());
		assertEquals(3, new SavedAppDatabase(ctx).getRecordCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void shareStoreInfoAndUninstallStartTheirScreens() throws Exception {
		handler("com.m.mail", Intent.ACTION_SEND, "application/*", null);
		handler("com.m.store", Intent.ACTION_VIEW, null, "market");
		pick(page.gridView, 1, R.id.share);
		// The shared URI is the file at beta's own sourceDir.
		assertEquals(Uri.fromFile(new File(((AppInfo) page.apps.get(1)).sourceDir)), stream(main));
		pick(page.gridView, 1, R.id.play_store);
		assertEquals("market://details?id=com.b.beta", shadowOf(main).getNextStartedActivity().getDataString());
		pick(page.gridView, 1, R.id.app_info);
		Intent info = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
		assertEquals("package:com.b.beta", info.getDataString());

		// Uninstall only starts the delete screen. The test removes the package itself and sends
		// PACKAGE_REMOVED, after which the page must drop beta.
		pick(page.gridView, 1, R.id.Uninstall);
		Intent delete = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.b.beta", delete.getDataString());
		pm().deletePackage("com.b.beta");
		ctx.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.b.beta")));
		settle();
		assertEquals(Arrays.asList("Alpha", "Share Center"), labels(page.adapter));
	}

	@Test
	public void storeFallsBackToTheWebPageWhenNothingHandlesMarket() throws Exception {
		// With activity checking on, starting an intent that nothing resolves throws, so the
		// market: intent fails and the page must try the web address.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Only an https handler exists, so the fallback intent is the only one that resolves.
		handler("com.w.web", Intent.ACTION_VIEW, null, "https");
		pick(page.gridView, 0, R.id.play_store);
		assertEquals("https://play.google.com/store/apps/details?id=com.a.alpha", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void launchStartsTheAppButNotThisOneNorOneWithoutLauncher() throws Exception {
		pick(page.gridView, 0, R.id.launch_app);
		assertEquals("com.a.alpha", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
		// Index 2 is this app, which is refused with same_app; index 1 is beta, which has no
		// launcher activity.
		pick(page.gridView, 2, R.id.launch_app);
		assertEquals(main.getString(R.string.same_app), ShadowToast.getTextOfLatestToast());
		pick(page.gridView, 1, R.id.launch_app);
		assertEquals(main.getString(R.string.no_launcher), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void longPressSelectsAppsToShareOrBackupAndLocksControls() throws Exception {
		// Two files go out together, so the handler must take SEND_MULTIPLE.
		handler("com.m.mail", Intent.ACTION_SEND_MULTIPLE, "application/*", null);
		View drawer = main.findViewById(R.id.list_slidermenu);
		DrawerLayout drawerLayout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		View searchIcon = main.getActionBar().getCustomView().findViewById(R.id.search_icon);
		// The long press starts the action mode with tile 0 checked, and checking tile 1 makes the
		// title the count, 2.
		longPress(page.gridView, 0);
		page.gridView.setItemChecked(1, true);
		assertEquals("2", main.actionMode.getTitle().toString());
		// While the action mode is open the drawer is locked closed and search is disabled.
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLayout.getDrawerLockMode(drawer));
		assertFalse(searchIcon.isEnabled());
		main.actionMode.getMenu().performIdentifierAction(R.id.share, 0);
		assertEquals(2, streams(main).size());
		// Sharing ends the action mode, which clears main.actionMode and restores the drawer and
		// search.
		assertNull(main.actionMode);
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLayout.getDrawerLockMode(drawer));
		assertTrue(searchIcon.isEnabled());

		longPress(page.gridView, 0);
		// The first select_all checks all three tiles; a second one, with everything checked, ends
		// the action mode.
		main.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
		assertEquals("3", main.actionMode.getTitle().toString());
		main.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
		assertNull(main.actionMode);

		longPress(page.gridView, 0);
		page.gridView.setItemChecked(1, true);
		// Backing up Alpha and beta leaves two records.
		main.actionMode.getMenu().performIdentifierAction(R.id.backup, 0);
		settle();
		assertTrue(new File(AppPaths.backupDir + "beta.apk").exists());
		assertEquals(2, new SavedAppDatabase(ctx).getRecordCount());
	}
}
