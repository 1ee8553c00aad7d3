/*
 * Robolectric tests for the calculator screens. Where a screen needs data, rows are inserted into
 * the app database; then fields are filled and spinners are set. Each result is read back from a
 * dialog's message, a text view, a toast or the database. Small helpers fill in the refrigerant
 * form and the converter and return what each shows.
 */
package com.allebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The calculators: refrigerant charge, air throw with its unit pick and settings, converter, DIP switches. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest extends AppTest {

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/** Enters the Φ9.53 liquid pipe length and the 8/10HP unit count, and returns the charge dialog's text. */
	static String charge(REF r, String pipe9, String units) {
		setText(r, R.id.EditText2, pipe9);
		setText(r, R.id.editText7, units);
		click(r, R.id.button1);
		return message();
	}

	@Test
	public void refrigerantChargeAddsPipeAndUnitChargesAndWarnsPastMax() {
		// Two models go into the ref table: the first has values in every column, and the second
		// has zeros in most columns and ends up with a second spinner of one entry.
		sql("INSERT INTO ref VALUES (1, 'RAS-224FSN6Q', 20, 60, 120, 180, 270, 380, 1, 12, 0)");
		sql("INSERT INTO ref VALUES (2, 'RAS-70FSXN2', 20, 50, 110, 0, 0, 0, 0, 0, 0)");
		REF r = start(REF.class);
		Spinner types = (Spinner) r.findViewById(R.id.spinner1);
		assertEquals("RAS-70FSXN2", types.getItemAtPosition(1));
		select(r, R.id.spinner1, 0);
		// Picking the first model fills the text views from its row, here 60 and 1, and gives the
		// second spinner three entries.
		assertEquals("60", text(r, R.id.TextView22));
		assertEquals("1", text(r, R.id.TextView72));
		assertEquals(3, ((Spinner) r.findViewById(R.id.Spinner2)).getCount());
		// 10 m of pipe and 2 units give 2.6 Kg, below the model's 12 Kg maximum, so only the note
		// about the maximum is appended.
		assertEquals("2.6Kg。   注意：本机型最大追加量为:12Kg。", charge(r, "10", "2"));
		select(r, R.id.Spinner2, 2);
		// With the third entry of the second spinner and 200 m, the charge reaches 15.0 Kg, above
		// 12, and the message adds the over-maximum warning.
		assertEquals("15.0Kg。   注意：本机型最大追加量为:12Kg.已超过最大追加量，请更改设计方案。", charge(r, "200", "2"));

		select(r, R.id.spinner1, 1);
		assertEquals(1, ((Spinner) r.findViewById(R.id.Spinner2)).getCount());
		// For the second model no note about a maximum is added at all.
		assertEquals("0.5Kg。", charge(r, "10", "0"));

		select(r, R.id.spinner1, 2);
		// Position 2 is refused with a toast, and the field drops back to 0.
		assertEquals("选择错误，请重新选择", ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(r, R.id.TextView22));
	}

	@Test
	public void airThrowGivenDistance() {
		FK fk = start(FK.class);
		click(fk, R.id.button2);
		// Only the text before the vertical-result line is compared; the numbers come from the
		// default settings in fkdata row 1.
		assertEquals("风口初速度：1.458m/s。\n末端风速：0.035m/s。\n水平距离：10.000m。\n轴心温度衰减:0.182℃。", message().substring(0, message().indexOf("\n垂直")));
	}

	@Test
	public void airThrowGivenEndVelocity() {
		// flag 0 in row 1 switches the calculation from a given distance to a given end velocity,
		// so the same entries now report the distance for 0.5 m/s.
		sql("UPDATE fkdata SET flag = 0 WHERE id = 1");
		FK fk = start(FK.class);
		click(fk, R.id.button2);
		assertEquals("风口初速度：1.458m/s。\n末端风速：0.500m/s。\n水平距离：0.707m。\n轴心温度衰减:2.571℃。", message().substring(0, message().indexOf("\n垂直")));
	}

	@Test
	public void airThrowRefusesAnEmptyField() {
		FK fk = start(FK.class);
		// An empty field gives an error dialog instead of a result.
		setText(fk, R.id.editText4, "");
		click(fk, R.id.button2);
		assertEquals("输入错误", shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void aDuctUnitsFlowIsPickedInThreeTabsAndBroughtBackToFK() {
		FK fk = start(FK.class);
		click(fk, R.id.button3);
		assertEquals(FKsetting.class.getName(), next(fk).getComponent().getClassName());
		// button1 finishes FK, and its next intent opens the unit picker, which has one tab per
		// tag.
		click(fk, R.id.button1);
		assertTrue(fk.isFinishing());
		FKselect select = start(FKselect.class, next(fk));
		TabHost host = select.getTabHost();
		String[] tags = { "RPI-H", "RPI-L", "RPIZ" };
		String[] names = { "模块组合高静压内置风管式", "模块组合天花板内置风管式", "模块组合天花板内置窄型风管机" };
		for (int i = 0; i < 3; i++) {
			// Each pass adds one tc row named for that tab before its list starts; the flow text
			// holds three values separated by slashes.
			sql("INSERT INTO tc VALUES (?, ?, ?)", names[i], "RPI-" + i, "2400/228" + i + "/1980");
			Intent tab = shadowOf(shadowOf(host).getSpecByTag(tags[i])).getContentAsIntent();
			assertEquals(FKselectlist.class.getName(), tab.getComponent().getClassName());
			FKselectlist list = start(FKselectlist.class, tab);
			ListView lv = list(list);
			assertEquals(1, lv.getCount());
			clickItem(lv, 0);
			FK back = start(FK.class, next(list));
			// Picking the row reopens FK with the middle value, 228 followed by the tab index, in
			// the flow field.
			assertEquals("228" + i, text(back, R.id.editText1));
		}
	}

	@Test
	public void throwSettingsAreStoredInRowOne() {
		FKsetting s = start(FKsetting.class);
		ListView lv = s.getListView();
		clickItem(lv, 1);
		AlertDialog d = dialog();
		((TextView) d.findViewById(R.id.editText1)).setText("12.5");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Row 1 of the settings list writes x in fkdata row 1, and the list shows the new value.
		assertEquals(12.5, Double.parseDouble(query("SELECT x FROM fkdata WHERE id = 1")), 0);
		assertEquals("12.5", shown(lv, 1, R.id.textView2));

		clickItem(lv, 3);
		d = dialog();
		((TextView) d.findViewById(R.id.editText1)).setText("abc");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Text that is not a number is not stored, so tn keeps 20.
		assertEquals(20, Double.parseDouble(query("SELECT tn FROM fkdata WHERE id = 1")), 0);

		clickItem(lv, 0);
		d = dialog();
		((Spinner) d.findViewById(R.id.spinner1)).setSelection(0);
		idle();
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The first spinner entry stores flag 0, and the row text switches to the end-velocity
		// mode.
		assertEquals(0, Double.parseDouble(query("SELECT flag FROM fkdata WHERE id = 1")), 0);
		assertEquals("已知末端风速，求射流距离。", shown(lv, 0, R.id.textView2));
	}

	/**
	 * Sets the category and the source and target units, types the input, presses convert and
	 * returns the result text.
	 */
	static String convert(convert c, int category, int from, int to, String input) {
		select(c, R.id.spinner1, category);
		select(c, R.id.spinner2, from);
		select(c, R.id.spinner3, to);
		setText(c, R.id.editText1, input);
		click(c, R.id.button1);
		return text(c, R.id.textView1);
	}

	@Test
	public void converterConvertsEachCategory() {
		sql("INSERT INTO tcp VALUES ('7', '1.00')");
		convert c = start(convert.class);
		// Category 0 from unit 0 to unit 1 turns 290 into 2.00; the other lines each check one
		// unit pair in the remaining categories.
		assertEquals("2.00", convert(c, 0, 0, 1, "290"));
		assertEquals("100.00", convert(c, 1, 1, 0, "212"));
		assertEquals("6049.240", convert(c, 3, 1, 4, "2"));
		assertEquals(".914", convert(c, 4, 3, 0, "1"));
		// Category 2 reads the inserted tcp row: 7.4 gives that row's 1.00, and 1 converts back to
		// 7.
		assertEquals("1.00", convert(c, 2, 0, 1, "7.4"));
		assertEquals("7", convert(c, 2, 1, 0, "1"));
	}

	@Test
	public void r410aRefusesValuesOutOfItsRange() {
		convert c = start(convert.class);
		// Input out of range gets a toast and the field is reset to 0; the same holds in the other
		// direction.
		convert(c, 2, 0, 1, "65");
		assertEquals("温度范围错误，请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(c, R.id.editText1));
		convert(c, 2, 1, 0, "4.5");
		assertEquals("压力范围错误，请重新输入", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void converterTakesALoneSignAsZero() {
		convert c = start(convert.class);
		// A lone minus sign is taken as zero: the result is .00 and the field is reset to 0.
		assertEquals(".00", convert(c, 0, 1, 0, "-"));
		assertEquals("0", text(c, R.id.editText1));
	}

	@Test
	public void dipSwitchTypeListsNamesAndANameShowsItsText() {
		// Text stored with | separators is shown one part per line, and a NULL text is shown
		// empty.
		sql("INSERT INTO dsw VALUES ('室外机', 'DSW1', '1: ON|2: OFF')");
		sql("INSERT INTO dsw VALUES ('室外机', 'DSW2', NULL)");
		sql("INSERT INTO dsw VALUES ('室内机', 'DSW3', '容量设定')");
		dsw d = start(dsw.class);
		Spinner names = (Spinner) d.findViewById(R.id.spinner2);
		assertEquals("DSW1", names.getSelectedItem());
		assertEquals("1: ON\n2: OFF", text(d, R.id.textView4));
		select(d, R.id.spinner2, 1);
		assertEquals("", text(d, R.id.textView4));
		// The second type lists only its own switch followed by a --- entry, and picking that
		// switch shows its text.
		select(d, R.id.spinner1, 1);
		assertEquals("---", names.getItemAtPosition(1));
		select(d, R.id.spinner2, 0);
		assertEquals("容量设定", text(d, R.id.textView4));
	}
}
