/*
 * Wraps the SQLite "history" table reached through MySQLiteHelper. open obtains a writable
 * database, and after that rows can be inserted, listed as DBHistoryItem objects, deleted one at a
 * time or all at once, or trimmed to a count. close releases the helper. Every operation goes
 * through the database field, so open must come first and close last.
 */
package pro2.calculator.widget.various.themes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBDataSource {

	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	/**
	 * This order fixes the indexes cursorToItem reads: 0 _id, 1 date, 2 equation, 3 result.
	 */
	private String[] allColumns = { "_id", "date",
			"equation", "result" };

	public DBDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		// database stays null until this runs, so every method except close depends on it.
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public void insertHistoryItem(DBHistoryItem item) {

		ContentValues values = new ContentValues();
		// The date column holds whatever getDate().toString() yields; cursorToItem reads it back
		// as a plain string.
		values.put("date", item.getDate().toString());
		values.put("equation", item.getEquation());
		values.put("result", item.getResult());
		database.insert("history", null, values);
	}
	
	// Keeps only the newest 50 history entries by deleting the oldest ones
	public void ograniczenie() {
		String[] columns = {"_id", "date",
				"equation", "result" };
		int og = 50;
		// Counts the rows once, then deletes one row per pass: with 53 rows the loop runs 3 times,
		// and with 50 or fewer it does not run at all.
		Cursor cursor = database.query("history", columns, null, null, null,
				null, null);
		int j = cursor.getCount();
		cursor.close();
		
		for(int i=0; i<j-og; i++) 
		{
			// Each pass re-queries with no ORDER BY and removes the row the cursor lists first.
			cursor = database.query("history", columns, null, null, null,
					null, null);
		cursor.moveToFirst(); 
		long id = cursor.getLong(0);
		cursor.close();
		deleteHistoryItem(id);
		}
	}

	public void deleteAll() {
	database.delete("history", null, null);
	}
	
	public void deleteHistoryItem(long id) {
		database.delete("history", "_id = " + id, null);
	}

	public List<DBHistoryItem> getAllItems() {
		List<DBHistoryItem> items = new ArrayList<DBHistoryItem>();

		Cursor cursor = database.query("history", allColumns, null, null, null,
				null, null);

		// On an empty table moveToFirst fails and isAfterLast is already true, so an empty list is
		// returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			DBHistoryItem item = cursorToItem(cursor);
			items.add(item);
			cursor.moveToNext();
		}

		cursor.close();
		return items;
	}

	private DBHistoryItem cursorToItem(Cursor cursor) {
		DBHistoryItem item = new DBHistoryItem();
		item.setId(cursor.getLong(0));
		item.setDate(cursor.getString(1));
		item.setEquation(cursor.getString(2));
		item.setResult(cursor.getString(3));
		return item;
	}

}
