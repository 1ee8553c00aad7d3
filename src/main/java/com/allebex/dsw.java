/*
 * Shows two linked dropdowns and a detail text. The first dropdown lists types from the dswtype
 * string-array resource. Picking a type queries table "dsw" for the names of that type and copies
 * them into a fixed ten-slot array, which is the array behind the second dropdown. Picking a name
 * then reads that row's "del" column and shows it, with each '|' turned into a line break. Each
 * selection opens its own database and closes it again, whether the query succeeds or fails.
 */
package com.allebex;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

public class dsw extends Activity {
	private Spinner spinner1 = null;
	private Spinner spinner2 = null;
	private TextView textview = null;
	private ArrayAdapter<String> adapter1;
	private ArrayAdapter<String> adapter2;
	private String [] items;
	String [] spinner2Array;
	/**
	 * Ten placeholder slots back adapter2. Rows for a type are copied into this same array, so its
	 * length limits how many names the second dropdown can list.
	 */
	private String [] spinner2array = {"---","---","---","---","---","---","---","---","---","---"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dsw);

		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner2 = (Spinner) findViewById(R.id.spinner2);
		textview = (TextView) findViewById(R.id.textView4);
		textview.setBackgroundColor(Color.WHITE);
		textview.setTextColor(Color.BLACK);
		textview.setText(" ");
		// 将可选内容与ArrayAdapter连接起来
		//导入数据
		items = getResources().getStringArray(R.array.dswtype);
		// adapter1 holds the type list, and spinner1's current item is what the first listener
		// uses in its query.
		adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, items);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		  // 将adapter1 添加到spinner中
		spinner1.setAdapter(adapter1);
		spinner1.setPrompt("请选择");
		//导入数据
		adapter2 = new ArrayAdapter<String>(this,
			android.R.layout.simple_spinner_item,spinner2array);
		// 设置下拉列表的风格
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//添加事件Spinner事件监听
		spinner1.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() 
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
			{
				String stringtemp = "";
				stringtemp = spinner1.getSelectedItem().toString();
				SQLiteDatabase db = OpenDatabase.openDatabase(dsw.this);//数据库打开
				try{
					// The selected text is passed without wildcards, so "type like ?" matches only
					// a type equal to that text, ignoring ASCII case.
					Cursor cursor = db.query("dsw", null, "type like ?", new String[]{stringtemp}, null, null, null);
					int i = 0;
					// Slots past the last returned row go back to "---", so no name of an earlier
					// type is left in the list.
					Arrays.fill(spinner2array, "---");
					while (cursor.moveToNext()){
						// i counts rows, and each row's name goes into slot i. For example, three
						// matching rows fill slots 0 to 2, and slots 3 to 9 stay "---" from the
						// fill above.
						spinner2array[i] = cursor.getString(cursor.getColumnIndex("name"));
						i++;
					}
					cursor.close();
					db.close();
				}catch (Exception e) {
					e.printStackTrace();
					db.close();
					Toast.makeText(getApplicationContext(),"载入错误！", Toast.LENGTH_SHORT).show();
				}	

				  // 将adapter2 添加到spinner中
				dsw.this.spinner2.setAdapter(adapter2);
				dsw.this.spinner2.setPrompt("请选择");
			}				
			public void onNothingSelected(AdapterView<?> arg0) {						
			}
		});

		spinner2.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() 
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
			{
				String stringtextview = "";
				String stringtemp1 = "";
				String stringtemp2 = "";
				stringtemp1 = spinner1.getSelectedItem().toString();
				stringtemp2 = spinner2.getSelectedItem().toString();
				SQLiteDatabase db = OpenDatabase.openDatabase(dsw.this);//数据库打开
				try{
					// Both selected values are passed without wildcards, so each one has to equal
					// its column, ignoring ASCII case.
					Cursor cursor = db.query("dsw", null, "type like ?and name like ?", new String[]{stringtemp1,stringtemp2}, null, null, null);
					while (cursor.moveToNext()){
						// When several rows match, the "del" of the last row wins. When none
						// match, or "del" is NULL, the text is empty and the view is blanked.
						stringtextview = cursor.getString(cursor.getColumnIndex("del"));
					}
					// A NULL "del" comes back from getString as null, and this keeps the replace
					// below from failing on it.
					if (stringtextview == null) stringtextview = "";
					cursor.close();
					db.close();
				}catch (Exception e) {
					e.printStackTrace();
					db.close();
					Toast.makeText(getApplicationContext(),"载入错误！", Toast.LENGTH_SHORT).show();
				}	
				// This is a literal replace, not a regex. For example, "a|b" is shown as "a" and
				// "b" on two lines.
				stringtextview = stringtextview.replace("|","\n");
				dsw.this.textview.setText(stringtextview);
				
			}				
			public void onNothingSelected(AdapterView<?> arg0) {	
				
			}
		});		
	}
}
