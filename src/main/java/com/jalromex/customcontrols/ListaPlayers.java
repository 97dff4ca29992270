/*
 * Builds round player buttons for one side from a Matches_PlayersList, keeping only liberos or
 * only non-liberos according to isLiberi, and arranges them as centred columns of equal squares.
 * setGiocatori must run first, since the list starts null and most methods walk it. DrawGiocatori
 * does the placement and runs from onLayout when the bounds change, and from Refresh, setPlayers
 * and reset. The add and remove methods only switch a player between VISIBLE and GONE, and the
 * next placement skips GONE players. Touching a button stores its id in IdxSel, which getPlayer()
 * and RemovePlayer use.
 */
package com.jalromex.customcontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.Matches_PlayersType;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.main.R;

import java.util.ArrayList;

/**
 * Row of round player buttons for one side, in one or more centred columns. The constructors
 * with attributes read isHome and isLiberi from XML attributes.
 */
public class ListaPlayers extends RelativeLayout {

	/**
	 * Player views owned by this layout; each one's id is its index in the source list given to
	 * setGiocatori.
	 */
	private ArrayList<com.jalromex.customcontrols.Player> giocatori = null;
	private Context m_ctx=null;
	/**
	 * Button fill for the home side; ColoreAway is the fill for the other side.
	 */
	private int ColoreHome=Color.rgb(0, 102, 204);
	private int ColoreAway=Color.rgb(204, 0, 255);
	/**
	 * Id of the last touched player, or -1 when none is selected.
	 */
	private int IdxSel=-1;
	private boolean isHome=true;
	private boolean isLiberi=false;

	public boolean isHome() {
		return isHome;
	}

	public void setHome(boolean isHome) {
		this.isHome = isHome;
	}

	public int getIdxSel() {
		return IdxSel;
	}

	public void setIdxSel(int idxSel) {
		this.IdxSel = idxSel;
	}

	public void DisablePlayers(){
		for(int i=0;i<giocatori.size();i++) {
				giocatori.get(i).setGhost_mode(true);
				giocatori.get(i).setLucido(false);
				giocatori.get(i).setClickable(false);
		}
		invalidate();
	}

	public void EnablePlayers(){
		for(int i=0;i<giocatori.size();i++) {
			giocatori.get(i).setGhost_mode(false);
			giocatori.get(i).setLucido(true);
			giocatori.get(i).setClickable(true);
		}
		invalidate();
	}



	public ListaPlayers(Context context) {
		super(context);
		m_ctx=context;
		init();
	}

