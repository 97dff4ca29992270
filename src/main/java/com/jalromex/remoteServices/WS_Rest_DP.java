/*
 * Sends POST requests to a REST service for registration, token, login, license and
 * password-recovery calls, and reports each result to one WS_Rest_Listener. Every Call method
 * stores the request kind in WS_ToBeCall and its body, query text or token in fields, then starts
 * a new WSAsyncTask. The task reads those same fields in the background to build and send the
 * request. On completion it parses the JSON reply and picks the listener callback from
 * WS_ToBeCall. The cancelledTask dialog cancel listener aborts the running task, which then
 * reports an error instead of a result.
 */
package com.jalromex.remoteServices;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;

import com.github.kevinsawicki.http.HttpRequest;
import com.jalromex.db.VariabiliDiProgetto;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WS_Rest_DP {
	
	/**
	 * Receives every outcome; when it is null, finished and cancelled requests produce no
	 * callback.
	 */
	WS_Rest_Listener listenerAdapter;
	/**
	 * Request kind, 0 to 6, set by each Call method and read both when sending and when
	 * interpreting the reply, so it picks the URL, the headers and the callback.
	 */
	private int WS_ToBeCall=0;
	/**
	 * Request body: JSON for kinds 0, 2, 3, 4 and 5, a URL-encoded form string for kind 1; kind 6
	 * uses urlData instead.
	 */
	private String data_jSon;
	private Map<String, String> data_form;
	/**
	 * Sent verbatim as the Authorization header for kinds 3 to 5; only those Call methods set it.
	 */
	private String access_token;
	private HttpRequest reqProxy;
	
	/**
	 * Maps WS_ToBeCall to its endpoint under the base address, the system property statsservice.url
	 * (default https://api.statsservice.example). Any value outside 0–6 yields an empty URL.
	 */
	private String getWSToBeCall(){
		String url_WS=""; 
		String base=System.getProperty("statsservice.url", "https://api.statsservice.example");
		
		switch (WS_ToBeCall)
		{
		case 0: url_WS=base + "/api/User/RegisterNewUser";
			break;
		case 1: url_WS=base + "/token";
			break;
		case 2: url_WS=base + "/api/Login";
			break;
		case 3: url_WS=base + "/api/Licenze/CreateFreeLicense/EssentialStats";
			break;
		case 4: url_WS=base + "/api/Licenze/Activate/EssentialStats";
			break;
		case 5: url_WS=base + "/api/Licenze/Check/EssentialStats";
			break;
		case 6: url_WS=base + "/api/User/RememberPassword";
			break;
		}
		
		return(url_WS);
	}
	
	
	/**
	 * Replaces any earlier listener; the task reads the field only when it finishes, so whichever
	 * listener is set at that moment gets the result.
	 */
	public void setOnWSCall_OnListener(WS_Rest_Listener Adapter)
	{
		listenerAdapter=Adapter;
	}
	

	//WS: REGISTER
	public void CallRegistration(String userName){
		WS_ToBeCall=0;
		data_jSon="";
		// JSONObject.quote adds the surrounding quotes and escapes, so a user name such as Jo"e
		// becomes "Jo\"e"; Locale is it when VariabiliDiProgetto.IdLanguage is 0 and en for any
		// other value.
		data_jSon="{\"Username\": " + JSONObject.quote(userName) + ",\"Password\": \"registrazione\",\"Locale\":\"" + ((VariabiliDiProgetto.IdLanguage==0) ? "it" : "en") +"\"}";
		// Each call starts a fresh task and overwrites task, so cancelledTask reaches only the
		// latest request.
		task=null;
		task=(WSAsyncTask) new WSAsyncTask().execute();
	}

	//WS: TOKEN
	public void CallToken(String userName,String Password){
		WS_ToBeCall=1;
		data_jSon="";
		// Uri.encode percent-escapes the credentials so characters such as & or = cannot split the
		// form fields; a space becomes %20.
		data_jSon="grant_type=password&username=" + Uri.encode(userName) + "&password=" + Uri.encode(Password); 
		task=null;
		task=(WSAsyncTask) new WSAsyncTask().execute();
	}
	

	//WS: LOGIN
	public void CallLogin(String userName,String Password){
		WS_ToBeCall=2;
		data_jSon="";
		data_jSon="{\"username\": " + JSONObject.quote(userName) + ",\"Password\":" + JSONObject.quote(Password) + "}";
		task=null;
		task=(WSAsyncTask) new WSAsyncTask().execute();
	}

	//WS RESCUE PASSWORD
	private String urlData="";
	/**
	 * Kind 6 sends no body: the encoded address is kept in urlData and appended to the endpoint as
	 * a query string, with an @ becoming %40.
	 */
	public void CallRescuePassword(String Email){
		WS_ToBeCall=6;
		urlData="";
		urlData = "?email=" + Uri.encode(Email);
		task=null;
		task=(WSAsyncTask) new WSAsyncTask().execute();
	}
		

	//WS: CHECK
	public void CallCheck(String Proprietario,String DeviceID, String Codicelicenza,String Token){	
		WS_ToBeCall=5;
		access_token="";
		// The token is stored as given and later sent as the whole Authorization header value, so
		// it must already include its scheme, as in the bearer abc form built for
		// onWSCall_OnToken.
		access_token=Token;
		data_jSon="";
		// Check and activate send the same three-field body; they differ only in endpoint and in
		// which callback receives the reply.
		data_jSon="{\"ProprietarioLicenza\": " + JSONObject.quote(Proprietario) + ",\"DeviceId\": " + JSONObject.quote(DeviceID) + ",\"CodiceLicenza\":" + JSONObject.quote(Codicelicenza) + "}";
		task=null;
		task=(WSAsyncTask) new WSAsyncTask().execute();
	}
	
	//WS: ACTIVATE
	public void CallActivate(String Proprietario,String DeviceID, String Codicelicenza, String Token){
		WS_ToBeCall=4;
		access_token="";
		access_token=Token;
		data_jSon="";		
		data_jSon="{\"ProprietarioLicenza\": " + JSONObject.quote(Proprietario) + ",\"DeviceId\": " + JSONObject.quote(DeviceID) + ",\"CodiceLicenza\":" + JSONObject.quote(Codicelicenza) + "}";
		task=null;
		task=(WSAsyncTask) new WSAsyncTask().execute();
	}
	

	//WS: FREE LICENSE
	public void CallFreeLicense(String DeviceDescription, String Channel, String DeviceID, String Token){
		WS_ToBeCall=3;
		access_token="";
		access_token=Token;
		data_jSon="";		
		data_jSon="{\"DeviceId\": " + JSONObject.quote(DeviceID) + ",\"DeviceDescription\":" + JSONObject.quote(DeviceDescription) + "}";
		task=null;
		task=(WSAsyncTask) new WSAsyncTask().execute();
	}
		

	//Se si annulla il dialog della richiesta, la richiesta deve essere annullata.
	DialogInterface.OnCancelListener cancelledTask = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			// errorText is set before cancelling because onCancelled passes it to the listener;
			// with no task started nothing happens.
			if (task != null) {
				task.errorText = "Aborted by User";
				task.cancel(true);
			}
		}
	};
	
	/**
	 * Most recent task, kept so cancelledTask can reach it.
	 */
	private WSAsyncTask task=null;	
	   /**
	    * Esegue la chiamata al web service, la risposta viene notificata nel listener
	    */
	private class WSAsyncTask extends AsyncTask<String, Void, Void> {
			/**
			 * True only after the request and body read finish without an exception; onPostExecute
			 * uses it to choose between error reporting and reply parsing.
			 */
			private boolean wscalled;
			public String errorText;
			/**
			 * Raw reply text; stays null if the request fails before a body is read, and is passed
			 * to every callback.
			 */
			public String response;
			
		    @Override
		    protected void onPreExecute() { 
		        super.onPreExecute();
		    }

		    @Override
		    protected Void doInBackground(String... urls) {
		       try {
		    	    wscalled=false;
		    	 
		        	// Kinds 0 to 2 post JSON without authorization, kinds 3 to 5 add the
		        	// Authorization header, and kind 6 posts to the URL with the query string and
		        	// no body.
		        	switch (WS_ToBeCall)
		        	{
		        		case 0:		        			
		        		case 1: 
		        		case 2: 	        			
		        			response=  HttpRequest.post(getWSToBeCall())
	        	                	.contentType("application/json")
	        	                	.send(data_jSon)
	        	        			.body();			
		        			        	        			
		        			break;
		        			
		        		case 3: 
		        		case 4: 
		        		case 5: 			
		        			response= HttpRequest.post(getWSToBeCall())
		        				    .header("Authorization", access_token)
		        					.contentType("application/json")
		        					.send(data_jSon)
		        					.body();		        			
		        			break;
		        			
		        		case 6:
		        			response= HttpRequest.post(getWSToBeCall() + urlData).body();
		        			break;
		        	}	
					
					wscalled=true;
					
		        } catch (Exception e) {
		        	// Any exception from building, sending or reading the body lands here, and
		        	// errorText ends up as the exception's toString text.
		        	wscalled=false;
		 			errorText = "Unknown error";
		 			errorText=e.toString();
		        }
	        
		         return null;
			 }

		    @Override
		    protected void onPostExecute(Void result) {
		        super.onPostExecute(result);
		        	        	    	
		    	if(listenerAdapter!=null)
		    	{
		    		// A JSONException thrown while reading the reply fields is reported as a
		    		// malformed response rather than propagated.
		    		if(!wscalled)
		    		{
		    			listenerAdapter.onWSCall_OnError(errorText,response);
		    		}
		    		else {
						try {
							examinateWSResult();
						} catch (JSONException e) {
							listenerAdapter.onWSCall_OnError("Malformed data response",response);
							e.printStackTrace();
						}
		    		}
		    	}
		    }
		    

		    @Override
		    protected void onCancelled(Void result) {
		        super.onCancelled();
		    	// AsyncTask calls this instead of onPostExecute after cancel, so a cancelled
		    	// request gets only this error callback, with the fixed text INTERRUPTED BY USER
		    	// in place of the response.
		    	if(listenerAdapter!=null)
		    	{
	    			listenerAdapter.onWSCall_OnError(errorText, "INTERRUPTED BY USER");
		    	}
		    }
		    

		
		    public void examinateWSResult() throws JSONException {
		        String errMessage="";		    	
		    	JSONObject jo=null;
		        String message="";
		        
		        // Parsing failures are swallowed and leave jo null, so the next check decides
		        // whether a non-JSON reply is acceptable.
		        try{jo = new JSONObject(response);} catch (Exception e){}
		        
		        // Kind 6 is the only kind that accepts a non-JSON body, whose raw text goes to
		        // onWSCall_OnRememberPassword; for every other kind reaching the switch, jo is
		        // non-null.
		        if(jo==null && WS_ToBeCall!=6){
		        	listenerAdapter.onWSCall_OnError("Malformed data response",response);
		        	return;
		        }
		        
	    		if(jo!=null){
					// ErrorCode wins over error; for example
					// {"ErrorCode":"12","Message":"Expired"} reports 12 Expired, and without
					// Message it reports 12 Generic Error.
					if (jo.has("ErrorCode")) {
						errMessage = jo.getString("ErrorCode");
						message = (jo.has("Message")) ? jo.getString("Message") : "Generic Error";
						listenerAdapter.onWSCall_OnError(errMessage + " " + message, response);
						return;
					} else if (jo.has("error")) {
						errMessage = jo.getString("error");
						listenerAdapter.onWSCall_OnError(errMessage, response);
						return;
					}
				}
		        		        
		        
		        switch(WS_ToBeCall)
		        {
		        	case 0: //register
		        		listenerAdapter.onWSCall_OnRegistration(response);
		        		break;
		        		
		        	case 1: //token
		        		if(jo.has("access_token")){
			        		String accessToken = jo.getString("access_token");
                            String tokenType="";
			        		if (jo.has("token_type")) {
			        			tokenType  = jo.getString("token_type");
			        		} else {
                                tokenType="bearer";
			        		}
		        			// Type and token are joined with a space, so {"access_token":"abc"}
		        			// with no token_type yields bearer abc.
		        			listenerAdapter.onWSCall_OnToken(tokenType + " " + accessToken,response);
		        			
		        		}else{
		        			listenerAdapter.onWSCall_OnError("Missing Information",response);
		        		}
		        		break;
		        		
		        	case 2: //login
			        	if(jo.has("LoginStatus")){		        			
		        			String loginStatus = jo.getString("LoginStatus");
		        			listenerAdapter.onWSCall_OnLogin(loginStatus,response);
		        		}else{
		        			listenerAdapter.onWSCall_OnError("Missing Information",response);
		        		}
		        		break;
		        		
		        	case 3: //free license
		        	case 4: //activate
		        	case 5: //check 
		        		if(jo.has("LicenseStatus")){		        			
		        			String LicenseStatus = jo.getString("LicenseStatus");
		        			String CodiceLicenza = "";                            
		        			// A reply without CodiceLicenza still succeeds, passing an empty code.
		        			if(jo.has("CodiceLicenza")){CodiceLicenza=jo.getString("CodiceLicenza");}
		        			
		        			// Only one of these three checks matches, since WS_ToBeCall is 3, 4 or
		        			// 5 here.
		        			if(WS_ToBeCall==3) listenerAdapter.onWSCall_OnCreateFreeLicense(CodiceLicenza,LicenseStatus,response);			        			
		        			if(WS_ToBeCall==5) listenerAdapter.onWSCall_OnCheck(CodiceLicenza,LicenseStatus,response);
		        			if(WS_ToBeCall==4) listenerAdapter.onWSCall_OnActivate(CodiceLicenza, LicenseStatus,response);                            
		        			
		        		}else{
		        			listenerAdapter.onWSCall_OnError("Missing Information",response);
		        		}
		        		break;
		        		
		        	case 6: //rescue password
		        		listenerAdapter.onWSCall_OnRememberPassword(response);
		        		break;
		        }
		    }
	}	
}
