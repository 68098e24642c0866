/*
 * Serves one SQLite table through a UriMatcher: the table path stands for all rows and the table
 * path plus a number for the single row with that _id. query, update and delete pass the URI
 * through where and whereArgs, which for the single-row form add an "_id=?" clause and bind the
 * number from the path as its argument. insert accepts only the table path and answers with the
 * content URI plus the new row id. The database helper is built in onCreate, which the platform
 * runs before the other methods.
 */
package com.lanvitix.vyuan.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.lanvitix.vyuan.ContentProvider.UsersMetaData.UserTableMetaData;

/**
 * The users table behind AssistantUtil.CONTENT_URI: users for every row, users/# for one _id.
 */
public class VyuanContentProvider extends ContentProvider {
	/**
	 * A URI matching neither pattern gives NO_MATCH. That falls to a default branch or the insert
	 * check, so every public method throws IllegalArgumentException for it.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI(UserTableMetaData.AUTHORITY, UserTableMetaData.TABLE_NAME, UsersMetaData.ITEM);
		// "#" matches only a numeric segment, so users/42 is ITEM_ID while users/abc matches
		// nothing.
		uriMatcher.addURI(UserTableMetaData.AUTHORITY, UserTableMetaData.TABLE_NAME+"/#", UsersMetaData.ITEM_ID);
	}
	private DBSQLite dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new DBSQLite(getContext(), UsersMetaData.DATABASE_NAME, null, UsersMetaData.DATABASE_VERSION);
		return true;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case UsersMetaData.ITEM:
			return UsersMetaData.CONTENT_TYPE;
		case UsersMetaData.ITEM_ID:
			return UsersMetaData.CONTENT_ITEM_TYPE;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	/**
	 * For users/# the row's _id is added to the caller's selection as a parameter.
	 */
	private String where(Uri uri, String selection) {
		switch (uriMatcher.match(uri)) {
		case UsersMetaData.ITEM:
			return selection;
		case UsersMetaData.ITEM_ID:
			// concatenateWhere returns just "_id=?" when selection is empty. Otherwise it wraps
			// both parts, so "name=?" becomes "(name=?) AND (_id=?)".
			return DatabaseUtils.concatenateWhere(selection, UserTableMetaData._ID + "=?");
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	private String[] whereArgs(Uri uri, String[] selectionArgs) {
		if (uriMatcher.match(uri) == UsersMetaData.ITEM_ID) {
			// The id goes last so its position lines up with the "?" that where adds at the end.
			// For example, args {"Tom"} and users/7 give {"Tom","7"}.
			return DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() });
		}
		return selectionArgs;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// A null sortOrder falls back to the table's default order.
		return dbHelper.getReadableDatabase().query(UserTableMetaData.TABLE_NAME, projection,
				where(uri, selection), whereArgs(uri, selectionArgs), null, null,
				sortOrder == null ? UserTableMetaData.DEFAULT_ORDERBY : sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (uriMatcher.match(uri) != UsersMetaData.ITEM) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		long rowId = dbHelper.getWritableDatabase().insert(UserTableMetaData.TABLE_NAME, null, values);
		return ContentUris.withAppendedId(UserTableMetaData.CONTENT_URI, rowId);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Returns the number of rows changed. On the all-rows URI with a null selection, every row
		// is updated.
		return dbHelper.getWritableDatabase().update(UserTableMetaData.TABLE_NAME, values,
				where(uri, selection), whereArgs(uri, selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Returns the number of rows removed. The all-rows URI with a null selection clears the
		// whole table.
		return dbHelper.getWritableDatabase().delete(UserTableMetaData.TABLE_NAME,
				where(uri, selection), whereArgs(uri, selectionArgs));
	}
}
