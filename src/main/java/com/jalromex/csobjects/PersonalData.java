/*
 * Splits a full-name string at its first space. getNome and getCognome return the part before and
 * after it, and the DV variants swap which part each returns.
 */
package com.jalromex.csobjects;

public class PersonalData {
	public static String getNome(String nomeDaDividere) {
		String risultato = "";
		// Only the first space counts, and a space at position 0 counts as none. For "one two
		// three", getNome gives "one" and getCognome gives "two three"; for "one", getNome gives
		// "" while getCognome returns the input whole.
		int posizione = nomeDaDividere.indexOf(" ");
		if (posizione > 0)
			risultato = nomeDaDividere.substring(0, posizione);
		return risultato;
	}

	public static String getCognome(String nomeDaDividere) {
		String risultato = nomeDaDividere;
		int posizione = nomeDaDividere.indexOf(" ");
		if (posizione > 0)
			risultato = nomeDaDividere.substring(posizione + 1);
		return risultato;
	}

	public static String getNomeDV(String nomeDaDividere) {
		String risultato = "";
		// With no usable space getNomeDV returns "" and getCognomeDV the whole input, so the empty
		// side always falls on the Nome method.
		int posizione = nomeDaDividere.indexOf(" ");
		if (posizione > 0)
			risultato = nomeDaDividere.substring(posizione + 1);
		return risultato;
	}

	public static String getCognomeDV(String nomeDaDividere) {
		String risultato = nomeDaDividere;
		int posizione = nomeDaDividere.indexOf(" ");
		if (posizione > 0)
			risultato = nomeDaDividere.substring(0, posizione);
		return risultato;
	}
}
