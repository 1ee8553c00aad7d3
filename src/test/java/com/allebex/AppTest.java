/*
 * Base class for the Robolectric tests. Before each test it clears the app's databases folder, and
 * after each test it stops any local HTTP server. Its static helpers run SQL on the app database,
 * start activities with the main looper drained, read and set views, click buttons and list rows,
 * and fetch the latest dialog or the next started intent. Most helpers call idle after acting, so
 * posted work has run before the test asserts.
 */
package com.allebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shared set-up: the app's data folder as Android makes it at install, and a fresh database copy. */
abstract class AppTest {
	static final File DB_DIR = new File("/data/data/com.allebex/databases");

	private HttpServer server;

	/** Serves a version file and the package on 127.0.0.1, as the stand-in in stubs/update does. */
	void serve(int version, byte[] apk) throws Exception {
		// Stopped first so that a second call in the same test can bind the fixed port 8472 again.
		stopServer();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8472), 0);
		// Properties.load reads bytes as ISO 8859-1, so the file is encoded the same way.
		byte[] file = ("version=" + version + "\nname=allebex.apk\n").getBytes(StandardCharsets.ISO_8859_1);
		server.createContext("/version.properties", ex -> { ex.sendResponseHeaders(200, file.length); ex.getResponseBody().write(file); ex.close(); });
		// An empty package is sent with length 0, which HttpServer treats as chunked encoding with
		// any body length.
		server.createContext("/allebex.apk", ex -> { ex.sendResponseHeaders(200, apk.length); ex.getResponseBody().write(apk); ex.close(); });
		server.start();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	@Before
	public void freshDatabase() {
		// The package data folder is created and its databases folder is removed, so no database
		// file from an earlier test is left; only files directly inside that folder are deleted.
		new File("/data/data/com.allebex").mkdirs();
		UpdateManager.deleteDirectory(DB_DIR.getPath());
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs SQL with bound values on the app's copied database. */
	static void sql(String sql, Object... args) {
		// Each call opens and closes its own connection, and args fill the ? placeholders in
		// order.
		SQLiteDatabase db = OpenDatabase.openDatabase(app());
		db.execSQL(sql, args);
		db.close();
	}

	static String query(String sql) {
		SQLiteDatabase db = OpenDatabase.openDatabase(app());
		Cursor c = db.rawQuery(sql, null);
		// Only the first column of the first row is read, and as text, so a count or an integer
		// comes back as e.g. "1" or "472".
		c.moveToNext();
		String s = c.getString(0);
		db.close();
		return s;
	}

	static <T extends Activity> T start(Class<T> c, Intent intent) {
		// setup takes the activity through create, start and resume and makes it visible; idle
		// then runs what it posted to the main looper.
		T a = Robolectric.buildActivity(c, intent).setup().get();
		idle();
		return a;
	}

	static <T extends Activity> T start(Class<T> c) {
		return start(c, new Intent(app(), c));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of a list row's view as the list draws it, failing where the row gives it no width. */
	static String shown(ListView lv, int position, int id) {
		// Child views are counted from the first visible row, so position 5 with row 3 first
		// visible is child 2.
		TextView t = (TextView) lv.getChildAt(position - lv.getFirstVisiblePosition()).findViewById(id);
		org.junit.Assert.assertTrue(t.getWidth() > 0);
		return t.getText().toString();
	}

	static void setText(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static void clickItem(ListView lv, int position) {
		// The row view is built fresh by the adapter instead of taken from the screen, so rows
		// that are off screen can be clicked too.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, lv.getItemIdAtPosition(position));
		idle();
	}

	static void register() {
		// commit writes synchronously, so the next read of REG_KEY sees true.
		app().getSharedPreferences("reg", 0).edit().putBoolean("REG_KEY", true).commit();
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(android.R.id.list);
	}

	static void select(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		idle();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Returns null when no further activity was started, just as dialog returns null before any
	 * dialog is shown; tests use this to assert that nothing happened.
	 */
	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}
}
