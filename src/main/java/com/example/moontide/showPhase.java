/*
 * Shows the moon phase for the current date: it builds a calcPhase with no arguments and puts its
 * phase name, percent of full and date into the dayview layout. newID picks the matching picture,
 * and the two buttons open the moonPhase calendar activity and the findTides activity.
 */
package com.example.moontide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class showPhase extends Activity {
	private TextView todaysDate; 
	String[] qtr_desc = {"new moon", "waning crescent", "first quarter", "wanning gibbous", 
			   "Full", "waning gibbous", "third quarter", "waxing crescent"};
	private Button calendarView, tideView;
	private TextView moonPhase;
	private TextView moonQtr;
	private TextView moonPerc;
	private ImageView moonImage;
	private Surface sv;
	String percentage;
	private Bitmap screenshot;
	private SurfaceHolder mHolder;
	
	@Override
	public void onCreate(Bundle Save) {
	super.onCreate(Save);
	// findViews looks up ids in this layout, so it has to run after setContentView or every field
	// stays null.
	setContentView(R.layout.dayview);
	
	calcPhase myP = new calcPhase();
	System.out.println(myP.todaysdate);
	findViews();

	// The percentage string doubles as a display field and is built from calcPhase's newPerc.
	percentage =  myP.newPerc + "%";
	System.out.println("percentage="+percentage);
	System.out.println("age="+myP.newPhase + "newID"+myP.newID);
	String ph0 = "   Moon Phase:  \n    "+myP.newPH;
	moonPhase.setText(ph0);
	moonPerc.setText(" % Full Moon:\n     "+percentage);
	todaysDate.setText(myP.todaysdate);
	// Ids 0–7 match the picture order used for mJpeg in moonView_new; any other id falls back to
	// the new-moon picture.
	switch(myP.newID) {
	case 0:
		moonImage.setImageResource(R.drawable.newmoon);
	break;
	case 1:
		moonImage.setImageResource(R.drawable.wan_cres);
	break;
	case 2:
		moonImage.setImageResource(R.drawable.first);
	break;
	case 3:
		moonImage.setImageResource(R.drawable.wan_gib);
	break;
	case 4:
		moonImage.setImageResource(R.drawable.full);
	break;
	case 5:
		moonImage.setImageResource(R.drawable.wan_gib_l);
	break;
	case 6:
		moonImage.setImageResource(R.drawable.third);
	break;
	case 7:
		moonImage.setImageResource(R.drawable.wan_cres_l);
	break;		 			 
	default:
		moonImage.setImageResource(R.drawable.newmoon);
	} 
			calendarView.setOnClickListener(new Button.OnClickListener() { public void onClick(View v) {
			// Starts moonPhase without extras, so that screen gets no date from here.
			Intent callMoon = new Intent(showPhase.this, moonPhase.class);
					startActivity(callMoon);
				}});
			tideView.setOnClickListener(new Button.OnClickListener() { public void onClick(View v) {
			Intent callMoon = new Intent(showPhase.this, findTides.class);
				startActivity(callMoon);
				}});
		}	
	
	/**
	 * Binds the widgets onCreate fills in; each id must exist in dayview.
	 */
	void findViews() {
		moonPhase= findViewById(R.id.moon_phase);
		todaysDate= findViewById(R.id.todays_date);
		moonPerc = findViewById(R.id.mp_perc);
		moonImage = findViewById(R.id.moon_image);
        calendarView = findViewById(R.id.calendar);
        tideView = findViewById(R.id.tidepage);
		
	}

}
