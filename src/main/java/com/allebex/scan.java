/*
 * Turns a 12-character product code, typed in or returned by an external barcode scanner app, into
 * readable device information. The query button splits the code into five fixed-width pieces and
 * looks up four of them in the tables model, line, month and year. It then shows the model,
 * production year and month, and the serial. The pieces are held in shared fields, so a successful
 * lookup leaves the model name for the parts button. That button enables only after such a lookup
 * and, when the "REG_KEY" preference is set, starts Partsscan with the model.
 */
package com.allebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class scan extends Activity {

	/**
	 * This code fills the input box at startup. Each query click overwrites it with the box's
	 * current text.
	 */
	private String no = "QS696KAG0062"; //商品编号
	/**
	 * These fields first hold the raw pieces of the code, then the looked-up values. The parts
	 * listener reads model.
	 */
	private String model="",line="",month="",year="",ss=""; 
	private Button queybutton = null; //按钮事件，查询机型信息
	private Button queryparts = null; //按钮事件，查询配件信息
	private EditText inputtext = null; //输入框
	private TextView outputtext = null; //显示文本框	
	private Button scanbutton = null; //按钮事件，调用扫描程序
	private Button help = null; //按钮事件，显示帮助
	private ImageButton buttonback = null; // 返回按钮
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan);
		
		queybutton = (Button)findViewById(R.id.button1); //按钮事件，
		queryparts = (Button)findViewById(R.id.buttonquerypart); //按钮事件，
		inputtext = (EditText) findViewById(R.id.editText1); //输入框
		outputtext = (TextView) findViewById(R.id.textView4); //显示文本框
		scanbutton = (Button)findViewById(R.id.button2); // 扫描程序按钮
		help = (Button)findViewById(R.id.buttonhelp); // 帮助按钮
		buttonback = (ImageButton) findViewById(R.id.ImageButtonscan);// 返回按钮
		
		buttonback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {			
				scan.this.finish();
			}
		});
		
		inputtext.setText(no);	
		// The button stays disabled until a query click finishes all four lookups.
		queryparts.setEnabled(false); //不可选
		
		queybutton.setOnClickListener(new MyButtonListener());
		queryparts.setOnClickListener(new MyButtonListener1());		
		scanbutton.setOnClickListener(mScan);		
		help.setOnClickListener(buttonhelp);	
	}

	/**
	 * Starts any app that handles the scan action and asks it for one-dimensional barcodes. The
	 * request code 0 is what onActivityResult checks for.
	 */
	public View.OnClickListener mScan = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				Intent intent = new Intent("com.google.zxing.client.android.SCAN");
				intent.putExtra("SCAN_MODE", "ONE_D_MODE");
				startActivityForResult(intent, 0);
			} catch (Exception e) { //打开失败，提示下载		
				// The catch is reached when starting the scan throws, for example when no
				// installed app handles the action. The dialog then offers a download page
				// instead.
				e.printStackTrace();				
				new AlertDialog.Builder(scan.this)
				.setTitle(R.string.downloadscaner)
				.setIcon(R.drawable.ic_launcher)
				.setSingleChoiceItems
				(new String[] {getString(R.string.scanersize)}, 0, 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, 
							int which) {
						// The list has one item, so position 0 is the only item that can be
						// tapped.
						if (which == 0) {
							Uri uri = Uri
							.parse("http://zxing.googlecode.com/files/BarcodeScanner4.31.apk");
							Intent it = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(it);
						}
						dialog.dismiss();
					}
				}).
				setNegativeButton(R.string.cancel, null).show();
			}
		}
	};
	
	/**
	 * Only results for request 0 with RESULT_OK are used. The scanned text just fills the input
	 * box, and the user still has to press the query button.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String contents = intent.getStringExtra("SCAN_RESULT");
				inputtext.setText(contents);			
			}
		}
	}	
	
	/**
	 * Shows the help text as the dialog's single item. Tapping it opens the same download page as
	 * the scan fallback.
	 */
	public View.OnClickListener buttonhelp = new View.OnClickListener() {
		public void onClick(View v) {
			new AlertDialog.Builder(scan.this)
			.setTitle(R.string.help)
			.setIcon(R.drawable.ic_launcher)
			.setSingleChoiceItems
			(new String[] {getString(R.string.helpscan)}, 0, 
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, 
						int which) {
					if (which == 0) {
						Uri uri = Uri
						.parse("http://zxing.googlecode.com/files/BarcodeScanner4.31.apk");
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(it);
					}
					dialog.dismiss();
				}
			}).
			setNegativeButton(R.string.cancel, null).show();
		}
	};
	
	
	class MyButtonListener implements View.OnClickListener{	
		@Override
		public void onClick(View v){
			no = inputtext.getText().toString(); //获取商品编码
			// Any length other than 12 shows the error dialog. Since the else-if tests the
			// opposite condition, it always runs otherwise.
			if (no.length() != 12) {
				Dialog alertDialog = new AlertDialog.Builder(scan.this) 
				.setTitle("错误：") 
				.setMessage("您输入的制造编号不正确或者未纳入数据库，请联系客服部。") 
				.setIcon(R.drawable.ic_launcher) 
				.setPositiveButton("确定 ", null) 
				.create(); 

				alertDialog.show();
			}else if(no.length() == 12){
				// These are fixed positions. Tracing the default "QS696KAG0062" gives model
				// "QS696", line "K", month "A", year "G" and ss "0062".
				model = no.substring(0,5);
				line = no.substring(5,6);
				month = no.substring(6,7);
				year = no.substring(7,8);
				ss = no.substring(8,12);
				SQLiteDatabase db = OpenDatabase.openDatabase(scan.this); //打开数据库
				Cursor cursor; //定义结果集 	
				try{
					//型号查询
					cursor = db.query("model", new String[]{"id", "model"}, 
							"id like ?", new String[]{ model }, null, null, null);//查询			
					// No wildcards are used, so the id must equal the piece, ignoring ASCII case.
					// If no row matches, moveToNext returns false and getString throws, which
					// jumps to the catch.
					cursor.moveToNext(); //结果集游标
					model = cursor.getString(cursor.getColumnIndex("model"));
					cursor.close();
					//生产线查询
					cursor = db.query("line", new String[]{"id", "line"}, 
							"id like ?", new String[]{ line }, null, null, null);//查询			
					cursor.moveToNext(); //结果集游标
					line = cursor.getString(cursor.getColumnIndex("line"));
					cursor.close();
					System.out.println(line);
					//月份查询
					cursor = db.query("month", new String[]{"id", "month"}, 
							"id like ?", new String[]{ month }, null, null, null);//查询			
					cursor.moveToNext(); //结果集游标
					month = cursor.getString(cursor.getColumnIndex("month"));
					cursor.close();
					System.out.println(month);//查询年份
					cursor = db.query("year", new String[]{"id", "year"}, 
							"id like ?", new String[]{ year }, null, null, null);//查询			
					cursor.moveToNext(); //结果集游标
					year = cursor.getString(cursor.getColumnIndex("year"));
					cursor.close();
					System.out.println(year);
					// Year and month are the looked-up values, while the serial ss is shown
					// exactly as cut from the code.
					outputtext.setText("本设备型号为：" + model 
							+ "。\n" + "生产日期：" + year + "年" + month + "月" + "。\n" + "产品序号：" + ss + "。\n" );		
					// This is reached only after all four lookups succeed, which is the one place
					// the parts button is enabled.
					queryparts.setEnabled(true);//按钮可选
					db.close(); //关闭数据库
				} catch (Exception e) {
					e.printStackTrace();
					db.close();
					// model may now hold the raw code, so the parts button waits for a lookup
					// that succeeds.
					queryparts.setEnabled(false);
					Toast.makeText(getApplicationContext(),"未找到相关数据！请检查输入或者更新软件。", Toast.LENGTH_SHORT).show();
				}			
			}
		}	
	}
	
	class MyButtonListener1 implements View.OnClickListener {		
		//首先利用SharedPreferences判断是否注册成功
		Context ctx = scan.this;
		/**
		 * These fields are set when the listener is built in onCreate, after super.onCreate, so
		 * the context is ready. The "REG_KEY" flag is read again on every click.
		 */
		SharedPreferences reg = ctx.getSharedPreferences("reg", Context.MODE_PRIVATE);
		@Override
		public void onClick(View v) {
			if(reg.getBoolean("REG_KEY", false)){
				// model starts empty and becomes non-empty once the query button cuts the code, so
				// this catches clicks that come before any query.
				if(model.equals("")){
					Toast.makeText(getApplicationContext(),"请先点击《查询机型信息》按钮", Toast.LENGTH_SHORT).show();				
				}else{
					Intent intent = new Intent();
					// Partsscan receives the looked-up model name under the extra key
					// "querymodel".
					intent.putExtra("querymodel", model);
					intent.setClass(scan.this, Partsscan.class);
					startActivity(intent);
				}	
			}else if(!reg.getBoolean("REG_KEY", false)){//若无注册，则提示注册，不允许登陆
				Toast.makeText(getApplicationContext(),"还未注册，请注册后使用。", Toast.LENGTH_SHORT).show();
			}
		}		
	}
	
}
