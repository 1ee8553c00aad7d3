/*
 * Checks the version screen's list rows and the registration screen under Robolectric, using the
 * AppTest helpers to start activities, click rows and read the next started intent.
 */
package com.allebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import java.math.BigInteger;
import java.security.MessageDigest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The about/version screen and registration. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTest {

	@Test
	public void aboutRowsShowTheVersionHistoryAndSendFeedback() {
		ver v = start(ver.class);
		ListView lv = v.getListView();
		// Row 0 shows the version name; reading it through shown also requires that the text was
		// laid out with a width.
		assertEquals("4.72", shown(lv, 0, R.id.textView2));
		clickItem(lv, 6);
		assertEquals("历史版本信息", shadowOf(dialog()).getTitle().toString());
		// Row 5 asks for confirmation, and only its positive button starts the SMS composer, which
		// carries a target address.
		clickItem(lv, 5);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent sms = next(v);
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertNotNull(sms.getStringExtra("address"));
	}

	@Test
	public void registerRowOpensRegUnlessRegistered() {
		ver v = start(ver.class);
		clickItem(v.getListView(), 2);
		assertEquals(Reg.class.getName(), next(v).getComponent().getClassName());
		// Once the reg preference is set, row 2 starts nothing and shows a toast instead.
		register();
		clickItem(v.getListView(), 2);
		assertNull(next(v));
		assertEquals("已经注册。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registrationShowsTheDeviceSerialMailsItAndRefusesAWrongCode() throws Exception {
		shadowOf(app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf(app().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		// The expected serial is the MD5 of the fake device id written as 32 lowercase hex digits,
		// which the format pads with leading zeros.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("860000000000001".getBytes())));
		Reg r = start(Reg.class);
		assertEquals(md5, text(r, R.id.editText1));
		click(r, R.id.button1);
		Intent mail = next(r);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(md5));
		// Entering the serial itself as the code is refused: the error toast appears, the flag
		// stays false and the screen stays open.
		setText(r, R.id.editText2, md5);
		click(r, R.id.button2);
		assertEquals("注册码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(app().getSharedPreferences("reg", 0).getBoolean("REG_KEY", false));
		assertFalse(r.isFinishing());
	}
}
