/*
 * Searches the "ysj" database table by a typed text fragment and lists the matching rows. onCreate
 * wires a back button that finishes the activity and a query button whose listener does the
 * search. The listener clears the shared result list, runs a LIKE query through the database
 * returned by OpenDatabase, builds one map per row and binds listAdapter1 to the list. A failed
 * open or query logs the stack trace and shows a load-error toast.
 */
package com.allebex;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ysj extends ListActivity {
	private ArrayList<HashMap<String, Object>> list;
	/**
	 * Scratch holders for the current cursor row; reset before each query and overwritten on every
	 * row.
	 */
	private String type="",name="",partno="",product="",style="";
	private Button query;
	private EditText input;
	private String inputstring="";
	private ImageButton buttonback = null;
	/**
	 * Static and bound to list, so it always shows whatever the last query put there.
	 */
	public static SimpleAdapter listAdapter1;
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.ysj);
			/*
			 * 返回按钮
			 */
			buttonback = (ImageButton) findViewById(R.id.ImageButtonysj);
			buttonback.setOnClickListener(new View.OnClickListener() {
			    @Override
				public void onClick(View arg0) {
			    	ysj.this.finish();
			    }
			});
			query=(Button)findViewById(R.id.button1);
			input=(EditText) findViewById(R.id.editText1);
			// Prefills the search box with a fixed value, so a query can run without any typing.
			input.setText("17F03748A");
			list = new ArrayList<HashMap<String, Object>>();
			listAdapter1 = new SimpleAdapter(this, list, R.layout.ysjlist,  
			         new String[] {"type", "name", "partno", "product", "style"},   
			         new int[] {R.id.textViewTYPE, R.id.textViewNAME,R.id.textViewHAPQNO,R.id.textViewCAP,R.id.textViewABOUT});
			query.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ysj.this.inputstring=input.getText().toString();
					// Old results are cleared first, so each press replaces the list rather than
					// adding to it.
					list.clear();
					type="";name="";partno="";product="";style="";
					System.out.println(inputstring);
					try{
						SQLiteDatabase db=OpenDatabase.openDatabase(ysj.this);
						// The input is wrapped as %input% for each of type, name and partno. It is
						// passed as a bound argument, so quotes cannot break the SQL, but % or _
						// typed by the user still act as wildcards. An empty input matches every
						// row where any of the three columns is non-null.
						Cursor cursor=db.query("ysj", null, "type like ? or name like ? or partno like ?", new String[]{"%"+inputstring+"%","%"+inputstring+"%","%"+inputstring+"%"}, null, null, null);
						while(cursor.moveToNext()) {
							type=cursor.getString(cursor.getColumnIndex("type"));
							name=cursor.getString(cursor.getColumnIndex("name"));
							partno=cursor.getString(cursor.getColumnIndex("partno"));
							product=cursor.getString(cursor.getColumnIndex("product"));
							style=cursor.getString(cursor.getColumnIndex("stlye"));
							HashMap<String, Object> map = new HashMap<String, Object>();  
					        map.put("type", type);
					        map.put("name", name);
					        map.put("partno", partno);
					        map.put("product", product);
					        map.put("style", style);
					        list.add(map);
						}
						cursor.close();
						db.close();
						// Setting the adapter after the list is filled makes the ListView show the
						// new rows.
						ysj.this.setListAdapter(listAdapter1); 
					}catch(Exception e){
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "载入错误！", Toast.LENGTH_SHORT).show();
					}
				}
			});
	}
}
