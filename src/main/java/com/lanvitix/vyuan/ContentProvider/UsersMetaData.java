/*
 * Holds the constants shared by the database helper and the content providers: the database file
 * name and version, MIME types, and for each table its column names, provider authority, content
 * URI, default sort order and create statement. UserTableMetaData describes the users table that
 * DBSQLite creates, while HprToColumns describes jqzxTable under a separate authority. Raising
 * DATABASE_VERSION makes DBSQLite.onUpgrade drop and recreate the users table.
 */
package com.lanvitix.vyuan.ContentProvider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class UsersMetaData {
	
	public static final String DATABASE_NAME="VyuanDb.db";//数据库名称定义
	/**
	 * Changing this value triggers DBSQLite.onUpgrade on existing installs, which wipes the users
	 * table.
	 */
	public static final int DATABASE_VERSION=4;
	public static final int ITEM=1;
	public static final int ITEM_ID=2;
	/**
	 * Both MIME types share the same vendor subtype and differ only in the dir or item base type
	 * that ContentResolver supplies.
	 */
	public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE+"/vnd.lanvitix.vyuan";//多条数据的MIME类型
	public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE+"/vnd.lanvitix.vyuan";//单条数据的MIME类型
	//用户表结构定义，实现BaseColumns以带_ID列
	public static final class UserTableMetaData implements BaseColumns
	{		
       public static final String TABLE_NAME="users"; 
       public static final String USER_NAME="userName";
       public static final String USER_TEL="phoneNum";
       public static final String USER_PW="pw"; 
       public static final String USER_STATE="loginState";  
       public static final String USER_TIME="loginTime";  
       public static final String USER_ID="Id";
       
     public static final String AUTHORITY="com.lanvitix.vyuan.ContentProvider.VyuanContentProvider"; 
     /**
      * Id is a VARCHAR column, so descending order is lexical: "9" sorts before "10".
      */
     public static final String DEFAULT_ORDERBY=UserTableMetaData.USER_ID+" desc";//设置默认排序
     public static final Uri CONTENT_URI=Uri.parse("content://"+AUTHORITY+"/"+TABLE_NAME);//定义content://
     /**
      * This is the same statement that DBSQLite.onCreate builds inline, so the two strings need to
      * be kept in step when columns change.
      */
     public static final String SQL_CREATE_TABLE = "CREATE TABLE users (_id INTEGER PRIMARY KEY,phoneNum VARCHAR(50),userName VARCHAR(50),pw VARCHAR(50),loginState VARCHAR(50),loginTime VARCHAR(50),Id VARCHAR(50));";
        
	}
	
	//jqzxTable表结构定义，实现BaseColumns以带_ID列
	public static final class HprToColumns implements BaseColumns
	{		
       public static final String TABLE_NAME="jqzxTable";
       public static final String HPR_ID="proId";
       public static final String HPR_NAME="name";
       public static final String HPR_TEL="phoneNum";
       public static final String HPR_ADDRESS="address"; 
       public static final String HPR_CARDNUM="bankCard"; 
       public static final String HPR_URL="htmlUrl"; 
       public static final String HPR_TOTAL="total"; 
       public static final String HPR_COMMONEY="comMoney"; 
       public static final String HPR_JOINNUM="joinNum"; 
       public static final String HPR_TIME="time"; 
       public static final String HPR_DESC="descri"; 
       
     public static final String AUTHORITY="com.lanvitix.vyuan.ContentProvider.HelperToContentProvider"; 
     /**
      * time is declared VARCHAR, so this descending order compares strings rather than numbers.
      */
     public static final String DEFAULT_ORDERBY=HprToColumns.HPR_TIME+" desc";//设置默认排序
     public static final Uri CONTENT_URI=Uri.parse("content://"+AUTHORITY+"/"+TABLE_NAME);//定义content://
     public static final String SQL_CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" (_id INTEGER PRIMARY KEY,proId VARCHAR(50),name TEXT,phoneNum INTEGER,address TEXT,bankCard VARCHAR(50),htmlUrl VARCHAR(50),total INTEGER,comMoney VARCHAR(50),joinNum INTEGER,time VARCHAR(50),descri TEXT,);";
     
       
	}
}
