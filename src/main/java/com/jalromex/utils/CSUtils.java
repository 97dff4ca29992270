package com.jalromex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.jalromex.csobjects.Anagrafica;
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
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

import org.json.JSONObject;

/**
 * 
 *	Metodi statici di utilità 
 */
public class CSUtils {
	
	static int SECURECODE_LENGTH=10;
		
	/**
	 * Restituisce un bitmap a partire da un'array di bytes.
	 * <p>Necessita di due parametri per determinare la larghezza ed altezza che saranno utilizzati per
	 * determinare il fattore di scala dell'immagine, da assegnare al bitmap.</p>
	 * 
	 * @param blob_field l'array di bytes da convertire in bitmap
	 * @param scaleWidth larghezza entro la quale memorizzare l'immagine.
	 * @param scaleHeight altezza entro la quale memorizzare l'immagine
	 * 
	 * @return bitmap risultante dalla conversione, null in caso di errori
	 */
	public static Bitmap getBitmapFromBLOB(byte[] blob_field, int scaleWidth, int scaleHeight) {

		if (blob_field==null) return null;
		if(blob_field.length<=0)return null;
		
		try{
		BufferedOutputStream bos = null;
		try{
		bos =new BufferedOutputStream( new FileOutputStream("mnt/sdcard/test.jpg")); 
		bos.write(blob_field);
		bos.flush();
		}catch(IOException e){
			// la copia non serve alla decodifica, che prosegue comunque
		}finally{
			if(bos!=null) bos.close();
		}
		
		//Find the correct scale value. It should be the power of 2.
		int width_tmp = 0, height_tmp = 0;
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(blob_field, 0, blob_field.length, o);
		width_tmp = o.outWidth;
		height_tmp = o.outHeight;
		int scale = 1;

		while (true) {
			if (width_tmp / 2 < scaleWidth
					|| height_tmp / 2 < scaleHeight)
				break;
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}

		// Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
        o2.inDither = false; //Disable Dithering mode
        o2.inPurgeable = true; //Tell to gc that whether it needs free memory, the Bitmap can be cleared
        o2.inInputShareable = true; //Which kind of reference will be used to recover the Bitmap data after being clear

        o2.inTempStorage = new byte[16 * 1024];

        Bitmap b = BitmapFactory.decodeByteArray(blob_field, 0, blob_field.length, o2);
        if(b==null) return null;
        return  (b.isRecycled()?null:b);
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
		return null;
	}

	/**
	 * Genera un codice segreto formato da caratteri ASCII.
	 * 
	 * @return codice segreto.
	 */
	public static String generateSecureCode(){
		Random generator=new SecureRandom();
		StringBuilder codice=new StringBuilder();
		int bfr;
		
		for(int i=0;i<SECURECODE_LENGTH;i++){
			while(true){
				bfr=generator.nextInt(255);
				if(!((bfr>=33&&bfr<=38)||(bfr>=48&&bfr<=57)||(bfr>=64&&bfr<=90)||(bfr>=97&&bfr<=122))){ //Caratteri permessi: decimali 33 a 38, 48 a 57, 64 a 90, 97 a 122
					continue;
				}
				break;
				
			}
			codice.append((char)bfr);
		}
		return codice.toString();
	}
	
	/**
	 * Restituisce un hash da una stringa.
	 * 
	 * @param _stringa stringa originale
	 * 
	 * @return stringa risultato dall'hash
	 */
	public static String getHash(String _stringa){
		String hash="";
		try
		{
			MessageDigest md = MessageDigest.getInstance("SHA1");
            md.reset();
            md.update (_stringa.getBytes("UTF-8"));
            byte[] digest = md.digest();
            for(byte b:digest){
            	hash=hash+Integer.toString((b &0xff)+0x100,16).substring(1);
            }
		}
		catch (Exception ex)
		{
			return "";
		}
		return hash;
	}
	
	/**
	 * Converte in BLOB il contenuto di un'ImageView.
	 * <p>Il BLOB restituito può essere utilizzato in un Database. Il metodo estrae il bitmap
	 * da qusta;ultima per poi comprimerlo ed estrarne un'array di bytes.</p>
	 * 
	 * @param bmImage ImageView da estrarre in BLOB
	 * 
	 * @return BLOB estratto.
	 */
	public static byte[] ImageToBlobField(ImageView bmImage)
	{ 
		byte[] myBlob;
		BitmapDrawable abmp = (BitmapDrawable)bmImage.getDrawable();
		if (abmp!=null){
			Bitmap bmp = abmp.getBitmap();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.PNG, 80, bos);
			myBlob = bos.toByteArray();
		}else{
			myBlob=null;
		}
		
		return myBlob;
	}
	
