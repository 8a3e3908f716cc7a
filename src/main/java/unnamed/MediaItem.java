/*
 * Holds one media file's title, path, display size and album-art path.
 */
package unnamed;

public final class MediaItem {
  public String title;
  public String path;
  public String size;
  public String albumArt;

}
