package com.jalromex.csobjects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.main.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Static helpers for images, name splitting, dates, file copies and preset court positions.
 */
public class CSUtils {
	
	/**
	 * Decodes image bytes into a bitmap downsampled by a power of two. It returns null for null or
	 * empty input, undecodable bytes or any exception. A failure to write the file copy, which
	 * happens before decoding, is ignored.
	 */
	public static Bitmap getBitmapFromBLOB(byte[] b, int reqWidth, int reqHeight){
		
		if(b==null)
			return null;
		else if(b.length<=0)
			return null;
		
		try {
			//salva una copia dei byte su file
			try {
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream("mnt/sdcard/test.jpg"));
				try {
					bos.write(b);
					bos.flush();
				} finally {
					bos.close();
				}
			} catch (IOException e) {
				// The copy is not needed for decoding, which goes on without it.
			}
			
			//prendo i bound dell'immagine senza allocare spazio di memoria:
			BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inJustDecodeBounds = true;
		    // With inJustDecodeBounds only outWidth and outHeight are filled, and no pixel memory
		    // is allocated.
		    BitmapFactory.decodeByteArray(b, 0, b.length, options);

		    // Calcolo la scala:
		    int inSampleSize = 1;

		    //ImageWidth e ImageHeight sono le misure dell'immagine da scalare per reqWidth x reqHeight 
		    int ImageHeight = options.outHeight;
		    int ImageWidth = options.outWidth;
		    
		    // Halves only while both halves still reach the request. For a 4000x3000 image and a
		    // 1000x700 request, it goes 2000x1500, then 1000x750, giving inSampleSize 4. Both
		    // requested sizes must be above zero, since 0/2 >= 0 would never end the loop.
		    while (ImageWidth/2 >= reqWidth && ImageHeight/2 >=reqHeight) 
		    {
		        inSampleSize *= 2;
		        //in questo modo l'immagine sarà sempre ridotta per 2, 4, 8 ecc
		        ImageWidth/=2;
		        ImageHeight/=2;
		    }
		    
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize=inSampleSize;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opts.inDither = false;             //Disable Dithering mode
			opts.inPurgeable = true;           //Tell to gc that whether it needs free memory, the Bitmap can be cleared
			opts.inInputShareable = true;      //Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future
			opts.inTempStorage = new byte[16 * 1024];
			
			Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length, opts);
			if(bm==null)
				return null;
			else if(!bm.isRecycled())
				return bm;
		} 
		  catch (Exception e) {
			   System.out.println(e.getMessage());
			   return null;  
			  }
		// Reached when the decoded bitmap is already recycled.
		return null;
	}
	
	/**
	 * Encodes the view's bitmap as PNG, which is lossless, so the quality value 80 has no effect.
	 * Returns null when the view has no drawable. The cast requires the drawable to be a
	 * BitmapDrawable.
	 */
	public static byte[] ImageToBlobField(ImageView iv){
		BitmapDrawable bmd =(BitmapDrawable) iv.getDrawable();
		byte[] iconas = null;
		if (bmd!=null){
		Bitmap bmp =bmd.getBitmap();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.PNG, 80, bos);
			iconas = bos.toByteArray();
		}
		else
			return null;
		return iconas;
	}
	
	/**
	 * Writes the bitmap as immagine.png under VariabiliDiProgetto.Percorso, replacing any file of
	 * that name.
	 */
	private static void SaveBmp(Bitmap bm){
		String percorso=VariabiliDiProgetto.Percorso;
		//creo la directory
		File dir=new File(percorso);
		// mkdirs also returns false when the directory already exists, so this message alone does
		// not mean the write below will fail.
		if(!dir.mkdirs())
			System.out.println("Directory non creata.");
		//crea il file
		File file=new File(dir, "immagine.png");
		//scrivo il file
		 FileOutputStream fos;
			try {
				fos = new FileOutputStream(file);
				bm.compress(Bitmap.CompressFormat.PNG, 85, fos);
				try {
						fos.flush();
						fos.close();
					} 
				        catch (IOException e) {
				        e.printStackTrace();
				            }
				} 
			      catch (FileNotFoundException e) {
						
			    	 System.out.println(e.getMessage());
			    	 e.printStackTrace();
			 }
	}
	
	/**
	 * Height comes before width in the parameters. The result is the whole of bm scaled to
	 * newWidth x newHeight.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREA UNA MATRICE PER LA MANIPOLAZIONE
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
	    // crea l'immagine con le nuove dimensioni a partire dall'angolo in alto a sinistra
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
		return resizedBitmap;
	}
	
	/**
	 * The first space-separated token becomes the surname, and the rest, joined by single spaces,
	 * becomes the name: "A B C" gives surname "A" and name "B C". A leading space makes the
	 * surname empty. All-space input splits to an empty array, so both fields stay empty. Null
	 * input throws.
	 */
	public static Anagrafica getSurname_Name(String s1){
		Anagrafica ana=new Anagrafica();
		ana.setName("");
		ana.setSurname("");
		String[] s= s1.split(" ");
		if(s.length>0){
			ana.setSurname(s[0]);
			String s2="";
			for(int i=1; i<s.length; i++){
				s2+=s[i]+" ";
			}
			ana.setName(s2.trim());
		}
		return ana;
	}
	
	public static String getDataVerbose(long timeInMilliseconds, Context context){
		Calendar myCal = new GregorianCalendar();
		myCal.setTimeInMillis(timeInMilliseconds);
		// Setting the time to 10:00 keeps the same calendar day, so the fields read below are not
		// changed. Day, month and year follow the device's default time zone.
		myCal.set(Calendar.HOUR_OF_DAY, 10);
		myCal.set(Calendar.MINUTE, 0);
		myCal.set(Calendar.SECOND, 0);
		myCal.set(Calendar.MILLISECOND,0);
		
		int year=myCal.get(Calendar.YEAR);
		int month=myCal.get(Calendar.MONTH);
		int giorno=myCal.get(Calendar.DAY_OF_MONTH);
		String date="";
		String m="";

		// Calendar.MONTH is zero-based, so case 0 uses month1 and case 11 uses month12. The result
		// reads as day, localized month and year, separated by spaces.
		switch(month){
		case 0:
			m=context.getString(R.string.month1);
			break;
		case 1:
			m=context.getString(R.string.month2);
			break;
		case 2:
			m=context.getString(R.string.month3);
			break;
		case 3:
			m=context.getString(R.string.month4);
			break;
		case 4:
			m=context.getString(R.string.month5);
			break;
		case 5:
			m=context.getString(R.string.month6);
			break;
		case 6:
			m=context.getString(R.string.month7);
			break;
		case 7:
			m=context.getString(R.string.month8);
			break;
		case 8:
			m=context.getString(R.string.month9);
			break;
		case 9:
			m=context.getString(R.string.month10);
			break;
		case 10:
			m=context.getString(R.string.month11);
			break;
		case 11:
			m=context.getString(R.string.month12);
			break;
		}
		date= String.valueOf(giorno)+" "+m+" "+String.valueOf(year);
		
		return date;
	}
	
	/**
	 * Copies sourceFile into destFile, creating it when absent; FileOutputStream truncates an
	 * existing destination first. Both channels are closed in finally, even when the transfer
	 * throws.
	 */
	public static void copyFile(File sourceFile, File destFile) throws IOException {
	    if(!destFile.exists()) {
	        destFile.createNewFile();      
	    }

	    FileChannel source = null;
	    FileChannel destination = null;

	    try {
	        source = new FileInputStream(sourceFile).getChannel();
	        destination = new FileOutputStream(destFile).getChannel();
	        destination.transferFrom(source, 0, source.size());
	    }
	    finally {
	        if(source != null) {
	            source.close();
	        }
	        if(destination != null) {
	            destination.close();
	        }
	    }
	}
	
	/**
	 * Returns six preset positions for scheme i, from 1 to 6. Any other i leaves the slots null,
	 * and the x doubling then throws NullPointerException. Each x is doubled after the switch, so
	 * the stored values are half scale: 1725 becomes 3450.
	 */
	public static Point[] getDefault1(int i){
		
		Point[] dp={null, null, null, null, null, null};
		//posizioni predefinite per lo schema i (da 1 a 6)
		switch(i){
		case 1:
			dp[0]=new Point(1725, 7550);
			dp[1]=new Point(2400, 6500);
			dp[2]=new Point(3875, 3700);
			dp[3]=new Point(3675, 1300);
			dp[4]=new Point(2100, 1800);
			dp[5]=new Point(1825,4100);
			break;
		case 2:
			dp[0]=new Point(2175, 6650);
			dp[1]=new Point(4100, 5750);
			dp[2]=new Point(2150, 1600);
			dp[3]=new Point(3900, 1150);
			dp[4]=new Point(1125, 2500);
			dp[5]=new Point(1725, 4250);
			break;
		case 3:
			dp[0]=new Point(1850, 6500);
			dp[1]=new Point(3225, 7050);
			dp[2]=new Point(4100, 4900);
			dp[3]=new Point(2325, 1500);
			dp[4]=new Point(1775, 3950);
			dp[5]=new Point(950, 5400);
			break;
		case 4:
			dp[0]=new Point(950, 7350);
			dp[1]=new Point(2025, 1700);
			dp[2]=new Point(3225, 1450);
			dp[3]=new Point(4050, 900);
			dp[4]=new Point(1700, 4150);
			dp[5]=new Point(1925, 6550);
			break;
		case 5:
			dp[0]=new Point(2025, 6550);
			dp[1]=new Point(3500, 6900);
			dp[2]=new Point(2050, 1550);
			dp[3]=new Point(4000, 950);
			dp[4]=new Point(3325, 2400);
			dp[5]=new Point(1700, 4000);
			break;
		case 6:
			dp[0]=new Point(1950, 6800);
			dp[1]=new Point(3500, 7450);
			dp[2]=new Point(3950, 5650);
			dp[3]=new Point(2175, 1700);
			dp[4]=new Point(1600, 4300);
			dp[5]=new Point(3250, 4800);
			break;
		}
		
		//la coordinata x viene raddoppiata
		dp[0].x=dp[0].x*2;
		dp[1].x=dp[1].x*2;
		dp[2].x=dp[2].x*2;
		dp[3].x=dp[3].x*2;
		dp[4].x=dp[4].x*2;
		dp[5].x=dp[5].x*2;
		
		return dp;
	}
	
	/**
	 * A second set of presets with the same rules as getDefault1: i from 1 to 6, otherwise
	 * NullPointerException, and every x doubled.
	 */
	public static Point[] getDefault2(int i){
		
		Point[] dp={null, null, null, null, null, null};
		//posizioni predefinite per lo schema i (da 1 a 6)
		switch(i){
		case 1:
			dp[0]=new Point(2701, 7150);
			dp[1]=new Point(3425, 6650);
			dp[2]=new Point(3875, 3700);
			dp[3]=new Point(2125, 1450);
			dp[4]=new Point(1575, 3900);
			dp[5]=new Point(1775,6050);
			break;
		case 2:
			dp[0]=new Point(2000, 6750);
			dp[1]=new Point(3950, 6100);
			dp[2]=new Point(3125, 1400);
			dp[3]=new Point(4025, 900);
			dp[4]=new Point(1900, 2100);
			dp[5]=new Point(1625, 4300);
			break;
		case 3:
			dp[0]=new Point(1850, 6500);
			dp[1]=new Point(3225, 7050);
			dp[2]=new Point(3950, 4150);
			dp[3]=new Point(3275, 1300);
			dp[4]=new Point(1925, 1650);
			dp[5]=new Point(1250, 4100);
			break;
		case 4:
			dp[0]=new Point(1575, 6300);
			dp[1]=new Point(2450, 1950);
			dp[2]=new Point(3150, 1150);
			dp[3]=new Point(4050, 900);
			dp[4]=new Point(1575, 1500);
			dp[5]=new Point(1275, 3950);
			break;
		case 5:
			dp[0]=new Point(1475, 4500);
			dp[1]=new Point(2325, 6650);
			dp[2]=new Point(2475, 1000);
			dp[3]=new Point(4100, 700);
			dp[4]=new Point(3375, 1250);
			dp[5]=new Point(1675, 2200);
			break;
		case 6:
			dp[0]=new Point(1950, 6800);
			dp[1]=new Point(3500, 7450);
			dp[2]=new Point(4100, 5900);
			dp[3]=new Point(2325, 2250);
			dp[4]=new Point(1600, 4300);
			dp[5]=new Point(3300, 4700);
			break;
		}
		
		//la coordinata x viene raddoppiata
		dp[0].x=dp[0].x*2;
		dp[1].x=dp[1].x*2;
		dp[2].x=dp[2].x*2;
		dp[3].x=dp[3].x*2;
		dp[4].x=dp[4].x*2;
		dp[5].x=dp[5].x*2;
		
		return dp;
	}
	
}
