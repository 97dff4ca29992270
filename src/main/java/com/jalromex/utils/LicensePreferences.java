/*
 * Stores the app's license data in the private SharedPreferences file "CSLicense", encrypting each
 * string with one AES Encryption instance on write and decrypting it on read, and mirrors the same
 * values to a nine-line file under the project directory on external storage. Callers get the
 * single instance from getInstance and must call Initialize(Context) before any getter or setter,
 * because the preferences, their editor and both Encryption objects stay null until then.
 * modifiedFile writes the file along with a hash of a freshly generated secure code. readLicense
 * reads the file back, stores its values, checks that hash and the dates, and copies the result
 * into VariabiliDiProgetto.License.
 */
package com.jalromex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.jalromex.db.VariabiliDiProgetto;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;

public class LicensePreferences {

	private static LicensePreferences mInstance = null;
	private SharedPreferences mMyPreferences;
	private SharedPreferences.Editor editpref = null;
	/**
	 * Each of these holds the last value read or written: a setter leaves the encrypted text here,
	 * a getter the decrypted text.
	 */
	String validity="false";
	String expiration_date="";
	String licensestatus="";
	String last_data="";
	String user_name="";
	String user_password="";
	String license_code="";
	String license_heading="";
	String secure_code="";
	String livello="0";
	String token="";
	Boolean checked=false;
	String startCounter="0";

	/**
	 * encryption protects every stored preference and every file line except the eighth, which
	 * uses encryption_secure.
	 */
	Encryption encryption=null;
	Encryption encryption_secure=null;
	static String internalview="12345657";
	static String internalview_sec="PaddingException";

	/**
	 * The derived statuses are offsets from 1000: ALMOSTEXPIRED is 1400, EXPIRED 1200, ERRLOGIN
	 * 1300, ERRSINCRO 1500, SAFEMODE 1600 and NOLOGIN 1700. SUSPENDED and NOTACTIVE are the small
	 * values 2 and 1.
	 */
	public static int LICENSE_STATUS_ACTIVE=1000;
	public static int LICENSE_STATUS_ALMOSTEXPIRED=LICENSE_STATUS_ACTIVE+400;
	public static int LICENSE_STATUS_EXPIRED=LICENSE_STATUS_ACTIVE+200;
	public static int LICENSE_STATUS_SUSPENDED=2;
	public static int LICENSE_STATUS_NOTACTIVE=1;
	public static int LICENSE_STATUS_ERRLOGIN=LICENSE_STATUS_ACTIVE+300;
	public static int LICENSE_ERRSINCRO=LICENSE_STATUS_ACTIVE+500;
	public static int LICENSE_SAFEMODE=LICENSE_STATUS_ACTIVE+600;
	public static int LICENSE_NOLOGIN=LICENSE_STATUS_ACTIVE+700;

	private LicensePreferences() {
	}

	/**
	 * @return License (static or Singleton object)
	 */
	public static LicensePreferences getInstance() {
		// Creates the instance on the first call and returns that same object on every later call.
		if (mInstance == null) {
			mInstance = new LicensePreferences();
		}
		return mInstance;
	}

