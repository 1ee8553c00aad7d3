/*
 * Estimates air leaving a rectangular outlet and shows the results in a dialog: entrance velocity,
 * end velocity or throw distance, axial temperature decay and vertical drop. The flow field starts
 * from the "selectfl" extra, or 1260 without it, and sizes are entered in millimetres. Each press
 * of the calculate button first reloads the coefficients and mode from row id 1 of fkdata through
 * updatesql, overwriting the onCreate defaults. It then computes v and calls dialogdis, which
 * picks a formula set by flag1. The select button opens FKselect and finishes this screen, so a
 * chosen flow returns in a new FK.
 */
package com.allebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.text.DecimalFormat;

public class FK extends Activity {
    private ImageButton buttonback=null;
    private String msg =null;
    private Button btselect=null;
    private Button btcal=null;
    private Button btset=null;
    private EditText etflowrate,sizel,sizew,sizeno;
    /**
     * Flow in m³/h, outlet length and width in metres after dividing by 1000, outlet count, and
     * the entrance velocity v in m/s.
     */
    private float flow,l,w,no,v;//参数
    
    //以下是设置的计算因子 
    private double k,m,dt,tn,rad,flag1,vx,x;//计算中的因子
    
    //函数说明：onCreate是创建，当进入这个activity时首先会运行这里。
    //一些数据的设置在这里进行。
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fk);
        etflowrate=(EditText)findViewById(R.id.editText1);
        sizel=(EditText)findViewById(R.id.editText2);
        sizew=(EditText)findViewById(R.id.editText3);
        sizeno=(EditText)findViewById(R.id.editText4);
        btselect=(Button)findViewById(R.id.button1);
        btcal=(Button)findViewById(R.id.button2);
        btset=(Button)findViewById(R.id.button3);
        buttonback=(ImageButton)findViewById(R.id.ImageButtoncv);
        String selectfl ="1260";
        try{
        String selectflget =this.getIntent().getStringExtra("selectfl");
        if (selectflget!=null){ selectfl = selectflget ;}
        }catch(Exception e){}
        etflowrate.setText(selectfl);
        sizel.setText("800");
        sizew.setText("300");
        sizeno.setText("1");
        flag1 =1.0;//缺省计算水平距离
        dt =10;
        tn =20;
        m =1.8;
        k =5.0;
        rad =0.0;
        x =10.0;
        vx =0.5;
        buttonback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FK.this.finish();	
			}
    });
        btselect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
    			 Intent intent=new Intent();
    			 intent.setClass(FK.this,FKselect.class);  
     	                startActivity(intent);
     	                FK.this.finish();
			}
    });
        btcal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Runs before the empty-input check, so the current fkdata settings drive every
				// calculation.
				FK.this.updatesql();//从数据库读取
				 //判断是否有未输入的。
				if(etflowrate.getText().toString().equals("") || sizel.getText().toString().equals("")
						|| sizew.getText().toString().equals("") || sizeno.getText().toString().equals(""))
				{Dialog alertDialog = new AlertDialog.Builder(FK.this).   
				    setTitle("输入错误").   
				    setMessage("输入有误，请确认。").   
				    setIcon(R.drawable.ic_launcher).   
				    setPositiveButton("确定 ", null).   
				    create();   
				    alertDialog.show();
				    }
				else{
				flow=Float.parseFloat(etflowrate.getText().toString());
			    l=Float.parseFloat(sizel.getText().toString())/1000;  
			    w=Float.parseFloat(sizew.getText().toString())/1000;
			    no=Float.parseFloat(sizeno.getText().toString());           
				// Flow is split evenly over the outlets. With the defaults 1260, 800, 300 and 1:
				// l=0.8, w=0.3, v=1260/(0.8*0.3*3600)≈1.458 m/s.
				v=FK.this.speed(l, w, flow/no);
				FK.this.dialogdis();//显示答案
				}
			}
    });
        btset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 //函数功能：调用其他activity.
    			 Intent intent=new Intent();
    			 intent.setClass(FK.this,FKsetting.class);  
     	         startActivity(intent);
			}
    });
    }
	public void dialogdis()
	{
		DecimalFormat decimalFormat=new DecimalFormat("#0.000");//构造方法的字符格式这里如果小数不足3位，会以0补足.
		// flag1 0 takes end velocity vx as given and derives distance; 1 takes distance x as given
		// and derives end velocity; any other value shows no dialog.
		if(flag1 == 0)
		{
			Dialog alertDialog = new AlertDialog.Builder(FK.this).   
				    setTitle("计算结果：").   
				    setMessage("风口初速度："+decimalFormat.format(v)+"m/s。"+"\n末端风速："+decimalFormat.format(vx)+"m/s。"
				    		+"\n水平距离："+decimalFormat.format(Vxtox())+"m。"+"\n轴心温度衰减:"+decimalFormat.format(VxtoTx())+"℃。"
				    		+"\n垂直方向落差:"+decimalFormat.format(Vxtoy())+"m").   
				    setIcon(R.drawable.ic_launcher).   
				    setPositiveButton("确定 ", null).   
				    create();   
				    alertDialog.show();
		}
		else if(flag1 ==1)
		{
			Dialog alertDialog = new AlertDialog.Builder(FK.this).   
				    setTitle("计算结果：").   
				    setMessage("风口初速度："+decimalFormat.format(v)+"m/s。"+"\n末端风速："+decimalFormat.format(xtoVx())+"m/s。"
				    		+"\n水平距离："+decimalFormat.format(x)+"m。"+"\n轴心温度衰减:"+decimalFormat.format(xtoTx())+"℃。"
				    		+"\n垂直方向落差:"+decimalFormat.format(xtoy())+"m").   
				    setIcon(R.drawable.ic_launcher).   
				    setPositiveButton("确定 ", null).   
				    create();   
				    alertDialog.show();
		}
	}
	//函数功能：实现从数据库把所有参数都传递到程序当中。
	private void updatesql()
	{
		//从数据库获取参数。
		SQLiteDatabase db=OpenDatabase.openDatabase(FK.this);
		 Cursor cursor = db.query("fkdata",null,"id like ? ",
		               new String[]{"1"},null,null,null);
		 cursor.moveToNext();
		 dt = cursor.getDouble(cursor.getColumnIndex("dt"));//温差
		 tn = cursor.getDouble(cursor.getColumnIndex("tn"));//室内温度
		 m = cursor.getDouble(cursor.getColumnIndex("m"));//管内障碍物影响系数
		 k = cursor.getDouble(cursor.getColumnIndex("k"));//紊流系数
		 rad = cursor.getDouble(cursor.getColumnIndex("a"));//角度
		 flag1 = cursor.getDouble(cursor.getColumnIndex("flag"));//计算模式
		 x=cursor.getDouble(cursor.getColumnIndex("x"));//水平距离
		 vx=cursor.getDouble(cursor.getColumnIndex("vx"));//末端风速
		 cursor.close();
		 db.close();
	}
    //函数功能：测速仪计算速度
	private float speed(float x1,float x2,float y1)
	{
		float vreturn =0;
		// Returns zero when any argument is zero, which also avoids dividing by a zero area.
		if(x1 !=0 && x2 !=0 && y1 !=0)
		{
			vreturn =y1/(x1*x2*3600);
		}
		return vreturn;
		
	}
	private double Ar(float l,float w,float v1)
	{
		double Arreturn =0;
		if(dt !=0 && tn !=0 && l !=0 && w !=0 && v1 !=0)
		{
			double p =2*l*w/(l+w);//水力直径。
			// Buoyancy over inertia, with tn converted to kelvin. Example: D≈0.436, dt=10,
			// v≈1.458, tn=20 gives 42.73/(2.126*293)≈0.0686.
			Arreturn =(9.8*p*dt)/(v1*v1*(tn+273));
		}
		else 
		{
			Toast.makeText(this, "计算Ar出错，请检查输入数据和设置。", 1000).show();
		}
		
		return Arreturn;
	}
    private double xtoVx()
    {
    	double Vo = speed(l, w, flow/no); 
    	double D = 2*l*w/(l+w);
    	// Writes the result back into vx. Example: Vo≈1.458, D≈0.436, x=10, m=1.8 gives
    	// 0.6357/18≈0.0353 m/s.
    	vx =Vo*D/(x*m);
    return vx;
    }
    private double xtoTx()
    {
    	double D = 2*l*w/(l+w);
    	// Decay falls as 1/x. With dt=10, D≈0.436, m=1.8, x=10 it is 13.09/72≈0.182.
    	double Tx =dt*3*D/(4*m*x);
    return Tx;
    }
    private double xtoy()
    {
    	// Converts degrees to radians and stores the result in rad, so rad holds radians until
    	// updatesql reloads it; an angle of 0 makes the straight part zero.
    	rad =(rad/360)*2*Math.PI;
    	double y1 =x*Math.tan(rad);//直线部分
    	// Buoyancy term built from the Archimedes number of Ar, which uses the field v set by the
    	// calculate button, over the slant length x/cos(rad).
    	double y2 =3*Ar(l, w, v)*m*Math.pow(x/Math.cos(rad), 5.14)/(32*k*k);
    	return y1+y2;
    }
    private double Vxtox()
    {
    	double Vo = speed(l, w, flow/no); 
    	double D = 2*l*w/(l+w);//水力直径
    	// The local x shadows the field, so the field x is left unchanged. Example: Vo≈1.458,
    	// D≈0.436, vx=0.5, m=1.8 gives 0.6357/0.9≈0.706 m.
    	double x = Vo*D/(vx*m);
    return x;
    }
    private double VxtoTx()
    {
    	double X =Vxtox();// 求得水平距离。
    	double D = 2*l*w/(l+w);
    	double Tx =dt*3*D/(4*m*X);
    return Tx;
    }
    private double Vxtoy()
    {
    	// Same degree-to-radian step as xtoy.
    	rad =(rad/360)*2*Math.PI;
    	double X =Vxtox();// 求得水平距离。
    	double y1 =Math.tan(rad)*X;//直线部分
    	double y2 =3*Ar(l,w, v)*m*Math.pow(X/Math.cos(rad), 5.14)/(32*k*k);
    return y1+y2;
    }

}
