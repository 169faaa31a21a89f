/*
 * Exposes the equip table through a ContentProvider under the authority
 * com.solnefen.beachlandinghxdz. onCreate builds an EquipDbHelper, and each operation opens the
 * database through it and passes selection, arguments and sort order straight to SQLite on the
 * equip table. The given uri does not choose the table or a row; it is used only as the target of
 * change notifications. insert, update and delete notify observers of that uri after writing,
 * while query returns the cursor without registering for notifications.
 */
package com.solnefen.beachlandinghxdz.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class EquipProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.solnefen.beachlandinghxdz/equip/");

    private final UriMatcher uriMatcher;

    public EquipProvider() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.solnefen.beachlandinghxdz", "equip", 1);
    }

    EquipDbHelper dbHelper;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.delete("equip", selection, selectionArgs);
        // Notifies even when count is 0, so observers are told after every delete call.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowID = db.insert("equip", null, values);
        // SQLiteDatabase.insert returns -1 on failure, which ends here in an SQLException. On
        // success the incoming uri is returned as is, with no row id appended.
        if (rowID > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        } else throw new SQLException("Failed to insert row into " + uri);
        return uri;

    }

    @Override
    public boolean onCreate() {
        dbHelper = new EquipDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // No grouping or having clause is set; a null projection returns every column, and the
        // caller owns and must close the cursor.
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("equip");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return qb.query(db, projection, selection, selectionArgs,
                   null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null selection updates every row; the number of changed rows is returned and observers
        // are notified even when it is 0.
        int count = db.update("equip", values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
