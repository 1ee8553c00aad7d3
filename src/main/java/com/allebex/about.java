/*
 * Shows every row of the "about" table of the app's SQLite database as a list, each row showing
 * id, address, telephone, postcode and mail text, and lets the user call a number from a tapped
 * row. onCreate calls getData once, which reads the whole table through OpenDatabase.openDatabase
 * and builds the maps a SimpleAdapter binds to the row layout. A tap splits that row's tel text
 * into up to three numbers, offers them in a single-choice dialog, and picking a non-empty one
 * starts a call to it. The static fields end up holding the last row read; tel1 to tel3 carry the
 * split numbers from the tap to the dialog's click handler.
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
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class about extends ListActivity {
     private static String id = "";
     private static String add = "";
     private static String tel = "";
     private static String mail = "";
     private static String postcode = "";
     public String tel1 = "";
     public String tel2 = "";
     public String tel3 = "";
     
	 @Override
     public void onCreate(Bundle savedInstanceState) {       
         super.onCreate(savedInstanceState);
         // Keys in the from array pair with view ids by position, so "id" fills textView2 and
         // "mail" fills textView6; they must match the keys getData puts in each map.
         SimpleAdapter adapter = new SimpleAdapter(
        		 this,
                 getData(),
                 R.layout.vlist,
                         new String[] { "id","add", "tel", "postcode", "mail"},
                        new int[] {  R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6}
                );
         this.setListAdapter(adapter);
 	}
 	
 	/**
 	 * Returns an empty list for an empty table; if opening or reading throws, the rows already
 	 * added are kept and a loaderr toast is shown.
 	 */
 	private List<Map<String, Object>> getData() {
 	        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
 	        Map<String,Object> map = new HashMap<String, Object>();
 	        //数据操作
 		    try{
 		        SQLiteDatabase db = OpenDatabase.openDatabase(this); 		        
 		        Cursor cursor = db.query("about", null, null,null, null, null,null);	    
 		        while(cursor.moveToNext()) {	 				
 					id = cursor.getString(cursor.getColumnIndex("id"));	 	
 					add = cursor.getString(cursor.getColumnIndex("add"));	 	
 					tel = cursor.getString(cursor.getColumnIndex("tel"));	 
 					// The column "code" is stored under the key "postcode", the key the adapter
 					// binds.
 					postcode = cursor.getString(cursor.getColumnIndex("code"));	 	
 					mail = cursor.getString(cursor.getColumnIndex("mail"));	 
 					
 					// A fresh map per row is needed; reusing one map would make every list entry
 					// the same object, all showing the last row.
 					map = new HashMap<String, Object>();
 					map.put("id", id);
 					map.put("add", add);
 					map.put("tel", tel);
 					map.put("postcode", postcode);
 					map.put("mail", mail);
 					list.add(map);
 					
 					System.out.println(id + add + tel);
 				}	
 				cursor.close();
 				db.close();
 				

 		    }catch(Exception e){
 		    	e.printStackTrace();
 		    	Toast.makeText(getApplicationContext(), R.string.loaderr, Toast.LENGTH_SHORT).show();
 		    }
 	        return list;
 	}
 	
 	  @Override
 	  protected void onListItemClick (ListView l, View v, int position, long id){
 	          super.onListItemClick(l, v, position, id);
 	          String telall="";
 	          // Cleared on each tap so numbers from an earlier row do not stay when this row has
 	          // fewer numbers.
 	          tel1 = "";
 	          tel2 = "";
 	          tel3 = "";
 	          // The item is the row's map; its tel text holds the numbers.
 	          String clickstring = String.valueOf(((Map<?, ?>) l.getItemAtPosition(position)).get("tel"));
 	          System.out.println(clickstring);
 	          String temp;
 	          // Walks backwards from the last character, stopping at a full-width colon "：", so
 	          // telall is the text after the last such colon: "电话：111 222 333" gives "111 222 333".
 	          for(int i=1;i<=clickstring.length();i++){
 	        	  temp = clickstring.substring(clickstring.length() - i, clickstring.length() - i +1);
 	        	  if(temp.equals("：")){ break;}
 	        	  telall = temp + telall;	 	        	  
 	          }
 	          System.out.println(telall);
 	          // flag counts spaces seen while reading telall from its end, so the last
 	          // space-separated group becomes tel1, the one before it tel2 and the third from the
 	          // end tel3, and any further groups are dropped. For "111 222 333", tel1 is "333",
 	          // tel2 "222" and tel3 "111". Two spaces in a row raise flag twice and leave one slot
 	          // empty.
 	          int flag = 0;
 	          for(int j = 0; j < telall.length(); j++){
 	        	  temp = telall.substring(telall.length()-j-1, telall.length()-j);
 	        	  if(temp.equals(" ")){
 	        		  flag++;
 	        	  }
 	        	else{
 	        		if(flag == 0){
 	        			tel1 = temp + tel1;
 	        		}
 	        		else if(flag == 1){
 	        			tel2 = temp + tel2;
 	        		}
 	        		else if(flag == 2){
 	        			tel3 = temp + tel3;
 	        		}
 	        		}
 	          }
 	           // Slots with no number show as empty entries; item 0 starts checked, but the
 	           // handler runs only when an entry is clicked.
 	           new AlertDialog.Builder(this)
 		       .setTitle(R.string.contact)
 		       .setIcon(R.drawable.ic_launcher)
 		       .setSingleChoiceItems(new String[] {tel1, tel2, tel3}, 0, 
 		         new DialogInterface.OnClickListener() {
 						public void onClick(DialogInterface dialog, int which) {
 							String tel = "";
 							if (which == 0){
 								tel = tel1;
 							}
 							else if (which == 1){
 								tel = tel2;
 							}
 							else if (which == 2){
 								tel = tel3;
 							}		
 							// Clicking an empty entry only dismisses the dialog; otherwise
 							// ACTION_CALL places the call directly rather than opening the dialer.
 							if (!tel.equals("")){
 								Intent intent = new Intent();
 								intent.setAction(Intent.ACTION_CALL);
 								intent.setData(Uri.parse("tel:" + tel));
 								startActivity(intent);
 							}		
 							dialog.dismiss();
 						}
 					})
 		       .setNegativeButton(R.string.cancel, null)
 		       .show();  
 	}
}
