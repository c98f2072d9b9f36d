package com.velvatra.filexplorer.files;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's media provider for the tests: images, video, audio and files tables in an
 * in-memory SQLite database, filled through the content resolver as the media scanner would.
 */
public class FakeMediaStore extends ContentProvider {
    /** The rows the app asked the system to delete (MediaStore.createDeleteRequest). */
    static final List<Uri> deleteRequested = new ArrayList<>();

    private SQLiteDatabase db;

    /** Registers the provider under MediaStore's authority. */
    public static void install() {
        deleteRequested.clear();
        Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY);
    }

    /** Writes a file of the given size under external storage and returns it. */
    public static File file(String relativePath, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Writes a file of some bytes under external storage and lists it in the files table. */
    public static File addFile(String relativePath) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("content of " + relativePath).getBytes());
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        return file;
    }

    /** A row for the file, as the scanner records it (date in seconds). */
    public static ContentValues row(File file, long dateModifiedSeconds) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("_size", file.length());
        values.put("date_modified", dateModifiedSeconds);
        return values;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video", "audio", "files"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, "
                    + "_display_name TEXT, _size INTEGER, date_modified INTEGER, album TEXT, artist TEXT, album_id INTEGER, is_pending INTEGER)");
        }
        return true;
    }

    private static String table(Uri uri) {
        // content://media/external/<images|video|audio>/media[/id], content://media/external/<file|downloads>[/id]
        if (uri.getPathSegments().size() > 1 && uri.getPathSegments().get(1).matches("file|downloads")) {
            return "files";
        }
        return uri.getPathSegments().size() > 2 && "media".equals(uri.getPathSegments().get(2))
                ? uri.getPathSegments().get(1) : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String table = table(uri);
        return table == null ? null : db.query(table, projection, selection, args, null, null, order);
    }

    /** The system's delete request: records the uris and answers with the confirmation to start. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        ClipData clip = extras.getParcelable(MediaStore.EXTRA_CLIP_DATA);
        for (int i = 0; i < clip.getItemCount(); i++) {
            deleteRequested.add(clip.getItemAt(i).getUri());
        }
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent("confirm.delete"), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** The user confirms the system dialog: the files behind the requested rows go. */
    static void confirmDelete() {
        for (Uri uri : deleteRequested) {
            try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(uri,
                    new String[]{"_data"}, "_id = ?", new String[]{uri.getLastPathSegment()}, null)) {
                while (row.moveToNext()) {
                    new File(row.getString(0)).delete();
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** A row given by folder and name (API 29+) is placed under external storage, as the provider does. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        if (folder != null) {
            File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            values = row(file, System.currentTimeMillis() / 1000);
        }
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    /** The file behind a row, its folder made first. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{"_data"}, "_id = ?", new String[]{uri.getLastPathSegment()}, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }
}
