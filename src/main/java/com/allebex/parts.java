/*
 * Searches table "pdata" in two ways and shows the matching rows in a list. One button matches
 * substrings of model and name, and the other matches a substring of hapqnum. Both handlers clear
 * one shared list, then add a map per matching row, and finally attach one of two SimpleAdapters
 * built over that same list: listAdapter1 binds six fields and listAdapter2 binds three. Because
 * both adapters wrap the same list, setting either one after the refill shows the new rows. The
 * input boxes start filled with sample values.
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

public class parts extends ListActivity {
	
	/**
	 * These are static, so each onCreate replaces them with adapters over the new instance's list.
	 */
	public static SimpleAdapter listAdapter1;
	public static SimpleAdapter listAdapter2;

	private Button queryback = null;
	private Button query = null;
	private EditText etmodel = null;
	private EditText etname = null;
	private EditText ethapqnum = null;
	
	private ImageButton buttonback = null;//返回
	
	// 定义显示信息 
	private String MODEL = "";
	private String HAPQNUM = "";
	private String NAME = "";
	private String NUM1 = "";
	private String PREUNIT = "";
	private String TYPE = "";
	private String SAP = "";
	private String UPDATE = "";
	private String ABOUT = "";
	private String querymodel = "";
	private String queryname = "";
	private String queryhapqnum = "";
	
	/**
	 * This is the single backing list for both adapters. Handlers clear and refill it in place and
	 * never replace it.
	 */
	private ArrayList<HashMap<String, Object>> list;
	
	 @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.parts);
	    
	    queryback = (Button)findViewById(R.id.button1);
	    query = (Button)findViewById(R.id.Buttonquery);
	    etmodel = (EditText) findViewById(R.id.editText1);
	    etmodel.setText("RAS-224FS3Q");
	    etname = (EditText) findViewById(R.id.editText2);
	    etname.setText("PV971组件");
	    ethapqnum = (EditText) findViewById(R.id.editText3);
	    ethapqnum.setText("17C78181A");
	    
	//返回按钮事件
		buttonback = (ImageButton) findViewById(R.id.ImageButton1);
		buttonback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {			
				parts.this.finish();
			}
		});	 
	 	
	 	// The list has to exist before the two adapters below are built over it.
	 	list = new ArrayList<HashMap<String, Object>>();
	 	
		listAdapter1 = new SimpleAdapter(// SimpleAdapter适配器
				this,// 建立上下文
				list,// 设置列表
				R.layout.partslist,// 定义每一行的布局，即每一个Item的布局
				new String[] {"@MODEL","@NAME","@HAPQNUM","@ABOUT","@SAP","@UPDATE"}, // 动态指定要读取的属性
				new int[] {R.id.textViewTYPE,R.id.textViewNAME,R.id.textViewHAPQNO,R.id.textViewABOUT,R.id.TextViewSAP,R.id.TextViewUPDATE });// 将上面六个属性组件ID进行指定 
		// 使用自定义的布局文件作为显示
		
		listAdapter2 = new SimpleAdapter(// SimpleAdapter适配器
				this,// 建立上下文
				list,// 设置列表
				R.layout.partsbacklist,// 定义每一行的布局，即每一个Item的布局
				new String[] {"@MODEL","@NAME","@HAPQNUM"}, // 动态指定要读取的属性
				new int[] {R.id.textViewTYPE,R.id.textViewNAME,R.id.textViewHAPQNO });// 将上面三个属性组件ID进行指定 
		
		//查询信息按钮事件1
		query.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				querymodel = "";
				queryname = "";
				querymodel = etmodel.getText().toString();
				queryname = etname.getText().toString();
				// Clearing first means rows from an earlier search never mix with this one. If the
				// query then throws, setListAdapter is skipped.
				list.clear();	
				MODEL = "";//初始化正常
				NAME = "";//初始化正常
				HAPQNUM = "";//初始化正常
				ABOUT = "";//初始化正常
				SAP = "";//初始化正常
				UPDATE = "";//初始化正常
				TYPE = "";//初始化正常
				NUM1 = "";//初始化正常
				PREUNIT = "";//初始化正常
				System.out.println("初始化正常");  
				try{
					SQLiteDatabase db = OpenDatabase.openDatabase(parts.this);//数据库打开
					// Each input is wrapped in '%', so it matches anywhere in the column. For
					// example, model "224" matches "RAS-224FS3Q". An empty box becomes "%%", which
					// matches any non-NULL value. Rows whose column is NULL do not match.
					Cursor cursor = db.query("pdata", null, "model like ? and name like ?",new String[]{"%"+ querymodel +"%","%"+ queryname +"%"}, null, null, null);
					System.out.println("查询正常");  
					while (cursor.moveToNext()){
					
						MODEL = cursor.getString(cursor.getColumnIndex("model"));
						NAME = cursor.getString(cursor.getColumnIndex("name"));
						HAPQNUM = cursor.getString(cursor.getColumnIndex("hapqnum"));
						ABOUT = cursor.getString(cursor.getColumnIndex("about"));
						TYPE = cursor.getString(cursor.getColumnIndex("type"));
						NUM1 = cursor.getString(cursor.getColumnIndex("num1"));
						SAP = cursor.getString(cursor.getColumnIndex("sap"));
						UPDATE = cursor.getString(cursor.getColumnIndex("update"));
						PREUNIT = cursor.getString(cursor.getColumnIndex("preunit"));
						System.out.println("UPDATE:" + UPDATE + ";");  
						// A NULL update column is replaced by fallback text, so the UPDATE view
						// shows a message instead of nothing.
						if (UPDATE == null){
							UPDATE = "无变更信息。";								
						}
						
						// 将所有的信息放入list对象之中
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("@TYPE", TYPE);
						map.put("@NAME", NAME);
						map.put("@HAPQNUM", HAPQNUM);
						map.put("@ABOUT", ABOUT);
						map.put("@UPDATE", UPDATE);
						map.put("@NUM1", NUM1);
						map.put("@SAP", SAP);	
						map.put("@PRENUNIT", PREUNIT);
						map.put("@MODEL", MODEL);
						list.add(map) ;	
					}							
					cursor.close();
					db.close();
					// The list is filled before the adapter is attached, so the first draw already
					// shows every matching row.
					parts.this.setListAdapter(listAdapter1);// 显示数据
				}catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(),"载入错误！", Toast.LENGTH_SHORT).show();
				}	
			}
		});	
		
		//查询信息按钮事件2
		queryback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				queryhapqnum = "";					
				queryhapqnum = ethapqnum.getText().toString();
				// The list is shared with the other handler and cleared here in the same way. SAP
				// and UPDATE are not read in this handler, because listAdapter2 binds only model,
				// name and hapqnum.
				list.clear();	
				MODEL = "";//初始化正常
				NAME = "";//初始化正常
				HAPQNUM = "";//初始化正常
				ABOUT = "";//初始化正常
				TYPE = "";//初始化正常
				NUM1 = "";//初始化正常
				PREUNIT = "";//初始化正常
				try{	
					SQLiteDatabase db = OpenDatabase.openDatabase(parts.this);//数据库打开
					// Only hapqnum is searched here, as a substring match. For example, "78181"
					// matches "17C78181A".
					Cursor cursor = db.query("pdata", null, "hapqnum like ?", new String[]{"%"+ queryhapqnum +"%"}, null, null, null);
					while (cursor.moveToNext()){				
						MODEL = cursor.getString(cursor.getColumnIndex("model"));
						NAME = cursor.getString(cursor.getColumnIndex("name"));
						HAPQNUM = cursor.getString(cursor.getColumnIndex("hapqnum"));
						ABOUT = cursor.getString(cursor.getColumnIndex("about"));
						TYPE = cursor.getString(cursor.getColumnIndex("type"));
						NUM1 = cursor.getString(cursor.getColumnIndex("num1"));
						PREUNIT = cursor.getString(cursor.getColumnIndex("preunit"));
						System.out.println(MODEL + NAME + ABOUT);  
						// 将所有的信息放入list对象之中
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("@TYPE", TYPE);
						map.put("@NAME", NAME);
						map.put("@HAPQNUM", HAPQNUM);
						map.put("@ABOUT", ABOUT);
						map.put("@NUM1", NUM1);	
						map.put("@PRENUNIT", PREUNIT);
						map.put("@MODEL", MODEL);
						list.add(map) ;	
					}							
					cursor.close();
					db.close();
					parts.this.setListAdapter(listAdapter2);// 显示数据
				}catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(),"载入错误！", Toast.LENGTH_SHORT).show();
				}	
			}
		});		
	}
}
