/*
 * Shows a splash screen with the app's version and whether a registration flag is set, then opens
 * MainActivity after one second.
 */
package com.allebex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class WelcomeAcitivity extends Activity {
	private TextView textreg;
	private TextView textver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        textver    = (TextView)findViewById(R.id.TextViewver);
        textreg    = (TextView)findViewById(R.id.TextView02);
        // Stays empty if the lookup throws, so the label then reads just "V ".
        String ver = "";
        try {
			ver = getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String Ver = "V "+ver;
		textver.setText(Ver);
		
		SharedPreferences reg = getSharedPreferences("reg",MODE_PRIVATE);
		// REG_KEY in the private preferences file reg; the result is false when the key was never
		// stored.
		Boolean reg1 = reg.getBoolean("REG_KEY",false); 
		if(reg1){
			textreg.setText("注册版本");
		}else if(!reg1){
			textreg.setText("未注册版本");
		}
		// show the splash screen for a second, then open the main screen
         new Handler().postDelayed(new Runnable(){

			@Override
			public void run() {
				Intent i = new Intent(WelcomeAcitivity.this,MainActivity.class);
				startActivity(i);
				// Finishing removes the splash from the back stack, so Back from the main screen
				// does not return here.
				WelcomeAcitivity.this.finish();
			}
        	 
         }, 1000);
    }
	/**
	 * Reads versionName of this app's own package from PackageManager; the throws clause covers
	 * NameNotFoundException from getPackageInfo.
	 */
	public String getVersionName() throws Exception{
  	  PackageManager packageManager = getPackageManager(); 
  	  PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(),0);
  	  String version       = packInfo.versionName;  
  	  return version;  
  	 }
}
