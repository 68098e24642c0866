/*
 * Opens the app's SQLite database through SQLiteOpenHelper. The platform calls onCreate once to
 * build the users table, and calls onUpgrade when UsersMetaData.DATABASE_VERSION rises; onUpgrade
 * drops and rebuilds that table, so any stored rows are lost.
 */
package com.lanvitix.vyuan.ContentProvider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBSQLite extends SQLiteOpenHelper{
	private static final String TAG="===DBSQLite===";
    public DBSQLite(Context context, String name, CursorFactory factory,
			int version) {
		// The name, factory and version arguments are ignored; every instance opens
		// UsersMetaData.DATABASE_NAME at UsersMetaData.DATABASE_VERSION.
		super(context, UsersMetaData.DATABASE_NAME, null, UsersMetaData.DATABASE_VERSION);
		
	}

	//创建数据库时执行
	public void onCreate(SQLiteDatabase db) {
		String sql="CREATE TABLE users (_id INTEGER PRIMARY KEY,phoneNum VARCHAR(50),userName VARCHAR(50),pw VARCHAR(50),loginState VARCHAR(50),loginTime VARCHAR(50),Id VARCHAR(50));";
		Log.e("DatabaseHelper", "create table: "+sql);
		db.execSQL(sql);
	}

	//oldVersion判断从哪个版本更新过来的
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The table is dropped first because the CREATE TABLE in onCreate has no IF NOT EXISTS and
		// would fail on the existing table.
		db.execSQL("DROP TABLE IF EXISTS users");
		onCreate(db);
		Log.i(TAG, "oldVersion="+oldVersion+":"+"newVersion="+newVersion);
	}
	
	public boolean deleteDatabase(Context ctx) {
		return ctx.deleteDatabase(UsersMetaData.DATABASE_NAME);
	}
}
