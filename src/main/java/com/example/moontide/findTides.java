/*
 * Lets the user choose a coastal region and then a tide station, and builds a tide query URL for
 * that station before opening the tide screen. Picking a region sets choice to that region's XML
 * resource, listStations walks the resource pairing each station name with its ID into stationList
 * and IDList, and setAdapters puts the names in the station spinner. The button then looks the
 * selected name up in IDList and formats the URL. The station list, the name-to-ID map, the URL
 * and the ID are static, so they outlive this activity instance.
 */
package com.example.moontide;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class findTides extends Activity implements AdapterView.OnItemSelectedListener {
	
	Button  newTidesUrl;	
	RadioButton norcal, socal;
	RadioGroup regionChoice;
	
	String testWord = "test";
	boolean pickWd = false;
	boolean pickID = false;
	boolean defDone = false;
	String stationName = "staName";
	String staID  = "staid";
	String tempNM= "temp";
	String tempID;
	/**
	 * XML resource ID of the region whose stations are to be listed; listStations reads it and
	 * resets it to -1 when done.
	 */
	static int choice = -1;
	
	static String tideUrl, stationID;  //search string must be created for NOAA searchi engine
	
	Spinner stationSpinner, regionSpinner;
	static ArrayList<String> stationList = new ArrayList<String>();  // receives the names of all the stations
	TextView regionMessage;
	
	/**
	 * Parallel to regionsIDS: the region at index n in the spinner is read from the resource at
	 * index n, e.g. position 1, HI, uses R.xml.st_161.
	 */
	static String[] regionList = {  "CA-OR-WA", "HI", "ME-MA-RI-CT", "NY-NJ-DE-MD",
		"VA-FL", "AK", "TX","AL-MS-LA", "Mexico-VI-PR" };
	static int[] regionsIDS = { R.xml.st_941, R.xml.st_161, R.xml.st_844, R.xml.st_845, R.xml.st_863, 
		   							R.xml.st_945, R.xml.st_877, R.xml.st_873, R.xml.st_950 };
	static String stationKey;
	
	/**
	 * Maps station name to station ID; entries are never removed, so a name listed again under
	 * another region overwrites its earlier ID.
	 */
	public static HashMap<String, String> IDList = new HashMap<String, String>();
	int i = 0, totalNames = 0;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tideinfo);
		newTidesUrl = findViewById(R.id.newTidesUrl_btn);
		stationSpinner = findViewById(R.id.station_spinner);
		regionSpinner = findViewById(R.id.region_spinner);
		regionMessage = findViewById(R.id.region_select);
				
		System.out.println("ft77");
		regionSpinner.setOnItemSelectedListener(this);
		ArrayAdapter<String> adapter_RE = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, regionList);
		adapter_RE.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		regionSpinner.setAdapter(adapter_RE);
		
		newTidesUrl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				findTides.stationID = getStation(stationSpinner);
				String zip_2[] = {"9413450", "20091116", "20091117" };
				System.out.println("zip  " +  findTides.stationID + "  --  " + "zip_2" + zip_2[0] 
				                     + zip_2[1] + zip_2[2] );
				// The noaa string resource is a format pattern, and the station ID fills its
				// placeholder.
				findTides.tideUrl = String.format(getString(R.string.noaa), findTides.stationID );
				System.out.println("ftide95" + findTides.tideUrl + "===");
				startActivity(new Intent(findTides.this, showTides.class));
			}
			
		});
		
	
	}
	
	//section displays menu and gets the desired choice from use activity
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.menu_2, menu);
		return true;
	}
	    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch(item.getItemId()){
			case R.id.returntomain:
				intent = new Intent(this, showPhase.class);
				startActivity(intent);
				return true;
			case R.id.information:
				intent = new Intent(this, app_info.class);
				startActivity(intent);
				return true;
		}
		return false;
	}
	
	private void setAdapters(){
		// Create an ArrayAdapter for the station spinner adapter and stationList as values
		ArrayAdapter<String> adapter_ST = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stationList);
		// Specify the layout to use when the list of choices appears
		adapter_ST.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		stationSpinner.setAdapter(adapter_ST);
	}
	
	private String getStation(Spinner st_spin_inst){
		stationKey = st_spin_inst.getSelectedItem().toString();
		// Returns null when the selected name has no entry in the map.
		return IDList.get(stationKey);  
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Set Adapter with station choices appropriate to region choice.
		
		choice = regionsIDS[position];
		System.out.println("ft147  --  " + choice);
		// Empties the shared list so names from the previous region are dropped; listStations then
		// refills and returns this same list.
		stationList.clear();
		stationList = findTides.this.listStations();
		findTides.this.setAdapters();
	}

	public void onNothingSelected(AdapterView<?> parent) {
		regionMessage.setText("Please select region");
	}
	
	public ArrayList<String> listStations(){
		// get the list of stations from xml file
		try{	
						
			// Depends on choice having been set from the region spinner first; the catch below
			// reports any parse or lookup failure as a toast and keeps whatever names were read up
			// to that point.
			XmlResourceParser xpp = getResources().getXml(choice);
			int eType = xpp.getEventType();
			while( eType != XmlPullParser.END_DOCUMENT){
				if( eType == XmlPullParser.START_TAG ){
					if( xpp.getName().equals(staID) ){
						pickID = true;
						System.out.println("ft180  " + pickID);
					}
					if( xpp.getName().equals("stanm") ){
						if( !pickWd ) {
							pickWd = true;
							System.out.println("ft186");}
					} 
				}
				// A staid tag arms pickID so its text becomes tempID; a following stanm tag arms
				// pickWd so its text is stored as a name mapped to that tempID. After each name
				// pickID is re-armed, so the next text event is taken as the next station's ID.
				if( eType == XmlPullParser.TEXT ){
					if( pickID ){
						tempID = xpp.getText();
						pickID = false;
					}
					if( pickWd){
						stationList.add(xpp.getText());
						tempNM = xpp.getText();
						IDList.put(tempNM, tempID);
						pickWd = false;
						i++;
						pickID = true;
					}
				}
				
				eType = xpp.next();
			}
		}catch (Throwable t) {
           Toast.makeText(findTides.this
                    ,"Request failed: " + t.toString()
                    ,Toast.LENGTH_LONG).show();
		}
		// Counts from zero at the last name: three stations give i of 3 and totalNames of 2. The
		// flags and counter are reset so the next region's listing starts from the same state.
		totalNames = i-1;
		defDone = false;
		choice = -1;
		pickWd = false;
		pickID = false;
		i = 0;
		System.out.println("ft222  ==  " + totalNames + "  --  " + stationList.get(0));
		return stationList;
	}
	
	
}
