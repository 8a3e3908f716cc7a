/*
 * Tests the main screen under Robolectric, starting it through Launcher with a chosen start-menu
 * tile. Helpers install fake packages with an empty APK file, write a small red PNG to external
 * storage, tap views with real touch events and draw frames so the drawer's slide finishes. Tests
 * cover drawer rows and page switching, the highlight colour of the chosen row, search filtering
 * and its lock during multi-select, the search closing on a page change, back handling on the
 * Photos page, reuse of cached thumbnails, and the About page's store link.
 */
package com.prinotix.shareall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AboutFragment;
import unnamed.AppInfo;
import unnamed.AppsFragment;
import unnamed.BackupAppsFragment;
import unnamed.ContactsFragment;
import unnamed.FolderListFragment;
import unnamed.MusicFragment;
import unnamed.VideoListFragment;

/** The main screen's jobs: drawer, search, back, About and the thumbnail cache. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Expected page class per drawer position, in showPage's order.
	 */
	static final Class[] PAGES = { AppsFragment.class, MusicFragment.class, VideoListFragment.class,
			FolderListFragment.class, BackupAppsFragment.class, ContactsFragment.class, AboutFragment.class };
	/**
	 * Background colour of the selected drawer row per position; every other row is white in these
	 * tests.
	 */
	static final int[] COLOURS = { R.color.bg_application_normal, R.color.bg_music_normal,
			R.color.bg_video_normal, R.color.bg_photos_normal, R.color.bg_backup_normal,
			R.color.bg_contacts_normal, R.color.list_background_pressed };

	/**
	 * Registers the package with the shadow package manager, with an empty file as its source path
	 * and the label given.
	 */
	static void install(String pkg, String label) throws Exception {
		File apk = new File(Environment.getExternalStorageDirectory(), pkg + ".apk");
		new FileOutputStream(apk).close();
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.sourceDir = apk.getPath();
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** A finger tap on the window at the view's centre; then the posted click runs. */
	static void tap(View view) {
		// The touch goes to the root view at the view's centre in window coordinates, so it passes
		// through normal hit testing.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Running the looper for 500 ms lets the click posted after ACTION_UP run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** Draws frames so the drawer's slide runs (it moves while the window draws). */
	static void frames(MainActivity main) {
		View root = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Ten frames 100 ms apart give the drawer about a second to slide.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			root.draw(new Canvas(bitmap));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Fragment page(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}

	static int rowColour(ListView list, int row) {
		// Assumes each drawer row's background is a ColorDrawable.
		return ((ColorDrawable) list.getChildAt(row).getBackground()).getColor();
	}

	static GridView grid(Fragment page) {
		return (GridView) page.getView().findViewById(R.id.gridView);
	}

	@Test
	public void drawerTapShowsThePageClosesAndAPageShownAgainKeepsItsList() throws Exception {
		install("org.example.alpha", "Alpha");
		MainActivity main = (MainActivity) Launcher.start(0);
		AppsFragment apps = (AppsFragment) page(main);
		// The count is kept to prove later that returning to the page does not reload or lose its
		// list.
		int loaded = grid(apps).getCount();
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		ListView list = (ListView) main.findViewById(R.id.list_slidermenu);
		tap(main.findViewById(R.id.drawer_toggle));
		frames(main);
		assertTrue(drawer.isDrawerOpen(list));
		String[] titles = main.getResources().getStringArray(R.array.nav_drawer_items);
		String[] icons = main.getResources().getStringArray(R.array.nav_drawer_icons);
		// One row per drawer entry, each showing its icon text and title from the resource arrays.
		assertEquals(7, list.getChildCount());
		for (int i = 0; i < 7; i++) {
			View row = list.getChildAt(i);
			assertEquals(icons[i], ((TextView) row.findViewById(R.id.drawer_icon)).getText().toString());
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.drawer_title)).getText().toString());
		}
		// Row 1 is Music; the drawer must also close after the tap.
		tap(list.getChildAt(1));
		frames(main);
		assertTrue(page(main) instanceof MusicFragment);
		assertFalse(drawer.isDrawerOpen(list));
		tap(main.findViewById(R.id.drawer_toggle));
		frames(main);
		tap(list.getChildAt(0));
		// The same instance comes back because showPage keeps each created page.
		assertSame(apps, page(main));
		assertTrue(loaded > 1);
		assertEquals(loaded, grid(apps).getCount());
	}

	@Test
	public void eachDrawerEntryShowsItsPageInItsColour() throws Exception {
		// Starts on the Contacts tile, then clicks each entry directly, without touch or
		// animation.
		MainActivity main = (MainActivity) Launcher.start(5);
		ListView list = (ListView) main.findViewById(R.id.list_slidermenu);
		for (int i = 0; i < 7; i++) {
			list.performItemClick(list.getChildAt(i), i, 0);
			Launcher.settle();
			assertEquals(PAGES[i], page(main).getClass());
			for (int row = 0; row < 7; row++) {
				int colour = row == i ? COLOURS[i] : android.R.color.white;
				assertEquals(main.getResources().getColor(colour), rowColour(list, row));
			}
		}
	}

	@Test
	public void searchIconTogglesAFieldThatFiltersAndIsLockedDuringMultiSelect() throws Exception {
		install("org.example.alpha", "Alpha");
		install("org.example.beta", "Beta");
		MainActivity main = (MainActivity) Launcher.start(0);
		AppsFragment apps = (AppsFragment) page(main);
		int all = grid(apps).getCount();
		tap(main.findViewById(R.id.drawer_toggle));
		frames(main);
		tap(((ListView) main.findViewById(R.id.list_slidermenu)).getChildAt(0));
		frames(main);
		View icon = main.findViewById(R.id.search_icon);
		EditText field = (EditText) main.findViewById(R.id.search_text);
		assertEquals(View.GONE, field.getVisibility());
		tap(icon);
		Launcher.settle();
		assertEquals(View.VISIBLE, field.getVisibility());
		// Appending fires the text watcher at once; "alp" matches only Alpha.
		field.getText().append("alp");
		assertEquals(1, grid(apps).getCount());
		assertEquals("Alpha", ((AppInfo) grid(apps).getAdapter().getItem(0)).label);
		tap(icon);
		assertEquals(View.GONE, field.getVisibility());
		assertEquals("", field.getText().toString());
		Launcher.settle();
		assertEquals(all, grid(apps).getCount());

		// Checking a tile starts the grid's multi-select mode, which sets actionMode and locks the
		// controls.
		grid(apps).setItemChecked(0, true);
		assertNotNull(main.actionMode);
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		ListView list = (ListView) main.findViewById(R.id.list_slidermenu);
		View toggle = main.findViewById(R.id.drawer_toggle);
		assertFalse(icon.isEnabled() || toggle.isEnabled());
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(list));
		// Ending the mode must unlock the drawer and re-enable both icons.
		main.actionMode.finish();
		assertTrue(icon.isEnabled() && toggle.isEnabled());
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(list));
	}

	@Test
	public void switchingPagesClosesTheSearchSoThePageLeftShowsAllAgain() throws Exception {
		// Twenty-one apps, of which only Camera contains "cam".
		for (int i = 0; i < 20; i++)
			install("org.example.app" + i, "App " + i);
		install("org.example.camera", "Camera");
		List<Throwable> failures = new ArrayList<>();
		// Failures thrown on background threads are collected, since they would not fail the test
		// by themselves.
		Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
		MainActivity main = (MainActivity) Launcher.start(0);
		AppsFragment apps = (AppsFragment) page(main);
		int all = grid(apps).getCount();
		EditText field = (EditText) main.findViewById(R.id.search_text);
		tap(main.findViewById(R.id.search_icon));
		field.getText().append("cam");
		assertEquals(1, grid(apps).getCount());
		ListView list = (ListView) main.findViewById(R.id.list_slidermenu);
		// Row 4 is Backups; showing it must close the search and clear its text.
		list.performItemClick(list.getChildAt(4), 4, 0);
		Launcher.settle();
		assertEquals(View.GONE, field.getVisibility());
		assertEquals("", field.getText().toString());
		// the page left reloads its apps without failing
		assertTrue(failures.isEmpty());
		list.performItemClick(list.getChildAt(0), 0, 0);
		Launcher.settle();
		assertSame(apps, page(main));
		assertEquals(all, grid(apps).getCount());
		// Put back only when every assertion above passed.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	static File rootImage() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "red.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A 40 x 30 red PNG gives the Photos page one folder with one image.
			Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			image.eraseColor(Color.RED);
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Taps the Photos page's first folder, opening its detail grid. */
	static GridView openFolder(MainActivity main) {
		ListView folders = (ListView) page(main).getView().findViewById(R.id.list);
		tap(folders.getChildAt(0));
		return (GridView) page(main).getView().findViewById(R.id.gridView);
	}

	@Test
	public void backPopsAnOpenPhotosDetailElseReturnsToTheStartMenu() throws Exception {
		rootImage();
		MainActivity main = (MainActivity) Launcher.start(3);
		openFolder(main);
		// Opening a folder adds one back-stack entry; the first back press pops it and hides the
		// detail frame, the second finishes the activity.
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals(View.GONE, page(main).getView().findViewById(R.id.frame).getVisibility());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void aThumbnailMadeOnceIsShownFromTheCacheNextTime() throws Exception {
		String path = rootImage().getPath();
		MainActivity main = (MainActivity) Launcher.start(3);
		openFolder(main);
		Launcher.settle();
		// The thumbnail made while the folder opened is stored under the image's path.
		Bitmap made = main.getCachedBitmap(path);
		assertNotNull(made);
		main.onBackPressed();
		GridView detail = openFolder(main);
		ImageView thumb = (ImageView) detail.getChildAt(0).findViewById(R.id.thumb);
		// The same Bitmap object proves the second visit used the cache instead of decoding again.
		assertSame(made, ((BitmapDrawable) thumb.getDrawable()).getBitmap());
	}

	@Test
	public void aboutShowsTheVersionAndOpensTheStoreOrItsWebPage() throws Exception {
		MainActivity main = (MainActivity) Launcher.start(1);
		ListView list = (ListView) main.findViewById(R.id.list_slidermenu);
		tap(main.findViewById(R.id.drawer_toggle));
		frames(main);
		tap(list.getChildAt(6));
		frames(main);
		assertEquals("Version 1.0", ((TextView) main.findViewById(R.id.txt_version)).getText().toString());
		tap(main.findViewById(R.id.btn_check_update));
		// With no activity checks, the store's market link is started first.
		assertEquals("market://details?id=com.prinotix.shareall",
				shadowOf(main).getNextStartedActivity().getDataString());

		String web = "https://play.google.com/store/apps/details?id=com.prinotix.shareall";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "Browser";
		PackageManager pm = main.getPackageManager();
		shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		// With activity checks on, only the web link resolves, to the fake browser, so the web
		// page is what gets started.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(main.findViewById(R.id.btn_check_update));
		assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());

		// With the app's own package removed, the About page shown again must hide its version
		// text.
		shadowOf(pm).removePackage(main.getPackageName());
		list.performItemClick(list.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(6), 6, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, main.findViewById(R.id.txt_version).getVisibility());
	}
}
