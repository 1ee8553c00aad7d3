/*
 * Main menu that starts the calculator screens and, on start, keeps the bundled database in step
 * with the app's version. It first compares the installed versionCode with the vernow column of
 * the ver table. When the app is newer, it deletes the database directory, so the next
 * OpenDatabase.openDatabase call copies a fresh file from the raw resource. It then takes a
 * version number from UpdateManager and stores it in vernew when it exceeds the stored one.
 */
package com.allebex;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity {
	private Button TCButton = null;
	private Button REFButton = null;
	private Button contuctButton = null;
	private Button aboutButton = null;
	private Button CODEButton = null;
	private Button SCButton = null;
	private Button QTButton = null;
	private static final String PACKAGE_NAME = "com.allebex/databases";
	/**
	 * This must equal the path in OpenDatabase, for example
	 * /data/data/com.allebex/databases, so that the deletion removes the copied file.
	 */
	private static final String DATABASE_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		TCButton = (Button) findViewById(R.id.button1);
		contuctButton = (Button) findViewById(R.id.button2);
		aboutButton = (Button) findViewById(R.id.button3);
		REFButton = (Button) findViewById(R.id.Button02);
		CODEButton = (Button) findViewById(R.id.Button03);
		SCButton = (Button) findViewById(R.id.Button06);
		QTButton = (Button) findViewById(R.id.Button07);
		TCButton.setOnClickListener(new MyButtonListener());
		contuctButton.setOnClickListener(new contuctButtonListener());
		aboutButton.setOnClickListener(new aboutButtonListener());
		REFButton.setOnClickListener(new MyButtonListener());
		CODEButton.setOnClickListener(new MyButtonListener());
		SCButton.setOnClickListener(new MyButtonListener());
		QTButton.setOnClickListener(new MyButtonListener());
		
		//检查版本，如果新版本存在，则删除数据库文件重新加载sql文件。
		try{
		SQLiteDatabase db = OpenDatabase.openDatabase(this);
		Cursor cursor = db.query("ver", null, "id like ? ", new String[]{ "1" }, null, null, null);
		cursor.moveToNext();
		int sqlver = cursor.getInt(cursor.getColumnIndex("vernow"));
		cursor.close();
		db.close();
		System.out.println("数据库版本:"+sqlver);
		// Stays 0 if the package lookup fails, and 0 skips the deletion below, so a failed lookup
		// never removes the database.
		int softver = 0 ;
		try {
			softver = getVersionCode();
			System.out.println("软件版本:"+softver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(softver != 0){
			// Example: versionCode 5 with vernow 4 removes the directory; an equal or lower code
			// keeps the existing file, including values saved in it by other screens.
			if(softver > sqlver){
				UpdateManager.deleteDirectory(DATABASE_PATH);
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//检查服务器版本，如果高于数据库中记录的版本，则修改数据库中的版本标示。
		UpdateManager manager = new UpdateManager(MainActivity.this);
		manager.checkUpdate();
		int ver = UpdateManager.ver();
		System.out.println("网络版本:"+ver);
		// Opened after the possible deletion, so this call recreates the file from the bundled
		// copy if it was removed.
		SQLiteDatabase db = OpenDatabase.openDatabase(this);
		// With no where clause, the first row returned is taken as the version row.
		Cursor cursor = db.query("ver", null, null, null, null, null, null);
		cursor.moveToNext();
		int vernew = cursor.getInt(cursor.getColumnIndex("vernew"));
		cursor.close();
		// Each branch closes db; only a number greater than vernew is written, for example ver 7
		// over a stored 6.
		if(ver>vernew){
			try {
				ContentValues cv = new ContentValues();
				cv.put("vernew", ver); 
				String whereClause = "id=?";
				String[] whereArgs = { "1" }; // 条件：id值为1
				db.update("ver", cv, whereClause, whereArgs);
				System.out.println("修改成功");
				db.close();
			}catch(Exception e) {
				e.printStackTrace();
				db.close();
			}
		}else{
			db.close();
		}
	}
	/**
	 * Reads versionCode from the installed package's info; getPackageInfo throws if the package is
	 * not found, and onCreate catches that.
	 */
	public int getVersionCode() throws Exception{
		PackageManager packageManager = getPackageManager(); 
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);      
		int version=packInfo.versionCode;
		return version;
	}
	
	/**
	 * One listener serves five buttons and chooses the target activity by view id; any other id
	 * does nothing.
	 */
	class MyButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			if (v.getId() == R.id.button1) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, TC.class);
				startActivity(intent);
			} else if (v.getId() == R.id.Button02) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, REF.class);
				startActivity(intent);
			} else if (v.getId() == R.id.Button03) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, codelist.class);
				startActivity(intent);
			} else if (v.getId() == R.id.Button06) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, scan.class);
				startActivity(intent);
			} else if (v.getId() == R.id.Button07) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, ExtraQuery.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * The button stored as contuctButton opens about, while the one stored as aboutButton opens
	 * ver.
	 */
	class contuctButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, about.class);
			startActivity(intent);
		}
	}

	class aboutButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, ver.class);
			startActivity(intent);
		}
	}
}
