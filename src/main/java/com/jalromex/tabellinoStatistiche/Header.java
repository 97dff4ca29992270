package com.jalromex.tabellinoStatistiche;

/**
 * Plain holder for one report's match header. Every value, set scores included, is kept as a
 * String. Nothing here parses or checks them, and any field stays null until its setter is called.
 */
public class Header {

    protected String date;
    protected String competition;
    protected String time;
    protected String phase;
    protected String place;
    protected String homeTeam;
    protected String awayTeam;
    /**
     * Home scores for sets 1 to 4. The fifth set is held in homeSet5, declared further down, so
     * code that walks the sets must not assume the fields sit together.
     */
    protected String homeSet1;
    protected String homeSet2;
    protected String homeSet3;
    protected String homeSet4;
    /**
     * Away scores for sets 1 to 5, one for one with the home fields.
     */
    protected String awaySet1;
    protected String awaySet2;
    protected String awaySet3;
    protected String awaySet4;
    protected String awaySet5;
    /**
     * The totals and sets-won values are separate fields. Nothing here keeps them consistent with
     * the per-set scores, so whoever fills the header must set them together.
     */
    protected String awaySetTot;
    protected String awaySetWon;
    protected String turno;
    protected String homeSetTot;
    protected String homeSetWon;
    protected String homeSet5;
    /**
     * selection and selectionTeam are stored as given. No link between them is checked.
     */
    protected String selection;
    protected String selectionTeam;
    
    /**
     * Recupera il valore della proprietà selectionTeam.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSelectionTeam() {
        return selectionTeam;
    }

    /**
     * Imposta il valore della proprietà selectionTeam.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSelectionTeam(String value) {
        this.selectionTeam = value;
    }
   
    
    
    /**
     * Recupera il valore della proprietà homeSetWon.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHomeSetWon() {
        return homeSetWon;
    }

    /**
     * Imposta il valore della proprietà homeSetWon.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHomeSetWon(String value) {
        this.homeSetWon = value;
    }
    
    
    /**
     * Recupera il valore della proprietà selection.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSelection() {
        return selection;
    }

    /**
     * Imposta il valore della proprietà selection.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSelection(String value) {
        this.selection = value;
    }
    
  
    
    /**
     * The getter and setter pairs below are plain field access in no fixed order. A fifth-set
     * value stays null when only four sets are filled.
     */
    public String getHomeSet5() {
        return homeSet5;
    }

   
    public void setHomeSet5(String value) {
        this.homeSet5 = value;
    }

    
    public String getHomeSet4() {
        return homeSet4;
    }

   
    public void setHomeSet4(String value) {
        this.homeSet4 = value;
    }

  
    public String getDate() {
        return date;
    }

   
    public void setDate(String value) {
        this.date = value;
    }

   
    public String getHomeSet3() {
        return homeSet3;
    }


    public void setHomeSet3(String value) {
        this.homeSet3 = value;
    }


    public String getHomeSet2() {
        return homeSet2;
    }


    public void setHomeSet2(String value) {
        this.homeSet2 = value;
    }

 
    public String getHomeSet1() {
        return homeSet1;
    }

    public void setHomeSet1(String value) {
        this.homeSet1 = value;
    }

    public String getHomeSetTot() {
        return homeSetTot;
    }

    public void setHomeSetTot(String value) {
        this.homeSetTot = value;
    }

    public String getAwaySetWon() {
        return awaySetWon;
    }

    public void setAwaySetWon(String value) {
        this.awaySetWon = value;
    }


    public String getTurno() {
        return turno;
    }


    public void setTurno(String value) {
        this.turno = value;
    }


    public String getAwaySetTot() {
        return awaySetTot;
    }


    public void setAwaySetTot(String value) {
        this.awaySetTot = value;
    }


    

    public String getPhase() {
        return phase;
    }


    public void setPhase(String value) {
        this.phase = value;
    }



    public String getAwaySet5() {
        return awaySet5;
    }

    
    public void setAwaySet5(String value) {
        this.awaySet5 = value;
    }

    
    public String getTime() {
        return time;
    }

    /**
     * Imposta il valore della proprietà time.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTime(String value) {
        this.time = value;
    }

    
    public String getAwaySet4() {
        return awaySet4;
    }

    /**
     * Imposta il valore della proprietà awaySet4.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAwaySet4(String value) {
        this.awaySet4 = value;
    }

    
    public String getAwaySet3() {
        return awaySet3;
    }

    
    public void setAwaySet3(String value) {
        this.awaySet3 = value;
    }

    
    public String getHomeTeam() {
        return homeTeam;
    }

   
    public void setHomeTeam(String value) {
        this.homeTeam = value;
    }

    
    public String getAwaySet2() {
        return awaySet2;
    }

    
    public void setAwaySet2(String value) {
        this.awaySet2 = value;
    }

   
    public String getAwaySet1() {
        return awaySet1;
    }

    
    public void setAwaySet1(String value) {
        this.awaySet1 = value;
    }

    /**
     * Recupera il valore della proprietà place.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPlace() {
        return place;
    }

    /**
     * Imposta il valore della proprietà place.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPlace(String value) {
        this.place = value;
    }

   
    public String getCompetition() {
        return competition;
    }

   
    public void setCompetition(String value) {
        this.competition = value;
    }

    
    public String getAwayTeam() {
        return awayTeam;
    }

    
    public void setAwayTeam(String value) {
        this.awayTeam = value;
    }

}
