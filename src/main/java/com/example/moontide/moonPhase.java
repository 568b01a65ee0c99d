/*
 * Shows a moon view for the date picked on the showPhase_new screen, after working out that date's
 * phase description and percentage through calcPhase_new. The view fills the screen and takes
 * focus so it receives key events, and the menu leads on to the tide, main and information
 * screens. Two spinner adapters render text from the activity's arrays: one from the day numbers,
 * one from the phase description and percentage.
 */
package com.example.moontide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class moonPhase extends Activity implements AdapterView.OnItemSelectedListener {

	private TextView ctab00, ctab01, ctab02, ctab03, ctab04, ctab05, ctab06;
	private TextView lunar_phase, lunarPerc,dateoftoday, selection;
	private ImageView moonImage;
	private float height, width;
	public int startDay;
	private int selX, selY; // Selection along the x, y axis
	String[] dateOut = new String[42];  // for 6 weeks = 35 + 7 for days of week
	private final Rect selRect = new Rect();
	String[] mth = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"}; 
	String percentage, desc;
	private moonView MoonView;
	private Button mainPage;
	
	/**
	 * Index n holds day n+1, so position 0 shows 1 and position 30 shows 31; the final index, 31,
	 * holds an empty string.
	 */
	String[] cal_days = {"1","2","3","4","5","6","7","8","9","10",
			             "11","12","13","14","15","16","17","18","19","20",
			             "21","22","23","24","25","26","27","28","29","30","31",""};
	/**
	 * Slot 0 holds the phase description and slot 1 the percentage text; PhaseAdapter shows them
	 * by position.
	 */
	String[] todaysMoon = new String[2];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		        
        // The date comes from static fields on showPhase_new, so they must be set before this
        // activity starts.
        calcPhase_new cp = new calcPhase_new(showPhase_new.selYear, showPhase_new.selMonth, showPhase_new.selDay);
        desc = cp.phase;
        // Multiplies the fraction by 100 and truncates toward zero: a phasePerc of 0.457 gives
        // 45.7, then 45, then "45%".
        percentage = String.valueOf(((long) (cp.phasePerc*100.0))) + "%";
        System.out.println("MPh  y= " + showPhase_new.selYear + "  m= " + showPhase_new.selMonth + "   d=" + showPhase_new.selDay);
        todaysMoon[0] = desc;
        todaysMoon[1] = percentage;
        
        
        // The moonView is built with this activity as its context and kept in MoonView before
        // becoming the whole content view.
        setContentView(MoonView = new moonView(this));
        // give the moon view keyboard focus
        MoonView.requestFocus();
        
        
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.menu, menu);
		return true;
	}
	    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch(item.getItemId()){
			case R.id.tides:
				intent = new Intent(this, findTides.class);
				startActivity(intent);
				return true;
			case R.id.returntomain:
				intent = new Intent(this, showPhase.class);
				startActivity(intent);
				return true;
			case R.id.information:
				intent = new Intent(this, app_info.class);
				startActivity(intent);
				return true;
		}
		// Any other item is left unhandled.
		return false;
	}
	

	// implement a spinner method for this section
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// Maps a spinner position to a day label, e.g. position 4 shows "5".
		selection.setText(cal_days[pos]);
    }
	public void onNothingSelected(AdapterView<?> parent) {
		selection.setText("");
    }
	// custom adapter class that allows placing of items in final spinner
	private class CustomAdapter extends ArrayAdapter {
		Context ctxt = null;
		
		CustomAdapter(Context ctxt, int activityInt, String[] spinner_list ){
			super(ctxt, activityInt, spinner_list);
			this.ctxt = ctxt;
		}
		
		// override the getView method in the adapter to set the value
		public View getView(int xpos, View convertView, ViewGroup parent) { 
			
			// Reuses the recycled row when the spinner supplies one and makes a new TextView only
			// when it passes null.
			TextView txtv = (TextView) convertView;
			
			if( convertView == null) {
				convertView = new TextView(ctxt);
				txtv = ((TextView) convertView);
			}
			
			// Text comes from cal_days by position, not from the list given to the constructor,
			// which only sets how many rows there are.
			txtv.setText(cal_days[xpos]);

			return convertView;
		}
	}

	// custom adapter class that allows placing of items in final spinner
	private class PhaseAdapter extends ArrayAdapter {
		Context ctxt = null;
		
		PhaseAdapter(Context ctxt, int activityInt, String[] spinner_list ){
			super(ctxt, activityInt, spinner_list);
			this.ctxt = ctxt;
		}
		
		// override the getView method in the adapter to set the value
		public View getView(int xpos, View convertView, ViewGroup parent) { 
			
			TextView txtv = (TextView) convertView;
			
			if( convertView == null) {
				convertView = new TextView(ctxt);
				txtv = ((TextView) convertView);
			}
			
			// Positions 0 and 1 show the description and the percentage.
			txtv.setText(todaysMoon[xpos]);

			return convertView;
		}
	}
}
