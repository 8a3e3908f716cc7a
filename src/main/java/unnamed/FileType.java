/*
 * Enumerates five file categories, each mapped to a MIME type prefix when sharing.
 */
package unnamed;

public enum FileType {
	APPLICATION, IMAGE, VIDEO, MUSIC, TEXT
}
