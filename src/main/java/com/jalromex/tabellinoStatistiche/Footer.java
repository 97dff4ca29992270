package com.jalromex.tabellinoStatistiche;

/**
 * Footer settings
 * 
 */
public class Footer {

    /**
     * All three strings start null. Each setter stores the value as given, null or empty included,
     * and nothing requires license, program1 and program2 to be set together.
     */
    protected String license;
    /**
     * program2 is declared before program1, and nothing depends on field order.
     */
    protected String program2;
    protected String program1;

    /**
     * Gets the value of the license property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLicense() {
    	return license;
    }

    /**
     * Sets the value of the license property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLicense(String value) {
		this.license = value;
    }

    /**
     * Gets the value of the program2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProgram2() {
        return program2;
    }

    /**
     * Sets the value of the program2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProgram2(String value) {
        this.program2 = value;
    }

    /**
     * Gets the value of the program1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProgram1() {
        return program1;
    }

    /**
     * Sets the value of the program1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProgram1(String value) {
        this.program1 = value;
    }

}
