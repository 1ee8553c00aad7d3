/*
 * Lists every row of table "oil" when the screen is created. Each row's "id" and "item1" values go
 * into one map per row, and a SimpleAdapter shows them using the oilcode row layout. The back
 * button finishes the Activity. If loading throws, a toast appears, and the adapter is still set
 * over whatever rows were added before the failure.
 */
package com.allebex;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class oil extends ListActivity {

	TextView titeltext = null;
	private ImageButton buttonback = null;//返回

	/**
	 * These static fields are overwritten for each row read, so after loading they hold the values
	 * of the last row.
	 */
	private static String id = "";
	private static String item1 = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pcode);

		titeltext = (TextView) findViewById(R.id.textView2);
		titeltext.setText(R.string.oilandref);

		//返回按钮事件
		buttonback = (ImageButton) findViewById(R.id.ImageButtonpc);
		buttonback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {			
				oil.this.finish();
			}
		});

		//数据库载入列表
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// Opening, querying and reading all sit inside this try. Any failure skips the remaining
		// rows but still reaches setListAdapter below.
		try{
			SQLiteDatabase db = OpenDatabase.openDatabase(this);//数据库打开
			Cursor cursor = db.query("oil", null, null, null, null, null, null);
			while (cursor.moveToNext()){
				id = cursor.getString(cursor.getColumnIndex("id"));
				item1 = cursor.getString(cursor.getColumnIndex("item1"));

				HashMap<String, Object> map = new HashMap<String, Object>();
				// These keys must match the "from" array given to the adapter. A mismatched key
				// leaves its view empty.
				map.put("@id", id);
				map.put("@item1", item1);
				list.add(map);
			}
			cursor.close();
			db.close();
		}catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),R.string.loaderr, Toast.LENGTH_SHORT).show();
		}	

		// The keys and view IDs pair up by position: "@id" fills textViewtype and "@item1" fills
		// textViewdel.
		SimpleAdapter listAdapter = new SimpleAdapter(// SimpleAdapter适配器
				this,// 建立上下文
				list,// 设置列表
				R.layout.oilcode,// 定义每一行的布局，即每一个Item的布局
				new String[] {"@id","@item1"}, // 动态指定要读取的属性
				new int[] {R.id.textViewtype,R.id.textViewdel });// 指定每个列表中每一个组件的ID
		setListAdapter(listAdapter);// 显示数据

	}
}
