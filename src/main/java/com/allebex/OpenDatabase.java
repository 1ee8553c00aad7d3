/*
 * Opens the app's SQLite file, first copying it from the bundled raw resource when it is not on
 * disk, so callers get the shipped data on first use or after MainActivity deletes the folder.
 */
package com.allebex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class OpenDatabase {
	private static final String DATABASE_FILENAME = "hitachisql.sql";
	private static final String PACKAGE_NAME = "com.allebex/databases";
	private static final String DATABASE_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;
	private static SQLiteDatabase database;
	/**
	 * Each call opens a new handle that the caller closes; null is returned if any step throws,
	 * such as a failed copy.
	 */
	public static SQLiteDatabase openDatabase(Context context) {
		SQLiteDatabase database = null;
		try {
			String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
			File dir = new File(DATABASE_PATH);
			if (!dir.exists()) {
				// mkdir creates only the last folder, so the parent directory must already exist.
				dir.mkdir();
				System.out.println("dataabse已经存在" + databaseFilename);
			}
			if (!(new File(databaseFilename).exists())) {
				System.out.println("databse不存在");
				InputStream is = context.getResources().openRawResource(
						R.raw.hitachisql);
				FileOutputStream fos = new FileOutputStream(databaseFilename);
				byte[] buffer = new byte[8192];
				int count = 0;
				// Copies in chunks of up to 8192 bytes until read returns -1 at the end of the
				// stream.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
			// The static field also keeps the most recently opened handle.
			OpenDatabase.database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
			database = OpenDatabase.database;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return database;
	}

}
