/*
 * Loads a raw image resource and passes it once through JPEG compression at quality 80, handing
 * back the decoded result so the image carries JPEG compression loss.
 */
package com.example.moontide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class createJpeg {
	int pixels[];
	Bitmap bm, bm0, mJ;
	boolean fil = true;
	
	/**
	 * Declares a return type, so this is an ordinary method called on an instance, not a
	 * constructor.
	 */
	public Bitmap createJpeg( Context ctx, int resID, int w) {
		
		try (InputStream in = ctx.getResources().openRawResource(resID)) {
			bm = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		pixels = new int[bm.getWidth()*bm.getHeight()]; 
		mJ = codec(bm, Bitmap.CompressFormat.JPEG, 80);
		
    	return mJ;
	}
	
	private static Bitmap codec( Bitmap src, Bitmap.CompressFormat format, int quality){
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// Compresses into an in-memory buffer, then decodes those bytes back into a new bitmap.
		src.compress(format, quality, os);
		
		byte[] array = os.toByteArray();
		return BitmapFactory.decodeByteArray(array, 0, array.length);
	}
	
}
