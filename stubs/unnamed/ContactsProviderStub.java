// Stand-in for the device's contacts provider (authority "com.android.contacts"): contacts and numbers inserted through insert, read back and served as vCards.
package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class ContactsProviderStub extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// An in-memory database, so contacts last only as long as this provider instance.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, lookup TEXT, photo_thumb_uri TEXT)");
		db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
		return true;
	}

	/** Contacts.CONTENT_URI takes display_name; Phone.CONTENT_URI takes contact_id and data1 (the number). */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		boolean contact = uri.getPath().equals("/contacts");
		if (contact)
			values.put("lookup", UUID.randomUUID().toString());
		return ContentUris.withAppendedId(uri, db.insert(contact ? "contacts" : "phones", null, values));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query(uri.getPath().equals("/contacts") ? "contacts" : "phones", projection, selection, selectionArgs, null, null, sortOrder);
	}

	/** Contacts.CONTENT_VCARD_URI + lookup key: the contact's vCard 3.0 from its name and numbers. */
	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		Cursor contact = db.query("contacts", new String[] { "_id", "display_name" }, "lookup = ?", new String[] { uri.getLastPathSegment() }, null, null, null);
		try {
			if (!contact.moveToFirst())
				throw new FileNotFoundException(uri.toString());
			StringBuilder vCard = new StringBuilder("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:").append(contact.getString(1)).append("\r\n");
			Cursor phones = db.query("phones", new String[] { "data1" }, "contact_id = ?", new String[] { contact.getString(0) }, null, null, null);
			while (phones.moveToNext())
				vCard.append("TEL:").append(phones.getString(0)).append("\r\n");
			phones.close();
			byte[] bytes = vCard.append("END:VCARD\r\n").toString().getBytes();
			File file = File.createTempFile("vcard", ".vcf", getContext().getCacheDir());
			FileOutputStream out = new FileOutputStream(file);
			out.write(bytes);
			out.close();
			ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
			file.delete();
			// Like the device's provider, which streams the vCard, it declares no length.
			return new AssetFileDescriptor(pfd, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
		} catch (IOException e) {
			throw new FileNotFoundException(e.getMessage());
		} finally {
			contact.close();
		}
	}

	@Override
	public String getType(Uri uri) {
		// Null for every URI, where the device's provider reports a MIME type.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deletes nothing, unlike the device's provider.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Updates nothing either.
		return 0;
	}
}
