/*
 * Shows the rows of one of seven code tables, chosen by the "codename" extra of the starting
 * intent, and opens a detail dialog for a tapped row whose send button passes a text summary to a
 * messaging app. onCreate picks the table and title, copies each row's id and item1 to item3
 * columns into a map, and binds the maps to the list. onListItemClick reads the tapped map back
 * into static fields and branches on the codename that onCreate stored. The dialog callbacks run
 * later and read those same static fields.
 */
package com.allebex;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class PCODE extends ListActivity {
	/**
	 * Scratch holders written once per cursor row in onCreate; after the loop they hold only the
	 * last row's values.
	 */
	private static String id = "";
	private static String item1 = "";
	private static String item2 = "";
	private static String item3 = "";
	/**
	 * Hold the tapped row's values between the tap and the later send button press, whose
	 * callbacks read them.
	 */
	private static String stringitem3 = "";
	private static String stringitem2 = "";
	private static String stringitem1 = "";
	private static String stringid = "";
	/**
	 * Static, so it is shared by every instance of this activity; onListItemClick branches on the
	 * value the latest onCreate stored here.
	 */
	private static String codename = "";
	TextView titeltext = null;
	private ImageButton buttonback = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pcode);
		// Must be set before the table choice below and before any tap, since both branch on it.
		codename = getIntent().getStringExtra("codename");
		titeltext = (TextView) findViewById(R.id.textView2);
		buttonback = (ImageButton) findViewById(R.id.ImageButtonpc);
		buttonback.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				PCODE.this.finish();
			}
		});
		// Declared outside the try so the adapter below still gets a list, possibly partly filled
		// or empty, when loading fails.
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		try {
			SQLiteDatabase db = OpenDatabase.openDatabase(this);
			Cursor ca = null;
			
			// Each button name selects one table and one title; for example ButtonD1 reads table
			// d1 under the D1CODE title.
			if (codename.equals("ButtonEC")) {
				titeltext.setText(R.string.ECODE);
				// All null arguments read every column of every row, with no filter or ordering.
				ca = db.query("ecode", null, null, null, null, null, null);
			} else if (codename.equals("ButtonPC")) {
				titeltext.setText(R.string.PCODE);
				ca = db.query("pcode", null, null, null, null, null, null);
			} else if (codename.equals("ButtonC1")) {
				titeltext.setText(R.string.C1CODE);
				ca = db.query("checkcode", null, null, null, null, null, null);
			} else if (codename.equals("ButtonFTC")) {
				titeltext.setText(R.string.FTCCODE);
				ca = db.query("ftc", null, null, null, null, null, null);
			} else if (codename.equals("ButtonITC")) {
				titeltext.setText(R.string.ITCCODE);
				ca = db.query("itc", null, null, null, null, null, null);
			} else if (codename.equals("ButtonD1")) {
				titeltext.setText(R.string.D1CODE);
				ca = db.query("d1", null, null, null, null, null, null);
			}
			else if (codename.equals("ButtonHC")){
				titeltext.setText(R.string.echisense);
				ca = db.query("ehisense", null, null, null, null, null, null);	
			}
			// The cursor starts before the first row, so the first moveToNext lands on row one and
			// the loop ends after the last.
			while (ca.moveToNext()) {
				id = ca.getString(ca.getColumnIndex("id"));
				item1 = ca.getString(ca.getColumnIndex("item1"));
				item2 = ca.getString(ca.getColumnIndex("item2"));
				item3 = ca.getString(ca.getColumnIndex("item3"));
				HashMap<String, Object> map = new HashMap<String, Object>();
				// The "@" keys must match the adapter's from array below and the lookups in
				// onListItemClick.
				map.put("@id", id);
				map.put("@item1", item1);
				map.put("@item2", item2);
				map.put("@item3", item3);
				list.add(map);
	
			}
			ca.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), R.string.loaderr,
					Toast.LENGTH_SHORT).show();
		}
			// Only @id and @item1 are shown, in err_code and err_explan; item2 and item3 stay in
			// each map for the dialog.
			SimpleAdapter listAdapter = new SimpleAdapter(this, list,
					R.layout.code, new String[] { "@id", "@item1" }, new int[] {
							R.id.err_code, R.id.err_explan });
			setListAdapter(listAdapter);
	}
	   

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		// Reset first so a failed lookup leaves empty strings rather than the previous tap's
		// values.
		stringitem3 = "";
		stringitem2 = "";
		stringitem1 = "";
		stringid = "";
		try
		{
		        // The items are the maps built in onCreate, whose values are Strings from
		        // getString, so reading them as String maps works.
		        @SuppressWarnings("unchecked")
				HashMap<String, String> mapl = (HashMap<String, String>) l.getItemAtPosition(position);
			stringid = mapl.get("@id");
			stringitem1 = mapl.get("@item1");
			stringitem2 = mapl.get("@item2");
			stringitem3 = mapl.get("@item3");
			System.out.println("stringid:" + stringid + ".stringitem1:"
					+ stringitem1 + ".stringitem2:" + stringitem2
					+ ".stringitem3:" + stringitem3);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// A null column value or a missing key becomes the noinfo text plus a full-width stop;
		// values left empty by a failed lookup are not replaced.
		if (stringitem2 == null)
			stringitem2 = (getString(R.string.noinfo) + "。");
		if (stringitem3 == null)
			stringitem3 = (getString(R.string.noinfo) + "。");
		if (stringitem1 == null)
			stringitem1 = (getString(R.string.noinfo) + "。");

		// The branches mirror the table choice in onCreate. The Hisense table shares the E code
		// dialog, under the title that onCreate gave the screen.
		if (codename.equals("ButtonEC") || codename.equals("ButtonHC")) {
			// The title reuses the screen title set in onCreate; with id "12" it reads that title
			// followed by "12:".
			new AlertDialog.Builder(this)
					.setTitle(
							titeltext.getText()
									+ stringid + ":")
					.setMessage(getString(R.string.edreason) + ":" + stringitem2 + "------"
							+  getString(R.string.condition) + ":"  + stringitem3)
					.setPositiveButton(R.string.smssend,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// The message body differs from the dialog: it sends item1
									// under edname and item2 under edreason, while the dialog
									// showed item2 and item3.
									String smssend = titeltext.getText()
											+ ":" + stringid + "。"
											+ getString(R.string.edname)
											+ stringitem1 + "。"
											+ getString(R.string.edreason) + "：" + stringitem2 + "。";
									// The sms_body extra and the mms-sms type ask a messaging app
									// to open with the text already filled in.
									Uri smsToUri = Uri.parse("smsto:");
									Intent sendIntent = new Intent(
											Intent.ACTION_VIEW, smsToUri);
									sendIntent.putExtra("sms_body", smssend);
									sendIntent.setType("vnd.android-dir/mms-sms");
									startActivity(sendIntent);
								}
							}).setNegativeButton(R.string.cancel, null).show();
		} else if (codename.equals("ButtonPC")) {
			// The P code dialog shows only the noinfo text; the row's item1 reaches the user only
			// through the message body, under the pdreason label.
			new AlertDialog.Builder(this)
					.setTitle(
							getString(R.string.PCODE)
									+ stringid + ":")
					.setMessage(R.string.noinfo)
					.setPositiveButton(R.string.smssend,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									String smssend = getString(R.string.PCODE)
											+ "："+ stringid + "。" + getString(R.string.pdreason)
											+ "：" + stringitem1 + "。";

									Uri smsToUri = Uri.parse("smsto:");
									Intent sendIntent = new Intent(
											Intent.ACTION_VIEW, smsToUri);
									sendIntent.putExtra("sms_body", smssend);
									sendIntent.setType("vnd.android-dir/mms-sms");
									startActivity(sendIntent);
								}
							}).setNegativeButton(R.string.cancel, null).show();
		} else if (codename.equals("ButtonC1")) {
			// Shows item2 under content and item3 under other, but the message sends item1 under
			// content.
			new AlertDialog.Builder(this)
					.setTitle(
							getString(R.string.C1CODE)
									+ stringid + ":")
					.setMessage(getString(R.string.content) + "：" + stringitem2 + "------"
							+ getString(R.string.other) + "：" + stringitem3)
					.setPositiveButton(R.string.smssend,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									String smssend = getString(R.string.C1CODE)
											+ "："+ stringid + "。" + getString(R.string.content)
											+ "："+ stringitem1 + "。";

									Uri smsToUri = Uri.parse("smsto:");
									Intent sendIntent = new Intent(
											Intent.ACTION_VIEW, smsToUri);
									sendIntent.putExtra("sms_body", smssend);
									sendIntent.setType("vnd.android-dir/mms-sms");
									startActivity(sendIntent);
								}
							}).setNegativeButton(R.string.cancel, null).show();
		} else if (codename.equals("ButtonFTC")) {
			// Like the P code case, the dialog shows only noinfo and the message carries item1,
			// here under the reason label.
			new AlertDialog.Builder(this)
					.setTitle(
							getString(R.string.FTCCODE)
									+ stringid + ":")
					.setMessage(R.string.noinfo)
					.setPositiveButton(R.string.smssend,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									String smssend = getString(R.string.FTCCODE)
											+ "："+ stringid + "。" + getString(R.string.reason)
											+ "："+ stringitem1 + "。";

									Uri smsToUri = Uri.parse("smsto:");
									Intent sendIntent = new Intent(
											Intent.ACTION_VIEW, smsToUri);
									sendIntent.putExtra("sms_body", smssend);
									sendIntent.setType("vnd.android-dir/mms-sms");
									startActivity(sendIntent);
								}
							}).setNegativeButton(R.string.cancel, null).show();
		} else if (codename.equals("ButtonITC")) {
			// Joins item2 and item3 with dashes and no labels; the message sends item1 under
			// reason.
			new AlertDialog.Builder(this)
					.setTitle(
							getString(R.string.ITCCODE)
									+ stringid + ":")
					.setMessage(stringitem2 + "------" + stringitem3)
					.setPositiveButton(R.string.smssend,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									String smssend = getString(R.string.ITCCODE)
											+ "："+ stringid + "。" + getString(R.string.reason)
											+ "：" + stringitem1 + "。";

									Uri smsToUri = Uri.parse("smsto:");
									Intent sendIntent = new Intent(
											Intent.ACTION_VIEW, smsToUri);
									sendIntent.putExtra("sms_body", smssend);
									sendIntent.setType("vnd.android-dir/mms-sms");
									startActivity(sendIntent);
								}
							}).setNegativeButton(R.string.cancel, null).show();
		} else if (codename.equals("ButtonD1")) {
			// Writes item2 to standard output before the dialog is built.
			System.out.println(stringitem2);
			// Shows only item2 under content; item3 is not used for D1 rows.
			new AlertDialog.Builder(this)
					.setTitle(
							getString(R.string.D1CODE)
									+ stringid + ":")
					.setMessage(
							getString(R.string.content) + "：" + stringitem2)
					.setPositiveButton(R.string.smssend,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0,
										int arg1) {
									String smssend = getString(R.string.D1CODE)
											+ "："+ stringid + "。" + getString(R.string.reason)
											+ "：" + stringitem1 + "。";

									Uri smsToUri = Uri.parse("smsto:");
									Intent sendIntent = new Intent(
											Intent.ACTION_VIEW, smsToUri);
									sendIntent.putExtra("sms_body", smssend);
									sendIntent.setType("vnd.android-dir/mms-sms");
									startActivity(sendIntent);
								}
							}).setNegativeButton(R.string.cancel, null).show();
		}

	}
	
}
