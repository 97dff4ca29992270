/*
 * Shows a six-zone court as a RelativeLayout: two rows of three rounded cells, each holding a
 * player view with a small role badge in its corner, and a top strip that asks for the setter once
 * all six numbers are set. The lists players and ruoli run in parallel, index i being zone i+1,
 * and each draw rebuilds the cells and re-adds both views per zone from those lists. Editing goes
 * through touch selection (ZoneSelected), AddPlayer, setPalleggiatore and selPlayer. AddPlayer and
 * setPalleggiatore then call verificadisposizione, which finds the setter's zone and fills the
 * other badges with role labels.
 */
package com.jalromex.customcontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalromex.main.R;

import java.util.ArrayList;

public class SestettiInCampo extends RelativeLayout {

    private Context ctx_sestetti=null ;
    /**
     * Shared paint for the background gradient, outline, prompt text and black band; the shader is
     * cleared before stroking so the gradient does not carry into the outline.
     */
    private Paint p = new Paint();
    private RectF rf = new RectF();
    /**
     * Cell rectangles in zone order, rebuilt by filldimensions on each draw and read back by
     * dispatchDraw to paint the cells.
     */
    private ArrayList<RectF> celle= new ArrayList<RectF>();
    /**
     * Player views for zones 1 to 6 at indices 0 to 5; the draw code reads exactly six entries.
     */
    private ArrayList<Player> players= new ArrayList<Player>();
    /**
     * Role badge views, parallel to players; a badge whose text equals string_roles[5] marks the
     * setter's zone.
     */
    private ArrayList<Player> ruoli= new ArrayList<Player>();

    /**
     * Index of the selected zone, -1 when none; its cell gets a yellow outline.
     */
    private int ZoneSelected=-1;
    /**
     * -1 when the setter's neighbours match no pattern, otherwise 0 or 1 for the two role orders
     * verificadisposizione recognises.
     */
    private int Schema= -1;
    /**
     * Text strip height, band height and row margin in pixels; -1 until the first dispatchDraw
     * computes them from the view height.
     */
    private int hTesto=-1;
    private int hRete=-1;
    private int MarginTopBottom=-1;
    private boolean isDataFilled=false;

    /**
     * Setter state: whether one is placed, the shirt number parsed from that player's number text,
     * and the zone 1 to 6 (0 when none).
     */
    private boolean isSetterOnField=false;
    private int SetterShirtNumber=0;
    private int SetterZone=0;

    /**
     * One listener shared by all player views, so a touch selects the touched zone.
     */
    private TouchListener T = new TouchListener();

    /**
     * Abbreviated role labels loaded in init; indices 2, 3, 4 and 5 are used directly, so the
     * array needs at least six entries.
     */
    private String[] string_roles=null;

    public SestettiInCampo(Context context) {
        super(context);
        ctx_sestetti = context;
        init();
    }

    public SestettiInCampo(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx_sestetti = context;
        // Styled attributes are obtained and recycled without any value being read.
        TypedArray sattrs = context.obtainStyledAttributes(attrs, R.styleable.SestettiInCampo);
        sattrs.recycle();

        init();
    }

