/*
 * Runs the launch screen: it plays a frame animation of moon phases on an image, opens the day
 * view when its button is clicked, and offers a menu leading to the version and information
 * screens. The animation starts only once the window gains focus, and the flag notAnim, cleared by
 * the C key, keeps it from starting again. The T key starts a fresh instance of this same screen.
 */
package com.example.moontide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/*
 * This app simulates calculations giving info on the moon phase and approximates the tide height caused
 * by the location of the sun/moon and choice of beach.
 */
public class MainActivity extends AppCompatActivity {

	private AnimationDrawable phaseAnimation;
	/**
	 * True while the phase animation may run; once the C key swaps in a still image it stays false
	 * for this instance.
	 */
	private boolean notAnim;
	private calcPhase info = new calcPhase();
	private Button dayView;
	private ImageView phaseImage;
	private Bitmap screenshot;
	
	String[] qtr_desc = { "new moon", "waning crescent", "first quarter", "wanning gibbous", "Full", "waning gibbous", "third quarter", "waxing crescent" };
	String percentage;
	
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // Must run before the click listener below is attached, since it assigns dayView.
        findViews(); 
    
        phaseImage = findViewById(R.id.phase_images);
        notAnim = true;
        phaseImage.setBackgroundResource(R.anim.phaseit);
    
        // The background set just above is an animation-list resource, so the drawable it inflates
        // is an AnimationDrawable and the cast holds.
        phaseAnimation = (AnimationDrawable) phaseImage.getBackground();
        
        dayView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, showPhase_new.class);
				System.out.println("tide" + info.todaysdate);
				startActivity(i);
			}
		});
                         
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	// An AnimationDrawable cannot start while the window is still being attached in onCreate,
    	// so it starts here on focus; it restarts on each later focus gain unless C has cleared
    	// notAnim.
    	if( hasFocus && notAnim ) {    	  		
    		phaseAnimation.start();
    	}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){  
 	  switch (keyCode){  
 	  	case KeyEvent.KEYCODE_C:  
 	  		notAnim = false;
 	  		phaseAnimation.stop();
 	  		System.out.println(notAnim);
 	  		phaseImage.setImageResource(R.drawable.yoda_400);
 	  		return true;
 	  	case KeyEvent.KEYCODE_T:
 	  		System.out.println("animation" + notAnim );
 	  		// The new instance begins with notAnim true again, so its animation plays.
 	  		Intent intent0 = new Intent(this, MainActivity.class);
 	 	  	MainActivity.this.startActivity(intent0);
 	 	  	return true;
 	  	default:
 	 	  	return super.onKeyDown(keyCode, event);
 	  }  
    }  
    
    void findViews() {
     	  dayView = findViewById(R.id.goToDay);
       }

    //section displays menu and gets the desired choice from use activity
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	MenuInflater mi = getMenuInflater();
    	mi.inflate(R.menu.menu_ver, menu);
    	return true;
    }
        
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	Intent intent;
    	switch(item.getItemId()){
    		case R.id.checkVersion:
    			intent = new Intent(this, checkVersion.class);
    			startActivity(intent);
    			return true;
    		case R.id.information:
    			intent = new Intent(this, app_info.class);
    			startActivity(intent);
    			return true;
    	}
    	// Items other than the two above are left unhandled.
    	return false;
    }

}
