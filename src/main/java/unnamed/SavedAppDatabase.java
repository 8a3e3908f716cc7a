/*
 * Keeps one SQLite table of saved apps, one row per name, holding the label, the icon as PNG
 * bytes, the installer string and a backup file path built from the label. saveApp updates the row
 * when the name already exists and inserts otherwise; getAllApps rebuilds AppInfo objects in name
 * order; getPathByName and getRecordCount read single values.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class SavedAppDatabase extends SQLiteOpenHelper {
    private Context context;

    public SavedAppDatabase(Context context) {
        // Version 1 of the database named appmanager; raising it runs onUpgrade, which drops the
        // table and so discards every saved row.
        super(context, "appmanager", null, 1);
        this.context = context;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS savedapp");
        onCreate(database);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE savedapp(name TEXT,image BLOB,size TEXT, path TEXT)");
    }

    public final void saveApp(AppInfo appInfo) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", appInfo.label);
        contentValues.put("image", IntentUtils.drawableToPng(appInfo.icon));
        contentValues.put("size", appInfo.installer);
        // The path is the backup directory plus the label and .apk, so a label Notes gives
        // backupDir followed by Notes.apk.
        contentValues.put("path", AppPaths.backupDir + appInfo.label + ".apk");
        // A lookup by name decides between update and insert, so saving the same label twice
        // leaves one row.
        Cursor query = getReadableDatabase().query("savedapp", new String[]{"path"}, "name=?", new String[]{appInfo.label}, null, null, null, null);
        boolean exists = query != null && query.moveToFirst();
        if (query != null) {
            query.close();
        }
        if (exists) {
            writableDatabase.update("savedapp", contentValues, "name = ?", new String[]{appInfo.label});
        } else {
            writableDatabase.insert("savedapp", null, contentValues);
        }
        writableDatabase.close();
    }

    public final void deleteApp(AppInfo appInfo) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete("savedapp", "name = ?", new String[]{String.valueOf(appInfo.label)});
        writableDatabase.close();
    }

    public final List getAllApps() {
        List arrayList = new ArrayList();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM savedapp ORDER BY name", null);
        if (rawQuery.moveToFirst()) {
            do {
                AppInfo appInfo = new AppInfo();
                // Columns are read by index in table order: name, image, size, path; the size
                // column fills installer and the path column fills versionName.
                appInfo.label = rawQuery.getString(0);
                appInfo.icon = IntentUtils.drawableFromBytes(rawQuery.getBlob(1), this.context);
                appInfo.installer = rawQuery.getString(2);
                appInfo.versionName = rawQuery.getString(3);
                arrayList.add(appInfo);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        writableDatabase.close();
        return arrayList;
    }

    public final String getPathByName(String name) {
        Cursor query = getReadableDatabase().query("savedapp", new String[]{"path"}, "name=?", new String[]{name}, null, null, null, null);
        String path;
        if (query != null) {
            // no stored row for this name yields an empty path
            path = query.moveToFirst() ? query.getString(0) : "";
            query.close();
        } else {
            path = "";
        }
        return path;
    }

    /**
     * Counts rows by fetching them all and reading the cursor count; an empty table gives zero.
     */
    public final int getRecordCount() {
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT * FROM savedapp", null);
        int count = rawQuery.getCount();
        rawQuery.close();
        return count;
    }
}
