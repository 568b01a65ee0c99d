package com.example.moontide;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.w3c.dom.Document;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

// Shows the app version and reads the version published in a remote XML file.
public class checkVersion extends Activity {

	/**
	 * These static fields are shared by every instance and keep their values after the activity
	 * closes.
	 */
	public static String murl, versionValue, messout;
	public static int verSize, versionInt;
	private TextView VersionNumber, versionMess;
	private Button Return_main;
	HttpURLConnection con = null;
	Document doc = null;
	String payload, content;
	
  public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.updateversion);
     
     // get information on the current package stored in the tablet
     PackageManager pm = this.getPackageManager();
     // If the package name is not found, this empty PackageInfo is what remains in pkg.
     PackageInfo pkg = new PackageInfo();
     try {
		pkg = pm.getPackageInfo(this.getPackageName(), 0);
     } catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
     
     VersionNumber = findViewById(R.id.versionNumber);
     Return_main = findViewById(R.id.enter_version_btn);
     versionMess = findViewById(R.id.messOut);
    
      
     // The fetch runs on its own thread, as Android allows no network access on the main thread.
     // Any failure while connecting, reading or parsing ends in the catch below, which only prints
     // a line. The screen is filled in either way.
     new Thread(new Runnable() {
    	public void run() {
    	HttpURLConnection urlConnection = null;
     try {
    	 	URL url = new URL("http://moontide.example/MoonTides/mt_version.xml");
    		urlConnection = (HttpURLConnection) url.openConnection();
    		System.out.println("MURL  " + url);
    	 	InputStream in = urlConnection.getInputStream();
    	 	
			XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();
			// With namespaces off, getName() returns the raw tag text, so a prefixed tag would not
			// equal "version".
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser take the charset from the XML declaration.
			parser.setInput(in, null);
			
			processParsing(parser);
    	 	
    	} catch (Exception e) {
    	System.out.println("exception  here");		
    	} finally {
    		// Closes the response stream and releases the connection, on success or on error.
    		if (urlConnection != null) urlConnection.disconnect();
    	}
    	}
     }).start();
      
      // The version shown comes from the literal below, not from the fetched file.
      versionValue = "almost new---";
      
      messout = "This is the latest verion of Moon&Tides, it permits the user to enter any date for a monthly calendar of moon phases. lunasoft";
      System.out.println(versionValue + "code = name=" + "2.0");
      VersionNumber.setText("2.0");
      versionMess.setText(messout);

      Return_main.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(checkVersion.this, MainActivity.class);
				checkVersion.this.startActivity(i);
			}
		});

     }
     
   /**
    * Walks every event up to END_DOCUMENT and returns the text of the last <version> element. If
    * there is none, it returns "new---".
    */
   private String processParsing(XmlPullParser parser) throws XmlPullParserException, IOException
		    	{
		    		int eventType = parser.getEventType();
		    		versionValue = "new---";
		    		while( eventType != XmlPullParser.END_DOCUMENT ){
		    			switch ( eventType ){
		    				case XmlPullParser.START_DOCUMENT:
		    					break;
		    				case XmlPullParser.START_TAG:
		    					String name = parser.getName();
		    					if( "version".equals(name) ){
		    						// nextText() needs a text-only element and leaves the parser
		    						// on its END_TAG, so next() carries on after the element.
		    						versionValue = parser.nextText();
		    					}
		    					break;
		    				case XmlPullParser.END_TAG:
		    					break;
		    			}
		    			eventType = parser.next();
		    		}
		    		return versionValue;
	}
}
