/*
 * Shows and edits the inputs for a jet air-distribution calculation, kept in the row with id 1 of
 * the FKdata table. updatelist reads that row into the fields and rebuilds a nine-row list.
 * Tapping a row opens a dialog, and confirming it writes one column through update and then calls
 * updatelist again, so the screen shows the stored values rather than the typed text. Row 0 picks
 * the calculation mode, rows 1 to 7 each edit one numeric column, and the last row is fixed help
 * text.
 */
package com.allebex;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;

public class FKsetting extends ListActivity {
	/**
	 * Spinner entries; an entry's index is the mode code written to the flag column: 0 means the
	 * terminal speed is known and the distance is solved, and 1 means the distance is known and
	 * the terminal speed is solved.
	 */
	private static final String[] type = {"已知末端风速，求射流距离。","已知射流距离，求末端风速。"};
	private ArrayAdapter<String> adapter;
	private ArrayList<HashMap<String, Object>> list;
	/**
	 * Display text for the mode row; updatelist replaces it when flag1 is 0 or 1 and keeps the
	 * previous text for any other stored value.
	 */
	private String flag = "已知末端风速求射流距离";
	private EditText et_input = null;
	private Spinner spiner1 =null;
	/**
	 * Mode code, held as a double because it is read from and written to the flag column as a
	 * number.
	 */
	private double flag1;
	private double dt;
	private double tn;
	private double m;
	private double k;
	private double rad;
	private double x;
	private double vx;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These defaults are replaced at once by updatelist, which reads all eight values from the
		// database row.
		flag1 = 1;
		dt = 10;tn = 20; m = 1.8; k = 5; rad = 0; x = 10; vx = 0.5;
		updatelist();
	}

	/**
	 * List positions follow the order in which updatelist adds rows; position 8, the help text,
	 * has no handler.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		System.out.println(position);
		if (position == 0) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			LinearLayout layout = (LinearLayout) ((LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.dialogviewspinner, null);
			dialog.setView(layout);
			spiner1 = (Spinner) layout.findViewById(R.id.spinner1);
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, type);
			adapter.setDropDownViewResource(R.layout.myspinner);
			spiner1.setAdapter(adapter);
			spiner1.setPrompt("请选择");
			// Selecting an item only changes flag1 in memory; the value reaches the database when
			// OK is pressed. For an ArrayAdapter the item id equals the position, so ids 0 and 1
			// match the entries of type.
			spiner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					if(id == 0){
						flag1 = 0;
					}else if(id == 1){
						flag1 = 1;
					}
				}
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			
			dialog.setTitle("请选择计算方式：");
			dialog.setIcon(R.drawable.ic_launcher);
			dialog.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						// Writes the mode and then reloads, so the mode row shows the new text;
						// after Cancel, flag1 may hold the unsaved choice until the next
						// updatelist reads the stored value back.
						update(flag1,"flag");
						updatelist();
						dialog.dismiss();
						}
					});
			dialog.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog.show();
		}else if(position == 1){
			dialogdis("请输入水平距离:","单位：米","x");
		}else if(position == 2){
			dialogdis("请输入末端风速:","单位：米/秒","vx");
		}else if(position == 3){
			dialogdis("请输入室内温度:","单位：摄氏度","tn");
		}else if(position == 4){
			dialogdis("请输入射流温差:","单位：摄氏度","dt");
		}else if(position == 5){
			dialogdis("请输入混合系数:","建议使用默认值0.18","m");
		}else if(position == 6){
			dialogdis("请输入射流常数:","建议使用默认值5","k");
		}else if(position == 7){
			// The angle is stored in column a, which updatelist reads into rad.
			dialogdis("请输入射流角度:","水平为0度，向下为正","a");
		}
	}

	/**
	 * Shows a one-field input dialog; dataid is passed to update unchanged and used there as the
	 * column name.
	 */
	public void dialogdis(String title, String msg, final String dataid) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		LinearLayout layout = (LinearLayout) ((LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialogview, null);
		dialog.setView(layout);
		et_input = (EditText) layout.findViewById(R.id.editText1);
		dialog.setTitle(title);
		dialog.setIcon(R.drawable.ic_launcher);
		dialog.setMessage(msg);
		dialog.setPositiveButton("修改", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String s = et_input.getText().toString();
				// Text that does not parse as a number, such as an empty field, throws and is
				// ignored, so nothing is written and the list stays as it was.
				try {
					double input = Double.parseDouble(s);
					x = input;
					update(input, dataid);
					updatelist();
				} catch (Exception e) {
				}
			}
		});
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog.show();
	}

	/**
	 * Sets one column of the row with id 1 in FKdata. The database is closed on both the success
	 * path and the failure path, and a failure only prints the trace.
	 */
	public void update(double data, String dataid) { // 修改数据库函数
		SQLiteDatabase db = OpenDatabase.openDatabase(this);
		try {
			ContentValues cv = new ContentValues();
			cv.put(dataid, data);
			String whereClause = "id=?";
			String[] whereArgs = { "1" }; // 条件：id值为1
			db.update("FKdata", cv, whereClause, whereArgs);
			System.out.println("修改成功");
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
			db.close();
		}
	}

	/**
	 * Reloads all values from the row with id 1 and rebinds the list; that row is expected to
	 * exist, since its columns are read right after the first moveToNext.
	 */
	public void updatelist() {
		SQLiteDatabase db = OpenDatabase.openDatabase(this);
		// SQLite table names are case-insensitive, so fkdata here is the same table that update
		// writes as FKdata; LIKE with no wildcard matches the id 1.
		Cursor cursor = db.query("fkdata", null, "id like ? ", new String[]{ "1" }, null, null, null);
		cursor.moveToNext();
		dt = cursor.getDouble(cursor.getColumnIndex("dt"));
		tn = cursor.getDouble(cursor.getColumnIndex("tn"));
		m = cursor.getDouble(cursor.getColumnIndex("m"));
		k = cursor.getDouble(cursor.getColumnIndex("k"));
		rad = cursor.getDouble(cursor.getColumnIndex("a"));
		flag1 = cursor.getDouble(cursor.getColumnIndex("flag"));
		x = cursor.getDouble(cursor.getColumnIndex("x"));
		vx = cursor.getDouble(cursor.getColumnIndex("vx"));
		cursor.close();
		db.close();
		if(flag1 == 0 ){
			flag = "已知末端风速，求射流距离。";
		}else if(flag1 == 1){
			flag = "已知射流距离，求末端风速。";
		}
		// A new list is built on each call, and each row is a map holding the two keys that the
		// adapter binds below.
		list = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map1 = new HashMap<String, Object>();
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		HashMap<String, Object> map3 = new HashMap<String, Object>();
		HashMap<String, Object> map4 = new HashMap<String, Object>();
		HashMap<String, Object> map5 = new HashMap<String, Object>();
		HashMap<String, Object> map6 = new HashMap<String, Object>();
		HashMap<String, Object> map7 = new HashMap<String, Object>();
		HashMap<String, Object> map8 = new HashMap<String, Object>();
		HashMap<String, Object> map9 = new HashMap<String, Object>();
		map1.put("title", "计算方式");
		map1.put("context", flag);
		list.add(map1);
		map2.put("title", "水平距离(米)");
		map2.put("context", x);
		list.add(map2);
		map3.put("title", "末端风速(米/秒)");
		map3.put("context", vx);
		list.add(map3);
		map4.put("title", "室内温度(℃)");
		map4.put("context", tn);
		list.add(map4);
		map5.put("title", "射流温差(℃)");
		map5.put("context", dt);
		list.add(map5);
		map6.put("title", "混合系数m");
		map6.put("context", m);
		list.add(map6);
		map7.put("title", "射流常数K");
		map7.put("context", k);
		list.add(map7);
		map8.put("title", "射流角度");
		map8.put("context", rad);
		list.add(map8);
		map9.put("title", "说明");
		map9.put("context", "1、本模块仅可计算方形风口水平射流。\n2、计算时未考虑风管阻力带来的风量衰减。\n3、对于垂直射流，可按等温射流考虑,然后按如下估算：\n   制热时:射流距离折半估算;\n   制冷时:射流距离按1.5倍考虑。\n4、喷口等射流距离参考各个厂家设计资料。");
		list.add(map9);
		// 生成适配器的Item和动态数组的列表对应的元素
		SimpleAdapter listAdapter = new SimpleAdapter(this, list,R.layout.ver, new String[] { "title", "context" }, new int[] {R.id.textView1, R.id.textView2 });
		setListAdapter(listAdapter);
	}
}
