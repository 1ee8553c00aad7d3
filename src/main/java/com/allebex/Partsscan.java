/*
 * Lists the parts whose model column contains the "querymodel" extra of the starting intent,
 * showing name, part number, unit and details for each. onCreate builds the adapter over an empty
 * list, fills that same list from the pdata table, and only then attaches the adapter.
 */
package com.allebex;

import android.app.ListActivity;
import android.content.Intent;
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

public class Partsscan extends ListActivity {
	private String MODEL = "";// 机型
	private String HAPQNUM = "";// 编码
	private String NAME = "";// 名称
	private String NUM1 = "";// 标签数量
	private String PREUNIT = "";// 单位
	private String TYPE = "";// 种类
	private String DIS = "";// 简单描述
	private String ABOUT = "";// 详细信息
	private TextView textviewname;
	private TextView textviewabout;
	private TextView textviewhapq;
	private TextView textviewpre;
	private String querymodel="";
    /**
     * Static and public, so it is held at class level and replaced by each onCreate.
     */
    public static SimpleAdapter listAdapter; 
    private ArrayList<HashMap<String, Object>> list; 
    private ImageButton buttonback;
    
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.partsfromscan);
		Intent i = getIntent();
		buttonback=(ImageButton)findViewById(R.id.ImageButton1);
		buttonback.setOnClickListener(new View.OnClickListener() { 
            
            public void onClick(View v) {

            	Partsscan.this.finish();

            }

        });
		querymodel=i.getStringExtra("querymodel");
		textviewname=(TextView)findViewById(R.id.textViewname);
		textviewhapq=(TextView)findViewById(R.id.textViewhapq);
		textviewpre=(TextView)findViewById(R.id.textViewpre);
		textviewabout=(TextView)findViewById(R.id.textViewabout);
		list = new ArrayList<HashMap<String, Object>>();
		// The adapter keeps a reference to this list, so rows added below are what it shows once
		// attached.
		listAdapter = new SimpleAdapter(Partsscan.this, list,// 数据源
				R.layout.partsscanlist,// ListItem的XML实现
				// 下面一维数组的每一个值 都在上面二维数组出现
				
				new String[] { 
						"@NAME",  
						"@HAPQNUM",  
						"@PREUNIT",  
						"@ABOUT"},// 与下面数组元素要一一对应
				new int[] { R.id.textViewname,R.id.textViewhapq,R.id.textViewpre, R.id.textViewabout }); 
		list.clear();
    	MODEL = "";
		NAME = "";
		HAPQNUM = "";

		DIS = "";
		ABOUT = "";
		TYPE = "";
		NUM1 = "";
		PREUNIT = "";
		try {
			SQLiteDatabase db = OpenDatabase.openDatabase(this);

			// The pattern wraps querymodel in % on both sides, so "A1" matches a model such as
			// "XA12"; a null extra becomes the text "null" in the pattern.
			Cursor ca = db.query("pdata", null, "model like ? ", 
					new String[] { "%" + querymodel + "%"}, null, null, null); 
			
			while (ca.moveToNext()) {
				NAME = ca.getString(ca.getColumnIndex("name"));
				HAPQNUM = ca.getString(ca.getColumnIndex("hapqnum"));
				ABOUT = ca.getString(ca.getColumnIndex("about"));
				PREUNIT = ca.getString(ca.getColumnIndex("preunit"));
				// MODEL is never read from the cursor here, so this prints an empty prefix.
				System.out.println(MODEL + NAME+ ABOUT);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("@NAME",NAME);
				map.put("@HAPQNUM",HAPQNUM);
				map.put("@ABOUT",ABOUT);
				map.put("@PREUNIT",PREUNIT);
				list.add(map);
			}
			ca.close();
			db.close();
			// Attached only after every row loaded; if anything throws, no adapter is set and a
			// toast reports the error instead.
			setListAdapter(listAdapter);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), R.string.loaderr,
					Toast.LENGTH_SHORT).show();
		}
    }
}
