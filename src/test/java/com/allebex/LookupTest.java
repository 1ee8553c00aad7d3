/*
 * Robolectric tests for the lookup screens. Each test inserts the rows it needs into the app's
 * tables and drives the screen through the AppTest helpers. Results are read back as the maps the
 * list adapters hold, or as drawn text, toasts, dialogs and started intents. The tests cover the
 * unit spec search, the code lists and their SMS sharing, the extra menu with its registration
 * gate, parts and compressor search, serial decoding with the scanner hand-off, and the contact
 * list's phone calls.
 */
package com.allebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lookup screens, on rows the tests insert into the copied database. */
@RunWith(RobolectricTestRunner.class)
public class LookupTest extends AppTest {

	@SuppressWarnings("unchecked")
	static Object cell(Activity a, int position, String key) {
		return ((Map<String, Object>) list(a).getItemAtPosition(position)).get(key);
	}

	@Test
	public void unitSpecsSearchTheCategoryPickedAndShowTheSpecRows() {
		sql("INSERT INTO TCSWJ (Series, Model, ColdLoad) VALUES ('FSN6Q', 'RAS-450FSN6Q', '45')");
		sql("INSERT INTO TCSNJ (Series, Model, WaterPipe) VALUES ('FSN6Q', 'RCI-45FSN6Q', '32')");
		TC tc = start(TC.class);
		// Lowercase input still finds the FSN6Q series, and only the TCSWJ row matches because the
		// first spinner entry is searched.
		setText(tc, R.id.editText1, "fsn6q");
		click(tc, R.id.button1);
		assertEquals(1, list(tc).getCount());
		assertEquals("RAS-450FSN6Q", cell(tc, 0, "@type"));
		// Tapping a model replaces the results with its spec rows: 16 for this table, with row 3
		// holding the cooling load from ColdLoad.
		clickItem(list(tc), 0);
		assertEquals(16, list(tc).getCount());
		assertEquals("制冷量", cell(tc, 3, "type"));
		assertEquals("45", cell(tc, 3, "type_context"));

		// The second spinner entry searches TCSNJ, whose spec list has 21 rows, with the water
		// pipe value at row 15.
		select(tc, R.id.spinner1, 1);
		setText(tc, R.id.editText1, "fsn6q");
		click(tc, R.id.button1);
		assertEquals("RCI-45FSN6Q", cell(tc, 0, "@type"));
		clickItem(list(tc), 0);
		assertEquals(21, list(tc).getCount());
		assertEquals("32", cell(tc, 15, "type_context"));
	}

	@Test
	public void aTappedModelShowsItsOwnSpecsFromTheTableSearched() {
		sql("INSERT INTO TCSWJ (Model, ColdLoad) VALUES ('RAS-450FSN6QX', '50')");
		sql("INSERT INTO TCSWJ (Model, ColdLoad) VALUES ('RAS-450FSN6Q', '45')");
		TC tc = start(TC.class);
		// An empty search lists both rows, and the spinner is changed only after the search.
		click(tc, R.id.button1);
		select(tc, R.id.spinner1, 1);
		// Position 1 is the exact RAS-450FSN6Q row, and its specs come from TCSWJ, the table that
		// was searched, giving 45 rather than the other row's 50.
		clickItem(list(tc), 1);
		assertEquals(16, list(tc).getCount());
		assertEquals("45", cell(tc, 3, "type_context"));
		// Tapping a spec row leaves the spec list unchanged.
		clickItem(list(tc), 3);
		assertEquals("45", cell(tc, 3, "type_context"));
	}

	@Test
	public void eachCodeButtonListsItsTable() {
		int[] buttons = { R.id.ButtonEC, R.id.ButtonPC, R.id.ButtonC1, R.id.ButtonFTC, R.id.ButtonITC, R.id.ButtonD1 };
		String[] tables = { "ecode", "pcode", "checkcode", "ftc", "itc", "d1" };
		codelist menu = start(codelist.class);
		for (int i = 0; i < buttons.length; i++) {
			// Each table gets one row before its button is pressed; the id is the table name plus
			// 01, so each list must show its own table.
			sql("INSERT INTO " + tables[i] + " VALUES (?, '说明', NULL, NULL)", tables[i] + "01");
			click(menu, buttons[i]);
			PCODE p = start(PCODE.class, next(menu));
			assertEquals(tables[i] + "01", cell(p, 0, "@id"));
		}
	}

