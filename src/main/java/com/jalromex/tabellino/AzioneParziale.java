/*
 * Holds the state of one rally being recorded: the current step, active team and player, both
 * lineups and liberos, action codes and score, plus a MatchCodeType record for the match. The
 * STATO constants number the steps, and the static StringToPoint helper parses coordinate text
 * into a PointF.
 */
package com.jalromex.tabellino;

import android.graphics.PointF;

import com.jalromex.csobjects.MatchCodeType;

public class AzioneParziale {
	static final int STATO_BATTUTA=1; 
	static final int STATO_BATTUTA_DIREZIONE=2; 
	static final int STATO_RICEZIONE_GIOCATORE=3; 
	static final int STATO_ATTACCO_GIOCATORE=4;
	static final int STATO_ATTACCO=5;
	static final int STATO_ATTACCO_DIREZIONE=6;
	static final int STATO_ATTACCO_CONFERMA=7;
	static final int STATO_ATTACCO_DIREZIONE_MURATA=8;
	static final int STATO_PUNTO=9;
	static final int STATO_LINEUP=10;
	static final int STATO_MURO=11;
	static final int STATO_SCEGLI_BATTUTA=12;
	static final int STATO_FINE_SET=13;
	static final int STATO_TIMEOUT=14;
	static final int STATO_CAMBIO=15;
	static final int STATO_SELEZIONA_SETTER=16;
	static final int STATO_CAMBIO_ROTAZIONE=17;
	static final int STATO_LIBERO_IN=18;
	static final int STATO_LIBERO_OUT=19;
	static final int STATO_LIBERO=20;
	static final int STATO_MURO_ONETEAM=21;
	static final int STATO_SANCTION=22;
	
	private int squadraAttiva=-1;
	private boolean squadraCasa=true;
	private int tipoAzione=STATO_BATTUTA;
	private int playerAttivo=-1;
	private Player sq_sx[]= {null,null,null,null,null,null};
	private Player sq_dx[]= {null,null,null,null,null,null};
	private Player liberi_sx[]= {null,null,null};
	private Player liberi_dx[]= {null,null,null};
	private String effetto="";
	private String estensione="";
	private String tipo_muro="";
	private String codice="";
	private String giocatore="";
	private int ScoreHome=0;
	private int ScoreAway=0;
	private String SubstIn="";
	private String SubstOut="";
	private String RecDef="";
	private MatchCodeType c=new MatchCodeType();	
	
	
	/**
	 * The record starts tied to the given match and set 1.
	 */
	public AzioneParziale(int idMatch){c.setID_Matches(idMatch);c.setSetNumber("1");}
	/**
	 * Expects x;y text; null, or text with fewer than two parts, gives null, so "12;40" gives
	 * (12,40) and "12" gives null.
	 */
	static public  PointF StringToPoint(String str)
	{
	   if(str==null) return(null);
		
	   PointF res=new PointF();
	   String[] sValues=str.split(";");
	   int count=sValues.length;
	   
	   if(count>1)
	   {
		   // Both parts must be integers: "1.5;2" throws NumberFormatException, and parts after
		   // the second are ignored.
		   res.x=new Integer(sValues[0]);
		   res.y=new Integer(sValues[1]);		 
		   return(res);
	   }	   
	   
	   return(null);
	}


}
