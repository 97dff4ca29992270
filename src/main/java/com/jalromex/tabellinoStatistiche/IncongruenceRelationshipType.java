package com.jalromex.tabellinoStatistiche;

import java.util.ArrayList;
import java.util.List;

/**
 * For one player, holds the match IDs and texts tied to an incongruence, plus a counter.
 */
class IncongruenceRelationshipType{
	private List<Integer> matchList=new ArrayList<Integer>();
	private List<String> inconguenze=new ArrayList<String>();
	/**
	 * -1 means not yet assigned. playerNumber and idListElementi stay -1 unless a setter is
	 * called.
	 */
	private int playerNumber=-1;
	private String playerCode="";
	private String LastName="";
	private String FirstName="";
	private int idListElementi=-1;
	private int incongruenza=0;
	
	
	/**
	 * @param matchID
	 * @param playerNumber
	 * @param playerCode
	 * @param lastName
	 * @param firstName
	 */
	public IncongruenceRelationshipType( int matchID,int playerNumber,
			String playerCode, String lastName, String firstName) {
		super();
		// The constructor adds the first match, so a new object never has an empty matchList.
		this.matchList.add(matchID);
		this.playerNumber = playerNumber;
		this.playerCode = playerCode;
		LastName = lastName;
		FirstName = firstName;
	}
	/**
	 * @return the incongruenza
	 */
	public int getIncongruenza() {
		return incongruenza;
	}
	/**
	 * @param incongruenza the incongruenza to set
	 */
	public void setIncongruenza(int incongruenza) {
		this.incongruenza = incongruenza;
	}
	/**
	 * @return the matchList
	 */
	public List<Integer> getMatchList() {
		// This lazy re-creation covers a null passed to setMatchList. addMatchID has no such guard
		// and would throw on a null list.
		if(this.matchList==null)
			this.matchList=new ArrayList<Integer>();
		return matchList;
	}
	/**
	 * @param matchList the matchList to set
	 */
	public void setMatchList(List<Integer> matchList) {
		this.matchList = matchList;
	}
	
	public List<String> getIncongruenze() {
		if(this.inconguenze==null)
			this.inconguenze=new ArrayList<String>();
		return inconguenze;
	}
	public void setIncongruenze(List<String> inconguenze) {
		this.inconguenze = inconguenze;
	}
	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return FirstName;
	}
	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return LastName;
	}
	/**
	 * @return the idListElementi
	 */
	public int getIdListElementi() {
		return idListElementi;
	}
	/**
	 * @return the playerCode
	 */
	public String getPlayerCode() {
		return playerCode;
	}
	/**
	 * @return the playerNumber
	 */
	public int getPlayerNumber() {
		return playerNumber;
	}
	/**
	 * @param playerCode the playerCode to set
	 */
	public void setPlayerCode(String playerCode) {
		this.playerCode = playerCode;
	}
	/**
	 * @param playerNumber the playerNumber to set
	 */
	public void setPlayerNumber(int playerNumber) {
		this.playerNumber = playerNumber;
	}
	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		FirstName = firstName;
	}
	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		LastName = lastName;
	}
	/**
	 * @param idListElementi the idListElementi to set
	 */
	public void setIdListElementi(int idListElementi) {
		this.idListElementi = idListElementi;
	}
	public void addMatchID(int matchID){
		this.matchList.add(matchID);
	}
	/**
	 * The counter only grows here. setIncongruenza is the only way to lower or reset it.
	 */
	public void addIncongruenza(){	
		this.incongruenza++;
	}
	/**
	 * Any index outside the list, negative ones included, yields -1 instead of an exception.
	 */
	public int getMatchID(int index){
		try {		
			return matchList.get(index);
		}catch (Exception e) {
			return -1;
		}				  
	}
	
	 
    
}
