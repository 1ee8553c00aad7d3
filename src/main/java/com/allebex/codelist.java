/*
 * Menu screen of six buttons, each of which opens the PCODE activity with a "codename" extra
 * naming the pressed button; an image button closes the screen. A single ButtonListener class
 * serves all six buttons and tells them apart by view id.
 */
package com.allebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

public class codelist extends Activity {
	private Button EButton = null;
	private Button PButton = null;
	private Button C1Button = null;
	private Button FTCButton = null;
	private Button ITCButton = null;
	private Button D1Button = null;
	/**
	 * Static, so it keeps the last chosen name across clicks and instances; a view id matching no
	 * branch would resend the previous value.
	 */
	private static String codename = "";
	
	private ImageButton buttonback;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.codelist);
		buttonback = (ImageButton)findViewById(R.id.ImageButtoncl);
		buttonback.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// Ends this screen and returns to whichever activity started it.
				codelist.this.finish();
				
			}
		}
		);
		EButton = (Button)findViewById(R.id.ButtonEC);
		PButton = (Button)findViewById(R.id.ButtonPC);
		C1Button = (Button)findViewById(R.id.ButtonC1);
		FTCButton = (Button)findViewById(R.id.ButtonFTC);
		ITCButton = (Button)findViewById(R.id.ButtonITC);
		D1Button = (Button)findViewById(R.id.ButtonD1);
		
		EButton.setOnClickListener(new ButtonListener());
		PButton.setOnClickListener(new ButtonListener());
		C1Button.setOnClickListener(new ButtonListener());
		FTCButton.setOnClickListener(new ButtonListener());
		ITCButton.setOnClickListener(new ButtonListener());
		D1Button.setOnClickListener(new ButtonListener());
	}
	
	class ButtonListener implements View.OnClickListener{
		/**
		 * Maps the clicked view id to a string equal to that id's resource name, so R.id.ButtonFTC
		 * sends "ButtonFTC". PCODE must read it under the key "codename".
		 */
		public void onClick(View v){
			if(v.getId() == R.id.ButtonEC){
				codename = "ButtonEC";
			}
			else if(v.getId() == R.id.ButtonPC){
				codename = "ButtonPC";
			}
			else if(v.getId() == R.id.ButtonC1){
				codename = "ButtonC1";
			}
			else if(v.getId() == R.id.ButtonFTC){
				codename = "ButtonFTC";
			}
			else if(v.getId() == R.id.ButtonITC){
				codename = "ButtonITC";
			}
			else if(v.getId() == R.id.ButtonD1){
				codename = "ButtonD1";
			}
			Intent intent = new Intent();
			intent.putExtra("codename", codename);
			intent.setClass(codelist.this,PCODE.class);
			startActivity(intent);
		}
	}
}
