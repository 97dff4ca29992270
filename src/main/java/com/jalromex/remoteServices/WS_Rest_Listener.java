/*
 * Callbacks through which WS_Rest_DP reports each request; with a listener set, every finished or
 * cancelled request yields one of them.
 */
package com.jalromex.remoteServices;

public interface WS_Rest_Listener {
	
	public void onWSCall_OnError(final String errTxt, final String responseTxt);
	public void onWSCall_OnLogin(final String errTxt, final String responseTxt);        
    /**
     * WS_Rest_DP passes the license code first and the LicenseStatus value second, for check,
     * free-license and activate alike.
     */
    public void onWSCall_OnCheck(final String errTxt, final String data, final String responseTxt);
    public void onWSCall_OnCreateFreeLicense(final String errTxt, final String data, final String responseTxt);	    
    public void onWSCall_OnToken(final String errTxt, final String responseTxt);
    public void onWSCall_OnRegistration(final String responseTxt);
    public void onWSCall_OnActivate(final String errTxt, final String data,final String responseTxt);	    
    public void onWSCall_OnRememberPassword(final String responseTxt);	    
}
