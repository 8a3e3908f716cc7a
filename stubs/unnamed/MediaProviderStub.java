// Stand-in for the device's MediaStore provider (authority "media"): indexes the files under external storage at each query.
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class MediaProviderStub extends ContentProvider {
	private static final String[][] KINDS = { { "audio", ".mp3", ".wav", ".ogg", ".m4a", ".aac", ".flac", ".amr" },
			{ "video", ".mp4", ".3gp", ".mkv", ".webm", ".avi" },
			{ "images", ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp" } };
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, kind TEXT, _data TEXT, _size INTEGER, title TEXT, album TEXT, album_id INTEGER, datetaken INTEGER)");
		for (String[] kind : KINDS)
			db.execSQL("CREATE VIEW " + kind[0] + " AS SELECT * FROM files WHERE kind = '" + kind[0] + "'");
		db.execSQL("CREATE VIEW albums AS SELECT DISTINCT album_id AS _id, album, NULL AS album_art FROM audio");
		return true;
	}

	/** Paths served: /external/{audio,video,images}/media and /external/audio/albums. */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String view = uri.getPathSegments().get(2).equals("albums") ? "albums" : uri.getPathSegments().get(1);
		// Unlike MediaStore, which serves an index kept by the media scanner, each query here
		// wipes the table and rescans all of external storage.
		db.delete("files", null, null);
		scan(Environment.getExternalStorageDirectory(), new HashMap<String, Integer>());
		Cursor cursor = db.query(view, projection, selection, selectionArgs, null, null, sortOrder);
		cursor.getCount(); // fills the rows now, before another query rescans
		return cursor;
	}

	private void scan(File dir, Map<String, Integer> albumIds) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory()) {
				scan(file, albumIds);
				continue;
			}
			String name = file.getName();
			for (String[] kind : KINDS) {
				for (int i = 1; i < kind.length; i++) {
					if (!name.toLowerCase().endsWith(kind[i]))
						continue;
					if (!albumIds.containsKey(dir.getPath()))
						albumIds.put(dir.getPath(), albumIds.size() + 1);
					ContentValues row = new ContentValues();
					row.put("kind", kind[0]);
					row.put("_data", file.getAbsolutePath());
					row.put("_size", file.length());
					row.put("title", name.substring(0, name.lastIndexOf('.')));
					row.put("album", dir.getName());
					row.put("album_id", albumIds.get(dir.getPath()));
					row.put("datetaken", file.lastModified());
					db.insert("files", null, row);
				}
			}
		}
	}

	/**
	 * Gives null for every Uri, where MediaStore names a MIME type.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Writes do nothing here: insert gives null, delete and update report zero rows, unlike
	 * MediaStore.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
