/*
 * Shows the information screen from the app_info layout and does nothing else.
 */
package com.example.moontide;

import android.app.Activity;
import android.os.Bundle;

public class app_info extends Activity {
	
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.app_info);          	        
	}
	
}