	private static void SaveBmp(Bitmap bmp){
        String FILENAME=VariabiliDiProgetto.Percorso;
       File dir2 = new File(FILENAME);
		
       boolean dircreate=dir2.mkdirs();
       if(!dircreate){
    	   System.out.println("Directory non creata.");
       }

		File file1 = new File(dir2, "immagine.png");
		FileOutputStream fOut;
		try {
			fOut = new FileOutputStream(file1);
			bmp.compress(Bitmap.CompressFormat.PNG, 85, fOut);

			try {
				fOut .flush();
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}

	}
	
	public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) { 
		float scaleWidth = ((float) newWidth)/bm.getWidth(); 
		float scaleHeight = ((float) newHeight)/bm.getHeight(); 
		// CREATE A MATRIX FOR THE MANIPULATION 
		Matrix matrix = new Matrix(); 
		matrix.postScale(scaleWidth, scaleHeight); 
		// "RECREATE" THE NEW BITMAP 
		Bitmap resizedBitmap = Bitmap.createBitmap( 
		bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false); 
		return resizedBitmap; 
	} 
	
	/**Restituisce le proprietà Cognome e Nome di un oggetto Anagrafica, da una stringa.
	 * @param str2
	 * @return oggetto Anagrafica
	 */
	public static Anagrafica getSurname_Name(String str2) {
		String[] res=str2.split(" ");
		Anagrafica an=new Anagrafica();
		an.setName("");
		an.setSurname("");
		if(res.length>0){
			an.setSurname(res[0]);
			String name="";
			for(int i=1;i<res.length;i++){
				name+=res[i]+" ";
			}
			an.setName(name.trim());
		}
		return an;
	}
	
	/**Restituisce una data in formato: <code> gg + spazio + Mese + spazio + yyyy</code>, da un parametro long.
	 * @param data1
	 * @param cts
	 * @return stringa data
	 */
	public static String getDataVerbose(long data1, Context cts) {
		Calendar c=new GregorianCalendar();
		c.setTimeInMillis(data1);
		c.set(Calendar.HOUR_OF_DAY, 10);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		int k=c.get(Calendar.MONTH);
		int yyyy=c.get(Calendar.YEAR);
		int dd=c.get(Calendar.DATE);
		String mese="";
		switch(k){
		case 0: mese=cts.getString(R.string.month1);
		break;
		case 1: mese=cts.getString(R.string.month2);
		break;
		case 2: mese=cts.getString(R.string.month3);
		break;
		case 3: mese=cts.getString(R.string.month4);
		break;
		case 4: mese=cts.getString(R.string.month5);
		break;
		case 5: mese=cts.getString(R.string.month6);
		break;
		case 6: mese=cts.getString(R.string.month7);
		break;
		case 7: mese=cts.getString(R.string.month8);
		break;
		case 8: mese=cts.getString(R.string.month9);
		break;
		case 9: mese=cts.getString(R.string.month10);
		break;
		case 10: mese=cts.getString(R.string.month11);
		break;
		case 11: mese=cts.getString(R.string.month12);
		}
		return String.valueOf(dd)+" "+mese+" "+String.valueOf(yyyy);
	}
	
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
	
