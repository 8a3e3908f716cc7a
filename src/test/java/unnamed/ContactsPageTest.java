/*
 * Drives the contacts page, opened as tile 5 through Launcher, against stub media and contacts
 * providers that are registered before each test. open() seeds three contacts and stores the
 * activity, its ContactsFragment and that fragment's list in fields the other helpers read, so
 * every test calls it first. tap() and act() click rows by visible position, and next() takes the
 * activity the page started. offered() and read() turn a chooser intent into the text of the
 * shared vCard file, and rows() from DeviceProvidersTest gives each visible row's texts joined by
 * "|".
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.DeviceProvidersTest.*;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.prinotix.shareall.Launcher;
import com.prinotix.shareall.MainActivity;
import com.prinotix.shareall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsPageTest {
	/**
	 * Expected card texts, byte for byte with CRLF line ends; Anna's numbers keep the order
	 * contact() inserted them, and Bea, with no phone rows, has no TEL line.
	 */
	static final String ANNA = "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Anna\r\nTEL:555-0202\r\nTEL:555-0303\r\nEND:VCARD\r\n";
	static final String BEA = "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Bea\r\nEND:VCARD\r\n";
	static final String ZED = "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Zed\r\nTEL:555-0101\r\nEND:VCARD\r\n";
	MainActivity main;
	ContactsFragment page;
	ListView list;

	@Before
	public void providers() {
		// Registered before open() starts the activity, so the page's first content queries to
		// these two authorities already reach the stubs.
		Robolectric.setupContentProvider(MediaProviderStub.class, "media");
		Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
	}

	/** Zed has one number, Anna two, Bea none and a red photo. */
	void open(boolean people) throws Exception {
		if (people) {
			contact("Zed", "555-0101");
			contact("Anna", "555-0202", "555-0303");
			// The photo is an 8 by 8 PNG filled red and linked as a file URI thumbnail; the list
			// test reads pixel (4, 4) of the row image to confirm it was loaded.
			File png = new File(Environment.getExternalStorageDirectory(), "bea.png");
			Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			red.eraseColor(Color.RED);
			try (FileOutputStream out = new FileOutputStream(png)) {
				red.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			ContentValues bea = new ContentValues();
			bea.put(Contacts.DISPLAY_NAME, "Bea");
			bea.put(Contacts.PHOTO_THUMBNAIL_URI, Uri.fromFile(png).toString());
			// Inserted through the resolver rather than contact(), so no phone rows are written
			// and the call test meets a contact without numbers.
			RuntimeEnvironment.getApplication().getContentResolver().insert(Contacts.CONTENT_URI, bea);
		}
		// Tile 5 opens the contacts page, and the page is the fragment currently in
		// frame_container.
		main = (MainActivity) Launcher.start(5);
		page = (ContactsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		list = page.listView;
	}

	void tap(int position) throws Exception {
		// getChildAt indexes visible children, so a position equals the adapter position only
		// while the first row is on screen; the position doubles as the row id.
		list.performItemClick(list.getChildAt(position), position, position);
		Launcher.settle();
	}

	/** Taps position's row open and clicks control in it. */
	void act(int position, int control) throws Exception {
		// The Call, SMS, Share and Save controls show only in an expanded row, so the row is
		// tapped first and its child is fetched again afterwards.
		tap(position);
		list.getChildAt(position).findViewById(control).performClick();
	}

	Intent next() {
		// Each call removes the intent it returns from the shadow's queue, and it returns null
		// when nothing was started, which the no-numbers case asserts.
		return shadowOf(main).getNextStartedActivity();
	}

	/** The text of the file the chooser offers. */
	static File offered(Intent chooser) {
		// The chooser wraps the real send intent in EXTRA_INTENT, and the EXTRA_STREAM URI of that
		// intent carries the card file's path.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/x-vcard", send.getType());
		return new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	String title() {
		// The title is the count of selected contacts; a null mode becomes "ended" so each
		// assertion compares strings.
		return page.actionMode == null ? "ended" : page.actionMode.getTitle().toString();
	}

	@Test
	public void listSortedByNameWithPhotoAndSearch() throws Exception {
		open(true);
		// Inserted as Zed, Anna, Bea, the rows come back sorted by name, each text ending in the
		// space that texts() appends.
		assertEquals("Anna |Bea |Zed |", rows(list));
		BitmapDrawable photo = (BitmapDrawable) ((ImageView) list.getChildAt(1).findViewById(R.id.contact_photo)).getDrawable();
		assertEquals(Color.RED, photo.getBitmap().getPixel(4, 4));
		main.getActionBar().getCustomView().findViewById(R.id.search_icon).performClick();
		EditText search = (EditText) main.getActionBar().getCustomView().findViewById(R.id.search_text);
		// "E" keeps Bea and Zed and drops Anna, so the filter ignores case and matches anywhere in
		// the name.
		search.setText("E");
		assertEquals("Bea |Zed |", rows(list));
		search.setText("q");
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.no_data).getVisibility());
		search.setText("");
		assertEquals("Anna |Bea |Zed |", rows(list));
	}

	@Test
	public void noContactsShowsTheEmptyText() throws Exception {
		open(false);
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.no_data).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void tapExpandsOneRowAtATime() throws Exception {
		open(true);
		// Tapping row 2 folds row 0 while expanding row 2, and tapping row 2 again folds it.
		tap(0);
		assertEquals("Anna Call SMS Share Save |Bea |Zed |", rows(list));
		tap(2);
		assertEquals("Anna |Bea |Zed Call SMS Share Save |", rows(list));
		tap(2);
		assertEquals("Anna |Bea |Zed |", rows(list));
	}

	@Test
	public void oneNumberIsCalledAndTextedAtOnce() throws Exception {
		open(true);
		act(2, R.id.contact_call);
		Intent call = next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:555-0101", call.getDataString());
		// The row stays expanded after the call, so SMS is clicked without another tap; with a
		// single number neither control opens a picker.
		list.getChildAt(2).findViewById(R.id.contact_message).performClick();
		Intent sms = next();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms:555-0101", sms.getDataString());
	}

	@Test
	public void severalNumbersOrNoneOpenThePickerTitledWithTheName() throws Exception {
		open(true);
		int[] controls = { R.id.contact_call, R.id.contact_message };
		String[] uris = { "tel:555-0303", "sms:555-0303" };
		// Row 0 is tapped once and stays expanded for both passes; each pass picks the second
		// entry, 555-0303, from a dialog titled with the name that lists the numbers in insertion
		// order.
		tap(0);
		for (int i = 0; i < 2; i++) {
			list.getChildAt(0).findViewById(controls[i]).performClick();
			Dialog picker = ShadowDialog.getLatestDialog();
			assertEquals("Anna", shadowOf(picker).getTitle().toString());
			ListView numbers = (ListView) picker.findViewById(R.id.contact_lv);
			assertEquals("555-0202 |555-0303 |", rows(numbers));
			numbers.performItemClick(numbers.getChildAt(1), 1, 1);
			assertEquals(uris[i], next().getDataString());
		}
		// With no numbers the picker still opens under Bea's name, and nothing is started.
		act(1, R.id.contact_call);
		assertEquals("Bea", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
		assertNull(next());
	}

	@Test
	public void shareOffersTheVCardFileAndDeletesItOnReturn() throws Exception {
		open(true);
		act(0, R.id.contact_share);
		Intent chooser = next();
		File card = offered(chooser);
		assertEquals(ANNA, read(card));
		// The card file is asserted gone only after the chooser's RESULT_OK comes back.
		shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
		assertFalse(card.exists());
	}

	@Test
	public void saveWritesNameVcfAndSaysWhere() throws Exception {
		open(true);
		act(2, R.id.contact_save);
		assertEquals(ZED, read(new File(AppPaths.backupDir + "contacts/Zed.vcf")));
		assertEquals("Contact: Zed saved at" + AppPaths.backupDir + "contacts/", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void multiSelectSharesExportsAndTogglesAll() throws Exception {
		open(true);
		// The long press starts the mode with one selection; while the mode runs, tapping row 2
		// selects it instead of expanding it.
		list.getChildAt(0).performLongClick();
		assertEquals("1", title());
		tap(2);
		assertEquals("2", title());
		page.actionMode.getMenu().performIdentifierAction(R.id.share_multi, 0);
		Launcher.settle();
		assertEquals("ended", title());
		Intent chooser = next();
		File card = offered(chooser);
		assertEquals(ANNA + ZED, read(card));
		shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
		assertFalse(card.exists());

		list.getChildAt(1).performLongClick();
		page.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
		assertEquals("3", title());
		// select_all with everything already selected clears the selection and ends the mode, so
		// it acts as a toggle.
		page.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
		assertEquals("ended", title());

		list.getChildAt(1).performLongClick();
		tap(2);
		page.actionMode.getMenu().performIdentifierAction(R.id.export_all_multi, 0);
		// The progress dialog is showing before Launcher.settle() and gone after it, by which time
		// only the Bea and Zed cards have been written.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.export_contacts), shadowOf(progress).getTitle().toString());
		assertTrue(progress.isShowing());
		Launcher.settle();
		assertFalse(progress.isShowing());
		assertEquals("ended", title());
		assertEquals(BEA + ZED, read(new File(AppPaths.backupDir + "contacts/Contacts.vcf")));
		assertEquals("Contacts stored at" + AppPaths.backupDir + "contacts/Contacts.vcf", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void selectionByPhotoOrSelectAllHoldsEachContactOnceUntilNoneIsLeft() throws Exception {
		open(true);
		list.getChildAt(0).performLongClick();
		list.getChildAt(2).findViewById(R.id.contact_photo).performClick();
		assertEquals("2", title());
		assertEquals("\u2714 Anna |Bea |\u2714 Zed |", rows(list));
		// Going from 2 to 3 shows that already-selected contacts are not counted twice; the tap on
		// Anna and the click on Zed's check mark then remove one each, so only Bea is exported.
		page.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
		assertEquals("3", title());
		tap(0);
		assertEquals("2", title());
		list.getChildAt(2).findViewById(R.id.contact_selected).performClick();
		assertEquals("1", title());
		page.actionMode.getMenu().performIdentifierAction(R.id.export_all_multi, 0);
		Launcher.settle();
		assertEquals(BEA, read(new File(AppPaths.backupDir + "contacts/Contacts.vcf")));
	}
}
