/*
 * Shows a tide chart in a WebView, using the station key and URL that findTides keeps in static
 * fields. Its options menu opens app_info or goes back to showPhase.
 */
package com.example.moontide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

public class showTides extends Activity {
	WebView browser; 
	TextView zipID; 
    public findTides fTides = new findTides();

	@Override
	public void onCreate(Bundle Save) {
	super.onCreate(Save);
	setContentView(R.layout.tideview);
	browser = findViewById(R.id.webTide);
	zipID = findViewById(R.id.zipid);
	
	// Reads findTides' statics only here in onCreate, so they must be set before this activity
	// starts.
	zipID.setText("This is the Tidal Chart for "+findTides.stationKey);
		
	System.out.println(findTides.stationKey+"New id"+findTides.stationID+"---"+findTides.tideUrl);
	
	browser.loadUrl(findTides.tideUrl);
	
	
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.information:
			startActivity(new Intent(this, app_info.class));
			return true;
		case R.id.returntomain:
			startActivity(new Intent(this, showPhase.class));
			return true;
		}
		return false;
	}	
}
