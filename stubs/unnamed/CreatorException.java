// Stand-in for Google Play services' remote creator error.
package unnamed;

public class CreatorException extends Exception {
	public CreatorException(String message) {
		super(message);
	}
}