	/**Restituisce i punti di mira per ogni guru, in base al livello scelto dall'utente.
	 * Il paramentro livello, può essere scelto tra i valori: 1, 2, 3, 4, 5, 6
	 * @param livello L'indice associato ad un livello di difficoltà
	 * @return un'array di punti. I punti sono già scalati per adattarsi all'immagine della pelle.
	 */
	public static Point[] getDefault1(int livello){
		Point[] pointbfr={null,null,null,null,null,null};
		switch(livello){
		case 1:{pointbfr[0]=new Point(1725,7550); pointbfr[1]= new Point(2400,6500); pointbfr[2]= new Point(3875,3700); pointbfr[3]=new Point(3675,1300);pointbfr[4]= new Point(2100,1800);pointbfr[5]= new Point(1825, 4100);} break;
		case 2:{pointbfr[0]=new Point(2175,6650); pointbfr[1]= new Point(4100,5750); pointbfr[2]= new Point(2150,1600); pointbfr[3]=new Point(3900,1150);pointbfr[4]= new Point(1125,2500);pointbfr[5]= new Point(1725, 4250);} break;
		case 3:{pointbfr[0]=new Point(1850,6500); pointbfr[1]= new Point(3225,7050); pointbfr[2]= new Point(4100,4900); pointbfr[3]=new Point(2325,1500);pointbfr[4]= new Point(1775,3950);pointbfr[5]= new Point(950, 5400);} break;
		case 4:{pointbfr[0]=new Point(950,7350); pointbfr[1]= new Point(2025,1700); pointbfr[2]= new Point(3225,1450); pointbfr[3]=new Point(4050,900);pointbfr[4]= new Point(1700,4150);pointbfr[5]= new Point(1925, 6550);} break;
		case 5:{pointbfr[0]=new Point(2025,6550); pointbfr[1]= new Point(3500,6900); pointbfr[2]= new Point(2050,1550); pointbfr[3]=new Point(4000,950);pointbfr[4]= new Point(3325,2400);pointbfr[5]= new Point(1700, 4000);} break;
		case 6:{pointbfr[0]=new Point(1950,6800); pointbfr[1]= new Point(3500,7450); pointbfr[2]= new Point(3950,5650); pointbfr[3]=new Point(2175,1700);pointbfr[4]= new Point(1600,4300);pointbfr[5]= new Point(3250, 4800);} break;
		}
		//visto che l'immagine viene scalata per entrare nella scrren size, dobbiamo scalare pure i punti a seconda della scala dell'immagine.
		pointbfr[0].x=pointbfr[0].x*2;
		pointbfr[1].x=pointbfr[1].x*2;
		pointbfr[2].x=pointbfr[2].x*2;
		pointbfr[3].x=pointbfr[3].x*2;
		pointbfr[4].x=pointbfr[4].x*2;
		pointbfr[5].x=pointbfr[5].x*2;

		return pointbfr;
	}
	
	
	/**Restituisce i punti di mira per ogni guru, in base al livello scelto dall'utente.
	 * Il paramentro livello, può essere scelto tra i valori: 1, 2, 3, 4, 5, 6
	 * @param livello L'indice associato ad un livello di difficoltà
	 * @return un'array di punti. I punti sono già scalati per adattarsi all'immagine della pelle.
	 */
	public static Point[] getDefault2(int livello){
		Point[] pointbfr={null,null,null,null,null,null};
		switch(livello){
			case 1:	{pointbfr[0]=new Point(2701,7150); pointbfr[1]= new Point(3425,6650); pointbfr[2]= new Point(3875,3700); pointbfr[3]=new Point(2125,1450);pointbfr[4]= new Point(1575,3900);pointbfr[5]= new Point(1775,6050);} break;
			case 2:	{pointbfr[0]=new Point(2000,6750); pointbfr[1]= new Point(3950,6100); pointbfr[2]= new Point(3125,1400); pointbfr[3]=new Point(4025,900);pointbfr[4]= new Point(1900,2100);pointbfr[5]= new Point(1625,4300);}break;
			case 3:	{pointbfr[0]=new Point(1850,6500); pointbfr[1]= new Point(3225,7050); pointbfr[2]= new Point(3950,4150); pointbfr[3]=new Point(3275,1300);pointbfr[4]= new Point(1925,1650);pointbfr[5]= new Point(1250, 4100);} break;
			case 4:	{pointbfr[0]=new Point(1575,6300); pointbfr[1]= new Point(2450,1950); pointbfr[2]= new Point(3150,1150); pointbfr[3]=new Point(4050,900);pointbfr[4]= new Point(1575,1500);pointbfr[5]= new Point(1275,3950);} break;
			case 5:	{pointbfr[0]=new Point(1475,4500); pointbfr[1]= new Point(2325,6650); pointbfr[2]= new Point(2475,1000); pointbfr[3]=new Point(4100,700);pointbfr[4]= new Point(3375,1250);pointbfr[5]= new Point(1675, 2200);} break;
			case 6:	{pointbfr[0]=new Point(1950,6800); pointbfr[1]= new Point(3500,7450); pointbfr[2]= new Point(4100,5900); pointbfr[3]=new Point(2325,2250);pointbfr[4]= new Point(1600,4300);pointbfr[5]= new Point(3300, 4700);} break;
		}
		//visto che l'immagine viene scalata per entrare nella scrren size, dobbiamo scalare pure i punti a seconda della scala dell'immagine.
		pointbfr[0].x=pointbfr[0].x*2;
		pointbfr[1].x=pointbfr[1].x*2;
		pointbfr[2].x=pointbfr[2].x*2;
		pointbfr[3].x=pointbfr[3].x*2;
		pointbfr[4].x=pointbfr[4].x*2;
		pointbfr[5].x=pointbfr[5].x*2;
		return pointbfr;
	}
	
