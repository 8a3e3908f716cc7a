package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads contacts and their phone numbers through the context's content resolver.
 */
public final class ContactsReader {
	private final Context context;

	public ContactsReader(Context context) {
		this.context = context;
	}

	/**
	 * Every contact, sorted by display name. An unavailable provider gives an empty list.
	 */
	public final List<Contact> readContacts() {
		List<Contact> contacts = new ArrayList<Contact>();
		Cursor cursor = context.getContentResolver().query(Contacts.CONTENT_URI,
				new String[] { Contacts._ID, Contacts.DISPLAY_NAME, Contacts.LOOKUP_KEY, Contacts.PHOTO_THUMBNAIL_URI },
				null, null, Contacts.DISPLAY_NAME + " ASC");
		if (cursor == null)
			return contacts;
		try {
			while (cursor.moveToNext()) {
				contacts.add(new Contact(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
			}
		} finally {
			cursor.close();
		}
		return contacts;
	}

	/**
	 * The numbers stored for the contact with this id, in provider order; empty when it has none.
	 */
	public final String[] getPhoneNumbers(String id) {
		List<String> numbers = new ArrayList<String>();
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.NUMBER },
				Phone.CONTACT_ID + " = ?", new String[] { id }, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					numbers.add(cursor.getString(0));
				}
			} finally {
				cursor.close();
			}
		}
		return numbers.toArray(new String[numbers.size()]);
	}
}
