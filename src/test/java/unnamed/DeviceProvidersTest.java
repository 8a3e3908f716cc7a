/*
 * Holds shared helpers for the page tests and one test that fills storage and both stub providers,
 * then checks what each page lists. put() and contact() seed files and contacts. rows() and
 * texts() flatten a list or grid into one string of visible texts, and rows() calls
 * Launcher.settle() first so the assertions read settled views.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotix.shareall.Launcher;
import com.prinotix.shareall.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceProvidersTest {
	static void put(String path) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG paths get a blank 40 by 30 image; any other file gets 100 zero bytes per path
			// character, so "Music/alpha.ogg", 15 characters, is 1500 bytes and shows as 1.50 kB.
			if (path.endsWith(".png"))
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			else
				out.write(new byte[path.length() * 100]);
		}
	}

	static void contact(String name, String... numbers) {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put(Contacts.DISPLAY_NAME, name);
		// The new contact's id is parsed from the URI that insert returns, and each number becomes
		// one Phone row pointing at it; with no numbers only the contact row exists.
		long id = ContentUris.parseId(resolver.insert(Contacts.CONTENT_URI, values));
		for (String number : numbers) {
			values = new ContentValues();
			values.put(Phone.CONTACT_ID, id);
			values.put(Phone.NUMBER, number);
			resolver.insert(Phone.CONTENT_URI, values);
		}
	}

	/** The texts of the list's rows as shown, rows split by "|". */
	static String rows(ViewGroup list) throws Exception {
		Launcher.settle();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++)
			text.append(texts(list.getChildAt(i))).append("|");
		return text.toString();
	}

	static String texts(View view) {
		// A TextView, including subclasses such as buttons, yields its text plus a space; groups
		// recurse only into VISIBLE children, so hidden controls add nothing and views that are
		// neither add "".
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		String text = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			text += ((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE ? texts(((ViewGroup) view).getChildAt(i)) : "";
		return text;
	}

	@Test
	public void filesUnderStorageAndInsertedContactsAppearOnTheirPages() throws Exception {
		Robolectric.setupContentProvider(MediaProviderStub.class, "media");
		Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
		put("Music/Rock/song b.mp3");
		put("Music/alpha.ogg");
		put("Movies/clip.mp4");
		put("Pictures/Trip/one.png");
		put("Pictures/two.png");
		put("notes.txt");
		contact("Zed", "555-0101");
		contact("Anna", "555-0202", "555-0303");

		Activity music = Launcher.start(1);
		// "Music/Rock/song b.mp3" is 21 characters, hence 2100 bytes, and the nested folder is
		// still listed; notes.txt shows on neither media page.
		assertEquals("alpha 1.50 kB |song b 2.10 kB |", rows(music.findViewById(R.id.lvMyMusic)));
		Activity videos = Launcher.start(2);
		assertEquals("clip 1.50 kB |", rows(videos.findViewById(R.id.lvMyMusic)));
		Activity contacts = Launcher.start(5);
		assertEquals("Anna |Zed |", rows(contacts.findViewById(R.id.lvMyMusic)));

		Activity photos = Launcher.start(3);
		ListView folders = photos.findViewById(R.id.list);
		// [^|]* forbids a second separator, so there must be exactly one folder row, ending in
		// "Pictures 2 ".
		assertTrue(rows(folders).matches("[^|]*Pictures 2 \\|"));
		folders.performItemClick(folders.getChildAt(0), 0, 0);
		Launcher.settle();
		GridView grid = photos.findViewById(R.id.gridView);
		// Two grid cells with no visible text each give an empty entry, hence "||".
		assertEquals("||", rows(grid));
	}
}
