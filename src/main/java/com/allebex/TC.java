/*
 * Lets the user search one of three SQLite tables of equipment models by part of a model name,
 * then view one model's specifications in the same list. The spinner sets flag, which picks the
 * table and fills the search box with a sample model. The query button lists each Model containing
 * the typed text and copies flag into searchflag. Tapping a result queries the table named by
 * searchflag again, copies that row's columns into static string fields, and replaces the list
 * with label/value rows built from those fields. Those static fields are the only hand-off between
 * the row lookup and the list building.
 */
package com.allebex;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uses the one ListActivity list for both views: search results and detail rows replace each other
 * through setListAdapter, so onListItemClick receives taps on both kinds of row.
 */
public class TC extends ListActivity {
	/**
	 * Last text submitted for search. It is static, so like the fields below it is shared by every
	 * instance of this activity and keeps its value between taps.
	 */
	private static String  	 input        		= "";
	/**
	 * Column values of the last tapped model. Each detail branch blanks only the fields it reads,
	 * so fields of another category may still hold older values, but the list built for a category
	 * shows only that category's fields.
	 */
	private static String    Series;
	private static String    HFlWidth           = "";
	private static String    Type               = "";
	private static String    Model              = "";
	private static String 	 ColdLoad 			= "";
	private static String 	 HeatLoad 			= "";
	private static String 	 EdGl 				= "";
	private static String 	 PdGl 				= "";
	private static String 	 Length 			= "";
	private static String 	 Width 				= "";
	private static String 	 High 				= "";
	private static String 	 GasPipe 			= "";
	private static String 	 LiquidPipe 		= "";
	private static String 	 Weight 			= "";
	private static String 	 ColdMedium 		= "";
	private static String 	 MaxSnjCount 		= "";
	private static String 	 FqgModel 			= "";
	private static String 	 FirstWindValue;
	private static String 	 SecondWindValue;
	private static String 	 ThirdWindValue;
	private static String 	 WaterPipe;
	private static String 	 FlLength;
	private static String 	 FlWidth;
	private static String 	 HFlLength;
	private static String 	 WindLoad_H;
	private static String 	 WindLoad_M;
	private static String 	 WindLoad_L;
	private static String 	 OutMchPrs_H;
	private static String 	 OutMchPrs_M;
	private static String 	 OutMchPrs_L;
	private static String 	 ElecPower;
	private static String 	 ElecNum;
	/**
	 * Spinner labels; positions 0, 1 and 2 match the flag values and the three tables TCSWJ, TCSNJ
	 * and TCQRJHQ.
	 */
	private static final String[] tcchioce={"室外机","室内机","全热交换器"};
	private ArrayAdapter<String> adapter;
	private Button buttonqury;
	private EditText edittextinput;
	private Spinner  spinner1;
	/**
	 * Current category from the spinner. The search query branches on it, and only 0, 1 and 2 are
	 * ever assigned.
	 */
	private int flag = 0;
	/** Category of the listed search results, which the detail lookup and layout use. */
	private int searchflag = 0;
	private ImageButton buttonback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tc);
		
		buttonqury  = (Button)findViewById(R.id.button1);
		spinner1    = (Spinner)findViewById(R.id.spinner1);
		edittextinput = (EditText)findViewById(R.id.editText1);
		// Preset sample text, replaced whenever the spinner reports a selection.
		edittextinput.setText("RAS-450fsn6q");
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, tcchioce);
		adapter.setDropDownViewResource(R.layout.myspinner);
		spinner1.setAdapter(adapter);	
		spinner1.setPadding(1, 1, 1,0); 		
		spinner1.setOnItemSelectedListener(new  AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// the selected category picks the table and a sample model
				if(id == 0){
	        		// An ArrayAdapter's row id equals the position, so id 0 is the first label and
	        		// flag 0 later selects table TCSWJ.
	        		flag = 0;
	        		edittextinput.setText("RAS-450FSN6Q");
	        	}else if(id==1){
	        		flag = 1;
	        		edittextinput.setText("RCI-45FSN6Q");
	        	}else if(id==2){
	        		flag = 2;
	        		edittextinput.setText("KPI-20021Q1");
	        	}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// flag falls back to 0 without changing the search text, so the next search uses
				// TCSWJ.
				flag = 0;
			}
		});
		buttonback = (ImageButton)this.findViewById(R.id.ImageButtontc);
		buttonback.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Closes this screen and returns to whichever activity started it.
				finish();				
			}
		});
        buttonqury.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Read at click time, so any edit made after a category change is searched exactly
				// as typed.
				input     = edittextinput.getText().toString();
				ArrayList<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();
				list.clear();
				try{	
					 // The database is opened for each search and closed after the list is set.
					 SQLiteDatabase sampledata=OpenDatabase.openDatabase(TC.this);
					 Cursor cursor = null;
					 // Snapshot of the category behind this result list. Later spinner changes
					 // alter flag but not searchflag, so a tapped result is still looked up in the
					 // table it came from.
					 searchflag = flag;
					 
					  // The text is wrapped in % wildcards, so any Model containing it matches:
					  // input 450 matches RAS-450FSN6Q. SQLite LIKE ignores ASCII case by default,
					  // so the lowercase preset also matches. Empty input gives %%, which lists
					  // every row with a non-null Model. The input is bound as an argument rather
					  // than joined into the SQL.
					  if(flag==0){
					    cursor = sampledata.query("TCSWJ",new String[] { "Model"},
							 "Model like ?", new String[] { "%"+input+"%" }, null, null, null);
					  }else if(flag == 1){
						  cursor = sampledata.query("TCSNJ",new String[] { "Model"},
							 "Model like ?", new String[] { "%"+input+"%" }, null, null, null);
					  }else if(flag == 2){
						  cursor = sampledata.query("TCQRJHQ",new String[] { "Model"},
							 "Model like ?", new String[] { "%"+input+"%" }, null, null, null);
					  }
					 
					 // One list row per matching table row; a Model stored in several rows is
					 // listed several times.
					 while(cursor.moveToNext()){
						 String temp=cursor.getString(cursor.getColumnIndex("Model"));
						 System.out.println(temp); 
						 HashMap<String,Object> map=new HashMap<String,Object>();
						 // The key @type must match the key read in onListItemClick and the
						 // from-array of the adapter below; detail rows use other keys.
						 map.put("@type", temp);
						 list.add(map);
					}	
					 // Binds each map's @type value to textViewtclist in the tclist row layout.
					 SimpleAdapter listAdapter=new SimpleAdapter(TC.this,list,R.layout.tclist,
								new String[]{"@type"} 				  ,
								new int[]   {R.id.textViewtclist}); 
					 // Replaces whatever the list showed, including the details of a previously
					 // tapped model. An empty result gives an empty list and no toast.
					 setListAdapter(listAdapter);
					 cursor.close();
					 sampledata.close();
				}catch(Exception e){
					 e.printStackTrace();
					 Toast.makeText(getApplicationContext(), "没有找到相关机型！", Toast.LENGTH_SHORT).show();
				}
			   }
		 	});			
	}
	/**
	 * Handles taps on both kinds of list row. For a search result it loads that model's row from
	 * the table chosen at search time into the static fields, then rebuilds the list as
	 * label/value rows for searchflag's category.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
    	super.onListItemClick(l, v, position, id);
		try{
			// Result rows are built with only String values, so the unchecked cast lets them be
			// read as Strings; detail rows are String maps as well.
			HashMap<String,String> item=(HashMap<String,String>)l.getItemAtPosition(position);
			String slecttype = item.get("@type");
			System.out.println(slecttype);
			// A detail row has no model, so tapping it keeps the details shown.
			if (slecttype == null) return;
			try{
				// Opened per tap and closed after whichever branch ran.
				SQLiteDatabase sampledata=OpenDatabase.openDatabase(this);
				// The detail query matches the tapped model name exactly and reads the first
				// matching row, from the table that the results were searched in.
				if(searchflag == 0){
					// Category 0 projects 16 columns of TCSWJ, matched by exact Model.
					Cursor cursor=sampledata.query("TCSWJ",new String[] {"Series",
							   "Type",
							   "Model",
							   "ColdLoad",
							   "HeatLoad",
							   "EdGl",	
							   "PdGl",
							   "Length",
							   "Width",				
							   "High",
							   "GasPipe",	
							   "LiquidPipe",
							   "Weight",	
							   "ColdMedium",
							   "MaxSnjCount",
							   "FqgModel"},
							   "Model = ?", new String[] { slecttype }, null, null, null);
					 // Moves to the first matching row, so if several rows share the Model only
					 // the first is read. With no match, getString below throws and the inner
					 // catch prints it.
					 cursor.moveToNext();	
					 
					 // Fields are blanked before reading, so if a read throws partway, the fields
					 // not yet read show empty values instead of the previous model's.
					 FqgModel     = "";
					 MaxSnjCount  = "";
					 ColdMedium   = "";
					 Weight       = "";
					 LiquidPipe   = "";
					 GasPipe      = "";
					 High         = "";
					 Width        = "";
					 Length       = "";
					 PdGl         = "";
					 EdGl         = "";
					 HeatLoad     = "";
				     ColdLoad     = "";
					 Model        = "";
				     Type         = "";
				     Series       ="";

				     // getColumnIndex looks up each column's position by name, so the order of the
				     // projection does not matter.
				     Series = cursor.getString(cursor.getColumnIndex("Series"));  
					 Type = cursor.getString(cursor.getColumnIndex("Type"));  
					 Model = cursor.getString(cursor.getColumnIndex("Model"));  
					 ColdLoad = cursor.getString(cursor.getColumnIndex("ColdLoad"));  
					 HeatLoad = cursor.getString(cursor.getColumnIndex("HeatLoad"));
					 EdGl = cursor.getString(cursor.getColumnIndex("EdGl"));
					 PdGl = cursor.getString(cursor.getColumnIndex("PdGl"));
					 Length = cursor.getString(cursor.getColumnIndex("Length"));
					 Width = cursor.getString(cursor.getColumnIndex("Width"));
					 High = cursor.getString(cursor.getColumnIndex("High"));
					 GasPipe = cursor.getString(cursor.getColumnIndex("GasPipe"));
					 LiquidPipe = cursor.getString(cursor.getColumnIndex("LiquidPipe"));
					 Weight = cursor.getString(cursor.getColumnIndex("Weight"));
                     ColdMedium = cursor.getString(cursor.getColumnIndex("ColdMedium"));
                     MaxSnjCount = cursor.getString(cursor.getColumnIndex("MaxSnjCount"));
                     FqgModel = cursor.getString(cursor.getColumnIndex("FqgModel"));
                     cursor.close();
				}else if(searchflag == 1){
					// Category 1 projects 21 columns. Besides the shared ones it reads
					// FirstWindValue, SecondWindValue, ThirdWindValue, WaterPipe, FlLength,
					// FlWidth, HFlLength and HFlWidth, which category 0 does not read.
					Cursor cursor=sampledata.query("TCSNJ",new String[] {"Series",
								   "Type",
								   "Model",			
								   "ColdLoad",
								   "HeatLoad",
								   "EdGl",	
								   "PdGl",
								   "Length",
								   "Width",				
								   "High",
								   "FirstWindValue",	
								   "SecondWindValue",	
								   "ThirdWindValue",
								   "GasPipe",
								   "LiquidPipe",
								   "WaterPipe",
								   "FlLength",
								   "FlWidth",
								   "HFlLength",
								   "HFlWidth",
								   "Weight"
								   },
								   "Model = ?", new String[] { slecttype }, null, null, null);
						 cursor.moveToNext();					 
						 // Blanked first for the same reason as in category 0; these 21 fields
						 // match the projection.
						 Weight 		  =	""; 
						 HFlWidth		  = "";
						 HFlLength        ="";
						 FlWidth          ="";
						 FlLength         ="";
						 WaterPipe        ="";
						 LiquidPipe       ="";
						 GasPipe          ="";
						 ThirdWindValue   ="";
						 SecondWindValue  ="";
						 FirstWindValue   ="";
						 High             ="";
						 Width            ="";
						 Length           ="";
						 PdGl             ="";
						 EdGl             ="";
						 HeatLoad         ="";
					     ColdLoad         ="";
						 Model            ="";
					     Type             ="";
					     Series           ="";
						 
						 Series          = cursor.getString(cursor.getColumnIndex("Series"));  
						 Type            = cursor.getString(cursor.getColumnIndex("Type"));  
						 Model           = cursor.getString(cursor.getColumnIndex("Model"));  
						 ColdLoad        = cursor.getString(cursor.getColumnIndex("ColdLoad"));  
						 HeatLoad        = cursor.getString(cursor.getColumnIndex("HeatLoad"));
						 EdGl            = cursor.getString(cursor.getColumnIndex("EdGl"));
						 PdGl            = cursor.getString(cursor.getColumnIndex("PdGl"));
						 Length          = cursor.getString(cursor.getColumnIndex("Length"));
						 Width           = cursor.getString(cursor.getColumnIndex("Width"));
						 High            = cursor.getString(cursor.getColumnIndex("High"));
						 FirstWindValue  = cursor.getString(cursor.getColumnIndex("FirstWindValue"));
						 SecondWindValue = cursor.getString(cursor.getColumnIndex("SecondWindValue"));
						 ThirdWindValue  = cursor.getString(cursor.getColumnIndex("ThirdWindValue"));
						 GasPipe         = cursor.getString(cursor.getColumnIndex("GasPipe"));
						 LiquidPipe      = cursor.getString(cursor.getColumnIndex("LiquidPipe"));
						 WaterPipe    	 = cursor.getString(cursor.getColumnIndex("WaterPipe"));
						 FlLength        = cursor.getString(cursor.getColumnIndex("FlLength"));
						 FlWidth         = cursor.getString(cursor.getColumnIndex("FlWidth"));
						 HFlLength       = cursor.getString(cursor.getColumnIndex("HFlLength"));
						 HFlWidth        = cursor.getString(cursor.getColumnIndex("HFlWidth"));
						 Weight          = cursor.getString(cursor.getColumnIndex("Weight"));
						 cursor.close();
				}else if(searchflag == 2){
					// Category 2 has no ColdLoad, HeatLoad or pipe columns. It reads WindLoad_H,
					// WindLoad_M, WindLoad_L, OutMchPrs_H, OutMchPrs_M, OutMchPrs_L, ElecPower and
					// ElecNum instead. The trailing comma after HFlWidth is allowed in a Java
					// array initializer.
					Cursor cursor=sampledata.query("TCQRJHQ",new String[] {"Series",
								   "Type",
								   "Model",							
								   "EdGl",
								   "PdGl",
								   "WindLoad_H",
								   "WindLoad_M",
								   "WindLoad_L",
								   "OutMchPrs_H",
								   "OutMchPrs_M",
								   "OutMchPrs_L",
								   "ElecPower",	
								   "ElecNum",
								   "Length",
								   "Width",	
								   "High",
								   "Weight",
								   "FlLength",
								   "FlWidth",
								   "HFlLength",	
								   "HFlWidth",},
								   "Model = ?", new String[] { slecttype }, null, null, null);
						 cursor.moveToNext();					
						 
						// The same blank-then-read order as the other branches, over this branch's
						// 21 fields.
						HFlWidth	  = "";
						HFlLength     = "";
						FlWidth       = "";
						FlLength      = "";
						Weight        = "";
						High          = "";
						Width         = "";
						Length        = "";
						ElecNum       = "";
						ElecPower     = "";
						OutMchPrs_L   = "";
						OutMchPrs_M   = "";
						OutMchPrs_H   = "";
						WindLoad_L    = "";
						WindLoad_M    = "";
						WindLoad_H    = "";
						PdGl          = "";
						EdGl          = "";
						Model         = "";
					    Type          = "";
					    Series        = "";

					    Series = cursor.getString(cursor.getColumnIndex("Series"));  
						Type = cursor.getString(cursor.getColumnIndex("Type"));  
						Model = cursor.getString(cursor.getColumnIndex("Model")); 
						EdGl = cursor.getString(cursor.getColumnIndex("EdGl"));
						PdGl = cursor.getString(cursor.getColumnIndex("PdGl"));   
						WindLoad_H = cursor.getString(cursor.getColumnIndex("WindLoad_H"));  
						WindLoad_M = cursor.getString(cursor.getColumnIndex("WindLoad_M")); 
						WindLoad_L = cursor.getString(cursor.getColumnIndex("WindLoad_L"));
						OutMchPrs_H = cursor.getString(cursor.getColumnIndex("OutMchPrs_H"));
						OutMchPrs_M = cursor.getString(cursor.getColumnIndex("OutMchPrs_M"));
						OutMchPrs_L = cursor.getString(cursor.getColumnIndex("OutMchPrs_L")); 
						ElecPower   = cursor.getString(cursor.getColumnIndex("ElecPower"));
						ElecNum     = cursor.getString(cursor.getColumnIndex("ElecNum"));
						Length		= cursor.getString(cursor.getColumnIndex("Length"));
						Width       = cursor.getString(cursor.getColumnIndex("Width"));
						High        = cursor.getString(cursor.getColumnIndex("High"));
						Weight      = cursor.getString(cursor.getColumnIndex("Weight"));
						FlLength    = cursor.getString(cursor.getColumnIndex("FlLength"));
						FlWidth     = cursor.getString(cursor.getColumnIndex("FlWidth"));
						HFlLength   = cursor.getString(cursor.getColumnIndex("HFlLength"));
						HFlWidth    = cursor.getString(cursor.getColumnIndex("HFlWidth"));
						cursor.close();
				 }
					sampledata.close();	
			}catch(Exception e){
				 e.printStackTrace();
			}
		}catch(Exception e){
			e.printStackTrace();
        }
		// rows of label and value for the detail list
		ArrayList<HashMap<String,String>> list1=new ArrayList<HashMap<String,String>>();
		list1.clear();
		// One map per row, with key type for the label from string resources and type_context for
		// the value. There are 21 maps because categories 1 and 2 show 21 rows; category 0 uses
		// only tc1 to tc16.
		HashMap<String,String> tc1=new HashMap<String,String>();
		HashMap<String,String> tc2=new HashMap<String,String>();
		HashMap<String,String> tc3=new HashMap<String,String>();
		HashMap<String,String> tc4=new HashMap<String,String>();
		HashMap<String,String> tc5=new HashMap<String,String>();
		HashMap<String,String> tc6=new HashMap<String,String>();
		HashMap<String,String> tc7=new HashMap<String,String>();
		HashMap<String,String> tc8=new HashMap<String,String>();
		HashMap<String,String> tc9=new HashMap<String,String>();
		HashMap<String,String> tc10=new HashMap<String,String>();
		HashMap<String,String> tc11=new HashMap<String,String>();
		HashMap<String,String> tc12=new HashMap<String,String>();
		HashMap<String,String> tc13=new HashMap<String,String>();
		HashMap<String,String> tc14=new HashMap<String,String>();
		HashMap<String,String> tc15=new HashMap<String,String>();
		HashMap<String,String> tc16=new HashMap<String,String>();
		HashMap<String,String> tc17=new HashMap<String,String>();
		HashMap<String,String> tc18=new HashMap<String,String>();
		HashMap<String,String> tc19=new HashMap<String,String>();
		HashMap<String,String> tc20=new HashMap<String,String>();
		HashMap<String,String> tc21=new HashMap<String,String>();

		
		// Row order here is the display order. Category 0 shows 16 rows, ending with ColdMedium,
		// MaxSnjCount and FqgModel.
		if(searchflag == 0){
		  tc1.put("type",getString(R.string.Series));
		  tc1.put("type_context",Series);
		  tc2.put("type", getString(R.string.Type));
		  tc2.put("type_context",Type);
		  tc3.put("type", getString(R.string.Model));
		  tc3.put("type_context",Model);
		  tc4.put("type", getString(R.string.ColdLoad));
		  tc4.put("type_context",ColdLoad);
		  tc5.put("type", getString(R.string.HeatLoad));
		  tc5.put("type_context",HeatLoad);
		  tc6.put("type", getString(R.string.EdGl));
		  tc6.put("type_context",EdGl);
		  tc7.put("type", getString(R.string.PdGl));
		  tc7.put("type_context",PdGl);
		  tc8.put("type", getString(R.string.Length));
		  tc8.put("type_context",Length);
		  tc9.put("type", getString(R.string.Width));
		  tc9.put("type_context",Width);
		  tc10.put("type", getString(R.string.High));
		  tc10.put("type_context",High);
		  tc11.put("type", getString(R.string.GasPipe));
		  tc11.put("type_context",GasPipe);
		  tc12.put("type", getString(R.string.LiquidPipe));
		  tc12.put("type_context",LiquidPipe);
		  tc13.put("type", getString(R.string.Weight));
		  tc13.put("type_context",Weight);
		  tc14.put("type", getString(R.string.ColdMedium));
		  tc14.put("type_context",ColdMedium);
		  tc15.put("type", getString(R.string.MaxSnjCount));
		  tc15.put("type_context",MaxSnjCount);
		  tc16.put("type", getString(R.string.FqgModel));
		  tc16.put("type_context",FqgModel);
		  
		  // Only the filled maps are added, since an added empty map would still appear as a blank
		  // row.
		  list1.add(tc1);
		  list1.add(tc2);
		  list1.add(tc3);
		  list1.add(tc4);
		  list1.add(tc5);
		  list1.add(tc6);
		  list1.add(tc7);
		  list1.add(tc8);
		  list1.add(tc9);
		  list1.add(tc10);
		  list1.add(tc11);
		  list1.add(tc12);
		  list1.add(tc13);
		  list1.add(tc14);
		  list1.add(tc15);
		  list1.add(tc16);
		}else if(searchflag == 1){
		  // Category 1 shows the same first ten rows as category 0, then the wind values, the
		  // pipes and the Fl dimensions, with Weight last.
		  tc1.put("type",getString(R.string.Series));
		  tc1.put("type_context",Series);
		  tc2.put("type", getString(R.string.Type));
		  tc2.put("type_context",Type);
		  tc3.put("type", getString(R.string.Model));
		  tc3.put("type_context",Model);
		  tc4.put("type", getString(R.string.ColdLoad));
		  tc4.put("type_context",ColdLoad);
		  tc5.put("type", getString(R.string.HeatLoad));
		  tc5.put("type_context",HeatLoad);
		  tc6.put("type", getString(R.string.EdGl));
		  tc6.put("type_context",EdGl);
		  tc7.put("type", getString(R.string.PdGl));
		  tc7.put("type_context",PdGl);
		  tc8.put("type", getString(R.string.Length));
		  tc8.put("type_context",Length);
		  tc9.put("type", getString(R.string.Width));
		  tc9.put("type_context",Width);
		  tc10.put("type", getString(R.string.High));
		  tc10.put("type_context",High);
		  tc11.put("type", getString(R.string.FirstWindValue));
		  tc11.put("type_context",FirstWindValue);
		  tc12.put("type", getString(R.string.SecondWindValue));
		  tc12.put("type_context",SecondWindValue);
		  tc13.put("type", getString(R.string.ThirdWindValue));
		  tc13.put("type_context",ThirdWindValue);
		  tc14.put("type", getString(R.string.GasPipe));
		  tc14.put("type_context",GasPipe);
		  tc15.put("type", getString(R.string.LiquidPipe));
		  tc15.put("type_context",LiquidPipe);
		  tc16.put("type", getString(R.string.WaterPipe));
		  tc16.put("type_context",WaterPipe);
		  tc17.put("type", getString(R.string.FlLength));
		  tc17.put("type_context",FlLength);
		  tc18.put("type", getString(R.string.FlWidth));
		  tc18.put("type_context",FlWidth);
		  tc19.put("type", getString(R.string.HFlLength));
		  tc19.put("type_context",HFlLength);
		  tc20.put("type", getString(R.string.HFlWidth));
		  tc20.put("type_context",HFlWidth);
		  tc21.put("type", getString(R.string.Weight));
		  tc21.put("type_context",Weight);
		  
		  list1.add(tc1);
		  list1.add(tc2);
		  list1.add(tc3);
		  list1.add(tc4);
		  list1.add(tc5);
		  list1.add(tc6);
		  list1.add(tc7);
		  list1.add(tc8);
		  list1.add(tc9);
		  list1.add(tc10);
		  list1.add(tc11);
		  list1.add(tc12);
		  list1.add(tc13);
		  list1.add(tc14);
		  list1.add(tc15);
		  list1.add(tc16);
		  list1.add(tc17);
		  list1.add(tc18);
		  list1.add(tc19);
		  list1.add(tc20);
		  list1.add(tc21);
		}else if(searchflag == 2){
		  // Category 2 skips ColdLoad and HeatLoad, so EdGl moves up to the fourth row, and Weight
		  // comes before the Fl dimensions.
		  tc1.put("type",getString(R.string.Series));
		  tc1.put("type_context",Series);
		  tc2.put("type", getString(R.string.Type));
		  tc2.put("type_context",Type);
		  tc3.put("type", getString(R.string.Model));
		  tc3.put("type_context",Model);
		  tc4.put("type", getString(R.string.EdGl));
		  tc4.put("type_context",EdGl);
		  tc5.put("type", getString(R.string.PdGl));
		  tc5.put("type_context",PdGl);
		  tc6.put("type", getString(R.string.WindLoad_H));
		  tc6.put("type_context",WindLoad_H);
		  tc7.put("type", getString(R.string.WindLoad_M));
		  tc7.put("type_context",WindLoad_M);
		  tc8.put("type", getString(R.string.WindLoad_L));
		  tc8.put("type_context",WindLoad_L);
		  tc9.put("type", getString(R.string.OutMchPrs_H));
		  tc9.put("type_context",OutMchPrs_H);
		  tc10.put("type", getString(R.string.OutMchPrs_M));
		  tc10.put("type_context",OutMchPrs_M);
		  tc11.put("type", getString(R.string.OutMchPrs_L));
		  tc11.put("type_context",OutMchPrs_L);
		  tc12.put("type", getString(R.string.ElecPower));
		  tc12.put("type_context",ElecPower);
		  tc13.put("type", getString(R.string.ElecNum));
		  tc13.put("type_context",ElecNum);
		  tc14.put("type", getString(R.string.Length));
		  tc14.put("type_context",Length);
		  tc15.put("type", getString(R.string.Width));
		  tc15.put("type_context",Width);
		  tc16.put("type", getString(R.string.High));
		  tc16.put("type_context",High);
		  tc17.put("type", getString(R.string.Weight));
		  tc17.put("type_context",Weight);
		  tc18.put("type", getString(R.string.FlLength));
		  tc18.put("type_context",FlLength);
		  tc19.put("type", getString(R.string.FlWidth));
		  tc19.put("type_context",FlWidth);
		  tc20.put("type", getString(R.string.HFlLength));
		  tc20.put("type_context",HFlLength);
		  tc21.put("type", getString(R.string.HFlWidth));
		  tc21.put("type_context",HFlWidth);
		  
		  list1.add(tc1);
		  list1.add(tc2);
		  list1.add(tc3);
		  list1.add(tc4);
		  list1.add(tc5);
		  list1.add(tc6);
		  list1.add(tc7);
		  list1.add(tc8);
		  list1.add(tc9);
		  list1.add(tc10);
		  list1.add(tc11);
		  list1.add(tc12);
		  list1.add(tc13);
		  list1.add(tc14);
		  list1.add(tc15);
		  list1.add(tc16);
		  list1.add(tc17);
		  list1.add(tc18);
		  list1.add(tc19);
		  list1.add(tc20);
		  list1.add(tc21);
		}
				
	    // Binds type to type_code and type_context to type_context in the tccode layout.
	    // SimpleAdapter shows a null value, such as an empty database column, as empty text.
	    SimpleAdapter listAdapter =new SimpleAdapter(this, list1, R.layout.tccode, 
	    		new String[]{"type",      "type_context"}, 
	    		new int[]   {R.id.type_code, R.id.type_context});	
	    // Replaces the search results; the user gets the results back only by running the search
	    // again.
	    setListAdapter(listAdapter);
}
}