	@Test
	public void aCodeOpensItsDialogAndSendsItBySms() {
		sql("INSERT INTO ecode VALUES ('02', '高压保护', '压力过高', '运行中')");
		PCODE p = start(PCODE.class, new Intent(app(), PCODE.class).putExtra("codename", "ButtonEC"));
		assertEquals("E代码", text(p, R.id.textView2));
		clickItem(list(p), 0);
		// The dialog title joins the code kind and the id, and the message joins the cause and
		// condition columns.
		assertEquals("E代码02:", shadowOf(dialog()).getTitle().toString());
		assertEquals("原因:压力过高------条件:运行中", shadowOf(dialog()).getMessage().toString());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent sms = next(p);
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		// The SMS body is built from the id, name and cause; the condition is left out.
		assertEquals("E代码:02。名称：高压保护。原因：压力过高。", sms.getStringExtra("sms_body"));

		sql("INSERT INTO ehisense VALUES ('E5', '通信故障', '连接线断', '开机')");
		// codename ButtonHC switches the same screen to the ehisense table and its own label.
		p = start(PCODE.class, new Intent(app(), PCODE.class).putExtra("codename", "ButtonHC"));
		clickItem(list(p), 0);
		assertEquals("海信代码E5:", shadowOf(dialog()).getTitle().toString());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("海信代码:E5。名称：通信故障。原因：连接线断。", next(p).getStringExtra("sms_body"));
	}

	@Test
	public void extraMenuOpensItsScreensAndRefusesRegisteredOnesUnregistered() {
		ExtraQuery e = start(ExtraQuery.class);
		int[] buttons = { R.id.ButtonOIL, R.id.ButtonHC, R.id.ButtonFK, R.id.Buttonconvert };
		Class<?>[] screens = { oil.class, PCODE.class, FK.class, convert.class };
		for (int i = 0; i < buttons.length; i++) {
			click(e, buttons[i]);
			assertEquals(screens[i].getName(), next(e).getComponent().getClassName());
		}
		// The intent from ButtonHC is started after the row is inserted, and its list shows that
		// row.
		click(e, R.id.ButtonHC);
		sql("INSERT INTO ehisense VALUES ('E1', '通信故障', NULL, NULL)");
		assertEquals("E1", cell(start(PCODE.class, next(e)), 0, "@id"));
		for (int id : new int[] { R.id.ButtonP, R.id.Button01 }) {
			// Reset so that the toast checked is the one this click produced.
			ShadowToast.reset();
			click(e, id);
			assertNull(next(e));
			assertEquals("还未注册，请注册后使用。", ShadowToast.getTextOfLatestToast());
		}
		// With REG_KEY set, both buttons open their screens.
		register();
		click(e, R.id.ButtonP);
		assertEquals(parts.class.getName(), next(e).getComponent().getClassName());
		click(e, R.id.Button01);
		assertEquals(ysj.class.getName(), next(e).getComponent().getClassName());
	}