    public SestettiInCampo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ctx_sestetti = context;
        init();
    }

    public int getSetterZone() {
        return SetterZone;
    }

    public void setSetterZone(int setterZone) {
        SetterZone = setterZone;
    }

    public int getSetterShirtNumber() {
        return SetterShirtNumber;
    }

    public boolean isSetterOnField() {
        return isSetterOnField;
    }

    public void setSetterOnField(boolean isSetterOnField) {
        this.isSetterOnField = isSetterOnField;
        invalidate();
    }

    public boolean isDataFilled() {
        return isDataFilled;
    }

    public void setDataFilled(boolean isDataFilled) {
        this.isDataFilled = isDataFilled;
        invalidate();
    }

    public int getZoneSelected() {
        return ZoneSelected;
    }

    public void setZoneSelected(int zoneSelected) {
        ZoneSelected = zoneSelected;
        invalidate();
    }

    public int getSchema() {
        return Schema;
    }

    /**
     * Relabels the badges around the setter's current zone without redrawing; with no setter found
     * getZonaPalleggiatore gives -1 and nothing is relabelled, though isDataFilled is still
     * refreshed.
     */
    public void setSchema(int schema) {
        Schema = schema;
        int posP= getZonaPalleggiatore();
        AggiornaSchema(posP);
    }

    public void setItem(View item){
        // Selects the zone whose player view has the same id as the touched view; with no match
        // the selection stays. Ids are kept equal to zone indices by init and AddPlayer.
        for(int i=0; i<players.size();i++){
            if (item.getId()==players.get(i).getId()){
                ZoneSelected=i;
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Lays out the six cells and children for a view of _w by _h pixels. Example: 1000 by 500
     * gives hTesto 75, hRete 20 and margin 15, so cells are 300 by 187 and the first starts at x
     * 660, y 298.
     */
    private void filldimensions(int _w, int _h){
        // hRete is 0 for view heights under 25 pixels, and then the previous cells are kept.
        if (hRete<=0) return;
        // Children are removed and re-added on each call, so their layout params always follow the
        // current list order.
        removeAllViews();
        int disp_h=0, disp_w=0;
        disp_w=_w*90/100;
        disp_h=(_h-hTesto-hRete);
        //disposizione su doppia riga
        int marginS=MarginTopBottom;
        int l_cell=disp_w/3;
        int h_cell=(disp_h-(2*marginS))/2;
        // Starts at the bottom-right cell, shifted right by 6% of the width.
        int x=disp_w-l_cell;
        x+=((_w*6)/100);
        int y=(_h-h_cell)-marginS;
        celle.clear();

        for(int i=0; i<6; i++){
            RectF rc=new RectF(x, y, x+l_cell, y+h_cell);
            celle.add(rc);

            // Needs six entries in both players and ruoli.
            Player p = players.get(i);
            Player r = ruoli.get(i);
            // The player view is a square 80% of the cell height, centred in the cell and lifted
            // by 2% of the view height; a 187-pixel cell gives 149.
            LayoutParams lp = new LayoutParams(((int)(rc.bottom-rc.top)*80/100), ((int)(rc.bottom-rc.top)*80/100));
            lp.width=(int)((int)(rc.bottom-rc.top)*80/100);
            lp.height=(int)lp.width;
            lp.leftMargin=(int)rc.left+(l_cell/2)-(lp.width/2);
            lp.topMargin=(int)rc.top+(h_cell/2)-(lp.height/2)-((_h*2)/100);
            p.setLayoutParams(lp);

            // The badge is 35% of the cell height, at least 20 pixels, set 5 pixels in from the
            // cell's bottom-right corner; its text size is 90% of that side.
            LayoutParams lr = new LayoutParams(((int)(rc.bottom-rc.top)*35/100), ((int)(rc.bottom-rc.top)*35/100));
            lr.width=(int)((int)(rc.bottom-rc.top)*35/100);
            if (lr.width<20) lr.width=20;
            lr.height=(int)lr.width;
            r.setTextSize((lr.height*90)/100);
            lr.leftMargin=(int)rc.right-lr.width-5;
            lr.topMargin=(int)rc.bottom-lr.height-5;
            r.setLayoutParams(lr);

            addView(p,lp);
            addView(r,lr);

            // Cells run counter-clockwise: indices 0 to 2 along the bottom row from right to left,
            // then one step up, then 3 to 5 along the top row from left to right, so index 3 sits
            // above index 2.
            if (i < 2) {
                x = x-l_cell-((_w*1)/100);
            } else if (i==2) {
                y = y-h_cell-((_h*2)/100);
            } else if (i>2) {
                x = x+l_cell+((_w*1)/100);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Sizes follow the current view size on each draw: 15% text strip, 4% band, 3% margin.
        int disp_h=0, disp_w=0;
        disp_w=getWidth();
        disp_h=getHeight();
        hTesto=disp_h*15/100;
        hRete=(disp_h*4)/100;
        MarginTopBottom=(disp_h*3)/100;

        // The prompt is drawn only when all six numbers are filled and no setter is placed; &
        // evaluates both operands.
        if (!isSetterOnField & isDataFilled){
            rf.set(0, 0, disp_w,  disp_h);
            LinearGradient _gradient = new LinearGradient(rf.left, rf.top, rf.right, rf.bottom,Color.rgb(205, 205, 55) /*START*/, Color.rgb(197, 197, 47) /*END*/, Shader.TileMode.CLAMP);
            p.setColor(Color.BLACK);
            p.setShader(_gradient);
            p.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rf, 5, 5, p);

            rf.set(1,1,disp_w-1, disp_h-1);
            p.setShader(null);
            p.setStyle(Paint.Style.STROKE);
            p.setColor(Color.WHITE);
            canvas.drawRoundRect(rf, 5, 5, p);

            Rect r = new Rect();
            p.setTextSize((hTesto*80)/100);
            // 17 is the prompt's length; its measured bounds centre it horizontally and put its
            // baseline one text height below the margin.
            p.getTextBounds("Select the setter", 0, 17, r);
            int h1=r.height();
            String appo="Select the setter";
            int l1=r.width();
            int x=(disp_w/2)-(l1/2);
            int y= MarginTopBottom +h1;

            canvas.drawText(appo, x, y,p);
        }

        // Black band right below the text strip.
        rf.set(0, hTesto, disp_w,  (hTesto+hRete));
        p.setColor(Color.BLACK);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(rf, p);

        // Cells are positioned before being painted, and super.dispatchDraw then paints the
        // children over them.
        filldimensions(disp_w,disp_h);
        Paint r = new Paint();
        for(int i=0; i<celle.size(); i++){
            RectF rc=celle.get(i);
            r.setStyle(Paint.Style.FILL);
            r.setColor(Color.rgb(243, 165, 89));
            LinearGradient gradient = new LinearGradient(rc.left, rc.top, rc.right, rc.bottom, Color.rgb(251, 171, 91) /*START*/, Color.rgb(173, 113, 52) /*END*/, Shader.TileMode.CLAMP);
            r.setShader(gradient);
            canvas.drawRoundRect(rc, 5, 5, r);

            r.setShader(null);
            r.setStyle(Paint.Style.STROKE);
            r.setStrokeWidth(2);
            r.setColor(Color.BLACK);
            if (i==ZoneSelected){
                r.setColor(Color.YELLOW);
            }
            RectF box=new RectF(rc.left, rc.top, rc.right, rc.bottom);
            canvas.drawRoundRect(box, 5, 5, r);

            r.setStrokeWidth(1);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Creates six empty player views with ids 0 to 5 and six hidden badges, so the draw code has
     * its six entries before setSestetti is called.
     */
    private void init() {
        string_roles= this.getResources().getStringArray(R.array.lista_ruoli_abb);
        for (int i=0; i<6; i++) {
            Player p = new Player(ctx_sestetti);
            p.setId(i);
            p.setPlayerNumber("");
            p.setColoreInterno(0);
            p.setColoreBordo(0);
            p.setLucido(false);
            p.setClickable(false);
            p.setOnTouchListener(T);
            players.add(p);
        }
        for (int i=0; i<6; i++) {
            Player p = new Player(ctx_sestetti);
            p.setPlayerNumber("");
            p.setColoreTesto(Color.YELLOW);
            p.setColoreInterno(0);
            p.setColoreBordo(0);
            p.setClickable(false);
            p.setVisibility(INVISIBLE);
            p.setLucido(false);
            ruoli.add(p);
        }
    }

    /**
     * Replaces both lists with the caller's views; index i of _roles must match index i of
     * _sestetto, because the setter's shirt number is parsed from _sestetto at the same index.
     */
    public void setSestetti(ArrayList<Player> _sestetto, ArrayList<Player> _roles){
        players.clear();
        for (int i=0; i<_sestetto.size(); i++){
            String j=_sestetto.get(i).getPlayerNumber();
            System.out.println(j);
            Player p=_sestetto.get(i);
            players.add(p);
            players.get(i).setOnTouchListener(T);
        }
        ruoli.clear();
        // Setter state is reset, then taken from the last badge flagged by isPalleggiatore; a
        // non-numeric number text makes Integer.valueOf throw NumberFormatException.
        isSetterOnField = false;
        SetterShirtNumber = 0;
        SetterZone = 0;
        // With null roles the badge list is left empty.
        if (_roles!=null) {
            for (int i = 0; i < _roles.size(); i++) {
                Player p = _roles.get(i);
                // A role index outside string_roles keeps the badge's existing text.
                if (p.getRuolo() > -1 & p.getRuolo() < string_roles.length) {
                    p.setPlayerNumber(string_roles[p.getRuolo()]);
                }
                if (p.isPalleggiatore()){
                    SetterShirtNumber = Integer.valueOf(_sestetto.get(i).getPlayerNumber());
                    SetterZone = i + 1;
                    isSetterOnField = true;
                    p.setColoreInterno(Color.YELLOW);
                    p.setColoreTesto(Color.BLACK);
                    p.setLucido(true);
                    p.setVisibility(VISIBLE);
                }
                ruoli.add(p);
            }
        }
        invalidate();
    }

    public void RemoveViews(){
        // Removes children from the front one at a time until none remain.
        while(getChildCount()>0){
            removeViewAt(0);
        }
    }

    public ArrayList<Player> getSestetti(){
        // Returns the internal list itself, so a caller's changes affect what is drawn.
        return players;
    }

    public ArrayList<Player> getRuoli(){
        return ruoli;
    }

    public Player getElementoSestetto(int zona) {return players.get(zona);

    }

    public Player getElementoRuolo(int zona) {
        return ruoli.get(zona);
    }

    /**
     * Puts _giocatore's number and role into a zone and returns the number it displaced, or ""
     * when the zone was empty or the automatic path ran.
     */
    public String AddPlayer(Player _giocatore){
        String ret="";
        // Without a selection the first zone with an empty number is filled; if all six are
        // filled, nothing changes here.
        if (ZoneSelected<=-1) {
            //AGGIUNTA AUTOMATICA
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i).getPlayerNumber().equals("")) {
                    players.get(i).setId(i);
                    players.get(i).setPlayerNumber(_giocatore.getPlayerNumber());
                    players.get(i).setRuolo(_giocatore.getRuolo());
                    if (_giocatore.getRuolo() > -1 & _giocatore.getRuolo() < string_roles.length) {
                        ruoli.get(i).setPlayerNumber(string_roles[_giocatore.getRuolo()]);
                    }
                    // A setter first clears any earlier setter badge through
                    // CheckOtherPalleggiatori, then takes this zone's badge.
                    if (_giocatore.isPalleggiatore()){
                        CheckOtherPalleggiatori();
                        isSetterOnField=true;
                        SetterShirtNumber = Integer.valueOf(_giocatore.getPlayerNumber());
                        SetterZone = i + 1;
                        ruoli.get(i).setPlayerNumber(string_roles[5]);
                        ruoli.get(i).setColoreInterno(Color.YELLOW);
                        ruoli.get(i).setColoreTesto(Color.BLACK);
                        ruoli.get(i).setRuolo(5);
                        ruoli.get(i).setLucido(true);
                        ruoli.get(i).setVisibility(VISIBLE);
                    }
                    else{
                        ruoli.get(i).setColoreInterno(0);
                        ruoli.get(i).setColoreTesto(Color.YELLOW);
                        ruoli.get(i).setLucido(false);
                    }
                    break;
                }
            }

        }
        else {
            if (!players.get(ZoneSelected).getPlayerNumber().equals("")){
                ret=players.get(ZoneSelected).getPlayerNumber();
            }
            // Another view holding id ZoneSelected receives the selected view's current id, so ids
            // stay distinct once the selected view takes id ZoneSelected.
            for (int k=0; k<players.size(); k++){
                if (k!=ZoneSelected && players.get(k).getId()==ZoneSelected){
                    players.get(k).setId(players.get(ZoneSelected).getId());
                }
            }
            players.get(ZoneSelected).setId(ZoneSelected);
            players.get(ZoneSelected).setPlayerNumber(_giocatore.getPlayerNumber());
            players.get(ZoneSelected).setRuolo(_giocatore.getRuolo());
            if (_giocatore.isPalleggiatore()){
                CheckOtherPalleggiatori();
                isSetterOnField=true;
                SetterShirtNumber = Integer.valueOf(_giocatore.getPlayerNumber());
                SetterZone = ZoneSelected + 1;
                ruoli.get(ZoneSelected).setPlayerNumber(string_roles[5]);
                ruoli.get(ZoneSelected).setColoreInterno(Color.YELLOW);
                ruoli.get(ZoneSelected).setColoreTesto(Color.BLACK);
                ruoli.get(ZoneSelected).setRuolo(5);
                ruoli.get(ZoneSelected).setLucido(true);
                ruoli.get(ZoneSelected).setVisibility(VISIBLE);
            }
            else{
                // Replacing the setter with a non-setter clears the setter badge and the setter
                // state.
                if (ruoli.get(ZoneSelected).getPlayerNumber().equals(string_roles[5])){
                    ruoli.get(ZoneSelected).setPlayerNumber("");
                    isSetterOnField=false;
                    SetterShirtNumber=0;
                    SetterZone=0;
                }
                ruoli.get(ZoneSelected).setColoreInterno(0);
                ruoli.get(ZoneSelected).setColoreTesto(Color.YELLOW);
                ruoli.get(ZoneSelected).setLucido(false);
            }

        }
        // The next selection is the highest-index empty zone: with indices 4 and 5 filled it
        // becomes 3. When all six are filled the selection stays.
        int inext=5;
        while(inext>=0 && !players.get(inext).getPlayerNumber().equals("")){
            inext--;
        }
        if (inext>-1) {
            ZoneSelected=inext;
        }
        verificadisposizione();
        invalidate();
        return ret;
    }

    /**
     * Clears the setter badge of each zone whose player or badge role is 5 and resets the setter
     * state; callers set the new setter afterwards.
     */
    private void CheckOtherPalleggiatori(){
        for (int i=0; i<players.size(); i++){
            if (players.get(i).getRuolo()==5 | ruoli.get(i).getRuolo()==5){
                isSetterOnField=false;
                SetterShirtNumber = 0;
                SetterZone = 0;
                ruoli.get(i).setPalleggiatore(false);
                ruoli.get(i).setPlayerNumber("");
                ruoli.get(i).setColoreInterno(0);
                ruoli.get(i).setColoreTesto(Color.YELLOW);
                ruoli.get(i).setLucido(false);
                ruoli.get(i).setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Finds the setter's zone, then checks the two indices before it, wrapping from 0 to 5: role 2
     * then role 4 gives Schema 0, role 4 then 2 gives 1, anything else -1. Example: a setter in
     * zone 1 checks indices 5 and 4.
     */
    private void verificadisposizione(){
        int poz_palleggiatore= getZonaPalleggiatore();
        Schema=-1;
        switch(poz_palleggiatore){
            case 1:
                if (players.get(5).getRuolo()==2 & players.get(4).getRuolo()==4){
                    Schema=0; // alto-basso
                }
                else if (players.get(5).getRuolo()==4 & players.get(4).getRuolo()==2){
                    Schema=1; // basso-alto
                }
                break;
            case 2:
                if (players.get(0).getRuolo()==2 & players.get(5).getRuolo()==4){
                    Schema=0; // alto-basso
                }
                else if (players.get(0).getRuolo()==4 & players.get(5).getRuolo()==2){
                    Schema=1; // basso-alto
                }
                break;
            case 3:
                if (players.get(1).getRuolo()==2 & players.get(0).getRuolo()==4){
                    Schema=0; // alto-basso
                }
                else if (players.get(1).getRuolo()==4 & players.get(0).getRuolo()==2){
                    Schema=1; // basso-alto
                }
                break;
            case 4:
                if (players.get(2).getRuolo()==2 & players.get(1).getRuolo()==4){
                    Schema=0; // alto-basso
                }
                else if (players.get(2).getRuolo()==4 & players.get(1).getRuolo()==2){
                    Schema=1; // basso-alto
                }
                break;
            case 5:
                if (players.get(3).getRuolo()==2 & players.get(2).getRuolo()==4){
                    Schema=0; // alto-basso
                }
                else if (players.get(3).getRuolo()==4 & players.get(2).getRuolo()==2) {
                    Schema=1; // basso-alto
                }
                break;
            case 6:
                if (players.get(4).getRuolo()==2 & players.get(3).getRuolo()==4){
                    Schema=0; // alto-basso
                }
                else if (players.get(4).getRuolo()==4 & players.get(3).getRuolo()==2) {
                    Schema=1; // basso-alto
                }
                break;
            default:
                break;
        }

        // A recognised pattern relabels and shows all badges; no setter hides all of them; a
        // setter without a pattern leaves visibility as it was.
        if (Schema>-1){
            AggiornaSchema(poz_palleggiatore);
            for (int j=0; j<ruoli.size(); j++) {
                ruoli.get(j).setVisibility(VISIBLE);
            }
        }
        if (poz_palleggiatore==-1){
            for(int k=0; k<ruoli.size(); k++){
                ruoli.get(k).setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Writes labels to the five badges before the setter's index, going backwards with wrap: r1,
     * r2, string_roles[3], r1, r2; the setter's own badge is untouched. Example: setter in zone 2
     * writes indices 0, 5, 4, 3, 2. With Schema -1, r1 and r2 stay empty and four badges are
     * blanked.
     */
    private void AggiornaSchema(int poz_palleggiatore){
        String r1="", r2="";
        if (Schema==0){
            r1=string_roles[2]; // alto
            r2=string_roles[4]; // basso
        }
        else if (Schema==1){
            r1=string_roles[4]; // basso
            r2=string_roles[2]; // alto
        }
        // sequenza di zona ruoli in senso antiorario
        switch (poz_palleggiatore){
            case 1:
                ruoli.get(5).setPlayerNumber(r1);
                ruoli.get(4).setPlayerNumber(r2);
                ruoli.get(3).setPlayerNumber(string_roles[3]);
                ruoli.get(2).setPlayerNumber(r1);
                ruoli.get(1).setPlayerNumber(r2);
                break;
            case 2:
                ruoli.get(0).setPlayerNumber(r1);
                ruoli.get(5).setPlayerNumber(r2);
                ruoli.get(4).setPlayerNumber(string_roles[3]);
                ruoli.get(3).setPlayerNumber(r1);
                ruoli.get(2).setPlayerNumber(r2);
                break;
            case 3:
                ruoli.get(1).setPlayerNumber(r1);
                ruoli.get(0).setPlayerNumber(r2);
                ruoli.get(5).setPlayerNumber(string_roles[3]);
                ruoli.get(4).setPlayerNumber(r1);
                ruoli.get(3).setPlayerNumber(r2);
                break;
            case 4:
                ruoli.get(2).setPlayerNumber(r1);
                ruoli.get(1).setPlayerNumber(r2);
                ruoli.get(0).setPlayerNumber(string_roles[3]);
                ruoli.get(5).setPlayerNumber(r1);
                ruoli.get(4).setPlayerNumber(r2);
                break;
            case 5:
                ruoli.get(3).setPlayerNumber(r1);
                ruoli.get(2).setPlayerNumber(r2);
                ruoli.get(1).setPlayerNumber(string_roles[3]);
                ruoli.get(0).setPlayerNumber(r1);
                ruoli.get(5).setPlayerNumber(r2);
                break;
            case 6:
                ruoli.get(4).setPlayerNumber(r1);
                ruoli.get(3).setPlayerNumber(r2);
                ruoli.get(2).setPlayerNumber(string_roles[3]);
                ruoli.get(1).setPlayerNumber(r1);
                ruoli.get(0).setPlayerNumber(r2);
                break;

            default:
                break;
        }

    }

    /**
     * Schema is kept; badge texts, colours, visibility and the setter state are cleared.
     * Assumes ruoli is at least as long as players.
     */
    public void reset(){
        for(int i=0; i<players.size(); i++){
            players.get(i).setPlayerNumber("");
            players.get(i).setRuolo(-1);
            ruoli.get(i).setPlayerNumber("");
            ruoli.get(i).setColoreInterno(0);
            ruoli.get(i).setColoreTesto(Color.YELLOW);
            ruoli.get(i).setLucido(false);
            ruoli.get(i).setVisibility(INVISIBLE);
        }

        ZoneSelected=-1;
        isSetterOnField=false;
        SetterShirtNumber = 0;
        SetterZone = 0;
        // With isDataFilled false the setter prompt stays hidden until getZonaPalleggiatore counts
        // six numbers again.
        isDataFilled = false;

        invalidate();
    }

    /**
     * Shifts both lists one step toward index 0, the first entry moving to index 5: [A,B,C,D,E,F]
     * becomes [B,C,D,E,F,A]. Setter state and selection are not updated, and the new order shows
     * at the next draw; the hard-coded 5 assumes six entries.
     */
    public void rotate_regular(){
        Player p=players.get(0);
        for(int i=0; i<players.size()-1; i++){
            players.set(i, players.get(i+1));
        }
        players.set(5, p);

        Player r=ruoli.get(0);
        for (int i=0; i<ruoli.size()-1; i++){
            ruoli.set(i, ruoli.get(i+1));
        }
        ruoli.set(5, r);
    }

    /**
     * Returns the 1-based zone of the first badge showing the setter label, or -1; as a side
     * effect isDataFilled becomes true only when all six numbers are non-empty.
     */
    private int getZonaPalleggiatore(){

        int poz_palleggiatore=-1;
        int istanze=0;
        for (int i=0; i<players.size(); i++){
            if (!players.get(i).getPlayerNumber().equals("")) {
                istanze+=1;
            }
            if (ruoli.get(i).getPlayerNumber().equals(string_roles[5]) && poz_palleggiatore==-1){
                poz_palleggiatore=i+1;
            }
        }

        isDataFilled=(istanze==6);

        return poz_palleggiatore;
    }

    /**
     * Marks the selected zone's player as setter; needs ZoneSelected in 0 to 5 and a numeric
     * number text.
     */
    public void setPalleggiatore(){
        isSetterOnField=true;
        SetterShirtNumber = Integer.valueOf(players.get(ZoneSelected).getPlayerNumber());
        SetterZone = ZoneSelected + 1;
        ruoli.get(ZoneSelected).setPlayerNumber(string_roles[5]);
        ruoli.get(ZoneSelected).setRuolo(5);
        ruoli.get(ZoneSelected).setColoreInterno(Color.YELLOW);
        ruoli.get(ZoneSelected).setColoreTesto(Color.BLACK);
        ruoli.get(ZoneSelected).setLucido(true);
        ruoli.get(ZoneSelected).setVisibility(VISIBLE);

        verificadisposizione();
        invalidate();
    }

    public Player selPlayer(){
        // ritorna null se viene rimosso il palleggiatore, altrimenti il giocatore tolto dalla zona
        Player p=null;
        // When the selected badge shows the setter label, only the setter marking is removed and
        // null is returned; the player stays in the zone.
        if (ruoli.get(ZoneSelected).getPlayerNumber().equals(string_roles[5])){
            ruoli.get(ZoneSelected).setPlayerNumber("");
            ruoli.get(ZoneSelected).setColoreInterno(0);
            ruoli.get(ZoneSelected).setColoreTesto(Color.YELLOW);
            ruoli.get(ZoneSelected).setLucido(false);
            isSetterOnField=false;
            SetterShirtNumber=0;
            SetterZone=0;
            verificadisposizione();
            invalidate();
        }
        else{
            // Otherwise a new view copying id, number and role is returned, and the zone's number
            // and badge are emptied.
            p=new Player(ctx_sestetti);
            p.setId(players.get(ZoneSelected).getId());
            p.setPlayerNumber(players.get(ZoneSelected).getPlayerNumber());
            p.setRuolo(players.get(ZoneSelected).getRuolo());

            players.get(ZoneSelected).setPlayerNumber("");
            ruoli.get(ZoneSelected).setPlayerNumber("");
            ruoli.get(ZoneSelected).setColoreInterno(0);
            ruoli.get(ZoneSelected).setColoreTesto(Color.YELLOW);
            ruoli.get(ZoneSelected).setLucido(false);
            isDataFilled=false;
        }
        return p;
    }

    private class TouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            setItem(v);

            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs after the selection changes.
            return false;
        }
    }

}
