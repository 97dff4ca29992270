package com.jalromex.tabellinoStatistiche;

/**
 * Holds 26 numbered description strings plus paginaFooter and statisticheGen. Every field is null
 * until its setter runs, and setters store values as given with no check.
 */
public class Description {

    /**
     * The numbered slots are fixed fields, so adding desc027 means a new field plus its getter and
     * setter. Nothing here indexes them by number.
     */
    protected String desc001;
    protected String desc002;
    protected String desc003;
    protected String desc004;
    protected String desc005;
    protected String desc006;
    protected String desc007;
    protected String desc008;
    protected String desc009;
    protected String desc010;
    protected String desc011;
    protected String desc012;
    protected String desc013;
    protected String desc014;
    protected String desc015;
    protected String desc016;
    protected String desc017;
    protected String desc018;
    protected String desc019;
    protected String desc020;
    protected String desc021;
    protected String desc022;
    protected String desc023;
    protected String desc024;
    protected String desc025;
    protected String desc026;
    /**
     * paginaFooter and statisticheGen are plain strings like the numbered slots. Nothing in this
     * class connects them to Footer.
     */
    protected String paginaFooter;
    protected String statisticheGen;

    /**
     * Gets the value of the paginaFooter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPaginaFooter() {
        return paginaFooter;
    }

    /**
     * Sets the value of the paginaFooter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPaginaFooter(String value) {
        this.paginaFooter = value;
    }

    /**
     * Gets the value of the statisticheGen property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatisticheGen() {
        return statisticheGen;
    }

    /**
     * Sets the value of the statisticheGen property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatisticheGen(String value) {
        this.statisticheGen = value;
    }

    /**
     * Gets the value of the desc006 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc006() {
        // Accessors are not in numeric order: 006 down to 001, then 019 down to 010, 020, 009 down
        // to 007, then 021 up to 026. Callers reach them by name, so the order carries no meaning.
        return desc006;
    }

    /**
     * Sets the value of the desc006 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc006(String value) {
        this.desc006 = value;
    }

    /**
     * Gets the value of the desc005 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc005() {
        return desc005;
    }

    /**
     * Sets the value of the desc005 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc005(String value) {
        this.desc005 = value;
    }

    /**
     * Gets the value of the desc004 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc004() {
        return desc004;
    }

    /**
     * Sets the value of the desc004 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc004(String value) {
        this.desc004 = value;
    }

    /**
     * Gets the value of the desc003 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc003() {
        return desc003;
    }

    /**
     * Sets the value of the desc003 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc003(String value) {
        this.desc003 = value;
    }

    /**
     * Gets the value of the desc002 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc002() {
        return desc002;
    }

    /**
     * Sets the value of the desc002 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc002(String value) {
        this.desc002 = value;
    }

    /**
     * Gets the value of the desc001 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc001() {
        return desc001;
    }

    /**
     * Sets the value of the desc001 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc001(String value) {
        this.desc001 = value;
    }

    /**
     * Gets the value of the desc019 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc019() {
        return desc019;
    }

    /**
     * Sets the value of the desc019 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc019(String value) {
        this.desc019 = value;
    }

    /**
     * Gets the value of the desc018 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc018() {
        return desc018;
    }

    /**
     * Sets the value of the desc018 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc018(String value) {
        this.desc018 = value;
    }

    /**
     * Gets the value of the desc017 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc017() {
        return desc017;
    }

    /**
     * Sets the value of the desc017 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc017(String value) {
        this.desc017 = value;
    }

    /**
     * Gets the value of the desc016 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc016() {
        return desc016;
    }

    /**
     * Sets the value of the desc016 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc016(String value) {
        this.desc016 = value;
    }

    /**
     * Gets the value of the desc015 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc015() {
        return desc015;
    }

    /**
     * Sets the value of the desc015 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc015(String value) {
        this.desc015 = value;
    }

    /**
     * Gets the value of the desc014 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc014() {
        return desc014;
    }

    /**
     * Sets the value of the desc014 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc014(String value) {
        this.desc014 = value;
    }

    /**
     * Gets the value of the desc013 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc013() {
        return desc013;
    }

    /**
     * Sets the value of the desc013 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc013(String value) {
        this.desc013 = value;
    }

    /**
     * Gets the value of the desc012 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc012() {
        return desc012;
    }

    /**
     * Sets the value of the desc012 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc012(String value) {
        this.desc012 = value;
    }

    /**
     * Gets the value of the desc011 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc011() {
        return desc011;
    }

    /**
     * Sets the value of the desc011 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc011(String value) {
        this.desc011 = value;
    }

    /**
     * Gets the value of the desc010 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc010() {
        return desc010;
    }

    /**
     * Sets the value of the desc010 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc010(String value) {
        this.desc010 = value;
    }

    /**
     * Gets the value of the desc020 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc020() {
        return desc020;
    }

    /**
     * Sets the value of the desc020 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc020(String value) {
        this.desc020 = value;
    }

    /**
     * Gets the value of the desc009 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc009() {
        return desc009;
    }

    /**
     * Sets the value of the desc009 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc009(String value) {
        this.desc009 = value;
    }

    /**
     * Gets the value of the desc008 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc008() {
        return desc008;
    }

    /**
     * Sets the value of the desc008 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc008(String value) {
        this.desc008 = value;
    }

    /**
     * Gets the value of the desc007 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc007() {
        return desc007;
    }

    /**
     * Sets the value of the desc007 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc007(String value) {
        this.desc007 = value;
    }

    /**
     * Gets the value of the desc021 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc021() {
        return desc021;
    }

    /**
     * Sets the value of the desc021 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc021(String value) {
        this.desc021 = value;
    }

    /**
     * Gets the value of the desc022 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc022() {
        return desc022;
    }

    /**
     * Sets the value of the desc022 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc022(String value) {
        this.desc022 = value;
    }

    /**
     * Gets the value of the desc023 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc023() {
        return desc023;
    }

    /**
     * Sets the value of the desc023 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc023(String value) {
        this.desc023 = value;
    }

    /**
     * Gets the value of the desc024 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesc024() {
        return desc024;
    }

    /**
     * Sets the value of the desc024 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesc024(String value) {
        this.desc024 = value;
    }

    public void setDesc025(String desc025) {
		// The parameter has the same name as the field, so this. is required. Without it the
		// assignment writes the parameter to itself and desc025 stays null.
		this.desc025 = desc025;
	}

	public String getDesc025() {
		return desc025;
	}

	/**
     * @param desc026 the desc026 to set
     */
    public void setDesc026(String desc026) {
            // The parameter shadows the field, so dropping this. would leave desc026 null.
            this.desc026 = desc026;
    }

    /**
     * @return the desc026
     */
    public String getDesc026() {
            return desc026;
    }

}
