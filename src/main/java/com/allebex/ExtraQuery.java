/*
 * Shows a menu of six buttons that each open another screen; two of them open only after a
 * registration flag is set in shared preferences. On creation it gives each button its own
 * ButtonListener instance and wires a back image button that finishes the screen. It then reads
 * the first row of the local database's ver table and closes the screen with a message when vernew
 * exceeds vernow. The click handler sets the static codename and hands it as the "codename" extra
 * to the oil and PCODE screens.
 */
package com.allebex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

public class ExtraQuery extends Activity {
	/**
	 * Static, so the last value set by any click outlives this screen instance; only the
	 * ButtonOIL, ButtonP and ButtonHC branches assign it.
	 */
	private static String codename="";
	private Button OILButton =null;
	private Button PButton = null;
	private Button convertButton=null;
	private Button HCButton= null;
	private Button ysjButton= null;
	private ImageButton buttonback=null;
	private Button FKButton = null;
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extraquery);  
        OILButton =(Button)findViewById(R.id.ButtonOIL);
        PButton=(Button)findViewById(R.id.ButtonP);
        convertButton=(Button)findViewById(R.id.Buttonconvert);
        HCButton=(Button)findViewById(R.id.ButtonHC);
        ysjButton=(Button)findViewById(R.id.Button01);
        FKButton=(Button)findViewById(R.id.ButtonFK);
        
        OILButton.setOnClickListener(new ButtonListener());
        PButton.setOnClickListener(new ButtonListener());
        convertButton.setOnClickListener(new ButtonListener());
        HCButton.setOnClickListener(new ButtonListener());
        ysjButton.setOnClickListener(new ButtonListener());
        FKButton.setOnClickListener(new ButtonListener());
        buttonback=(ImageButton)findViewById(R.id.ImageButtonoq);
        buttonback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ExtraQuery.this.finish();	
			}
        });
        
        //检查一下数据库是否需要更新。
        try{
			// Only the first row of ver is read. Any failure here, such as an empty table making
			// getInt throw, is printed and ignored, so the menu stays open and usable.
			Cursor cursor = OpenDatabase.openDatabase(ExtraQuery.this).query("ver",null,null,
					               null,null,null,null);
			 cursor.moveToNext();
			 int vernow = cursor.getInt(cursor.getColumnIndex("vernow"));
			 System.out.println("目前版本："+vernow);
			 int vernew = cursor.getInt(cursor.getColumnIndex("vernew"));
			 System.out.println("最新版本："+vernew);
			 cursor.close();
			 // Example: vernow 3 and vernew 4 shows the toast and finishes the screen; equal
			 // values leave it open.
			 if(vernew>vernow)
			 {
				 Toast.makeText(this, "有新版本下载，请更新后使用本模块。", Toast.LENGTH_SHORT).show();
				 finish();
			 }
		}catch(Exception e)
		{
			e.printStackTrace();
		}
        
    }
  
    
    //自定义按钮类
    class ButtonListener implements View.OnClickListener//Button事件监听器 
       {  
           @Override
           public void onClick(View v) { 
        	 //函数功能：调用其他activity。
        	  SharedPreferences reg = getSharedPreferences("reg", MODE_PRIVATE); 
               if(v.getId() == R.id.ButtonOIL)
               {
            	        codename="ButtonOIL";
      	    			Intent intent=new Intent();  
      	                intent.putExtra("codename", codename); 
      	                intent.setClass(ExtraQuery.this, oil.class);  
      	                startActivity(intent);
      	                          	                
               }else if(v.getId() == R.id.ButtonP)
               {
            	   // Gated on REG_KEY; codename is set here but, unlike the oil branch, not put
            	   // into the intent.
            	   boolean isReg = reg.getBoolean("REG_KEY", false);
					if (isReg) {
            	        codename="ButtonP";
            	        Intent intent=new Intent();   	               
      	                intent.setClass(ExtraQuery.this, parts.class);  
      	                startActivity(intent);
					}else if (!isReg) {
						Toast.makeText(getApplicationContext(), "还未注册，请注册后使用。", Toast.LENGTH_SHORT).show();
					}
               }else if(v.getId() == R.id.ButtonHC)
               {
      				codename="ButtonHC";
	    			Intent intent=new Intent();  
	                intent.putExtra("codename", codename); 
		            intent.setClass(ExtraQuery.this, PCODE.class);  
		            startActivity(intent);	
               }else if(v.getId() == R.id.ButtonFK)
               {
      				Intent intent=new Intent();  
	                intent.setClass(ExtraQuery.this, FK.class);  
		            startActivity(intent);	
               }else if(v.getId() == R.id.Buttonconvert)
               {
      				Intent intent=new Intent();  
	                intent.setClass(ExtraQuery.this, convert.class);  
		            startActivity(intent);	
               }else if(v.getId() == R.id.Button01)
               {
            	   // Same registration gate as the ButtonP branch.
            	   boolean isReg = reg.getBoolean("REG_KEY", false);
					if (isReg) {
		      				Intent intent=new Intent();  
			                intent.setClass(ExtraQuery.this, ysj.class);  
				            startActivity(intent);
					}else if (!isReg) {
						Toast.makeText(getApplicationContext(), "还未注册，请注册后使用。", Toast.LENGTH_SHORT).show();
					}
               }
           }  
       }  

}
