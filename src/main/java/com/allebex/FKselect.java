/*
 * Builds a three-tab screen, one tab per unit type. Each tab hosts FKselectlist started with that
 * type as its "type" extra, and the first tab is shown initially.
 */
package com.allebex;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

public class FKselect extends TabActivity {
/** Called when the activity is first created. */
	
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fkselect);
    TabHost tabhost=getTabHost();    
    addhost("RPI-H");
    addhost("RPI-L");
    addhost("RPIZ");
    tabhost.setCurrentTab(0);
}
public void addhost(String host)
{
    Intent intent=new Intent();
    intent.putExtra("type", host);
    intent.setClass(FKselect.this, FKselectlist.class);
    TabHost tabhost=getTabHost();
    Resources res=getResources();
    // The type string serves as both tab tag and label, and every tab uses the same icon.
    TabHost.TabSpec tab1=tabhost.newTabSpec(host).setIndicator(host,res.getDrawable(R.drawable.rpihon)).setContent(intent);
    tabhost.addTab(tab1);
	
}

}
