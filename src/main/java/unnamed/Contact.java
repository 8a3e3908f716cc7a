package unnamed;

/**
 * One row of ContactsContract.Contacts. photoUri is the thumbnail's content uri, or null.
 */
public final class Contact {
	public final String id;
	public final String name;
	public final String lookupKey;
	public final String photoUri;

	public Contact(String id, String name, String lookupKey, String photoUri) {
		this.id = id;
		this.name = name;
		this.lookupKey = lookupKey;
		this.photoUri = photoUri;
	}
}
