/*
 * Lists the units of one type from the tc table, showing each row's type column and a flow value
 * cut from its flowrate column by midflow. The type comes from the "type" extra set by FKselect
 * and selects one of three name filters. Tapping a row starts FK with that flow value as the
 * "selectfl" extra and closes this list.
 */
package com.allebex;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class FKselectlist extends ListActivity {
	/**
	 * Static, so it holds the type of the most recently created list across all tab instances.
	 */
	private static String type="";
    TextView tvtype =null;
    private String name;//字符串
    private String flowrate;
    private static String  stringback = ""; 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fkselectlist);
        type =this.getIntent().getStringExtra("type");
        //列表项
        ArrayList<HashMap<String, Object>> items =new ArrayList<HashMap<String, Object>>();
try{
       SQLiteDatabase db=OpenDatabase.openDatabase(FKselectlist.this);
       Cursor comcursor = null;
       // A type other than these three leaves comcursor null, so the loop below throws and the
       // catch shows the load-error toast over an empty list.
       if (type.equals("RPI-H")){
    	   comcursor = db.query("tc",null,"name like ? ",
	                new String[]{"模块组合高静压内置风管式"},null,null,null);}
       else if (type.equals("RPI-L"))
       {
      	   comcursor = db.query("tc",null,"name like ? ",
	                new String[]{"模块组合天花板内置风管式"},null,null,null);
       }
       else if (type.equals("RPIZ")){comcursor = db.query("tc",null,"name like ? ",
	                new String[]{"模块组合天花板内置窄型风管机"},null,null,null);}
       
       while(comcursor.moveToNext())
          {
           name =comcursor.getString(comcursor.getColumnIndex("type"));
           System.out.println(name);//检查一下有没有数据
           flowrate =comcursor.getString(comcursor.getColumnIndex("flowrate"));  
           System.out.println(flowrate);			
           // Example: "1000/1260/1500" becomes "1260".
           flowrate =midflow(flowrate);
           System.out.println(flowrate);		
          
           HashMap<String, Object> item =new HashMap<String, Object>();
           item.put("name", name);//对HashMap和SimpleAdapter中内容的填充，值为String>数据库读取的内容。
           item.put("flowrate", flowrate);
           items.add(item);
          }
       comcursor.close();
       db.close();
     }catch(Exception e)
       {
    	   e.printStackTrace();
    	   Toast.makeText(getApplicationContext(), R.string.loaderr, Toast.LENGTH_SHORT).show();//如果数据库打开错误提示错误信息。
       }
     //创建SimpleAdapter对象
       SimpleAdapter adapter = new SimpleAdapter(this, items, R.layout.fkselectlist1,
                       new String[] {"name","flowrate"},
                       new int[] {R.id.textView2,R.id.textView4}
               );
      //显示结果
       this.setListAdapter(adapter);
    }
		 @Override
	     protected void onListItemClick(ListView l, View v, int position, long id) {
          super.onListItemClick(l, v, position, id);
          // The row map is the HashMap built in onCreate, so its flowrate entry is the midflow
          // result.
          HashMap<String, String> map = (HashMap<String, String>) l.getItemAtPosition(position);//获取选中行对应的map里面的内容。
          stringback ="";
          stringback =  map.get("flowrate");
		  Intent intent=new Intent();
		  intent.putExtra("selectfl", stringback );
		  intent.setClass(FKselectlist.this,FK.class);  
 	      startActivity(intent);
 	      FKselectlist.this.finish();
	}
     //截取数据库中的第一个风量值
     public String midflow(String string)
     {
    	 // Collects the characters after each slash up to the next slash, then resumes scanning
    	 // past that closing slash. "1000/1260/1500" gives "1260"; "a/b/c/d" gives "bd" because
    	 // the slash before d opens a new segment; a string with no slash gives an empty string.
    	 String stringreturn=""; 
    	 for(int i=0;i<string.length();i++)
         {
        	String temp =string.substring(i, i+1);
           if (temp.equals("/")==false){continue;}
           else if (temp.equals("/"))
           {
        	   for(int j=i+1;j<string.length();j++)
        	   {
        		   if(string.substring(j, j+1).equals("/"))
        		   {
        			   // Setting i to the closing slash lets the outer i++ step past it, so it is
        			   // not read as an opening slash.
        			   i=j;break; 
        		   }else{
        			   stringreturn=stringreturn+string.substring(j, j+1); 
        		   }
        	   }
           }
         }
    	 return stringreturn;
     }
}
