/*
 * Lists the kinds of content the app handles: music, video, image and contacts.
 */
package unnamed;

public enum MediaType {
  MUSIC,
  VIDEO,
  IMAGE,
  CONTACTS
}
