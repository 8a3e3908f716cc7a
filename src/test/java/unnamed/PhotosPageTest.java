/*
 * Checks the photos page of MainActivity under Robolectric against a picture tree that setUp
 * writes to external storage before each test. The tree holds five blank bitmaps with set
 * modification times and one text file, and setUp also registers the media provider stub and a
 * mail app for single and multiple image shares. Each test may change the tree, then calls start,
 * which launches the activity through Launcher and keeps its folder list. folders, open and back
 * call Launcher.settle before views are read, and paths turns a grid's items into paths relative
 * to the storage root.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotix.shareall.Launcher;
import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosPageTest {
	/**
	 * setUp writes under this root, and paths strips it from every grid item.
	 */
	File root = Environment.getExternalStorageDirectory();
	MainActivity main;
	ListView list;

	/**
	 * Writes a blank 120 by 80 bitmap under external storage, as PNG for names ending in .png and
	 * as JPEG at quality 90 otherwise.
	 */
	static void img(String path, long time) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Set only once the stream is closed, since the write would move the time; the
		// newest-first order the tests check rests on it.
		file.setLastModified(time);
	}

	@Before
	public void setUp() throws Exception {
		Robolectric.setupContentProvider(MediaProviderStub.class, "media");
		img("root1.png", 1000000);
		img("root2.jpg", 2000000);
		// In Pictures, a is oldest, then c, then b in Trip, so the grid should read b, c, a.
		img("Pictures/a.png", 1000000);
		img("Pictures/c.jpeg", 2000000);
		img("Pictures/Trip/b.jpg", 3000000);
		// Docs holds only this text file, so it must get no row.
		DeviceProvidersTest.put("Docs/notes.txt");
		AppsPageTest.handler("com.m.mail", Intent.ACTION_SEND, "image/*", null);
		AppsPageTest.handler("com.m.mail", Intent.ACTION_SEND_MULTIPLE, "image/*", null);
	}

	void start() throws Exception {
		main = (MainActivity) Launcher.start(3);
		list = main.findViewById(R.id.list);
	}

	/** "name count" of each row, sorted (the page lists folders in the file system's order). */
	List<String> folders() throws Exception {
		Launcher.settle();
		List<String> rows = new ArrayList<>();
		// Drops the first two characters of each row's joined text, leaving the name and count,
		// such as "Pictures 3".
		for (int i = 0; i < list.getChildCount(); i++)
			rows.add(DeviceProvidersTest.texts(list.getChildAt(i)).substring(2).trim());
		Collections.sort(rows);
		return rows;
	}

	GridView open(String folder) throws Exception {
		// Clicks every row whose path text matches; when none matches, nothing is clicked.
		for (int i = 0; i < list.getChildCount(); i++)
			if (((TextView) list.getChildAt(i).findViewById(R.id.folder_path)).getText().toString().equals(folder))
				list.performItemClick(list.getChildAt(i), i, 0);
		Launcher.settle();
		return main.findViewById(R.id.gridView);
	}

	List<String> paths(GridView grid) {
		List<String> paths = new ArrayList<>();
		// Cutting the root path and one separator turns root + "/Pictures/a.png" into
		// "Pictures/a.png".
		for (int i = 0; i < grid.getCount(); i++)
			paths.add(((String) grid.getItemAtPosition(i)).substring(root.getPath().length() + 1));
		return paths;
	}

	void back() throws Exception {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Launcher.settle();
	}

	@Test
	public void folderListCountsImagesWithSubfoldersAndRootImagesAsZero() throws Exception {
		start();
		// Pictures counts b.jpg from its Trip subfolder, the two loose root images form row 0, and
		// Docs is absent.
		assertEquals(Arrays.asList("0 2", "Pictures 3"), folders());
	}

	@Test
	public void folderShowsThumbnailsNewestFirstUnderItsPathAndZeroTheRootImages() throws Exception {
		start();
		GridView grid = open("Pictures");
		assertEquals(root + "/Pictures/", ((TextView) main.findViewById(R.id.current_folder)).getText().toString());
		assertEquals(Arrays.asList("Pictures/Trip/b.jpg", "Pictures/c.jpeg", "Pictures/a.png"), paths(grid));
		for (int i = 0; i < 3; i++)
			assertEquals(120, ((BitmapDrawable) ((ImageView) grid.getChildAt(i).findViewById(R.id.thumb)).getDrawable()).getBitmap().getWidth());
		back();
		grid = open("0");
		// The TreeSet sorts the paths, so only which root images appear is checked, not their
		// order.
		assertEquals(Arrays.asList("root1.png", "root2.jpg"), new ArrayList<>(new TreeSet<>(paths(grid))));
	}

	@Test
	public void tappedImageIsSharedOrOpenedZoomedUntilTapOrBack() throws Exception {
		start();
		GridView grid = open("Pictures");
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.share, 0);
		assertEquals("file://" + root + "/Pictures/c.jpeg", AppsPageTest.stream(main).toString());

		ImageDetailFragment page = (ImageDetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame);
		ImageView big = main.findViewById(R.id.expanded_image);
		// Way 0 closes the zoomed image by tapping it and way 1 by Back; each must hide it and
		// restore the thumbnail's alpha.
		for (int way = 0; way < 2; way++) {
			grid.performItemClick(grid.getChildAt(0), 0, 0);
			ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.open, 0);
			// Read before settling, when the page's scale is still below 1; after settling, the
			// image must show at scale 1.
			assertTrue(page.scale < 1);
			Launcher.settle();
			assertEquals(View.VISIBLE, big.getVisibility());
			assertEquals(1f, big.getScaleX(), 0);
			assertEquals(120, ((BitmapDrawable) big.getDrawable()).getBitmap().getWidth());
			if (way == 0)
				big.performClick();
			else
				back();
			Launcher.settle();
			assertEquals(View.GONE, big.getVisibility());
			assertEquals(1f, grid.getChildAt(0).getAlpha(), 0);
		}
		assertFalse(main.isFinishing());
		assertTrue(grid.isShown());

		// an image that does not decode opens nothing
		try (FileOutputStream out = new FileOutputStream(new File(root, "Pictures/c.jpeg"))) {
			out.write("not an image".getBytes());
		}
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.open, 0);
		assertEquals(View.GONE, big.getVisibility());
	}

	@Test
	public void storageThatCannotBeListedShowsNoFolders() throws Exception {
		// Reverse path order deletes each folder's children before the folder; root then becomes a
		// plain file, which cannot be listed.
		for (File file : Files.walk(root.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).toArray(File[]::new))
			file.delete();
		root.createNewFile();
		start();
		Launcher.settle();
		assertNotNull(list.getAdapter());
		assertEquals(0, list.getCount());
	}

	@Test
	public void longPressSelectsImagesToShareAndSelectAllToggles() throws Exception {
		start();
		GridView grid = open("Pictures");
		// The action mode title is the checked count: 1 after the long press, 2 after checking
		// item 2, and 3 after select all.
		AppsPageTest.longPress(grid, 0);
		assertEquals("1", main.actionMode.getTitle().toString());
		grid.setItemChecked(2, true);
		assertEquals("2", main.actionMode.getTitle().toString());
		main.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
		assertEquals("3", main.actionMode.getTitle().toString());
		main.actionMode.getMenu().performIdentifierAction(R.id.share_multi, 0);
		assertEquals(3, AppsPageTest.streams(main).size());
		assertNull(main.actionMode);

		AppsPageTest.longPress(grid, 1);
		// Select all twice: the first checks every item and the second clears them all, which ends
		// the action mode.
		main.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
		main.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
		assertNull(main.actionMode);
		assertEquals(0, grid.getCheckedItemCount());
	}

	@Test
	public void backLeavesTheGridThenThePage() throws Exception {
		start();
		open("Pictures");
		// The first Back leaves the grid and hides the frame; only the second finishes the
		// activity.
		back();
		assertNull(main.findViewById(R.id.gridView));
		assertEquals(View.GONE, main.findViewById(R.id.frame).getVisibility());
		assertFalse(main.isFinishing());
		back();
		assertTrue(main.isFinishing());
	}

	@Test
	public void onlyVisibleFoldersWithImagesCountEachOnItsOwnAndNoRootImagesNoZero() throws Exception {
		new File(root, "root1.png").delete();
		new File(root, "root2.jpg").delete();
		// Camera2 must count apart from Camera, and .hidden must not appear at all.
		img("Camera/d.png", 1000000);
		img("Camera2/e.png", 1000000);
		img(".hidden/h.png", 1000000);
		start();
		assertEquals(Arrays.asList("Camera 1", "Camera2 1", "Pictures 3"), folders());
		assertEquals(Arrays.asList("Camera/d.png"), paths(open("Camera")));
	}
}
