/*
 * Plain text fields with setters. Only date, match number, time and city have getters, and nothing
 * here checks or formats the values.
 */
package com.jalromex.tabellino;

/**
 * Match date, number, time, city, spectators, receipts and hall as text, null until set.
 */
public class MatchInfo {
	protected String date;
	protected String matchNumber;
	protected String time;
	protected String city;
	/**
	 * Spectators and receipts are held as text, not numbers, so whatever format the caller gives
	 * is kept as is.
	 */
	protected String spectators;
	protected String receipts;
	protected String hall;

	public String getDate() {
		return date;
	}
	public void setDate(String value) {
		this.date = value;
	}
	public String getMatchNumber() {
		return matchNumber;
	}
	public void setMatchNumber(String value) {
		this.matchNumber = value;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String value) {
		this.time = value;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String value) {
		this.city = value;
	}
	public void setSpectators(String value) {
		this.spectators = value;
	}
	public void setReceipts(String value) {
		this.receipts = value;
	}
	public void setHall(String value) {
		this.hall = value;
	}
}
