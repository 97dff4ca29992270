/*
 * Holds a surname and a name as two strings that start empty rather than null.
 */
package com.jalromex.csobjects;

public class Anagrafica {
	String Name="";
	String Surname="";
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getSurname() {
		return Surname;
	}
	public void setSurname(String surname) {
		Surname = surname;
	}
}
