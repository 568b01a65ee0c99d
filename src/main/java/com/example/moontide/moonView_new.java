/*
 * Draws a month calendar in which each day cell shows a moon-phase picture or its day label, under
 * a header with today's phase name and percent of full. The constructor loads the phase pictures
 * into mJpeg, indexed by phase id. onSizeChanged works out the month length, the row count and the
 * cell size from lp, which is built from showPhase_new's static selected date. onDraw then fills
 * the 49-slot dateOut/lunDay arrays (7 header slots plus 42 day slots) and paints row by row. Cell
 * width and height are only set in onSizeChanged, and onDraw depends on them. The hosting Context
 * must be a moonPhase activity, because the view takes its day labels from phase.cal_days.
 */
package com.example.moontide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class moonView_new extends View {
	/**
	 * Per-cell label, laid out row-major seven per row: slots 0–6 hold the weekday header and the
	 * month's days start at slot dayOfWeek+6.
	 */
	private String dateOut[] = new String[49];
	/**
	 * Per-cell image id parallel to dateOut; 0–7 pick a phase picture from mJpeg, and 10 marks a
	 * cell drawn as text only.
	 */
	private int lunDay[] = new int[49];
	private final Rect selRect = new Rect();
	private RectF backR = new RectF(0,0,345,600);
	private float width;
	private float height;
	private float newW;
	private float newH;
	private int maxDays;
	private int screen=7;
	/**
	 * Row count including the header row; it starts at 6 and onSizeChanged raises it to 7 when the
	 * last day falls on a seventh row.
	 */
	private int maxWeeks=6;
	private static final String TAG = "moonView";
	private int selX;// X index of selection;
	private int selY;// Y index of Selection;
	private Bitmap mJ;
	private Bitmap mBitmap;
	private Bitmap bm;
	private Bitmap bm0;
	private Bitmap bm2;
	private Bitmap[] mJpeg;
	private int hp;
	private int wp;  
	private int screenWd;
	private int[] pixels;
	private HashMap ph_desc = new HashMap();
	private String[] moonDesc={"newmoon","wan_cres","first","wan_gib","full","wan_gib_l","third","wan_cres_l","newmoon"};    
	private String[] mth={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
	private int calc;
	private int newHtBlnk;
	private int newHt;
	private int newWd;
	private Bitmap ret_btn;
	
	/**
	 * Built when the view is constructed, from the statics showPhase_new sets, so those must hold
	 * the wanted date before this view is created.
	 */
	calcPhase_new lp = new calcPhase_new(showPhase_new.selYear, showPhase_new.selMonth, showPhase_new.selDay);
    
    private final moonPhase phase;
	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		// lp.month is zero-based (1 is February, as the mth lookup in onDraw also assumes).
		// Example: a 31-day month with dayOfWeek 6 starts at slot 12 and ends at slot 42, which is
		// row 6, the seventh row.
		if(lp.month == 1){ //February
		   maxDays = new GregorianCalendar().isLeapYear(lp.year) ? 29 : 28;
		} else if (lp.month ==8 || lp.month ==3 || lp.month ==5|| lp.month==10){ // April, June, September, November
			maxDays = 30;
			if (lp.dayOfWeek > (7 - 1))  // month needs a seventh row
				maxWeeks=7;
		} else {
			maxDays=31;
			if (lp.dayOfWeek > (7 -2))  // month needs a seventh row
				maxWeeks=7;
		}

		// Slots between the header and the first day become blank text cells, so onDraw finds an
		// empty label and no picture there.
		for (int i=7; i<(lp.dayOfWeek+6); i++) {
			dateOut[i] =  "";
			lunDay[i]= 10;
	}
		// screen is 7, so this takes 70% of each dimension; e.g. h = 1000 gives scaledH = 700.
		int scaledW = (screen * w) / 10;
		int scaledH = (screen * h) / 10;
		
        // The grid itself spans 84% of the view; a 1080-pixel-wide view gives newW = 907.2 and a
        // cell width of 129.6.
        newW = (float) (getWidth() * 0.84);
        newH = (float) (getHeight() * 0.84);
		
        width = newW / 7f;    // set the width and height
        // Integer division happens before the float assignment: scaledH 700 over 5 data rows
        // (maxWeeks 6) gives exactly 140.
        height = scaledH / (maxWeeks -1);
        
		System.out.println("Sized changed"+scaledW+"[]"+scaledH);
        screenWd=scaledW/7;
        // Whole-pixel cell size used in onDraw to scale each phase picture to exactly one cell.
        newHt = (int) height;
        newHtBlnk = (int) ((float) newHt*1.1);
        newWd = (int) width;
        getRect(25, 25, selRect); 
		Log.d(TAG, "onSizeChanged: width " + width + ", height " + height);
        super.onSizeChanged(w, h, ow, oh);
	}

	/**
	 * Maps grid column x and row y to that cell's pixel rectangle, using the current width and
	 * height, so it only gives a real size after they are set.
	 */
	private void getRect(int x, int y, Rect rect) {
        rect.set((int) (x * width), (int) (y * height), (int) (x * width + width), (int) (y *height + height) );
    }

	public moonView_new(Context context) {
		super(context);
		// Keeps the hosting activity so onDraw can read its cal_days labels; the cast throws
		// unless the context is a moonPhase.
		phase = (moonPhase)context; // Assign this first before using!
	    setFocusable(true);                // make sure we get key events
	    setFocusableInTouchMode(true);
	    for (int i=0; i<moonDesc.length; i++) {
	    	ph_desc.put(i, moonDesc[i]);
	    }
	    
	    // This decode only gives the first size for the pixels buffer; every createJpeg call below
	    // reallocates pixels and overwrites wp and hp.
	    try (InputStream in = context.getResources().openRawResource(R.drawable.newmoon)) {
	    	mBitmap = BitmapFactory.decodeStream(in);
	    } catch (IOException e) {
	    	e.printStackTrace();
	    }
		BitmapFactory.Options options=new BitmapFactory.Options();
		bm2 = mBitmap;            
        options.inJustDecodeBounds=false;
        pixels = new int[bm2.getWidth() * bm2.getHeight()];
        mJpeg = new Bitmap[32];
        // Slots 0–7 follow the phase ids returned by lp.getNewImage and used by the showPhase
        // switch; slot 10 gets another picture, while onDraw only draws ids 0–7 as pictures.
        createJpeg(context,R.drawable.newmoon,0);
        mJpeg[1] = createJpeg(context, R.drawable.wan_cres, 1);
        mJpeg[2] = createJpeg(context, R.drawable.first, 2);
        mJpeg[3] = createJpeg(context, R.drawable.wan_gib, 3);
        mJpeg[4] = createJpeg(context, R.drawable.full, 4);
        mJpeg[5] = createJpeg(context, R.drawable.wan_gib_l, 5);
        mJpeg[6] = createJpeg(context, R.drawable.third, 6);
        mJpeg[7] = createJpeg(context, R.drawable.wan_cres_l, 7);
        mJpeg[0] = createJpeg(context, R.drawable.newmoon, 8);
        mJpeg[10] = createJpeg(context, R.drawable.droid, 10);
       // return button image
        ret_btn = createJpeg(context, R.drawable.rtn_btn,6);
	}
	
	/**
	 * Decodes a raw resource and returns it after a JPEG round trip at quality 80. It also leaves
	 * that picture's size in wp and hp and a matching pixels buffer, so after the constructor
	 * those fields describe the last picture loaded.
	 */
	public Bitmap createJpeg(Context context, int img_id, int num){
		
		try (InputStream in = context.getResources().openRawResource(img_id)) {
			bm = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		wp = bm.getWidth();  
		hp = bm.getHeight();
        pixels = new int[wp * hp];
        mJ = codec(bm,Bitmap.CompressFormat.JPEG,80);
        return (mJ);
	}
	
	
    /**
     * Compresses src into memory in the given format and decodes the bytes again, so the result is
     * a new Bitmap that carries the compression artifacts.
     */
    private static Bitmap codec(Bitmap src, Bitmap.CompressFormat format, int quality) {
        final ByteArrayOutputStream os = new ByteArrayOutputStream();

        src.compress(format, quality, os);

        final byte[] array = os.toByteArray();
        return BitmapFactory.decodeByteArray(array, 0, array.length);
    }
    
	@Override
	  protected void onDraw(Canvas canvas) { 
    	Paint paint3 = new Paint();
    	
        // draw a border
		Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint textPaint=new Paint(Paint.ANTI_ALIAS_FLAG); 
		paint.setColor(getResources().getColor(R.color.cal_light));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(14f);       
       // Moves all drawing down 15 pixels so the header text, drawn at y = 6, sits inside the
       // view.
       canvas.translate(0f, 15f );
		paint.setTextAlign(Paint.Align.LEFT);  
		textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.red));
        textPaint.setTextSize(22f); 
		String ph = lp.newPerc+"%";
		String ph0 = "  "+ph+" of full";
		String ph2 = "  "+lp.newPH;
		System.out.println(ph+"//"+ph2);
		// Narrow cells (under 40 pixels) move the percentage to a second line and push the grid
		// lower (37 instead of 20).
		if (width <  40 ) {
			canvas.drawText("       Percentage:"+ph0 , 46,  26,  paint);
			canvas.drawText(lp.todaysdate +"  Todays Moon:"+ph2,	 0,  6, paint);
			canvas.drawText(mth[lp.month], 20, 56, textPaint);
			canvas.translate(45f, 37f );
		 } else {
			 canvas.drawText("           % Full: "+ lp.newPerc, 246,  6,  paint );
			 canvas.drawText(lp.todaysdate +"   Todays Moon:"+ph2,	 0,  6, paint);
			 canvas.drawText(mth[lp.month], 20, 56, textPaint);
			 canvas.translate(45f, 20f );
		 }
        paint3.setColor(getResources().getColor(R.color.red));
        // A red rectangle 6 by 8 pixels larger than the grid forms the border; the 3-pixel shift
        // below then insets the background and grid inside it.
        canvas.drawRect(0, 0, newW+6, newH+8, paint3);
        canvas.translate(3f, 3f );
    	paint3 = new Paint();
        paint3.setColor(getResources().getColor(R.color.cal_background));
        canvas.drawRect(0, 0, newW, newH, paint3);
            
        Paint cal_lines = new Paint();
        cal_lines.setColor(getResources().getColor(R.color.cal_dark));
       paint3 = new Paint();
       paint3.setColor(getResources().getColor(R.color.cal_hilite));
        Paint paint5 = new Paint();
       paint5.setColor(getResources().getColor(R.color.cal_light));
        // now draw the lines
	      for (int i=0; i< 8 -1; i++) {
	      // Each grid line is two adjacent one-pixel lines in two colours; seven passes draw lines
	      // at 0 through 6 cell widths and heights.
	      canvas.drawLine(0,   (i*height) ,newW,   (i*height), paint5);
	      canvas.drawLine(0,  (i*height)+1,newW,  (i*height)+1, paint3); // draw lines
	      canvas.drawLine((i*width),  0 ,  (i*width), newH, paint5); 	
	      canvas.drawLine((i*width)+1,  0 , 1+(i*width), newH , paint3); 
	      }		 	    
	       // now draw the dates
	       Paint textPaint2=new Paint(Paint.ANTI_ALIAS_FLAG);
	       textPaint2.setColor(getResources().getColor(R.color.fore));
	       textPaint2.setStyle(Paint.Style.FILL);
	       textPaint2.setTextSize(height * 0.75f);
	       // Stretches glyphs horizontally by the cell aspect ratio so labels fill wide or narrow
	       // cells alike.
	       textPaint2.setTextScaleX(width / height); 
	       textPaint2.setTextAlign(Paint.Align.CENTER);
	       
	       Paint.FontMetrics fm2 = textPaint2.getFontMetrics();                   
	       float x = width / 2;    
	       // ascent is negative, so subtracting half of ascent+descent puts the text's visual
	       // centre at the cell's middle. These metrics use the 0.75 size even though the size is
	       // changed per cell below.
	       float y = height / 2 - (fm2.ascent + fm2.descent) / 2;
	        
	        dateOut[0] = "S"; dateOut[1] = "M"; dateOut[2] = "T"; dateOut[3] = "W";//  header
	        dateOut[4] = "T"; dateOut[5] = "F"; dateOut[6] = "S";
	        lunDay[0]=10;lunDay[1]=10;lunDay[2]=10;lunDay[3]=10;lunDay[4]=10;lunDay[5]=10;lunDay[6]=10;
	        
	        double lunarAge=0;
	 	       
	        // i - (dayOfWeek+6) is the zero-based day: with dayOfWeek 3, slot 9 is day 0, its
	        // label is cal_days[0] and calc is 1.
	        for (int i=(lp.dayOfWeek+6); i<49; i++) {
	        	if ((i- (lp.dayOfWeek+ 6) ) < maxDays) {
	        		dateOut[i] = phase.cal_days[i- (lp.dayOfWeek+ 6)]; // day label from the activity
		            calc = (1+i- (lp.dayOfWeek+ 6));	        		
		        	lunarAge = calcPhase_new.getLunarAge(lp.year, lp.month, calc); 
		        	// Each day's picture id comes from its own lunar age, worked out for lp's year
		        	// and month and that day number.
		        	lunDay[i] = lp.getNewImage(lunarAge);  // the image id is returned 	        		
	        	} else { 
	        		dateOut[i] =  "";
	        		lunDay[i]= 10;
	        	}
	        	System.out.println("mv326"+lunDay[i]+"//"+i);
	        }
	        
	        int offset=0;
	        // offset walks the cells row-major, header row first, covering maxWeeks*7 slots.
	        for (int j=0; j<maxWeeks; j++){
	        	 for(int i=0; i<7; i++) {
	 	        	// Ids 0–7 draw the phase picture scaled to one cell, so a day cell shows
	 	        	// either its picture or its label, never both.
	 	        	if (lunDay[offset] == 4 || lunDay[offset] == 3 || lunDay[offset] == 2 || lunDay[offset] == 1 || lunDay[offset] == 0 ||
	 	        			lunDay[offset] == 7 || lunDay[offset] == 6|| lunDay[offset] == 5){ 
	        		 Bitmap img = mJpeg[lunDay[offset]];
	        		 img.getPixels(pixels, 0, wp, 0, 0, wp, hp);
                  	 bm0 = Bitmap.createScaledBitmap( mJpeg[lunDay[offset]], newWd, newHt, true); // scaling the bitmap
	            	 canvas.drawBitmap(bm0, (i)*width, j*height, textPaint2);	 
	        	 } else {
	        		 // A text cell matching lp's day of the month is drawn larger and in gray;
	        		 // every other label resets colour and size because textPaint2 is shared
	        		 // across cells.
	        		 if (dateOut[offset].equals(Integer.toString(lp.dayOfMonth))) {
		               	          		 
	        			 textPaint2.setColor(getResources().getColor(R.color.gray));
		               	 textPaint2.setTextSize(height * 0.85f); 
		               	 
	        		 } else {
		               		 textPaint2.setColor(getResources().getColor(R.color.fore));
			               	 textPaint2.setTextSize(height * 0.7f);
		               	 }
	        			 canvas.drawText(dateOut[offset], (i)*width + x, (j)*height + y, textPaint2);	            	 
	        	 } // end of else
	        	 offset++;
	        	 } // end of inner loop
	        } // end of outer loop
	}

}
