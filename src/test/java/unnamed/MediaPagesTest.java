/*
 * Runs every test twice, once for the Music page on tile 1 and once for the Videos page on tile 2,
 * each with that page's MIME prefix, folder and extension. start() seeds three files in each
 * folder in the order b, a, c, opens the page and builds the expected row texts a, b and c from
 * the files' real sizes, so tests compare whole rows. mode() finds the page's action mode
 * whichever fragment type is showing.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.prinotix.shareall.Launcher;
import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** The Music (tile 1) and Videos (tile 2) pages, which share their adapter and their jobs. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaPagesTest {
	final int tile;
	final String kind, folder, ext;
	MainActivity main;
	ListView list;
	String a, b, c; // the rows' texts

	@Parameters(name = "tile {0}")
	public static List<Object[]> pages() {
		// Each array supplies the constructor's tile, MIME prefix, storage folder and extension,
		// in that order.
		return Arrays.asList(new Object[][] { { 1, "audio", "Music/", ".mp3" }, { 2, "video", "Movies/", ".mp4" } });
	}

	public MediaPagesTest(int tile, String kind, String folder, String ext) {
		this.tile = tile;
		this.kind = kind;
		this.folder = folder;
		this.ext = ext;
	}

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(MediaProviderStub.class, "media");
	}

	/** Puts songs and videos b, a, c and opens the page. */
	void start(boolean files) throws Exception {
		// Both folders are filled on both runs, so each page must list only its own kind; the b,
		// a, c order checks that the rows come back sorted.
		if (files)
			for (String path : new String[] { "Music/b.mp3", "Music/a.mp3", "Music/c.mp3", "Movies/b.mp4", "Movies/a.mp4", "Movies/c.mp4" })
				DeviceProvidersTest.put(path);
		main = (MainActivity) Launcher.start(tile);
		list = main.findViewById(R.id.lvMyMusic);
		// Each text matches what texts() yields: title, space, formatted size, space. put() writes
		// 100 bytes per path character, so "Music/a.mp3" is 1100 bytes and "Movies/a.mp4" is 1200,
		// and a, b and c share one size within a folder.
		a = "a " + size(file("a")) + " ";
		b = "b " + size(file("b")) + " ";
		c = "c " + size(file("c")) + " ";
	}

	File file(String title) {
		return new File(Environment.getExternalStorageDirectory(), folder + title + ext);
	}

	String size(File file) {
		return Formatter.formatFileSize(main, file.length());
	}

	String rows() throws Exception {
		return DeviceProvidersTest.rows(list);
	}

	ActionMode mode() {
		Object page = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		// The fragment's type decides which actionMode field is read; it is null once the mode
		// ends, as several tests assert.
		return page instanceof MusicFragment ? ((MusicFragment) page).actionMode : ((VideoListFragment) page).actionMode;
	}

	void tap(int row) {
		// No settle follows the click here; rows() settles before it reads.
		list.performItemClick(list.getChildAt(row), row, row);
	}

	void click(int row, int id) {
		list.getChildAt(row).findViewById(id).performClick();
	}

	String title() {
		return mode().getTitle().toString();
	}

	@Test
	public void listShowsFilesByTitleWithSizeAndThumbnailOrPlaceholder() throws Exception {
		String clip = Environment.getExternalStorageDirectory() + "/Movies/a.mp4";
		Bitmap frame = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.RED);
		// Only Movies/a.mp4 gets a red frame, so on the Videos page row 0 shows red art and the
		// others show the default_video placeholder, while on the Music page every row shows the
		// placeholder.
		ShadowMediaMetadataRetriever.addFrame(clip, 0, frame);
		for (int key : new int[] { 9, 18, 19 }) // duration 0 ms, width and height 20
			ShadowMediaMetadataRetriever.addMetadata(clip, key, key == 9 ? "0" : "20");
		start(true);
		assertEquals(a + "|" + b + "|" + c + "|", rows());
		Bitmap placeholder = ((BitmapDrawable) main.getResources().getDrawable(R.drawable.default_video)).getBitmap();
		for (int row = 0; row < 3; row++) {
			Bitmap art = ((BitmapDrawable) ((ImageView) list.getChildAt(row).findViewById(R.id.imgSong)).getDrawable()).getBitmap();
			assertEquals(tile == 2 && row == 0, art.getPixel(0, 0) == Color.RED);
			assertEquals(tile == 1 || row > 0, art.sameAs(placeholder));
		}
	}

	@Test
	public void noFilesShowTheEmptyText() throws Exception {
		start(false);
		assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void searchFiltersByTitleAndEmptyTextRestoresAll() throws Exception {
		start(true);
		View bar = main.getActionBar().getCustomView();
		bar.findViewById(R.id.search_icon).performClick();
		EditText search = (EditText) bar.findViewById(R.id.search_text);
		tap(1);
		// Row 1 is expanded before typing, and "B" matching b shows that the filter ignores case.
		search.setText("B");
		assertEquals(b + "|", rows());
		search.setText("zz");
		assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		search.setText("");
		assertEquals(View.VISIBLE, list.getVisibility());
		// the row expanded before the search is folded
		assertEquals(a + "|" + b + "|" + c + "|", rows());
	}

	@Test
	public void tapExpandsOneRowWhosePlayOpensAndShareOffersTheFile() throws Exception {
		AppsPageTest.handler("com.s.send", Intent.ACTION_SEND, kind + "/*", null);
		start(true);
		// Tapping row 1 after row 0 leaves only row 1 expanded, showing its play and share
		// symbols; the next tap folds it and the one after reopens it for the share click.
		tap(0);
		tap(1);
		assertEquals(a + "|" + b + "▶ ↗ |" + c + "|", rows());
		tap(1);
		assertEquals(a + "|" + b + "|" + c + "|", rows());
		tap(1);
		click(1, R.id.share_image_view);
		assertEquals(Uri.fromFile(file("b")), AppsPageTest.stream(main));

		// checkActivities(true) makes startActivity fail when nothing can handle the intent, so
		// play shows the toast until a player for file URIs of this kind is registered.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(1, R.id.play_image_view);
		assertEquals("Cannot play.No application on your phone can play this file.", ShadowToast.getTextOfLatestToast());
		AppsPageTest.handler("com.p.player", Intent.ACTION_VIEW, kind + "/*", "file");
		click(1, R.id.play_image_view);
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(Uri.fromFile(file("b")), play.getData());
		assertTrue(play.getType().startsWith(kind + "/"));
	}

	@Test
	public void longPressOrArtSelectsFilesToShareCountedInTheTitle() throws Exception {
		AppsPageTest.handler("com.s.send", Intent.ACTION_SEND_MULTIPLE, kind + "/*", null);
		start(true);
		View searchIcon = main.getActionBar().getCustomView().findViewById(R.id.search_icon);
		// The long press selects row 0 and disables the search icon while the mode lasts; clicking
		// row 2's art then adds that row.
		list.getChildAt(0).performLongClick();
		assertEquals("1", title());
		assertFalse(searchIcon.isEnabled());
		click(2, R.id.imgSong);
		assertEquals("2", title());
		assertEquals("✔ " + a + "|" + b + "|✔ " + c + "|", rows());
		mode().getMenu().performIdentifierAction(R.id.share_multi, 0);
		// Shared URIs follow list order, a then c; sharing ends the mode and re-enables search.
		assertEquals(Arrays.asList(Uri.fromFile(file("a")), Uri.fromFile(file("c"))), AppsPageTest.streams(main));
		assertNull(mode());
		assertTrue(searchIcon.isEnabled());

		// With no mode running, clicking row 1's art starts one; select_all then selects all three
		// rows, and a second select_all ends the mode.
		click(1, R.id.imgSong);
		mode().getMenu().performIdentifierAction(R.id.select_all, 0);
		assertEquals("3", title());
		mode().getMenu().performIdentifierAction(R.id.select_all, 0);
		assertNull(mode());
	}

	@Test
	public void rowsUncheckedAfterSelectAllOrArtTapsKeepTheModeUntilTheLast() throws Exception {
		start(true);
		list.getChildAt(0).performLongClick();
		// select_all gives a, b and c; tap(0) removes a, leaving 2; the art click on row 0 adds a
		// back and its check mark removes it again; tap(1) leaves only c, so the title is "1";
		// clearing c's check mark ends the mode.
		mode().getMenu().performIdentifierAction(R.id.select_all, 0);
		tap(0);
		assertEquals("2", title());
		click(0, R.id.imgSong);
		click(0, R.id.selected);
		tap(1);
		assertEquals("1", title());
		click(2, R.id.selected);
		assertNull(mode());
	}
}
