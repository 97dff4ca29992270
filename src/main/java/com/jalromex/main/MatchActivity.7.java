package com.jalromex.main;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.MatchCodeType;
import com.jalromex.csobjects.MatchSetType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.SetList;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.EssentialTools;

public class MatchActivity extends AppCompatActivity {

  SharedPreferences prefs;
  SharedPreferences.Editor prefsEditor;
  String codeMyTeam="",codeOtherTeam="",skill,tH,tA="";
  SetList listaSet;
  MatchCodeList listaCodici = new MatchCodeList();
  MatchCodeType currentCode=new MatchCodeType();
  int idMat,POINT_TO_WIN;
  int currentPointAway,currentSet=0;
  int setterPositionAway = 1;
  int partialScoreHome,partialScoreAway;
  MatchType currentMatch = null;
  int fragmentLoaded= -1;
  /**
   * Starts at 0, so the home dialog first opens with index -1 and no item checked.
   */
  int setterPositionHome;
  boolean RILEVAZIONE_ADV=false;
  boolean COLPI_INDIVIDUALI=false;
  String actualPlayerScored="$$";
  String scoutedTeam = null;
  boolean inBattuta=true;
  boolean isStartSet=true;
  boolean isEndSet=false;
  boolean someoneWins=false;

  public void setPalleggiatoreHome(View v){
    final CharSequence[] ruoli = {"1","2","3","4","5","6"};
    AlertDialog.Builder builder = new AlertDialog.Builder(MatchActivity.this);
    builder.setTitle(getString(R.string.setter_position));
    // The checked index is 0-based while positions run 1 to 6, hence -1 here and +1 on click:
    // position 1 is item 0.
    builder.setSingleChoiceItems(ruoli, setterPositionHome -1, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        setterPositionHome = which + 1;
        // The position is stored first so aggiornaPunteggio shows it in the toolbar.
        aggiornaPunteggio(false);
        setterPosHome.setText(String.valueOf(setterPositionHome));
        invalidateOptionsMenu();
        dialog.dismiss();
      }
    });
    AlertDialog alert = builder.create();
    alert.show();
  }
  public void setPalleggiatoreAway(View v){
    final CharSequence[] ruoli = {"1","2","3","4","5","6"};
    AlertDialog.Builder builder = new AlertDialog.Builder(MatchActivity.this);
    builder.setTitle(getString(R.string.setter_position));
    builder.setSingleChoiceItems(ruoli, setterPositionAway -1, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        setterPositionAway = which + 1;
        aggiornaPunteggio(false);
        setterPosAway.setText(String.valueOf(setterPositionAway));
        invalidateOptionsMenu();
        dialog.dismiss();
      }
    });
    AlertDialog alert = builder.create();
    alert.show();
  }


  private ImageButton menu;
  boolean canScoutAction=true;
  TextView toolbarTitle;
  TextView toolbarRisHome;
  TextView toolbarRisAway;
  TextView toolbarRisAggregateHome;
  TextView toolbarRisAggregateAway;
  TextView toolbarSetter,toolbarSetterAway;
  TextView setterPosHome, setterPosAway;
  TextView codeText;

  String hvOpponent="";
  String staBattendo="";  // HV of the serving team: "*" home, "a" away
  int currentPointHome=0;
  String whoScores="";
  boolean postAddingPlayer=false;
  public void detectAndsetSituation(String HV_ultimoCodice_new_MyTeam) {

    // scoutedTeam must already be "*" or "a"; the scouted team serves when the HV of the new code
    // matches it. Any other HV leaves inBattuta and staBattendo unchanged.
    if(scoutedTeam.equals("*") && HV_ultimoCodice_new_MyTeam.equals("*")) {
      inBattuta=true; staBattendo="*";
    }
    else if(scoutedTeam.equals("a") && HV_ultimoCodice_new_MyTeam.equals("a")) {
      inBattuta=true; staBattendo="a";
    }
    else if(scoutedTeam.equals("*") && HV_ultimoCodice_new_MyTeam.equals("a")) {
      inBattuta=false; staBattendo="a";
    }
    else if(scoutedTeam.equals("a") && HV_ultimoCodice_new_MyTeam.equals("*")) {
      inBattuta=false; staBattendo="*";
    }
    int n=listaCodici.getSize()-1;
    MatchCodeType medType = listaCodici.getCode(n);

  }

  public void setterManagement(MatchCodeType currentCode_onAdd) {

    switch (staBattendo) {
      case "*":
        if (whoScores.equals("*")) { // the serving team scored: no rotation
          currentCode_onAdd.setZHome(setterPositionHome);
          currentCode_onAdd.setZAway(setterPositionAway);
        } else if (whoScores.equals("a")) { // side-out: the away setter rotates
          currentCode_onAdd.setZHome(setterPositionHome);
          currentCode_onAdd.setZAway(updateSetterAway(setterPositionAway));
        }
        break;
      case "a":
        if (whoScores.equals("a")) { // the serving team scored: no rotation
          currentCode_onAdd.setZHome(setterPositionHome);
          currentCode_onAdd.setZAway(setterPositionAway);
        } else if (whoScores.equals("*")) { // side-out: the home setter rotates
          currentCode_onAdd.setZHome(updateSetterHome(setterPositionHome));
          currentCode_onAdd.setZAway(setterPositionAway);
        }
        break;
      // With no serving team known, both setters keep their positions. Under "*" or "a", a
      // whoScores other than "*" or "a" leaves the Z fields of the code unset.
      default:
        currentCode_onAdd.setZHome(setterPositionHome);
        currentCode_onAdd.setZAway(setterPositionAway);
    };
  }


  public void addPCode(boolean insideEndSetMethod) {
    // Adds a "p" code after the current one; on an error effect the HV passes to the other team
    MatchCodeType temp = new MatchCodeType();

    temp.setSetNumber(currentCode.getSetNumber());
    temp.setPlyN(currentCode.getPlyN());
    temp.setHV(currentCode.getHV());
    temp.setScoreHome(currentCode.getScoreHome());
    temp.setScoreAway(currentCode.getScoreAway());


    // A "=", "/" or "&" effect gives the point to the other side, so the "p" code carries the
    // opposite HV; other effects keep the HV of the code before.
    if(currentCode.getEffect().equals("=") || currentCode.getEffect().equals("/") || currentCode.getEffect().equals("&")){
      if(currentCode.getHV().equals("*")) temp.setHV("a");
      else temp.setHV("*");
    }

    temp.setSkill("p");

    // Inside the end-set flow the setters are not rotated, the serve state is not recomputed and
    // the screen is not refreshed; the code is only stored.
    if(!insideEndSetMethod) setterManagement(temp);

    temp.setTime(System.currentTimeMillis());
    listaCodici.addCode(temp);
    if(!insideEndSetMethod) {
      detectAndsetSituation(temp.getHV());
      aggiornaStampaCodici();
    }

    // The "p" code becomes current, so the next code copies its set, scores and HV.
    currentCode = temp;
    EssentialTools.logga("( MatchActivity ) - Punteggio Parziale: "+currentPointHome+"-"+currentPointAway);
  }

  public boolean checkIfHomeWinSet(){

    // A set goes to home only when its points equal POINT_TO_WIN exactly and it leads by at least
    // two: with POINT_TO_WIN 25, a 25-23 score ends the set, 25-24 does not.
    if((currentPointHome==POINT_TO_WIN) && (currentPointHome-currentPointAway>1)){
      partialScoreHome+=1;
      currentMatch.setFinalScoreHome(partialScoreHome);
      currentMatch.setFinalScoreAway(partialScoreAway);
      // The final points go on the current code before updateCurrentSet, which takes the set score
      // from the last code in listaCodici.
      currentCode.setScoreHome(currentPointHome);
      currentCode.setScoreAway(currentPointAway);
      updateCurrentSet(true);
      showAlertEndSet();
      someoneWins=true;
      EssentialTools.logga("( MatchActivity ) - --- SQUADRA HOME VINCE IL SET " + currentSet);
      EssentialTools.logga("( MatchActivity ) -  Conteggio SET: " + partialScoreHome + "-" + partialScoreAway);
    }
    // someoneWins stays true after a win until creaSet clears it, so later calls return true even
    // when this check did not fire.
    return someoneWins;
  }

  public boolean checkIfAwayWinSet(){

    // Same rule for away: with POINT_TO_WIN 25, 23-25 ends the set, 24-25 does not.
    if((currentPointAway==POINT_TO_WIN) && (currentPointAway-currentPointHome>1)){
      partialScoreAway+=1;
      currentMatch.setFinalScoreHome(partialScoreHome);
      currentMatch.setFinalScoreAway(partialScoreAway);
      currentCode.setScoreHome(currentPointHome);
      currentCode.setScoreAway(currentPointAway);
      updateCurrentSet(true);
      showAlertEndSet();
      someoneWins=true;
      EssentialTools.logga("( MatchActivity ) - --- SQUADRA AWAY VINCE IL SET " + currentSet);
      EssentialTools.logga("( MatchActivity ) - Conteggio SET: " + partialScoreHome + "-" + partialScoreAway);
    }
    return someoneWins;

  }

  public void updateSetterInCode(MatchCodeType temp) {
    temp.setZHome(setterPositionHome);
    temp.setZAway(setterPositionAway);
  }

  public void updateCurrentSet(boolean isEnded){

    // The first set row is created and saved on demand, numbered with currentSet.
    if(listaSet==null || listaSet.getSize()==0){ Log.d("SET","cset "+currentSet);listaSet.addSet(creaSet(currentSet));

    }
    MatchSetType medSet;
    medSet=listaSet.getSet(listaSet.getSize()-1);

    // With no codes the set score is 0-0; otherwise it mirrors the last code.
    if(listaCodici.getSize()==0){
      medSet.setScoreHome(0);
      medSet.setScoreAway(0);
    }else {
      medSet.setScoreHome(listaCodici.getCode(listaCodici.getSize() - 1).getScoreHome());
      medSet.setScoreAway(listaCodici.getCode(listaCodici.getSize() - 1).getScoreAway());
    }
    if(isEnded) medSet.setEnded(true);
    else        medSet.setEnded(false);
    medSet.save();
  }


  public void endSetCode(){
    MatchCodeType temp = new MatchCodeType();
    temp.setID_Matches(idMat);
    temp.setTime(System.currentTimeMillis());
    temp.setHV(currentCode.getHV());
    // "$$" is the same no-player marker held in actualPlayerScored.
    temp.setPlyN("$$");
    temp.setSkill(VariabiliDiProgetto.END_SET);
    temp.setSetNumber(String.valueOf(currentSet));
    temp.setScoreHome(currentPointHome);
    temp.setScoreAway(currentPointAway);
    temp.setZHome(setterPositionHome);
    temp.setZAway(setterPositionAway);
    listaCodici.addCode(temp);
    // The end-set code becomes current, which makes aggiornaPunteggio show the set totals.
    isEndSet=false;
    currentCode = temp;
  }

  public MatchSetType creaSet(int numSet){
    MatchSetType set = new MatchSetType();
    set.setID_Matches(idMat);
    set.setSetNumber(numSet);
    set.setScoreAway(0);
    set.setScoreHome(0);
    set.setShirtLiberoAway1(0);
    set.setShirtLiberoAway2(0);
    set.setShirtLiberoHome1(0);
    set.setShirtLiberoHome2(0);
    set.setShirtSetterHome(0);
    set.setShirtSetterAway(0);
    set.setHomeTeamPosition(0);
    set.save();
    EssentialTools.logga("( MatchActivity ) - SET "+numSet+" creato");
    isStartSet=false;
    // Clearing someoneWins here is what lets the win checks report a win in the new set.
    someoneWins=false;
    return set;
  }
  Matches_PlayersList titolari = null;
  public void aggiornaPunteggio(boolean isFinal) {

    int p1=0,p2=0,p3=0,p4=0;

    if(currentCode != null) {
      if(!currentCode.getSkill().equals(VariabiliDiProgetto.END_SET)){
        p1 = currentPointHome;p2 = currentPointAway;p3 = partialScoreHome;p4 = partialScoreAway;
      }else{
        // Right after an end-set code the toolbar shows 0-0 points and the set totals stored on
        // the match.
        p1 = 0;p2 = 0;p3 =currentMatch.getFinalScoreHome();p4 = currentMatch.getFinalScoreAway();
      }
    }

    String mioteam;
    if(scoutedTeam.equals("*")){
     mioteam=tH;
    }else mioteam=tA;

    if (!isFinal) {

      toolbarTitle.setText(mioteam);
      toolbarSetter.setText("P"+(setterPositionHome));
      toolbarSetterAway.setText("P"+(setterPositionAway));
      toolbarRisAggregateHome.setText(String.valueOf(p3));
      toolbarRisAggregateAway.setText(String.valueOf(p4));
      toolbarRisHome.setText(String.valueOf(p1));
      toolbarRisAway.setText(String.valueOf(p2));
    }else{
      // The final view only rewrites the title with both team names and the set score.
      toolbarTitle.setText(tH+ " " +p3+ "-" +p4+" "+tA);
    }

  }

  public void openMenu(View view){
    if(canScoutAction){

      final PopupMenu menu = new PopupMenu(MatchActivity.this, view);

      menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(final MenuItem item) {

          // items are identified by their order in menu_scout
          switch (item.getOrder()) {
            case 106:
              if(prefs.getBoolean("inizioAzione",false)){
                prefsEditor.putBoolean("inizioAzione",false);
                RILEVAZIONE_ADV=false;
                prefsEditor.commit();
                item.setChecked(true);

                // Turning video sync off reads the last code, so the list must not be empty; after
                // a serve the serve fragment reopens, otherwise the scout one.
                if(listaCodici.getCode(listaCodici.getSize()-1).getSkill().equals(VariabiliDiProgetto.SERVE)){
                  loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);
                }else {
                  loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
                }
                EssentialTools.logga("( MatchActivity ) -  Video Sync OFF");
              }else {
                prefsEditor.putBoolean("inizioAzione",true);
                prefsEditor.commit();
                RILEVAZIONE_ADV=true;
                item.setChecked(false);
                loadFragment(VariabiliDiProgetto.FRAGMENT_START_ACTION);
                EssentialTools.logga("( MatchActivity ) -  Video Sync ON");
              }
              break;
            case 107:
              if(prefs.getBoolean("colpiIndividuali",false)){
                prefsEditor.putBoolean("colpiIndividuali",false);
                prefsEditor.commit();

                item.setChecked(true);
                COLPI_INDIVIDUALI =false;
                EssentialTools.logga("( MatchActivity ) -  Colpi Individuali DISATTIVATI");
              }else {
                prefsEditor.putBoolean("colpiIndividuali",true);
                prefsEditor.commit();
                item.setChecked(false);
                COLPI_INDIVIDUALI =true;
                EssentialTools.logga("( MatchActivity ) -  Colpi Individuali ATTIVATI");
                titolari = new Matches_PlayersList(idMat,codeMyTeam);
                if(titolari==null || titolari.getSize()<1) alertInfoEmptyPlayers();
              }
              break;
            case 108:
              // The full player list opens only when no starters were loaded and no player was
              // added since; otherwise the match players are shown.
              if(titolari==null && !postAddingPlayer){
                loadFragment(VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS);
              }
              else loadFragment(VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS);
              break;
             case 105:
               confirmAndSaveMatch();
              break;
          }
          return true;
        }
      });
      menu.getMenuInflater().inflate(R.menu.menu_scout, menu.getMenu());
      Menu m=menu.getMenu();
      if(COLPI_INDIVIDUALI){
        m.findItem(R.id.item_lista_giocatori).setVisible(true);
      }else {
        m.findItem(R.id.item_lista_giocatori).setVisible(false);
      }
      if(COLPI_INDIVIDUALI){
        m.findItem(R.id.item_colpi).setChecked(true);
      }else {
        m.findItem(R.id.item_colpi).setChecked(false);
      }
      if(RILEVAZIONE_ADV){
        m.findItem(R.id.item_inizio_azione).setChecked(true);
      }else {
        m.findItem(R.id.item_inizio_azione).setChecked(false);
      }
      // The player list item stays hidden while the serve fragment is shown, even with individual
      // hits on.
      if(fragmentLoaded==VariabiliDiProgetto.FRAGMENT_SERVE){
        m.findItem(R.id.item_lista_giocatori).setVisible(false);
      }
      menu.show();
    }
  }

  // Shows the last skill code on screen
  public void aggiornaStampaCodici(){

    // This local shadows the currentCode field, which is not changed here.
    MatchCodeType currentCode = retrieveLastSkillCode(listaCodici);

    if(currentCode==null) {
      codeText.setText("");
    }else{
      this.skill=getDescriptionLastSkill(currentCode);
      String mCode = null;

        if (scoutedTeam.equals("*") && currentCode.getHV().equals(scoutedTeam)) {
          mCode = currentMatch.getCode_Teams_Home();
        }
        else if (scoutedTeam.equals("*") && currentCode.getHV().equals(hvOpponent)){
          // The opponent is labelled with the first three letters of its name; a name shorter than
          // three falls back to two.
          try {
            mCode = currentMatch.getName_Teams_Away().substring(0, 3);
          }catch (Exception E){
            mCode =  currentMatch.getName_Teams_Away().substring(0, 2);
          }
        }
        else if (scoutedTeam.equals("a") && currentCode.getHV().equals(scoutedTeam)) {
          mCode = currentMatch.getCode_Teams_Away();
        }
        else if (scoutedTeam.equals("a") && currentCode.getHV().equals(hvOpponent)){
          try {
            mCode = currentMatch.getName_Teams_Home().substring(0, 3);
          }catch (Exception E){
            mCode =  currentMatch.getName_Teams_Home().substring(0, 2);
          }
        }else {
          // When the HV matches neither side, the label follows the serve state.
          if(inBattuta) mCode = this.codeMyTeam;
          else mCode = this.codeOtherTeam;
        }

      // Nothing is printed until the list holds at least two codes, since the ace check reads the
      // code before the last.
      if(listaCodici.getSize()>=2){
        MatchCodeType lastCodeMedHome = listaCodici.getCode(listaCodici.getSize() - 2);
        if(lastCodeMedHome.getSkill().equals(VariabiliDiProgetto.Skill_R)) {
          // An opponent reception with "=" just before the last code means the serve was an ace,
          // so the ace label replaces the skill description.
          boolean effectent = lastCodeMedHome.getEffect().equals("=");
          boolean HVent = lastCodeMedHome.getHV().equals(hvOpponent);
          effectent = effectent & HVent;
          // reception error of the opponent: the point is an ace
          if (effectent) {
            if(inBattuta){
              if(inBattuta) mCode = this.codeMyTeam;
              else mCode = this.codeOtherTeam;
            }
            this.skill = getString(R.string.ace_point);
            printCodeOnScreen(mCode, this.skill, actualPlayerScored);
            return;
          }
        }
        printCodeOnScreen(mCode,this.skill, actualPlayerScored);
      }
    }
  }

  public MatchCodeType retrieveLastSkillCode(MatchCodeList listaCodici) {
    MatchCodeType currentCode;
    int size=listaCodici.getSize();

    // A serve, or a reception or set with "+" or "-", is returned as it is; any other last code
    // sends the search back through the list.
    currentCode = listaCodici.getCode(size-1);
    if (currentCode==null) {
      return currentCode;
    }
    else if (currentCode.getSkill().equals(VariabiliDiProgetto.SERVE)   )
      return currentCode;
    else if( ( currentCode.getSkill().equals(VariabiliDiProgetto.Skill_R))
        && (currentCode.getEffect().equals("+") || currentCode.getEffect().equals("-")) )
      return currentCode;
    else if( ( currentCode.getSkill().equals(VariabiliDiProgetto.Skill_S))
        && (currentCode.getEffect().equals("+") || currentCode.getEffect().equals("-")) )
      return currentCode;
    else{
      // A trailing END_SET code is stepped over so the search starts inside the finished set.
      int coordSet=size-1;
      if(listaCodici.getCode(coordSet).getSkill().equals(VariabiliDiProgetto.END_SET)){
        coordSet=coordSet-1;
        listaCodici.getCode(coordSet-1);
      }
      // walk back to the last code with a skill shown on screen
      while(coordSet>0){

        // The index drops before each read, so the scan starts one below coordSet and stops at
        // index 0; null means no shown skill was found.
        coordSet--;
        MatchCodeType pCode = listaCodici.getCode(coordSet);
        switch (pCode.getSkill()) {
          case "&":
          case "A":
          case "B":
          case "R":
          case "S":
          case "SERVE":
            return pCode;
          default:
            break;
        }
      }
    }
    return null;
  }

}
