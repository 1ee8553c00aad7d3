/*
 * Unit converter screen: spinner1 picks a category (pressure, temperature, R410A
 * pressure–temperature, cooling capacity, length), and its choice puts the same string-array
 * adapter into both spinner2, the unit converted from, and spinner3, the unit converted to. On the
 * button, the text field is parsed, taken into a base unit by spinner2's position and out of it by
 * spinner3's position, then formatted into the text view; the R410A category instead looks values
 * up in the "tcp" table of the SQLite database. Units are chosen purely by position, so each
 * string array's order must match the branches here.
 */
package com.allebex;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class convert extends Activity {
	
	private Spinner spinner1 = null;
	private Spinner spinner2 = null;
	private Spinner spinner3 = null;
	private Button button = null;
	private EditText edittext1 = null;
	private TextView textview = null;
	
	private ArrayAdapter<String> adapter1;
	private ArrayAdapter<String> adapterp;
	private ArrayAdapter<String> adaptert;
	private ArrayAdapter<String> adaptercp;
	private ArrayAdapter<String> adaptercool;
	private ArrayAdapter<String> adapterlenght;
	
	private String[] items;
	private String[] itemp;
	private String[] itemt;
	private String[] itemcp;
	private String[] itemcool;
	private String[] itemlenght;
	private ImageButton buttonback;
	
	/**
	 * input, temp and output persist across clicks; temp holds the value in the category's base
	 * unit, the unit whose factor is 1.
	 */
	private double input;
	private double temp;
	private double output;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.convert);
		
		spinner1 = (Spinner)findViewById(R.id.spinner1);
		spinner2 = (Spinner)findViewById(R.id.spinner2);
		spinner3 = (Spinner)findViewById(R.id.spinner3);
		edittext1 = (EditText)findViewById(R.id.editText1);
		textview = (TextView)findViewById(R.id.textView1);
		button = (Button)findViewById(R.id.button1);
		textview.setBackgroundColor(Color.WHITE);
		textview.setTextColor(Color.BLACK);
		buttonback = (ImageButton)findViewById(R.id.ImageButtoncv);
		buttonback.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				convert.this.finish();
			}
			}
		);
		
		// Starts at "0" so a click before any typing converts zero.
		edittext1.setText("0");
		//第一个spinner初始化
		items = getResources().getStringArray(R.array.convertarray);
		itemp = getResources().getStringArray(R.array.pre);
		itemt = getResources().getStringArray(R.array.tem);
		itemcp = getResources().getStringArray(R.array.r410a);
		itemcool = getResources().getStringArray(R.array.cool);
		itemlenght = getResources().getStringArray(R.array.lenght);
		adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置下拉列表的风格
		spinner1.setAdapter(adapter1);
		spinner1.setPrompt("请选择");
		
		adapterp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itemp);
		adapterp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adaptert = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itemt);
		adaptert.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adaptercp = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itemcp);
		adaptercp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adaptercool = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itemcool);
		adaptercool.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterlenght = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itemlenght);
		adapterlenght.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//选项选择监听
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id){
					if(position == 0){
						spinner2.setAdapter(adapterp);
						spinner3.setAdapter(adapterp);
						spinner2.setPrompt("请选择");
						spinner3.setPrompt("请选择");
					}
					else if(position == 1){
						spinner2.setAdapter(adaptert);
						spinner3.setAdapter(adaptert);
						spinner2.setPrompt("请选择");
						spinner3.setPrompt("请选择");
					}
					else if(position == 2){
						spinner2.setAdapter(adaptercp);
						spinner3.setAdapter(adaptercp);
						spinner2.setPrompt("请选择");
						spinner3.setPrompt("请选择");
					}
					else if(position == 3){
						spinner2.setAdapter(adaptercool);
						spinner3.setAdapter(adaptercool);
						spinner2.setPrompt("请选择");
						spinner3.setPrompt("请选择");
					}
					else if(position == 4){
						spinner2.setAdapter(adapterlenght);
						spinner3.setAdapter(adapterlenght);
						spinner2.setPrompt("请选择");
						spinner3.setPrompt("请选择");
					}
				
					
			}
			public void onNothingSelected(AdapterView<?> parent){
			}
		});
		
		// Does nothing; unit positions are read only when the button is clicked.
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id){
					
			}
			public void onNothingSelected(AdapterView<?> parent){
			}
		});
		button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// Empty input becomes "0" before it is parsed, and so does text that is no number,
				// such as a lone "-" or ".".
				if(edittext1.getText().toString().equals("")){
					edittext1.setText("0");
				}
				// Reset first so a failed parse converts 0 rather than the previous click's value.
				input = 0;
				try{
					// Parsed as float and widened to double, so the value carries float precision:
					// 0.1 becomes about 0.10000000149.
					input = Float.parseFloat(edittext1.getText().toString());
				}catch(NumberFormatException e){
					edittext1.setText("0");
				}
				//压力转换
				if(spinner1.getSelectedItemPosition() == 0){
					// Each spinner2 branch divides by a factor into the base unit (position 1,
					// factor 1), and the spinner3 branch for the same position multiplies by it.
					// Example: 290 at position 0 gives temp 2, and to position 2 gives 20.4, shown
					// "20.40". A position with no branch keeps temp or output from an earlier
					// click.
					if(spinner2.getSelectedItemPosition() == 0){
						temp = input/145;
					}
					else if(spinner2.getSelectedItemPosition() == 1){
						temp = input;
					}
					else if(spinner2.getSelectedItemPosition() == 2){
						temp = input/10.2;
					}
					else if(spinner2.getSelectedItemPosition() == 3){
						temp = input * 0.000133;
					}
					else if(spinner2.getSelectedItemPosition() == 4){
						temp = input/10;
					}
					if(spinner3.getSelectedItemPosition() == 0){
						output = temp * 145;
					}
					else if(spinner3.getSelectedItemPosition() == 1){
						output = temp;
					}
					else if(spinner3.getSelectedItemPosition() == 2){
						output = temp * 10.2;
					}
					else if(spinner3.getSelectedItemPosition() == 3){
						output = temp/0.000133;
					}
					else if(spinner3.getSelectedItemPosition() == 4){
						output = temp * 10;
					}
					// "#.00" always shows two decimals and no leading zero, so 0.5 shows ".50";
					// rounding is DecimalFormat's default half-even.
					DecimalFormat    df   = new  DecimalFormat(  "#.00");  
					textview.setText(df.format(output));
				}
				//温度转换
				else if(spinner1.getSelectedItemPosition() == 1){
					if(spinner2.getSelectedItemPosition() == 0){
						temp = input;
					}
					else if(spinner2.getSelectedItemPosition() == 1){
						// Position 1 goes to position 0 by (x − 32) / 1.8 and comes back by x ×
						// 1.8 + 32, so 212 gives 100.
						temp = (input-32)/1.8;
					}
					
					if(spinner3.getSelectedItemPosition() == 0){
						output = temp;
					}
					else if(spinner3.getSelectedItemPosition() == 1){
						output = temp*1.8 + 32;
					}
					DecimalFormat    df   = new  DecimalFormat(  "#.00");  
					textview.setText(df.format(output));
				}
				//R410A压力温度
				else if(spinner1.getSelectedItemPosition() == 2){
					// df0 rounds to a whole number, used as the temperature lookup key; df gives
					// two decimals, used as the pressure key.
					DecimalFormat    df0   = new  DecimalFormat(  "#");
					DecimalFormat    df   = new  DecimalFormat(  "#.00");  
					String tempstring;
				    if(spinner2.getSelectedItemPosition() == 0){				    	
				    	// The key is the rounded input, so 12.6 looks up "13"; with no wildcard in
				    	// it, LIKE matches the tc text as a case-insensitive equality.
				    	tempstring = df0.format(input);
				    	// The range test uses the unrounded input with exclusive bounds, so −50
				    	// and 65 are refused.
				    	if(input>-50 && input<65){
				    		if(spinner3.getSelectedItemPosition() == 0){
				    			// Same unit on both sides only echoes the rounded input, with no
				    			// lookup.
				    			textview.setText(df0.format(input));
				    		}
				    		else if(spinner3.getSelectedItemPosition() == 1){
				    			// Opened before the try so the catch can still close it.
				    			SQLiteDatabase db = OpenDatabase.openDatabase(convert.this);
				    			try{
				 		        Cursor cursor = db.query("tcp", null, "tc like ? ",new String[] {tempstring}, null,null,null);	
				 				// With no matching row the cursor stays past the end, getString
				 				// throws, and the catch closes the database and shows the error toast.
				 				cursor.moveToNext();
				 				tempstring = cursor.getString(cursor.getColumnIndex("p"));
				 				System.out.println(tempstring);
				 				textview.setText(tempstring);
				 				cursor.close();
				 				db.close();
				 		    }catch(Exception e){
				 		    	e.printStackTrace();
				 		    	db.close();
				 		    	Toast.makeText(getApplicationContext(), "错误！",Toast.LENGTH_SHORT).show();
				 		    }
				    		}
				    	}
				    	else{
				    		// Out of range: the field resets to "0" and the text view keeps its
				    		// earlier result.
				    		Toast.makeText(getApplicationContext(), "温度范围错误，请重新输入", Toast.LENGTH_SHORT).show();
				    		edittext1.setText("0");
				    	}
				    }
				    else if(spinner2.getSelectedItemPosition() == 1){
				    	// The key has two decimals, so 1.5 looks up "1.50"; a row matches only if
				    	// its p text is stored in that same form.
				    	tempstring = df.format(input);
				    	// Unlike the temperature range, both bounds 0 and 4 are accepted.
				    	if(input>=0 && input<=4){
				    		if(spinner3.getSelectedItemPosition() == 0){
				    			 SQLiteDatabase db = OpenDatabase.openDatabase(convert.this);
				    			 try{
						 		        Cursor cursor = db.query("tcp", null, "p like ? ",new String[] {tempstring}, null,null,null);	
						 				cursor.moveToNext();
						 				tempstring = cursor.getString(cursor.getColumnIndex("tc"));
						 				textview.setText(tempstring);
						 				cursor.close();
						 				db.close();
						 		    }catch(Exception e){
						 		    	e.printStackTrace();
						 		    	db.close();
						 		    	Toast.makeText(getApplicationContext(), "错误！",Toast.LENGTH_SHORT).show();
						 		    }
				    		}
				    		else if(spinner3.getSelectedItemPosition() == 1){
				    			textview.setText(df.format(input));
				    		}
				    	}
				    	else{
				    		Toast.makeText(getApplicationContext(), "压力范围错误，请重新输入", Toast.LENGTH_SHORT).show();
				    		edittext1.setText("0");
				    	}
				    }
				    
				}
				//制冷量转换
				else if(spinner1.getSelectedItemPosition() == 3){
					// Each spinner2 factor takes input into the position-0 unit and spinner3
					// divides by the same factor (positions 4 and 5 invert the other way).
					// Example: 2 at position 1 gives temp 7.034, and to position 0 shows "7.034".
					if(spinner2.getSelectedItemPosition() == 0){
						temp = input;
					}
					else if(spinner2.getSelectedItemPosition() == 1){
						temp = input * 3.517;
					}
					else if(spinner2.getSelectedItemPosition() == 2){
						temp = input * 3.861;
					}
					else if(spinner2.getSelectedItemPosition() == 3){
						temp = input * 3.923;
					}
					else if(spinner2.getSelectedItemPosition() == 4){
						temp = input/860;
					}
					else if(spinner2.getSelectedItemPosition() == 5){
						temp = input * 0.293 / 1000;
					}
					else if(spinner2.getSelectedItemPosition() == 6){
						temp = input * 2.5;
					}
					else if(spinner2.getSelectedItemPosition() == 7){
						temp = input * 2.8;
					}
					if(spinner3.getSelectedItemPosition() == 0){
						output = temp;
					}
					else if(spinner3.getSelectedItemPosition() == 1){
						output = temp / 3.517;
					}
					else if(spinner3.getSelectedItemPosition() == 2){
						output = temp / 3.861;
					}
					else if(spinner3.getSelectedItemPosition() == 3){
						output = temp / 3.923;
					}
					else if(spinner3.getSelectedItemPosition() == 4){
						output = temp * 860;
					}
					else if(spinner3.getSelectedItemPosition() == 5){
						output = temp * 1000 / 0.293;
					}
					else if(spinner3.getSelectedItemPosition() == 6){
						output = temp / 2.5;
					}
					else if(spinner3.getSelectedItemPosition() == 7){
						output = temp / 2.8;
					}
					// Three decimals here, against two for pressure and temperature.
					DecimalFormat    df   = new  DecimalFormat(  "#.000");  
					textview.setText(df.format(output));
				}
				//长度转换
				else if(spinner1.getSelectedItemPosition() == 4){
					// Base is position 0; positions 1 and 2 divide by 100 and 1000, and positions
					// 3 to 5 use 0.9144 split by 1, 3 and 36.
					if(spinner2.getSelectedItemPosition() == 0){
						temp = input;
					}
					else if(spinner2.getSelectedItemPosition() == 1){
						temp = input / 100;
					}
					else if(spinner2.getSelectedItemPosition() == 2){
						temp = input / 1000;
					}
					else if(spinner2.getSelectedItemPosition() == 3){
						temp = input * 0.9144;
					}
					else if(spinner2.getSelectedItemPosition() == 4){
						temp = input * 0.9144 / 3;
					}
					else if(spinner2.getSelectedItemPosition() == 5){
						temp = input * 0.9144 / 36;
					}
					if(spinner3.getSelectedItemPosition() == 0){
						output = temp;
					}
					else if(spinner3.getSelectedItemPosition() == 1){
						output = temp * 100;
					}
					else if(spinner3.getSelectedItemPosition() == 2){
						output = temp * 1000;
					}
					else if(spinner3.getSelectedItemPosition() == 3){
						// The return factors for positions 3 to 5 are rounded reciprocals, so a
						// round trip is only near exact: 1 from position 3 to 3 gives about
						// 0.99999999, shown "1.000".
						output = temp * 1.0936133;
					}
					else if(spinner3.getSelectedItemPosition() == 4){
						output = temp * 3.2808399;
					}
					else if(spinner3.getSelectedItemPosition() == 5){
						output = temp * 39.3700787;
					}
					DecimalFormat    df   = new  DecimalFormat(  "#.000");  
					textview.setText(df.format(output));
				}
			}
		});
	}
}