	public void Initialize(Context c) {
		// inizializza ed apre l'istanza delle shared preferences delle licenze...
		mMyPreferences = c.getSharedPreferences("CSLicense",Context.MODE_PRIVATE);
		// This one editor is reused by every setter and by clearpreferences.
		editpref = mMyPreferences.edit();
		try {
			// If the builder throws NoSuchAlgorithmException, the exception is dropped and the
			// field stays null.
			encryption =
					new Encryption.Builder()
							.setKeyLength(128)
							.setKeyAlgorithm("AES")
							.setCharsetName("UTF8")
							.setIterationCount(128)
							.setKey(internalview)
							.setDigestAlgorithm("SHA1")
							.setSalt("A beautiful salt")
							.setBase64Mode(0) // DEFAULT
							.setAlgorithm("AES/CBC/PKCS5Padding")
							.setSecureRandomAlgorithm("")
							.setSecretKeyType("")
							.setIv(new byte[] {})
							.build();
		} catch (NoSuchAlgorithmException e) {
		}
		// Uses the same settings as encryption except the key, and serves only the secure-hash
		// line of the license file.
		try {
			encryption_secure =
					new Encryption.Builder()
							.setKeyLength(128)
							.setKeyAlgorithm("AES")
							.setCharsetName("UTF8")
							.setIterationCount(128)
							.setKey(internalview_sec)
							.setDigestAlgorithm("SHA1")
							.setSalt("A beautiful salt")
							.setBase64Mode(0) // DEFAULT
							.setAlgorithm("AES/CBC/PKCS5Padding")
							.setSecureRandomAlgorithm("")
							.setSecretKeyType("")
							.setIv(new byte[] {})
							.build();
		} catch (NoSuchAlgorithmException e) {
		}

	}
	/**
	 * Reads the stored ciphertext, using "" when the key is absent, and returns its decryption.
	 */
	public  String getValidity() {
		validity = mMyPreferences.getString("Validity", "");
		validity=encryption.decrypt(validity);
		return validity;
	}

	public  void setValidity(String validity) {
		String val = encryption.encrypt(validity);
		editpref.putString("Validity", val);
		editpref.commit();
		// The field receives the encrypted text rather than the argument, and modifiedFile later
		// writes that text to the file.
		this.validity = val;
	}

	public  String getLivello() {
		livello = mMyPreferences.getString("Livello", "");
		livello=encryption.decrypt(livello);
		// Only the first character of the decrypted level is kept, so a stored "3abc" yields "3".
		// An empty value is returned unchanged.
		if (!livello.equals(""))
			livello=livello.substring(0,1);

		return livello;
	}

	public  void setLivello(String val2) {
		String livstr=encryption.encrypt(val2);
		editpref.putString("Livello", livstr );
		editpref.commit();
		this.livello =livstr ;
	}

	public  String getLicensestatus() {
		licensestatus = mMyPreferences.getString("LicenseStatus", "");
		licensestatus=encryption.decrypt(licensestatus);
		return licensestatus;
	}

	public  void setLicensestatus(String val) {
		String val2=encryption.encrypt(val);
		editpref.putString("LicenseStatus", val2 );
		editpref.commit();
		this.licensestatus =val2;
	}

	public  String gettoken() {
		token = mMyPreferences.getString("Token", "");
		token=encryption.decrypt(token);
		return token;
	}

	public  void settoken(String val) {
		String val2=encryption.encrypt(val);
		editpref.putString("Token", val2);
		editpref.commit();
		this.token =val2;
	}

	public  String getUser_password() {
		user_password = mMyPreferences.getString("UserPassword", "");
		user_password=encryption.decrypt(user_password);
		return user_password;
	}

	public  void setUser_password(String val) {
		String val2=encryption.encrypt(val);
		editpref.putString("UserPassword", val2);
		editpref.commit();
		this.user_password =val2;
	}

	public  String getLast_data() {
		last_data = mMyPreferences.getString("Last_Data", "");
		last_data=encryption.decrypt(last_data);
		return last_data;
	}

	public  void setLast_data(String val) {
		String val2=encryption.encrypt(val);
		editpref.putString("Last_Data", val2);
		editpref.commit();
		this.last_data = val2;
	}

	public  String getUser_name() {
		user_name = mMyPreferences.getString("User_Name", "");
		user_name=encryption.decrypt(user_name);
		return user_name;
	}

	public  void setUser_name(String val) {
		String val2=encryption.encrypt(val);
		editpref.putString("User_Name", val2);
		editpref.commit();
		this.user_name = val2;
	}

	public  String getLicense_code() {
		license_code = mMyPreferences.getString("License_Code", "");
		license_code=encryption.decrypt(license_code);
		// Unlike the other getters, this one turns a null decryption result into an empty string.
		if (license_code==null) license_code="";

		return license_code;
	}

