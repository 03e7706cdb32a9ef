package com.mg.kode.kodebrowser.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mg.kode.kodebrowser.data.local.KodeDatabase;
import com.mg.kode.kodebrowser.data.model.KodeFile;
import com.mg.kode.kodebrowser.data.model.KodeFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the files screen's folders and files. Files outside any folder have folder id 0.
 */
public class KodefileRepository {
    private static final String FILE_COLUMNS = "id, folder_id, name, url, file_path, mime_type, size_ready, length,"
            + " duration, in_progress, downloaded, pending, error";

    private final KodeDatabase database;

    public KodefileRepository(KodeDatabase database) {
        this.database = database;
    }

    public long addFolder(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        return database.getWritableDatabase().insert("folders", null, values);
    }

    public List<KodeFolder> getFolders() {
        List<KodeFolder> folders = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT id, name FROM folders ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                folders.add(new KodeFolder(cursor.getLong(0), cursor.getString(1)));
            }
        }
        return folders;
    }

    public long addFile(KodeFile file) {
        ContentValues values = values(file);
        values.put("created_at", System.currentTimeMillis());
        long id = database.getWritableDatabase().insert("files", null, values);
        file.setId(id);
        return id;
    }

    public void updateFile(KodeFile file) {
        database.getWritableDatabase().update("files", values(file), "id = ?", new String[]{String.valueOf(file.getId())});
    }

    public void deleteFile(long id) {
        database.getWritableDatabase().delete("files", "id = ?", new String[]{String.valueOf(id)});
    }

    public List<KodeFile> getFiles(long folderId) {
        return queryFiles("SELECT " + FILE_COLUMNS + " FROM files WHERE folder_id = ? ORDER BY id",
                String.valueOf(folderId));
    }

    /**
     * Null when no file has this id.
     */
    public KodeFile getFile(long id) {
        List<KodeFile> files = queryFiles("SELECT " + FILE_COLUMNS + " FROM files WHERE id = ?", String.valueOf(id));
        return files.isEmpty() ? null : files.get(0);
    }

    /**
     * Null while there are no files.
     */
    public KodeFile getLatestAddedFile() {
        List<KodeFile> files = queryFiles("SELECT " + FILE_COLUMNS + " FROM files ORDER BY created_at DESC, id DESC LIMIT 1");
        return files.isEmpty() ? null : files.get(0);
    }

    public long getFilesCount() {
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM files", null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    private List<KodeFile> queryFiles(String sql, String... args) {
        List<KodeFile> files = new ArrayList<>();
        SQLiteDatabase db = database.getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                KodeFile file = new KodeFile();
                file.setId(cursor.getLong(0));
                file.setFolderId(cursor.getLong(1));
                file.setName(cursor.getString(2));
                file.setUrl(cursor.getString(3));
                file.setFilePath(cursor.getString(4));
                file.setMimeType(cursor.getString(5));
                file.setSizeReady(cursor.getLong(6));
                file.setLength(cursor.getLong(7));
                file.setDuration(cursor.getLong(8));
                file.setInProgress(cursor.getInt(9) != 0);
                file.setDownloaded(cursor.getInt(10) != 0);
                file.setPending(cursor.getInt(11) != 0);
                file.setError(cursor.getString(12));
                files.add(file);
            }
        }
        return files;
    }

    private static ContentValues values(KodeFile file) {
        ContentValues values = new ContentValues();
        values.put("folder_id", file.getFolderId());
        values.put("name", file.getName());
        values.put("url", file.getUrl());
        values.put("file_path", file.getFilePath());
        values.put("mime_type", file.getMimeType());
        values.put("size_ready", file.getSizeReady());
        values.put("length", file.getLength());
        values.put("duration", file.getDuration());
        values.put("in_progress", file.isInProgress());
        values.put("downloaded", file.isDownloaded());
        values.put("pending", file.isPending());
        values.put("error", file.getError());
        return values;
    }
}