	public static boolean processLicense(String raw_data){
		String status_licenza="", data_di_scadenza="", valid="", proprietario="", intestazione_programma="",codice_licenza="",last_data ="";
		long d1=0, d2=0;
		int liv=1;
		try{
			JSONObject obj=new JSONObject(raw_data);
			status_licenza=obj.has("LicenseStatus")?obj.getString("LicenseStatus"):"";
			valid=obj.has("Valid")?obj.getString("Valid"):"";
			data_di_scadenza=obj.has("ExpirationDate")?obj.getString("ExpirationDate"):"";
			proprietario=obj.has("ProprietarioLicenza")?obj.getString("ProprietarioLicenza"):"";
			intestazione_programma=obj.has("Intestazione_Programma")?obj.getString("Intestazione_Programma"):"";
			codice_licenza=obj.has("CodiceLicenza")?obj.getString("CodiceLicenza"):"";
			last_data =obj.has("ServerDate")?obj.getString("ServerDate"):"";
			liv=obj.has("ID_LivelloLicenza")?obj.getInt("ID_LivelloLicenza"):1;
		
		}catch(Exception ex){
		}
		
		try {
			SimpleDateFormat sdf=new SimpleDateFormat("ddMMyyyy");
			Date dt=sdf.parse(data_di_scadenza);
			d1=dt.getTime();
			sdf=new SimpleDateFormat("ddMMyyyy.HHmm");
			dt=sdf.parse(last_data);
			d2=dt.getTime();
		} catch (Exception e) {
		}
		
		long now=System.currentTimeMillis();
		
		if(d1<now){
			VariabiliDiProgetto.setLIC_STATUS(LicensePreferences.LICENSE_STATUS_EXPIRED);
			return false;
		}else{
			long diff1=Math.abs(d1-now)/(24*60*60*1000);
			if(diff1<30){
				//less than one month
				VariabiliDiProgetto.setLIC_STATUS(LicensePreferences.LICENSE_STATUS_ALMOSTEXPIRED);
			}
			long diff2=Math.abs(d2-now)/(24*60*60*1000);
			//if the difference is greater than one day -> SINCRO ERROR!
			if(diff2>1){
				VariabiliDiProgetto.setLIC_STATUS(LicensePreferences.LICENSE_ERRSINCRO);
				return true;
			}

			VariabiliDiProgetto.License.setValidity(String.valueOf(valid));
			VariabiliDiProgetto.License.setExpiration_date(data_di_scadenza);
			VariabiliDiProgetto.License.setLicensestatus(status_licenza);
			VariabiliDiProgetto.License.setUser_name(proprietario);
			VariabiliDiProgetto.License.setLicense_heading(intestazione_programma);
			VariabiliDiProgetto.License.setLicense_code(codice_licenza);
			VariabiliDiProgetto.License.setLast_data (last_data);
			VariabiliDiProgetto.License.setLivello(String.valueOf(liv)+"_Level");
			VariabiliDiProgetto.License.modifiedFile();
			VariabiliDiProgetto.setLIC_STATUS(LicensePreferences.LICENSE_STATUS_ACTIVE);

			VariabiliDiProgetto.License.setStartCounter("0");
			return true;
		}
		
	}
}