	public ListaPlayers(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public ArrayList<com.jalromex.customcontrols.Player> getGiocatori() {
		return giocatori;
	}

	public ListaPlayers(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		m_ctx=context;
		// Indices 0 and 1 of the styleable hold isHome and isLiberi; a missing attribute keeps the
		// field's initial value.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListaPlayers);

		// index 0: isHome, index 1: isLiberi
		isHome=a.getBoolean(0,isHome);
		isLiberi=a.getBoolean(1,isLiberi);

		a.recycle();
		init();
	}

	private void init(){
		// A ViewGroup skips onDraw by default, so this is what lets the grey background be
		// painted.
		this.setWillNotDraw(false);
	}

	public void setGiocatori(Matches_PlayersList p){
		if(giocatori==null)
			giocatori=new ArrayList<com.jalromex.customcontrols.Player>();

		giocatori.clear();
		for(int i=0;i<p.getSize();i++){

			Matches_PlayersType pt =  p.getPlayerFromList(i);
			com.jalromex.customcontrols.Player po=new com.jalromex.customcontrols.Player(m_ctx);
			// The id is the source index, so after filtering the ids can have gaps (for example 0,
			// 2, 5 for the non-libero list).
			po.setId(i);
			po.setPlayerNumber(String.valueOf(pt.getShirtNumber()));
			po.setWidth(0);
			po.setHeight(0);
			po.setRuolo(pt.getID_Roles());
			// Stays hidden until the next placement, which sets every non-GONE player to VISIBLE.
			po.setVisibility(INVISIBLE);
			po.setLucido(true);

			if(pt.getID_Roles()==VariabiliDiProgetto.RUOLO_PALLEGGIATORE){
				po.setPalleggiatore(true);
			}

			// With isLiberi only liberos are kept, without it only non-liberos; & evaluates both
			// operands.
			if (isLiberi & pt.getID_Roles()==VariabiliDiProgetto.RUOLO_LIBERO) {
				giocatori.add(po);
			} else {
				if (!isLiberi&pt.getID_Roles() != VariabiliDiProgetto.RUOLO_LIBERO) {
					giocatori.add(po);
				}
			}
		}
	}

	public void resetView(){
		for(int i=0;i<giocatori.size();i++){
			// Looks children up by the player id, which is the index assigned in setGiocatori.
			View v=findViewById(giocatori.get(i).getId());
			if(v!=null) {
				removeView(v);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w= getMeasuredWidth();
		int h= getMeasuredHeight();

		Paint b=new Paint();
		b.setColor(Color.rgb(126,126, 126));
		// The background is drawn before super.onDraw, with 10 px corner radii.
		canvas.drawRoundRect(new RectF(0,0,w,h),10,10,b);

		super.onDraw(canvas);
	}

	private void DrawGiocatori(RectF size){

		if(giocatori==null)
			return;

		if(giocatori.size()<=0)
			return;

		float WW=(size.right-size.left);
		float WH=(size.bottom-size.top);
		if(WW<=0)
			return;

		int window_w=(int)WW;
		int window_h=(int)WH;
		// Works on 98% of each dimension; with a height of 100 this gives 98 and a side of
		// 98*18/100 = 17, or 78 when there are three players or fewer.
		window_w=(window_w*98)/100;
		window_h=(window_h*98)/100;
		int side=(window_h*18)/100;
		if(giocatori.size()<=3)
			side=(window_h*80)/100;

		// Gap between buttons: 3% of the width, so 15 px for a width of 500.
		int spazio=((int)WW*3)/100;

		//cerca ed aggiusta la dimensione del pallino in funzione dello spazio disponibile..
		int height=0;
		int width=spazio;
		int i_col=0;
		int col=1;
		int nGiocatori=0;
		boolean ok=false;
		int iColSize=0;
		// Stacks visible players into columns; when a column would pass window_h it starts a new
		// one, and i_col records how many fitted in the first column. The player that overflows is
		// not counted in iColSize. If the columns plus gaps are too wide, side shrinks by 10 and
		// the count restarts.
		while(!ok){

			for(int i=0;i<giocatori.size();i++){
				if(giocatori.get(i).getVisibility()!=GONE){
					nGiocatori++;
					height+=+side+spazio;


					if(height>window_h){
						//new col
						width+=side;
						col+=1;
						height=0;
						if(i_col==0)
							i_col=iColSize;
					}else{
						iColSize++;
					}

				}
			}

			// Accepts the layout when the columns, side included, fit within window_w. Example:
			// width 50, side 50, col 2, spazio 15 gives 115.
			if(	width+side+((col-1)*spazio)<window_w){
				ok=true;
			}else{
				ok=false;
				//riduci il lato di 10..
				width=0;
				height=0;
				side-=10;
				iColSize=0;
				nGiocatori=0;
				i_col=0;
				col=1;
			}

			//non siamo riusciti ad inserire tutti i giocatori !! usa il tipo lista..
			if(i_col==1)
				if(col<giocatori.size())
					col=giocatori.size();

		}



		// With no column break, every visible player sits in the single column.
		if(i_col<=0)
			i_col=iColSize;

		// Adds a column for leftovers. Example: i_col 3, col 2 and 7 visible players means 6 < 7,
		// so col becomes 3.
		if(i_col*col<nGiocatori)
			col++;

		// Centres the block horizontally. Example: window_w 490, col 3, side 50, spazio 15 gives a
		// block width of 180 and x = 245 - 90 = 155.
		int x=window_w/2-((col*side)+(col-1)*spazio)/2;
		int y=getHeight()/2-side/2;
		// With several rows per column, centres the whole column height instead of a single
		// button.
		if(i_col>1)
			y=(int)getHeight()/2-((i_col*side)+(i_col-1)*spazio)/2;


		// Children are removed without this call itself asking for a new layout pass; visible
		// players are then added back with fresh margins.
		removeAllViewsInLayout();
		for(int i=0;i<giocatori.size();i++){
			final com.jalromex.customcontrols.Player ptr=giocatori.get(i);
			if(giocatori.get(i).getVisibility()==GONE)
				continue;

			final LayoutParams lp = new RelativeLayout.LayoutParams(side,side);
			giocatori.get(i).setWidth(side);
			giocatori.get(i).setHeight(side);

			lp.setMargins(x,y,0,0);
			ptr.setLayoutParams(lp);
			ptr.setVisibility(VISIBLE);

			y=y+side+spazio;
			// When the next button's bottom would pass window_h, placement moves one column right
			// and y returns to the top of the centred column.
			if((y+side)>window_h){

				x=x+side+spazio;
				y=getHeight()/2-side/2;
				if(i_col>1)
					y=(int)getHeight()/2-((i_col*side)+(i_col-1)*spazio)/2;
			}

			if(isHome)
				giocatori.get(i).setColoreInterno(this.ColoreHome);
			else
				giocatori.get(i).setColoreInterno(this.ColoreAway);

			// Libero buttons are always white with black text, whatever the side colour.
			if(isLiberi){
				giocatori.get(i).setColoreInterno(Color.WHITE);
				giocatori.get(i).setColoreTesto(Color.BLACK);
			}

			// The listener returns false, so the touch still reaches the player's own handling.
			ptr.setOnTouchListener(tt);
			addView(ptr,lp);
		}
	}

	public void Refresh(){
		DrawGiocatori(new RectF(0,0,this.getWidth(),this.getHeight()));
		System.out.println("Refresh");
	}

	public void AddPlayer(com.jalromex.customcontrols.Player p){
		//cerca il player per id e rendilo visibile
		System.out.println("Add Player to General List");

		for(int i=0;i<giocatori.size();i++){
			if(giocatori.get(i).getId()==p.getId()){
				giocatori.get(i).setVisibility(VISIBLE);
				break;
			}
		}

	}

	public void AddPlayerBYNumber(String number){
		//cerca il player per numero e rendilo visibile
		System.out.println("Add Player to General List (bytext)");

		for(int i=0;i<giocatori.size();i++){
			if(giocatori.get(i).getPlayerNumber().equals(number)){
				giocatori.get(i).setVisibility(VISIBLE);
				break;
			}
		}

	}

	/**
	 * Ignores "0" and ""; otherwise hides the first player whose number matches.
	 */
	public void RemovePlayerBYNumber(String number){
		if(number.equals("0")|number.equals(""))
			return;
		System.out.println("Add Player to General List (bytext)");
		for(int i=0;i<giocatori.size();i++){
			if(giocatori.get(i).getPlayerNumber().equals(number)){
				giocatori.get(i).setVisibility(GONE);
				break;
			}
		}
	}

	@Override
	protected void onLayout(boolean b, int l, int t, int r, int b1) {
		super.onLayout(b, l, t, r, b1);


		if(b) {
			System.out.println("Top,Left,Right,Bottom " + l + ", " + t + " , " + r + ", " + b1);
			DrawGiocatori(new RectF(l, t, r, b1));
		}
	}

	public void RemovePlayer(com.jalromex.customcontrols.Player p){
		System.out.println("Remove Player From General List");
		for(int i=0;i<giocatori.size();i++){
			System.out.println("ID: "+giocatori.get(i).getId());
			if(giocatori.get(i).getId()==p.getId()){
				giocatori.get(i).setVisibility(GONE);
				if(giocatori.get(i).getVisibility()!=GONE)
					System.out.println("Non funz");
				// The removed player can no longer be the selection.
				IdxSel=-1;
				break;
			}
		}
	}

	/**
	 * Returns the player whose id equals IdxSel, or null when nothing is selected or it is not in
	 * the list.
	 */
	public com.jalromex.customcontrols.Player getPlayer(){
		for(int i=0;i<giocatori.size();i++){
			if(giocatori.get(i).getId()==IdxSel){
				return giocatori.get(i);
			}
		}
		return null;
	}

	public com.jalromex.customcontrols.Player getPlayer(int idx){
		return giocatori.get(idx);
	}

	public ArrayList<com.jalromex.customcontrols.Player> getPlayers(){
		return giocatori;
	}

	public void setPlayers(ArrayList<com.jalromex.customcontrols.Player> gg){
		// Copies the references into the existing list, which setGiocatori must already have
		// created, and then lays them out.
		giocatori.clear();
		for(int i=0;i<gg.size();i++){
			giocatori.add(gg.get(i));
		}
		DrawGiocatori(new RectF(0,0,this.getWidth(),this.getHeight()));
	}

	public void reset(){
		for(int i=0;i<giocatori.size();i++){
			giocatori.get(i).setVisibility(VISIBLE);
			giocatori.get(i).setLucido(true);
			giocatori.get(i).setGhost_mode(false);
			giocatori.get(i).setClickable(true);
		}
		DrawGiocatori(new RectF(0,0,this.getWidth(),this.getHeight()));
	}

	/**
	 * False when the list was never created or when every player is hidden.
	 */
	public boolean LeastOneVisible(){
		if(giocatori==null)
			return false;

		System.out.println("get at least one visible");
		boolean isVis=false;
		for(int i=0;i<giocatori.size();i++){
			System.out.println("ID: "+giocatori.get(i).getId());
			if(giocatori.get(i).getVisibility()==VISIBLE){
				isVis=true;
				break;
			}
		}
		return isVis;
	}

	private OnTouchListener tt=new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			IdxSel= v.getId();
			return false;
		}
	};



}
