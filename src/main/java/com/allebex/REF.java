/*
 * Computes the extra refrigerant a selected outdoor-unit model needs, from per-length charge rates
 * in the "ref" table of a local SQLite database and the lengths the user types in. onCreate loads
 * every model name from that table into a fixed 26-slot array that backs the first spinner.
 * Choosing a model re-queries its row, writes seven rate values into label views, and sets the
 * max, add and special-model flags. The second spinner sets a ratio bonus, offered only for names
 * ending in "6Q". The calculate button reads those labels and fields back as floats, combines them
 * with the shared fields, and shows the result in a dialog.
 */
package com.allebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class REF extends Activity {
	private TextView textview12;
	private EditText edittext1;
	private TextView textview22;
	private EditText edittext2;
	private TextView textview32;
	private EditText edittext3;
	private TextView textview42;
	private EditText edittext4;
	private TextView textview52;
	private EditText edittext5;
	private TextView textview62;
	private EditText edittext6;
	private TextView textview72;
	private EditText edittext7;
	private Spinner spiner1;
	private Spinner spiner2;
	private Button buttonsum;
	private ArrayAdapter<String> adapter;
	private ArrayAdapter<String> adapter2;
	private ArrayAdapter<String> adapter3;
	/**
	 * Result in kilograms, recomputed on every button press from the current labels, fields and
	 * flags.
	 */
	private float sum = 0;
	/**
	 * Maximum extra charge from column 9 of the selected row; zero means no limit text is shown,
	 * otherwise the sum is compared against it.
	 */
	private int max = 0;
	/**
	 * Fixed extra amount from column 10, added before the division by 1000, so 500 adds 0.5 kg to
	 * the sum.
	 */
	private int add = 0;
	/**
	 * Holds 0, 500 or 1000, set by the second spinner and added before the division by 1000, so it
	 * contributes 0, 0.5 or 1 kg.
	 */
	private int ratio = 0; // 0——<=100%;1-100~115%;2-116~130%
	private int esmak=0;//判断内外机是er系列还是es、ex
	private int qr70mak=0;//判断是否是qr70
	private int qr125mak=0;//判断是否是qr125
	private ImageButton buttonback = null;
	private String selecttype="RAS-224/280FSN6Q";
	private String SumString = "";
	private final static String[] ratiospiner = { "<=100%", "100%~115%",
			"116%~130%" };
	private static String[] ratiospiner6q = { "不用选择室内外机容量比" };
	/**
	 * Static, so names loaded by one instance stay for the next. Slots with no matching row keep
	 * "---", which the model listener treats as an invalid choice. A table with more than 26 rows
	 * throws inside the load loop and lands in its catch.
	 */
	private final static String[] type = { "---", "---", "---", "---", "---",
			"---", "---", "---", "---", "---", "---", "---", "---", "---",
			"---", "---", "---", "---", "---", "---", "---", "---", "---",
			"---", "---", "---" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 读取配管参数列表
		SQLiteDatabase db = OpenDatabase.openDatabase(this);
		try {

			// All columns and rows, in table order; only the "type" column is used here.
			Cursor cur = db.query("ref", null, null, null, null, null, null);
			int j = 0;
			while (cur.moveToNext()) {
				type[j] = cur.getString(cur.getColumnIndex("type"));
				System.out.println(type[j]);
				j++;
			}
			cur.close();
			db.close();

		} catch (Exception ee) {
			ee.printStackTrace();
			db.close();
			Toast.makeText(getApplicationContext(), R.string.loaderr,
					Toast.LENGTH_SHORT).show();
		}

		setContentView(R.layout.ref);
		textview12 = (TextView) findViewById(R.id.TextView12);
		edittext1 = (EditText) findViewById(R.id.EditText1);
		textview22 = (TextView) findViewById(R.id.TextView22);
		edittext2 = (EditText) findViewById(R.id.EditText2);
		textview32 = (TextView) findViewById(R.id.TextView32);
		edittext3 = (EditText) findViewById(R.id.EditText3);
		textview42 = (TextView) findViewById(R.id.TextView42);
		edittext4 = (EditText) findViewById(R.id.EditText4);
		textview52 = (TextView) findViewById(R.id.TextView52);
		edittext5 = (EditText) findViewById(R.id.EditText5);
		textview62 = (TextView) findViewById(R.id.TextView62);
		edittext6 = (EditText) findViewById(R.id.EditText6);
		textview72 = (TextView) findViewById(R.id.TextView72);
		edittext7 = (EditText) findViewById(R.id.editText7);
		spiner1 = (Spinner) findViewById(R.id.spinner1);
		spiner2 = (Spinner) findViewById(R.id.Spinner2);
		buttonsum = (Button) findViewById(R.id.button1);
		// Labels start at "0" so that pressing calculate before a model is chosen still parses to
		// numbers.
		textview12.setText("0");
		textview22.setText("0");
		textview32.setText("0");
		textview42.setText("0");
		textview52.setText("0");
		textview62.setText("0");
		textview72.setText("0");
		// 返回按钮
		buttonback = (ImageButton) findViewById(R.id.ImageButtonref);
		buttonback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});

		// Backed directly by the type array, so a spinner position is also an index into type.
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, type);
		adapter.setDropDownViewResource(R.layout.myspinner);
		spiner1.setAdapter(adapter);
		spiner1.setPadding(3, 0, 3, 0);
		adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, ratiospiner);
		adapter2.setDropDownViewResource(R.layout.myspinner);
		adapter3 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, ratiospiner6q);
		adapter3.setDropDownViewResource(R.layout.myspinner);
		// Starts with the single-entry list; its only item has id 0, so ratio stays 0 until a "6Q"
		// model swaps in the three ratio choices.
		spiner2.setAdapter(adapter3);
		spiner2.setPadding(3, 0, 3, 0);

		// buttonsum
		buttonsum.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Blank fields are written back as "0" so Float.parseFloat gets a number; the user
				// also sees the filled-in zero.
				if (edittext1.getText().toString().equals(""))
					edittext1.setText("0");
				if (edittext2.getText().toString().equals(""))
					edittext2.setText("0");
				if (edittext3.getText().toString().equals(""))
					edittext3.setText("0");
				if (edittext4.getText().toString().equals(""))
					edittext4.setText("0");
				if (edittext5.getText().toString().equals(""))
					edittext5.setText("0");
				if (edittext6.getText().toString().equals(""))
					edittext6.setText("0");
				if (edittext7.getText().toString().equals(""))
					edittext7.setText("0");
				
				// For this model only field 2 counts, and the first 15 units are free. Example:
				// rate 50, length 20 gives 50 * (20 - 15) / 1000 = 0.25 kg; a length under 15
				// gives 0.
				if (qr125mak ==1){
					if (Float.parseFloat(edittext2.getText().toString())<15){
						sum=0;
					}else{
					sum =(
							Float.parseFloat(textview22.getText().toString()) * (Float.parseFloat(edittext2.getText()
							.toString()) - 15)/1000);}
				}else if (qr70mak ==1){
					// Same rule as the model above with a free allowance of 5: rate 50, length 8
					// gives 50 * 3 / 1000 = 0.15 kg.
					if (Float.parseFloat(edittext2.getText().toString())<5){
						sum=0;
					}else{
					sum =(
							Float.parseFloat(textview22.getText().toString()) * (Float.parseFloat(edittext2.getText()
							.toString()) - 5)/1000);}
				}else{
					// Sum of rate times length for the six length fields plus rate 7 times 1000
					// times the count in field 7, plus ratio, all divided by 1000. Example: ratio
					// 500, rate 60 by length 10, rate 1 by count 2 gives (500 + 600 + 2000) / 1000
					// = 3.1 kg.
					if (add == 0) {
						sum = ((ratio
								+ Float.parseFloat(textview12.getText()
										.toString()) * Float
										.parseFloat(edittext1.getText()
												.toString())
								+ Float.parseFloat(textview22.getText()
										.toString())
								* Float.parseFloat(edittext2.getText()
										.toString())
								+ Float.parseFloat(textview32.getText()
										.toString())
								* Float.parseFloat(edittext3.getText()
										.toString())
								+ Float.parseFloat(textview42.getText()
										.toString())
								* Float.parseFloat(edittext4.getText()
										.toString())
								+ Float.parseFloat(textview52.getText()
										.toString())
								* Float.parseFloat(edittext5.getText()
										.toString())
								+ Float.parseFloat(textview62.getText()
										.toString())
								* Float.parseFloat(edittext6.getText()
										.toString()) + Float
								.parseFloat(textview72.getText()
										.toString())
								* 1000
								* Float.parseFloat(edittext7.getText()
										.toString())) / 1000);
					} else {
						// Same formula with add included; when add is 0 both branches give the
						// same value.
						sum = (ratio
								+ add
								+ Float.parseFloat(textview12.getText()
										.toString()) * Float
										.parseFloat(edittext1.getText()
												.toString())
								+ Float.parseFloat(textview22.getText()
										.toString())
								* Float.parseFloat(edittext2.getText()
										.toString())
								+ Float.parseFloat(textview32.getText()
										.toString())
								* Float.parseFloat(edittext3.getText()
										.toString())
								+ Float.parseFloat(textview42.getText()
										.toString())
								* Float.parseFloat(edittext4.getText()
										.toString())
								+ Float.parseFloat(textview52.getText()
										.toString())
								* Float.parseFloat(edittext5.getText()
										.toString())
								+ Float.parseFloat(textview62.getText()
										.toString())
								* Float.parseFloat(edittext6.getText()
										.toString()) + Float
								.parseFloat(textview72.getText()
										.toString())
								* 1000
								* Float.parseFloat(edittext7.getText()
										.toString())) / 1000;
					}
				}
				// A nonzero maximum takes precedence, so the model-specific notes below appear
				// only when max is 0.
				if (max != 0) {
					if (sum >= max) {
						SumString = ""
								+ sum
								+ "Kg。   "
								+ "注意：本机型最大追加量为:"
								+ max
								+ "Kg.已超过最大追加量，请更改设计方案。";
					} else {
						SumString = "" + sum + "Kg。   " + "注意：本机型最大追加量为:"
								+ max + "Kg。";
					}
				} else {
					// Notes are checked in this order, and only the first matching flag adds its
					// text.
					if(esmak==1)
						SumString = sum+ "Kg。注意：如果室内机有RPIZ-36/40HRN2/3QS(/P)机型，每增加一台该室内机，冷媒追加量需在计算基础上减少150g，如果计算追加量不足150g，则不用追加，也不用从外机放冷媒。";
					else if (qr70mak==1)
						SumString = ""+sum+"Kg。注意：9.53冷媒管长度小于5m不用追加冷媒。";
					else if (qr125mak==1)
						SumString = ""+sum+"Kg。注意：9.53冷媒管长度小于15m不用追加冷媒。";
					else if (add!=0)
						SumString = ""+sum+"Kg"+"。注意：追加总量=液管追加量+8/10Hp内机追加量+"+add+"Kg。";
					else
						SumString = ""+sum+"Kg"+"。";
				}
				// The positive button has no listener, so it only dismisses the dialog.
				Dialog alertDialog = new AlertDialog.Builder(REF.this).setTitle(
						"本系统追加冷媒量为：").setMessage(SumString).setIcon(
						R.drawable.ic_launcher).setPositiveButton("确定 ", null)
						.create();
				alertDialog.show();
			}
		});
		spiner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {

						// The position indexes type because the adapter is backed by that array.
						selecttype = type[position];

						// The placeholder clears every label and flag so values from an earlier
						// model cannot leak into the next calculation.
						if(selecttype.equals("---"))
						{
							Toast.makeText(getApplicationContext(), "选择错误，请重新选择", Toast.LENGTH_SHORT).show(); 
							textview12.setText("0");
							textview22.setText("0");
							textview32.setText("0");
							textview42.setText("0");
							textview52.setText("0");
							textview62.setText("0");
							textview72.setText("0");
							add = 0;
							max = 0;
							esmak = 0;
							qr70mak = 0;
							qr125mak = 0;
							spiner2.setAdapter(adapter3);
						}
						else
						{
						
						SQLiteDatabase db = OpenDatabase.openDatabase(REF.this);
						// Matches the row by its name; the values below are read by column
						// position 2 through 10, so the table's column order must stay as is.
						Cursor cur = db.query("ref", null, "type like ?",
								new String[] { selecttype }, null, null, null);
								cur.moveToNext();
								int pipe6 = cur.getInt(2);
								int pipe9 = cur.getInt(3);
								int pipe12 = cur.getInt(4);
								int pipe15 = cur.getInt(5);
								int pipe19 = cur.getInt(6);
								int pipe22 = cur.getInt(7);
								int perUnit = cur.getInt(8);
								max = cur.getInt(9);
								add = cur.getInt(10);
								System.out.println(add);
								cur.close();
								db.close();
								textview12.setText(pipe6 + "");
								textview22.setText(pipe9 + "");
								textview32.setText(pipe12 + "");
								textview42.setText(pipe15 + "");
								textview52.setText(pipe19 + "");
								textview62.setText(pipe22 + "");
								textview72.setText(perUnit + "");
								// Flags are cleared first so that at most one is set for the new
								// model.
								esmak=0;
								qr70mak=0;
								qr125mak=0;
								if(selecttype.equals("ES系列(80-125HRNM/Y2Q)"))
									esmak=1;
								else if(selecttype.equals("EX系列(80-125HRNM/Y3Q)"))
									esmak=1;
								else if(selecttype.equals("强热地暖RAS-125HYEW1Q"))
									qr125mak=1;
								else if (selecttype.equals("强热地暖RAS-70HEW1Q"))
									qr70mak=1;
								// Only names ending in "6Q" get the ratio choices; any other name
								// gets the single-entry list.
								if (selecttype.substring(selecttype.length() - 2,
										selecttype.length()).equals("6Q"))
									spiner2.setAdapter(adapter2);
								else
									spiner2.setAdapter(adapter3);
						}
					}

					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});

		spiner2
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// For an ArrayAdapter the item id equals the position, so id 2 is the
						// third ratio entry.
						ratio = 0;
						// 0——<=100%;1-100~115%;2-116~130%
						if (id == 2) {
							ratio = 1000;
						} else if (id == 1) {
							ratio = 500;
						} else {
							ratio = 0;
						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {
						// Clears the bonus when the spinner has no selection.
						ratio = 0;
					}
				});

	}
}
