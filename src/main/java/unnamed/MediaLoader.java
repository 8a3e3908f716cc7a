/*
 * Queries the Android media store for audio or video files on external storage and turns each row
 * into a MediaItem, sorted by title. One instance is created lazily and shared. Audio rows get a
 * second lookup per song for album-art, while video rows carry only title, path and display size.
 * Each load call stores the context it is given in the shared field, so the most recent caller's
 * context is the one held.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.format.Formatter;

import java.util.ArrayList;

public final class MediaLoader {
  private static final String TAG = MediaLoader.class.getSimpleName();
  private static MediaLoader instance = null;
  private Context context;

  private MediaLoader() {
  }

  public static MediaLoader getInstance() {
    if (instance == null) {
      instance = new MediaLoader();
    }
    return instance;
  }

  /**
   * Returns MediaItems for every external audio row, in title order.
   */
  public final ArrayList loadAudio(Context ctx) {
    context = ctx;
    ArrayList<MediaItem> result = new ArrayList<MediaItem>();
    Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"album", "title", "_data", "_size", "_data", "album_id"}, null, null, "title");
    // The cursor starts before the first row, so an empty result returns an empty list.
    while (cursor.moveToNext()) {
      MediaItem songInfo = new MediaItem();
      cursor.getString(cursor.getColumnIndex("album"));
      songInfo.title = cursor.getString(cursor.getColumnIndex("title"));
      // The byte count becomes a display string such as "1.5 MB", and the raw number is not kept.
      songInfo.size = Formatter.formatFileSize(context, cursor.getLong(cursor.getColumnIndex("_size")));
      songInfo.path = cursor.getString(cursor.getColumnIndex("_data"));
      // The album id is passed as a selection argument, so the album query matches that one album
      // row.
      String albumId = cursor.getString(cursor.getColumnIndex("album_id"));
      // Runs one extra album query per song, closed after use. albumArt stays null when no album
      // row matches.
      Cursor albumCur = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{"_id", "album_art"}, "_id=?", new String[]{String.valueOf(albumId)}, null);
      if (albumCur.moveToFirst()) {
        songInfo.albumArt = albumCur.getString(albumCur.getColumnIndex("album_art"));
      } else {
        songInfo.albumArt = null;
      }
      albumCur.close();
      result.add(songInfo);
    }
    cursor.close();
    IntentUtils.logIgnored(TAG, "total songs: " + result.size());
    return result;
  }

  /**
   * Returns MediaItems for every external video row, in title order, without album-art.
   */
  public final ArrayList loadVideos(Context ctx) {
    context = ctx;
    ArrayList<MediaItem> result = new ArrayList<MediaItem>();
    Cursor cursor = ctx.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"album", "title", "_data", "_size"}, null, null, "title");
    while (cursor.moveToNext()) {
      MediaItem videoInfo = new MediaItem();
      cursor.getString(cursor.getColumnIndex("album"));
      videoInfo.title = cursor.getString(cursor.getColumnIndex("title"));
      videoInfo.size = Formatter.formatFileSize(ctx, cursor.getLong(cursor.getColumnIndex("_size")));
      // The path is the file location used later for playing and sharing.
      videoInfo.path = cursor.getString(cursor.getColumnIndex("_data"));
      result.add(videoInfo);
    }
    cursor.close();
    IntentUtils.logIgnored(TAG, "total videos: " + result.size());
    return result;
  }
}
