/*
 * Robolectric tests for start-up and updating. They cover the splash screen's timed hand-off, the
 * main menu's database version check and buttons, and UpdateManager run against a local HTTP
 * server from AppTest.serve. Update tests start the version screen or the main menu with the
 * server at a chosen versionCode, then check the stored vernew, the dialogs, the toasts and the
 * installer intent.
 */
package com.allebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Splash, main menu start-up and the update check, against an update server on 127.0.0.1 as stubs/update serves it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
	@Test
	public void splashShowsVersionAndOpensMainMenuAfterOneSecond() {
		WelcomeAcitivity w = start(WelcomeAcitivity.class);
		assertEquals("V 4.72", text(w, R.id.TextViewver));
		assertEquals("未注册版本", text(w, R.id.TextView02));
		assertNull(next(w));
		// Nothing is started until the main looper's clock advances one second; then the splash
		// opens the main menu and finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainActivity.class.getName(), next(w).getComponent().getClassName());
		assertTrue(w.isFinishing());
	}

	@Test
	public void mainMenuRecopiesAnOlderDatabaseAndOpensEachScreen() {
		// A vernow of 400 makes the main menu replace the database: vernow returns to 472 and the
		// stale oil row is gone.
		sql("UPDATE ver SET vernow = 400 WHERE id = 1");
		sql("INSERT INTO oil VALUES ('x', 'stale')");
		MainActivity m = start(MainActivity.class);
		assertEquals("472", query("SELECT vernow FROM ver WHERE id = 1"));
		assertEquals("0", query("SELECT count(*) FROM oil"));
		int[] ids = { R.id.button1, R.id.Button02, R.id.Button03, R.id.Button06, R.id.Button07, R.id.button2, R.id.button3 };
		Class<?>[] screens = { TC.class, REF.class, codelist.class, scan.class, ExtraQuery.class, about.class, ver.class };
		for (int i = 0; i < ids.length; i++) {
			click(m, ids[i]);
			assertEquals(screens[i].getName(), next(m).getComponent().getClassName());
		}
	}

	@Test
	public void mainMenuKeepsACurrentDatabase() {
		// When vernow already matches, the inserted row survives start-up.
		sql("INSERT INTO oil VALUES ('x', 'kept')");
		start(MainActivity.class);
		assertEquals("1", query("SELECT count(*) FROM oil"));
	}

	@Test
	public void aHigherServerVersionRaisesVernewAndALowerOneDoesNot() throws Exception {
		// A server at 471 leaves vernew at 472, while 480 raises it.
		serve(471, new byte[0]);
		start(MainActivity.class);
		assertEquals("472", query("SELECT vernew FROM ver WHERE id = 1"));
		serve(480, new byte[0]);
		start(MainActivity.class);
		assertEquals("480", query("SELECT vernew FROM ver WHERE id = 1"));
	}

	@Test
	public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		byte[] apk = "package bytes".getBytes(StandardCharsets.UTF_8);
		serve(473, apk);
		ver v = start(ver.class);
		// Row 1 of the version list runs the update check against the served 473.
		clickItem(v.getListView(), 1);
		AlertDialog notice = dialog();
		assertEquals(v.getString(R.string.soft_update_info), shadowOf(notice).getMessage().toString());
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent install = null;
		// The download runs on its own thread, so the test polls up to 100 times at 50 ms, idling
		// the looper each time so that the handler's finish message can start the installer.
		for (int i = 0; i < 100 && install == null; i++) {
			Thread.sleep(50);
			idle();
			install = next(v);
		}
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		Uri data = install.getData();
		// The file the installer intent points to holds exactly the served bytes.
		assertArrayEquals(apk, Files.readAllBytes(new File(data.getPath()).toPath()));
	}

	@Test
	public void anEqualVersionSaysLatestAndNoServerIsQuiet() throws Exception {
		ver v = start(ver.class);
		// With no server running the check fails quietly: ver() is 0, and neither a dialog nor a
		// toast appears.
		clickItem(v.getListView(), 1);
		assertEquals(0, UpdateManager.ver());
		assertNull(dialog());
		assertNull(ShadowToast.getLatestToast());
		serve(472, new byte[0]);
		// An equal version shows only the no-update toast.
		clickItem(v.getListView(), 1);
		assertNull(dialog());
		assertEquals(v.getString(R.string.soft_update_no), ShadowToast.getTextOfLatestToast());
	}
}
