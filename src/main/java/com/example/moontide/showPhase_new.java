/*
 * Like showPhase, shows the current date's phase, percent of full and picture, and adds a
 * DatePicker. Its public statics selYear, selMonth and selDay carry the chosen date to
 * moonView_new, which reads them when it is created. The calendar button copies the picker into
 * the statics before it starts moonPhase, and the tide button opens findTides.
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

public class showPhase_new extends Activity {
	private TextView todaysDate; 
	String[] qtr_desc = {"new moon", "waning crescent", "first quarter", "wanning gibbous", 
			   "Full", "waning gibbous", "third quarter", "waxing crescent"};
	/**
	 * Static so moonView_new's field initializer can read them without a reference to this
	 * activity; they hold whatever was last written.
	 */
	public static int selYear;
	public static int selMonth;
	public static int selDay;
	private DatePicker picker;
	private Button calendarView, tideView;
	private TextView moonphase;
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
	setContentView(R.layout.dayview_new);
	calcPhase myP = new calcPhase();
	findViews();

	percentage =  myP.newPerc + "%";
	String ph0 = "   Moon Phase:  \n    "+ myP.newPH;
	moonphase.setText(ph0);
	moonPerc.setText(" % Full Moon:\n     "+percentage);
	System.out.println("here   "+ myP.todaysdate);
	
	// Each onCreate resets the shared date to these fixed values, replacing any earlier pick until
	// the calendar button is pressed again.
	selYear=1949;
	selMonth=8;
	selDay=15;
	System.out.println("sPn  y= "+ selYear  + "  m= "+selMonth);
	
	todaysDate.setText(myP.todaysdate);
	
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
			
			// picker and click listener
				calendarView.setOnClickListener(new Button.OnClickListener() { public void onClick(View v) {
				// DatePicker months are zero-based, matching the zero-based month moonView_new
				// checks (1 for February).
				selYear = picker.getYear();
				selMonth = picker.getMonth();
				selDay = picker.getDayOfMonth();
				
						// The statics are written before startActivity, so the calendar view built
						// in moonPhase sees the picked date.
						Intent callMoon = new Intent(showPhase_new.this, moonPhase.class);
								startActivity(callMoon);
							}
			});
				
				tideView.setOnClickListener(new Button.OnClickListener() { public void onClick(View v) {
					Intent callMoon = new Intent(showPhase_new.this, findTides.class);
						startActivity(callMoon);
						}});
				
				

		}//end OnCreate	
	
	/**
	 * Like showPhase's findViews, plus the picker, which must exist in dayview_new or the calendar
	 * button listener fails.
	 */
	void findViews() {
		moonphase= findViewById(R.id.moon_phase);
		todaysDate= findViewById(R.id.todays_date);
		moonPerc = findViewById(R.id.mp_perc);
		moonImage = findViewById(R.id.moon_image);
        calendarView = findViewById(R.id.calendar);
        tideView = findViewById(R.id.tidepage);
        picker=findViewById(R.id.datePicker1);
		
	}

	
}