	@Test
	public void extraMenuClosesWhenANewerVersionIsKnown() {
		// With vernew at 473 the menu finishes itself at start and shows a toast asking for the
		// update.
		sql("UPDATE ver SET vernew = 473 WHERE id = 1");
		ExtraQuery e = start(ExtraQuery.class);
		assertTrue(e.isFinishing());
		assertEquals("有新版本下载，请更新后使用本模块。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void oilListsItsTable() {
		sql("INSERT INTO oil VALUES ('RAS-224', '2.5L')");
		oil o = start(oil.class);
		assertEquals("油量表", text(o, R.id.textView2));
		// oil rows show their second column under @item1.
		assertEquals("2.5L", cell(o, 0, "@item1"));
	}

	@Test
	public void partsAreFoundByModelAndNameOrByNumber() {
		sql("INSERT INTO pdata (model, name, hapqnum) VALUES ('RAS-224FS3Q', 'PV971组件', '17C78181A')");
		sql("INSERT INTO pdata (model, name, hapqnum) VALUES ('RAS-280FS3Q', '风扇电机', '17B00001A')");
		parts p = start(parts.class);
		// The default query matches only the first row, and a row with no update column gets a
		// fallback text.
		click(p, R.id.Buttonquery);
		assertEquals(1, list(p).getCount());
		assertEquals("17C78181A", shown(list(p), 0, R.id.textViewHAPQNO));
		assertEquals("无变更信息。", shown(list(p), 0, R.id.TextViewUPDATE));
		setText(p, R.id.editText3, "17B");
		click(p, R.id.button1);
		// A part-number search switches the list to the static listAdapter2, and 17B finds the
		// second row.
		assertSame(parts.listAdapter2, list(p).getAdapter());
		assertEquals("RAS-280FS3Q", shown(list(p), 0, R.id.textViewTYPE));
	}

	@Test
	public void compressorsAreFoundByPartNumber() {
		sql("INSERT INTO ysj VALUES ('E405DHD', '压缩机', '17F03748A', '8HP', '涡旋')");
		ysj y = start(ysj.class);
		click(y, R.id.button1);
		assertEquals("涡旋", shown(list(y), 0, R.id.textViewABOUT));
	}

	/** Lookup rows that decode the scan screen's default serial QS696KAG0062. */
	static void serialTables() {
		// QS696KAG0062 splits into model QS696, line K, month A, year G and serial 0062, with one
		// table for each coded piece.
		sql("INSERT INTO model VALUES ('QS696', 'RAS-224FS3Q')");
		sql("INSERT INTO line VALUES ('K', '一线')");
		sql("INSERT INTO month VALUES ('A', '10')");
		sql("INSERT INTO year VALUES ('G', '2012')");
	}

	@Test
	public void aSerialDecodesToModelAndDateAndOpensItsParts() {
		serialTables();
		sql("INSERT INTO pdata (model, name, hapqnum) VALUES ('RAS-224FS3Q', 'PV971组件', '17C78181A')");
		register();
		scan s = start(scan.class);
		// The parts button stays disabled until a serial has been decoded.
		assertFalse(s.findViewById(R.id.buttonquerypart).isEnabled());
		click(s, R.id.button1);
		assertEquals("本设备型号为：RAS-224FS3Q。\n生产日期：2012年10月。\n产品序号：0062。\n", text(s, R.id.textView4));
		click(s, R.id.buttonquerypart);
		Intent parts = next(s);
		// The decoded model travels as the querymodel extra, and Partsscan lists the pdata rows
		// for it.
		assertEquals("RAS-224FS3Q", parts.getStringExtra("querymodel"));
		Partsscan ps = start(Partsscan.class, parts);
		assertEquals("17C78181A", cell(ps, 0, "@HAPQNUM"));
	}

	@Test
	public void aBadSerialIsRefused() {
		scan s = start(scan.class);
		// Without lookup rows the default serial is refused with a toast; a five-character serial
		// gets an error dialog instead.
		click(s, R.id.button1);
		assertEquals("未找到相关数据！请检查输入或者更新软件。", ShadowToast.getTextOfLatestToast());
		assertFalse(s.findViewById(R.id.buttonquerypart).isEnabled());
		setText(s, R.id.editText1, "QS696");
		click(s, R.id.button1);
		assertEquals("错误：", shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void partsFromASerialNeedRegistration() {
		serialTables();
		scan s = start(scan.class);
		click(s, R.id.button1);
		// Decoding works without registration, but the parts button then refuses with a toast.
		click(s, R.id.buttonquerypart);
		assertNull(next(s));
		assertEquals("还未注册，请注册后使用。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theScannerAppFillsTheSerialOrIsOfferedForDownload() {
		scan s = start(scan.class);
		click(s, R.id.button2);
		Intent ask = next(s);
		assertEquals("com.google.zxing.client.android.SCAN", ask.getAction());
		// The scanner's SCAN_RESULT extra is copied into the serial field.
		shadowOf(s).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "QS696KAG0099"));
		assertEquals("QS696KAG0099", text(s, R.id.editText1));

		click(s, R.id.buttonhelp);
		assertEquals("帮助", shadowOf(dialog()).getTitle().toString());
		// With activity checks on, no app handles the scan intent any more, and the screen offers
		// the scanner download instead.
		shadowOf(app()).checkActivities(true);
		click(s, R.id.button2);
		assertEquals(s.getString(R.string.downloadscaner), shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void aContactOffersTheRowsNumbersAndCallsThePickedOne() {
		sql("INSERT INTO about VALUES ('青岛', '青岛市', '电话：0532-1111 0532-2222', '266000', 'qd@service.example')");
		about a = start(about.class);
		assertEquals("电话：0532-1111 0532-2222", shown(list(a), 0, R.id.textView4));
		clickItem(list(a), 0);
		CharSequence[] numbers = shadowOf(dialog()).getItems();
		// The phone column is split into its numbers, listed last first, and picking entry 1 calls
		// that number through a tel: URI.
		assertEquals("0532-2222", numbers[0].toString());
		assertEquals("0532-1111", numbers[1].toString());
		shadowOf(dialog()).clickOnItem(1);
		Intent call = next(a);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0532-1111", call.getDataString());
	}
}
