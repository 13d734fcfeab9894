/*
 * Keeps at most one saved user name and password in a private SQLite table. open creates the
 * database and table when absent and must run before the other methods. Saving clears the table
 * first, and reading returns the first row.
 */
package com.quariren.business.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录凭据：只存最近一次登录的用户名和密码
 */
public class LoginCredentialsDBUtil {

	public static final String DB_NAME = "login_credentials.db";

	private Context context;
	private SQLiteDatabase db;

	public LoginCredentialsDBUtil(Context context) {
		this.context = context;
	}

	public void open() {
		db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS credentials (username TEXT, pwd TEXT)");
	}

	public void close() {
		db.close();
	}

	public Map<String, String> getLoginCredentials() {
		Map<String, String> retValue = null;
		Cursor cursor = db.rawQuery("SELECT username, pwd FROM credentials", null);
		// An empty table gives null rather than an empty map.
		if (cursor.moveToFirst()) {
			retValue = new HashMap<String, String>();
			retValue.put("userName", cursor.getString(0));
			retValue.put("pwd", cursor.getString(1));
		}
		cursor.close();
		return retValue;
	}

	public void saveLoginCredentials(String userName, String pwd) {
		// Deleting every row before the insert keeps the table at one row.
		db.delete("credentials", null, null);
		// Bound arguments keep quotes in the values from breaking the statement.
		db.execSQL("INSERT INTO credentials VALUES (?, ?)", new Object[] { userName, pwd });
	}
}