	public  void setLicense_code(String val) {
		String val2=encryption.encrypt(val);
		editpref.putString("License_Code", val2);
		editpref.commit();
		this.license_code = val2;
	}

	public  String getLicense_heading() {
		license_heading = mMyPreferences.getString("License_Heading", "");
		license_heading=encryption.decrypt(license_heading);
		return license_heading;
	}

	public  void setLicense_heading(String val) {
		String val2=encryption.encrypt(val);
		editpref.putString("License_Heading", val2);
		editpref.commit();
		this.license_heading = val2;
	}


	public  String getSecure_code() {
		secure_code = mMyPreferences.getString("Secure_Code", "");
		secure_code = encryption.decrypt(secure_code);
		return secure_code;
	}

	public  void setSecure_code(String val) {
		String val2 = encryption.encrypt(val);
		editpref.putString("Secure_Code", val2);
		editpref.commit();
		this.secure_code = val2;
	}

	/**
	 * This key string must match the one in setExpiration_date exactly, or stored dates are no
	 * longer found.
	 */
	public  String getExpiration_date() {
		expiration_date = mMyPreferences.getString("Exipration_Date", "");
		expiration_date=encryption.decrypt(expiration_date);
		return expiration_date;
	}

	public  void setExpiration_date(String val) {
		String val2=encryption.encrypt(val);
		editpref.putString("Exipration_Date", val2);
		editpref.commit();
		this.expiration_date = val2;
	}

	public  String getStartCounter() {
		startCounter = mMyPreferences.getString("loadedAppTimes", "");
		startCounter= encryption.decrypt(startCounter);
		return startCounter;
	}

	public  void setStartCounter(String val) {
		String val2= encryption.encrypt(val);
		editpref.putString("loadedAppTimes", val2);
		editpref.commit();
		this.startCounter =val2;
	}

	/**
	 * Unlike the other fields, this flag is stored as a plain, unencrypted boolean that defaults
	 * to false.
	 */
	public  Boolean getChecked() {
		checked = mMyPreferences.getBoolean("License_Checked", false);
		return checked;
	}

	public  void setChecked(Boolean val) {
		editpref.putBoolean("License_Checked", val);
		editpref.commit();
		this.checked = val;
	}

	/**
	 * Removes every key in the file, including the secure code and the checked flag, and commits
	 * the change synchronously.
	 */
	public void clearpreferences() {
		editpref.clear().commit();
	}

