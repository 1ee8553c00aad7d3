/*
 * Shows an about screen as a list of seven title/detail rows and reacts to taps on some of them.
 * onCreate builds one map per row in a fixed order and binds the maps to R.layout.ver through a
 * SimpleAdapter. onListItemClick then dispatches on the row position, so the order of the list.add
 * calls and the position checks must stay in step. Tapping row 1 starts an update check, row 2
 * opens registration unless the app is already registered, row 5 offers SMS feedback and row 6
 * shows the release history, while the other rows only display text.
 */
package com.allebex;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ver extends ListActivity {
	/**
	 * Backing data for the adapter; each map holds a "title" and a "context" string.
	 */
	private ArrayList<HashMap<String, Object>> list;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			list = new ArrayList<HashMap<String, Object>>();
	        HashMap<String, Object> map1 = new HashMap<String, Object>();
	        HashMap<String, Object> map2 = new HashMap<String, Object>();
	        HashMap<String, Object> map3 = new HashMap<String, Object>();
	        HashMap<String, Object> map4 = new HashMap<String, Object>();
	        HashMap<String, Object> map5 = new HashMap<String, Object>();
	        HashMap<String, Object> map6 = new HashMap<String, Object>();
	        HashMap<String, Object> map7 = new HashMap<String, Object>();
	        // Starts empty so that if the package lookup throws, the version row shows a blank
	        // detail and onCreate still finishes.
	        String ver1="";
			try {
				ver1 = getVersionName();
			} catch (Exception e) {
				e.printStackTrace();
			}
			map1.put("title", "版本号");
	        map1.put("context", ver1);
	        list.add(map1);
	        map2.put("title", "更新");
	        map2.put("context", "点击查询可更新版本");
	        list.add(map2);
	        String meg=getString(R.string.aboutdel);
	        map3.put("title", "注册");
	        map3.put("context", "点击注册");
	        list.add(map3);
	        map4.put("title", "申明");
	        map4.put("context", meg);
	        list.add(map4);
	        String meg1=getString(R.string.atention);
	        map5.put("title", "其他");
	        map5.put("context", meg1);
	        list.add(map5);
	        map6.put("title", "反馈");
	        map6.put("context", "点击反馈软件bug");
	        list.add(map6);
	        map7.put("title", "版本信息");
	        map7.put("context", getString(R.string.info));
	        list.add(map7); 
	        // The key order "title","context" pairs with textView1,textView2; a key missing from a
	        // map leaves that view empty.
	        SimpleAdapter listAdapter = new SimpleAdapter(this, list, R.layout.ver,  
	                new String[] {"title", "context"},   
	                new int[] {R.id.textView1, R.id.textView2});
	        setListAdapter(listAdapter);
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		System.out.println(position);
		// Positions are zero-based indices into list, so 1 is the update row, 2 registration, 5
		// feedback and 6 version info; rows 0, 3 and 4 have no action.
		if (position==1){
			UpdateManager manager = new UpdateManager(this);
			manager.checkUpdate(); 
		}else if (position==2){
			// Registration state lives in the private "reg" preferences; an absent REG_KEY reads
			// as false, so a fresh install goes to the Reg screen.
			SharedPreferences userinfo = getSharedPreferences("reg",0);
			  boolean REG_KEY = userinfo.getBoolean("REG_KEY", false);
			  if(REG_KEY)
				  Toast.makeText(getApplicationContext(), "已经注册。", Toast.LENGTH_SHORT).show();
			  if(!REG_KEY)
			  {
				  Intent i = new Intent(ver.this, Reg.class);  
				  startActivity(i);  
			  }
		}else if (position==5){
			new AlertDialog.Builder(this).setTitle("反馈")  
	        .setMessage("如果您有好的建议或者发现有任何疏漏，请反馈给我们，我们将努力改进。")  
	        .setPositiveButton("短信反馈", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {  
	                // Opens the messaging app addressed to a fixed feedback number with an empty
	                // body; the negative button only dismisses.
	                Uri smsToUri = Uri.parse("smsto:"); 
	                Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
	                sendIntent.putExtra("address", "+860000000000");
	                sendIntent.putExtra("sms_body", "");
	                sendIntent.setType("vnd.android-dir/mms-sms"); 
	                startActivity(sendIntent); 
	            }  
	        })  
	        .setNegativeButton("取消", null)  
	        .show();
		}else if (position==6){
			// Dialog with only a dismiss button; the history is one concatenated string split into
			// lines by newline characters.
			new AlertDialog.Builder(this).setTitle("历史版本信息")  
	        .setMessage("1、2012-12-11增加油量表、常用零部件、海信代码。" +
	        		"\n2、2012-12-15根据张三提供的完整部品表完善备件查询，并增加反查功能，扫描并查询所有备件功能。" +
	        		"\n3、2013-1-16修改冷媒计算错误，增加英文版本（于缅甸）。" +
	        		"\n4、2013年2月24日更新技术资料，只针对常用机型，老机型未完善（于加纳）。" +
	        		"\n5、2013年2月26日增加压缩机查询。" +
	        		"\n6、2013年3月1日UI美化。" +
	        		"\n7、2013年3月10日增加注册码功能，对部分模块加密。" +
	        		"\nV4.6、2013年4月1日增加风口射流计算模块。"+
	        		"\nV4.71、2013年7月25日更新数据库。"+
	        		"\nV4.72、根据张三整理的备件明细，更新备件数据库，同时更新制造编号数据库，并增加变更提示和爆炸图号。") 
	        .setNegativeButton("取消", null)  
	        .show();
		}
	}
	/**
	 * Reads versionName from this app's installed package info and passes the checked exception
	 * from getPackageInfo to the caller, which catches it in onCreate.
	 */
	public String getVersionName() throws Exception{
		PackageManager packageManager = getPackageManager();  
	    // 读取本应用的包信息，0 表示不附加额外标志
	    PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),  0);  
	    String version = packInfo.versionName;  
	    return version;  
	}
}
