/*
 * Shows the moon-phase calendar screen and offers navigation to other screens. On creation it
 * computes today's phase with calcPhase and stores the description and percentage in todaysMoon.
 * It then makes a moonView its whole content; that view reads this activity's cal_days while it is
 * being built. The options menu starts one of three other activities, and the two adapters turn
 * cal_days or todaysMoon entries into TextViews by list position.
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

public class moonPhase_new extends Activity implements AdapterView.OnItemSelectedListener {
	
	private moonView MoonView;
	private ImageView moonImage;	
	private TextView ctab00, ctab01, ctab02, ctab03, ctab04, ctab05, ctab06;
	private TextView lunar_phase,  dateoftoday, selection, lunarPerc;
	private Button mainPage;
	private float width, height;
	private int selX, selY;
	private final Rect selRect = new Rect();
	String[] dateOut = new String[42]; 
	String desc, percentage;
	String[] mth = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	public int startDay;
		
	/**
	 * Index n holds the label for day n+1, so moonView can use a zero-based day offset as the
	 * index; the final empty entry gives a 32nd slot.
	 */
	String[] cal_days = { "1", "2", "3", "4", "5", "6","7", "8", "9", "10", "11", "12",
			"13", "14", "15", "16", "17", "18","19", "20", "21", "22", "23", "24",
			"25", "26", "27", "28", "29", "30","31", ""};
	/**
	 * Index 0 holds the phase description and index 1 the percentage text, matching the two
	 * positions PhaseAdapter shows.
	 */
	String[] todaysMoon = new String[2]; 
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		
		calcPhase phase = new calcPhase();
		desc = phase.phase;
	    // The fraction is scaled to a percent and truncated by the long cast; for example 0.457
	    // becomes 45.7, then 45, then "45%".
	    percentage = (long) (phase.phasePerc * 100) + "%";
	    todaysMoon[0] = desc;
	    todaysMoon[1] = percentage;
			
		// cal_days is already set by its field initializer at this point, so the view's
		// constructor can read it from this activity.
		MoonView = new moonView(this);
		setContentView(MoonView);
		MoonView.requestFocus();
		
		
		
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	      super.onCreateOptionsMenu(menu);
	      MenuInflater inflater = getMenuInflater();
	      inflater.inflate(R.menu.menu, menu);
	      return true;
	}
 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Each known item starts its activity and returns true to consume the event; any other id
	    // returns false so the menu system handles it.
	    switch (item.getItemId()) {
	      case R.id.information:
	    	Intent intent = new Intent(this, app_info.class);
			startActivity(intent);

	        return true;
	        
	      case R.id.tides:
	    	Intent tide_intent = new Intent(this, findTides.class);
			startActivity(tide_intent);
	        return true;
	      
	      	case R.id.returntomain:
	      		Intent main = new Intent(this, showPhase.class);
	      		startActivity(main);
	      	return true;
	    			                      	       	
	      default:
	        return (false);
	    }
	   
	  }


	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// The position indexes cal_days directly, so position 0 shows "1" and the last position
		// (31) shows an empty string.
		selection.setText(cal_days[position]);
		}

	public void onNothingSelected(AdapterView<?> parent) {
		selection.setText("");
		
	}
	private class CustomAdapter extends ArrayAdapter {
		Context ctxt;
		
		
		CustomAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
			this.ctxt = context;
		}
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as a TextView; a new one is made only when no view is
			// passed in.
			TextView view = (TextView) convertView;
			
			if (convertView == null) {
				view = new TextView(ctxt);
				
			}
			
			// The label comes from cal_days rather than the array passed to the constructor, so
			// both must line up by position.
			view.setText(cal_days[position]);
			return (view);
		}
	}
	private class PhaseAdapter extends ArrayAdapter {
		Context ctxt;
		
		
		PhaseAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
			this.ctxt = context;
		}
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView moonphase = (TextView) convertView;
			
			if (convertView == null) {
				moonphase = new TextView(ctxt);
				
			}
			
			// Only positions 0 and 1 exist in todaysMoon; the adapter's item count must not exceed
			// two.
			moonphase.setText(todaysMoon[position]);
			return (moonphase);
		}
	}
	
}
