package com.mg.kode.kodebrowser.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the files screen's folders and files, and the pages kept as bookmarks or
 * quick-launch entries.
 */
public class KodeDatabase extends SQLiteOpenHelper {
    public static final String NAME = "kode.db";

    public KodeDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE folders (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE files (id INTEGER PRIMARY KEY AUTOINCREMENT, folder_id INTEGER NOT NULL DEFAULT 0,"
                + " name TEXT NOT NULL, url TEXT, file_path TEXT, mime_type TEXT, size_ready INTEGER NOT NULL DEFAULT 0,"
                + " length INTEGER NOT NULL DEFAULT 0, duration INTEGER NOT NULL DEFAULT 0,"
                + " in_progress INTEGER NOT NULL DEFAULT 0, downloaded INTEGER NOT NULL DEFAULT 0,"
                + " pending INTEGER NOT NULL DEFAULT 0, error TEXT, created_at INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE pages (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT NOT NULL,"
                + " bookmark INTEGER NOT NULL DEFAULT 0, quick_launch INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