	public void modifiedFile() {
		String license_filename="";
		String secure_code = CSUtils.generateSecureCode();
		// The new secure code is saved before the file is written. A failed write, whose exception
		// is ignored below, therefore leaves preferences holding a code whose hash differs from
		// the one in any older file.
		setSecure_code(secure_code);
		String secure_hash=CSUtils.getHash(secure_code);
		// Only the hash of the code is written, encrypted with the second key; readLicense
		// recomputes the hash from the stored code and compares the two.
		String secureval=encryption_secure.encrypt(secure_hash);
		String path_app = Environment.getExternalStorageDirectory() + File.separator +	VariabiliDiProgetto.PRGDIR + File.separator;
		String file_license=path_app+license_filename;
		try {
			BufferedWriter out1 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file_license),"ISO-8859-1"));
			// The nine lines are written in a fixed order that readLicense reads back by index:
			// validity, expiration date, status, last date, user name, license code, heading,
			// secure hash, level. readLicense decrypts each line, so it relies on these fields
			// holding the encrypted text that the setters leave behind.
			out1.write(validity + "\n");
			out1.write(expiration_date + "\n");
			out1.write(licensestatus + "\n");
			out1.write(last_data + "\n");
			out1.write(user_name + "\n");
			out1.write(license_code + "\n");
			out1.write(license_heading + "\n");
			out1.write(secureval + "\n");
			out1.write(livello + "\n");

			out1.flush();
			out1.close();

		} catch (Exception e) {
		}

	}

	/**
	 * Returns true only when the file exists, its secure hash matches, the expiration date is not
	 * past and the last date is not in the future. Every other path returns false, including any
	 * exception.
	 */
	public boolean readLicense() {
		String license_filename="";
		String path_app = Environment.getExternalStorageDirectory() + File.separator +	VariabiliDiProgetto.PRGDIR+ File.separator;
		String file_license=path_app+license_filename;
		File licensepath=null;
		licensepath=new File (file_license);
		if (licensepath.exists()) {
			// The expected hash comes from the secure code already in preferences, before any
			// value from the file overwrites them.
			String secure_hash=CSUtils.getHash(getSecure_code());

			try {
				BufferedReader buffer = new BufferedReader(
						new InputStreamReader(new FileInputStream(file_license),"ISO-8859-1"));
				// Slots the file does not fill stay empty, so a short file passes "" to the
				// decryptions below.
				String[] vdec={"","","","","","","","",""};
				String strt1="";
				int i=0;

				// keeps the first nine non-empty lines
				while (strt1 != null) {
					String s = "";
					strt1 = buffer.readLine();
					if (strt1 != null)
						s += strt1;
					if (!s.isEmpty() && i<9) {
						vdec[i++] = s;
					}
				}
				buffer.close();
				// The file's values are saved to preferences before the hash is checked; on a
				// mismatch, the clear below removes them again.
				setValidity(encryption.decrypt(vdec[0]));
				setExpiration_date(encryption.decrypt(vdec[1]));
				setLicensestatus(encryption.decrypt(vdec[2]));
				setLast_data(encryption.decrypt(vdec[3]));
				setUser_name(encryption.decrypt(vdec[4]));
				setLicense_code(encryption.decrypt(vdec[5]));
				setLicense_heading(encryption.decrypt(vdec[6]));
				setLivello(encryption.decrypt(vdec[8]));

				// Index 7 is never stored. It is only decrypted with the second key and compared
				// with the expected hash.
				if (encryption_secure.decrypt(vdec[7]).equals(secure_hash)) {
					long dataex=0;
					long datalt=0;
					try {
						// If either date fails to parse, its value stays 0. An unparsable
						// expiration therefore counts as already expired, while an unparsable last
						// date never triggers suspension.
						dataex = new SimpleDateFormat("").parse(getExpiration_date()).getTime();
						datalt = new SimpleDateFormat("").parse(getLast_data()).getTime();
					}   catch (Exception e) { }
					// Expiry is tested first, so a license that is both expired and carries a
					// future last date reports EXPIRED. For example, an expiration one day before
					// now gives EXPIRED and false.
					if (dataex < System.currentTimeMillis()) {
						VariabiliDiProgetto.setLIC_STATUS(LICENSE_STATUS_EXPIRED);
						return false;
					}
					else  {
						// A last date later than the current clock, for example one day ahead,
						// sets SUSPENDED and returns false.
						if (datalt>System.currentTimeMillis()) {
							VariabiliDiProgetto.setLIC_STATUS(LICENSE_STATUS_SUSPENDED);
							return false;
						}
					}
					// Values are read back through the getters, so the global copy receives
					// decrypted text, with the level cut to one character.
					VariabiliDiProgetto.License.setValidity(getValidity());
					VariabiliDiProgetto.License.setExpiration_date(getExpiration_date());
					VariabiliDiProgetto.License.setLicensestatus(getLicensestatus());
					VariabiliDiProgetto.License.setUser_name(getUser_name());
					VariabiliDiProgetto.License.setLicense_heading(getLicense_heading());
					VariabiliDiProgetto.License.setLicense_code(getLicense_code());
					VariabiliDiProgetto.License.setLast_data(getLast_data());
					VariabiliDiProgetto.License.setLivello(getLivello());
					return true;

				} else {
					// A hash mismatch wipes all license preferences, including the secure code,
					// and falls through to return false.
					clearpreferences();
				}
			} catch (Exception e) {

			}
		}
		return false;
	}
}
