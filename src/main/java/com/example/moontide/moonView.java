/*
 * Draws a month calendar where each day shows either a moon-phase image or its date number. The
 * month, year and weekday offset come from a calcPhase_new built when the view is created, using
 * the static date fields of showPhase_new. onSizeChanged must run before onDraw: it sets the
 * number of days, the row count, the cell size and the leading blanks. onDraw then fills the
 * 49-cell grids dateOut and lunDay and paints them row by row. Phase images are loaded once in the
 * constructor and re-encoded through JPEG by createJpeg.
 */
package com.example.moontide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class moonView extends View  {
	private static final String TAG = "moonView";
	private Bitmap mBitmap; //initial bitmap for newmoon
	private  Bitmap baseBitmap; //base bitmap
	private Bitmap[] mJpeg;
	private float width;    // width of one tile
	private float height;   // height of one tile
	private float newW, newH;
	private int newHt, newWd, screenWd, newHtBlnk;
	private final String[] cal_days; // day labels of the hosting moonPhase or moonPhase_new
	private Bitmap decodedBitmap, jpegBitmap, scaledBitmap;
	private int[] pixels;
	private int wp, hp;
	private int selX, selY;
	private int calc;
	private Bitmap ret_btn;
	/**
	 * Both grids are 7 columns by 7 rows; indices 0 to 6 are the weekday header row and the
	 * month's days start at dayOfWeek + 6.
	 */
	private String[] dateOut = new String[49];
	private int[] lunDay = new int[49];
	private final Rect selRect = new Rect();
	private RectF backR = new RectF(0, 0, 345, 600);
	private int screen = 7;
	private int maxWeeks = 6;
	private int maxDays;
	/**
	 * Maps phase indices 0 to 8 to the names in moonDesc.
	 */
	private HashMap ph_desc = new HashMap();
	private String[] moonDesc = {"newmoon", "wan_cres", "first", "wan_gib", "full", "wan_gib_l", "third", "wan_cres_l", "newmoon"};
	private String[] mth = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	/**
	 * Built during construction, so showPhase_new's selYear, selMonth and selDay must be set
	 * before this view is created.
	 */
	calcPhase_new lp = new calcPhase_new(showPhase_new.selYear, showPhase_new.selMonth, showPhase_new.selDay);
	public moonView(Context context) {
		super(context);
		  // Only a moonPhase_new or moonPhase host works here; any other Context type makes the
		  // cast throw ClassCastException.
		  cal_days = context instanceof moonPhase_new ? ((moonPhase_new) context).cal_days : ((moonPhase) context).cal_days;
		  setFocusable(true);
		  setFocusableInTouchMode(true); 
		  for (int i =0; i < moonDesc.length; i++) {
			  this.ph_desc.put(i, moonDesc[i]);
			 
		  }
		  try (InputStream in = context.getResources().openRawResource(R.drawable.newmoon)) {
			  mBitmap = BitmapFactory.decodeStream(in);
		  } catch (IOException e) {
			  e.printStackTrace();
		  }
		  BitmapFactory.Options options =new BitmapFactory.Options();
		  
		  baseBitmap = mBitmap;
		  options.inJustDecodeBounds = false;
		  // Sized from the first image, but createJpeg replaces this array on every call.
		  pixels = new int[baseBitmap.getWidth()*baseBitmap.getHeight()];
		  // Slots 0 to 7 hold the phase images that onDraw chooses by lunDay, and slot 10 holds
		  // the droid image.
		  mJpeg = new Bitmap[32]; 
		  mJpeg[0] = createJpeg(context, R.drawable.newmoon, 0);

		  mJpeg[1] = createJpeg(context, R.drawable.wan_cres, 1);
		  mJpeg[2] = createJpeg(context, R.drawable.first, 2);				  
		  mJpeg[3] = createJpeg(context, R.drawable.wan_gib, 3);
		  mJpeg[4] = createJpeg(context, R.drawable.full, 4);		  
		  mJpeg[5] = createJpeg(context, R.drawable.wan_gib_l, 5);
		  mJpeg[6] = createJpeg(context, R.drawable.third, 6);
		  mJpeg[7] = createJpeg(context, R.drawable.wan_cres_l, 7);
		  
		  
		  mJpeg[0] = createJpeg(context, R.drawable.newmoon,8);
		  mJpeg[10] = createJpeg(context, R.drawable.droid, 10);
		  ret_btn = createJpeg(context, R.drawable.rtn_btn, 6);
		  
	}
	/**
	 * Decodes the raw resource, records its size in wp, hp and pixels, and returns a copy
	 * re-encoded as JPEG at quality 80. These fields are shared, so after the constructor they
	 * describe the last image loaded.
	 */
	public Bitmap createJpeg(Context context, int r, int i) {
		  try (InputStream in = context.getResources().openRawResource(r)) {
			  decodedBitmap = BitmapFactory.decodeStream(in);
		  } catch (IOException e) {
			  e.printStackTrace();
		  }
		  wp = decodedBitmap.getWidth();
		  hp = decodedBitmap.getHeight();
		  pixels = new int[wp*hp];
		  jpegBitmap = codec( decodedBitmap, Bitmap.CompressFormat.JPEG, 80);
		  
		return jpegBitmap;
		
	}
	/**
	 * Compresses into memory and decodes the bytes back, so the result carries the format's
	 * compression; JPEG output has no alpha channel.
	 */
	private static Bitmap codec(Bitmap src, Bitmap.CompressFormat format, int quality) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		src.compress(format, quality, os);

		byte[] array = os.toByteArray();
		return BitmapFactory.decodeByteArray(array, 0, array.length);
		}
	 @Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		 
		  // Month numbers are zero-based, matching mth, so 1 is February and 3, 5, 8 and 10 are
		  // April, June, September and November.
		  if (lp.month == 1) {
			  maxDays = new GregorianCalendar().isLeapYear(lp.year) ? 29 : 28;
		  }
		  else if (lp.month == 8 || lp.month == 3 || lp.month == 5 || lp.month == 10) { 
 			  maxDays = 30;
 			  // A 30-day month with its first day at index 13 ends at index 42, the first cell of
 			  // a seventh row, so one more row is needed.
 			  if (lp.dayOfWeek > 6) {
 				  maxWeeks = 7;
 			  }
 		  }
		  else {
 		  maxDays = 31;
 		  // For 31 days, dayOfWeek 6 puts day 1 at index 12 and day 31 at 42, which needs a
 		  // seventh row; dayOfWeek 5 ends at 41, which still fits in six rows.
 		  if (lp.dayOfWeek > 5) {
 			  maxWeeks = 7;
 		  }
 		  
		  }
		  // Blanks the cells of the first week that come before day 1; 10 marks a cell drawn as
		  // text rather than as an image.
		  for (int i = 7; i < (lp.dayOfWeek + 6); i++) {
			dateOut[i] = "";
			lunDay[i] = 10;
		  }

		 
		
		  
		  // For h = 1000 and maxWeeks = 6, h2 is 700 and the cell height is 700 / 5 = 140; the
		  // integer division happens before the value is stored as a float.
		  int w2 = screen * w / 10; 
		  int h2 = screen * h /10;
		  newW = (float) (getWidth()*.84); 
		  newH = (float) (getHeight()*.84);
		  width = (newW)/7;
		  height = h2 / (maxWeeks - 1);
		 System.out.println("Sized changed" + w2 + "[]" + h2);
		  screenWd = w2/7;
		  newHt = (int) height;
		  newHtBlnk = (int) (newHt * 1.1);
		  newWd = (int) width;
		  getRect(25,25, selRect);
		 
		  Log.d(TAG, "onSizeChanged: width " + width + ", height "+ height);
		  super.onSizeChanged(w, h, oldw, oldh);
	}
	
	/**
	 * Maps a grid column and row to that cell's pixel rectangle.
	 */
	private void getRect(int x, int y, Rect rect) { 
		rect.set((int) (x * width), (int) (y *height), (int) (x* width + width), (int) (y * height
				+height));
	}
	
	 @Override
	 protected void onDraw(Canvas canvas) { 
		 //we draw here
		 getWidth();
		 
		 Paint background = new Paint();
		 Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		 Paint lineP = new Paint(Paint.ANTI_ALIAS_FLAG);
		 redPaint.setColor(getResources().getColor(R.color.red));
		 redPaint.setStyle(Style.FILL);
		 redPaint.setTextSize(22);
		 // The translations add up, so every later coordinate is relative to the shifted origin.
		 canvas.translate(0,45);
		 redPaint.setTextAlign(Align.LEFT);
		 lineP.setTextAlign(Align.CENTER);
		 lineP.setColor(getResources().getColor(R.color.red));
		 lineP.setTextSize(32);
		 //write text
		 String percent_comp = lp.newPerc + "%";
		 String string = "  " + lp.newPH;
		 System.out.println(percent_comp + "//" + string);
		 if (width < 40) {
			 canvas.drawText(mth[lp.month], 65, 22, lineP); 
			 canvas.drawText(String.valueOf(lp.year), 155, 22, lineP);
			 canvas.translate(50, 37);
		 }
		 else {
			 canvas.drawText(mth[lp.month], 65, 22, lineP); 
			 canvas.drawText(String.valueOf(lp.year), 155, 22, lineP);
			 canvas.translate(50, 20);
		 }
		 
		 Paint backgroundP = new Paint();
		 Paint tempP = new Paint();
		 tempP.setColor(getResources().getColor(R.color.red));
		 canvas.drawRect(0, 16, newW+5, newH+5, tempP);
		 
		 
		 canvas.translate(3, 2);
		 backgroundP.setColor(getResources().getColor(R.color.cal_background));
		canvas.drawRect(0, 16, newW, newH, backgroundP);
		 Paint darkP = new Paint();
		 darkP.setColor(getResources().getColor(R.color.cal_dark));
		 Paint highP = new Paint();
		 highP.setColor(getResources().getColor(R.color.cal_hilite));
		 Paint lightP = new Paint();
		 lightP.setColor(getResources().getColor(R.color.cal_light));
		 for (int i = 0; i < 7; i++) {
			canvas.drawLine(72, (i * height) + 18, newW, (i * height) +18, lightP);
			
			canvas.drawLine(72, (i * height) + 18 + 1, newW, (i * height) + 18 +1, highP);
			canvas.drawLine((i * width), 18, (i * width), newH + 18, lightP);
			canvas.drawLine((i * width) + 1, 18, (i * width+1), newH + 18, highP);
		 }		 
		 
		 
		 Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		 paint.setColor(getResources().getColor(R.color.fore));
		 paint.setStyle(Style.FILL);
		 paint.setTextSize(height * .75f);
		 paint.setTextScaleX(width/ height);
		 paint.setTextAlign(Paint.Align.CENTER);
		 
		 FontMetrics fm = paint.getFontMetrics();
		 float xOffset = width /2;
		 // Moves the baseline so the text sits centred in the cell vertically, because ascent is
		 // negative and descent is positive.
		 float yOffset = height/2 - (fm.ascent + fm.descent)/2;
		
		 dateOut[0] = "S";
		 dateOut[1] = "M";
		 dateOut[2] = "T";
		 dateOut[3] = "W";
		 dateOut[4] = "T";
		 dateOut[5] = "F";
		 dateOut[6] = "S";
		 // 10 keeps the header cells out of the image branch so their letters are drawn as text.
		 lunDay[0] = 10;
		 lunDay[1] = 10;
		 lunDay[2] = 10;
		 lunDay[3] = 10;
		 lunDay[4] = 10;
		 lunDay[5] = 10;
		 lunDay[6] = 10;
		 
		 // Fills from day 1's cell to the end of the grid; a dayOfWeek of 1 puts day 1 at index 7,
		 // the first cell under the "S" header.
		 for (int i = (lp.dayOfWeek + 6); i < 49; i++) {
			 
			 // Offsets of maxDays or more are past the month's end and become blank text cells.
			 if ((i - (lp.dayOfWeek + 6)) < maxDays) {
				 dateOut[i] = cal_days[i - (lp.dayOfWeek + 6)];
				 calc = (i - (lp.dayOfWeek +6)) + 1;
				 // calc is the 1-based day of the month used for this cell's lunar age.
				 double lunarAge = calcPhase_new.getLunarAge(lp.year, lp.month, calc);
				 lunDay[i] = lp.getNewImage(lunarAge);
				
			 } 
			 
			 else {
				 dateOut[i] =  "";
				 lunDay[i] = 10;
			 }
			 System.out.println("mv326" + lunDay[i] + "//" + i);
		 }
		 
		 // Only maxWeeks rows are drawn, so cells beyond row maxWeeks - 1 stay unpainted even
		 // though they were filled.
		 for (int pos =0, row = 0; row < maxWeeks; row++) {
			for (int col =0; col < 7; col++, pos++) {
				 // Indices 0 to 7 select a phase image scaled to the cell; any other value falls
				 // through to drawing the cell's text.
				 if (lunDay[pos] == 4 || lunDay[pos] == 3 || lunDay[pos] == 2 || lunDay[pos] == 1 || lunDay[pos] == 0 || lunDay[pos] == 7 || lunDay[pos] == 6 || lunDay[pos] ==5) {
					 mJpeg[lunDay[pos]].getPixels(pixels, 0, wp, 0,0, wp, hp);
					 scaledBitmap = Bitmap.createScaledBitmap(mJpeg[lunDay[pos]], newWd, newHt, true);
					 
					 canvas.drawBitmap(scaledBitmap, (col * width), row * height, paint); 
				 }
				 	else {
				 		// Today's date is matched by its text and drawn larger in gray; header
				 		// letters and blanks never match a day number.
				 		if (dateOut[pos].equals(Integer.toString(lp.dayOfMonth))) {
				 			paint.setColor(getResources().getColor(R.color.gray));
				 			paint.setTextSize(height * .85f);
				 
				 		}				 		
				 		else {
				 			paint.setColor(getResources().getColor(R.color.fore));
				 			paint.setTextSize(height * .70f);
				 		}
				 		canvas.drawText(dateOut[pos], xOffset + col * width, yOffset + row * height, paint);
				 	}
			}
		}
		
	 }

}
