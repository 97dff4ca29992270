package com.jalromex.main;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.SetList;
import com.jalromex.csobjects.TeamPlayerType;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.utils.EssentialTools;
import java.util.ArrayList;

public class MatchActivity extends AppCompatActivity {


	MatchCodeList listaCodici = new MatchCodeList();
    MatchType currentMatch = null;
    String idHomeTeam, idAwayTeam;
	 /**
	  * Set to null when generic players are added, then reloaded from scoutedTeam once the fill
	  * succeeds.
	  */
	 ArrayList<TeamPlayerType> giocatori; //lista entita' giocatori
    ListView listaAllPlayers;

    //tabs
   Button undoBtn;

    //layouts
    protected LinearLayout undoScoutArea;
    ImageButton analysisBtn,  pencil;

    //setters aggiunta nuovo set
     Button  homeSetter1,  homeSetter2,  homeSetter3,  homeSetter4,  homeSetter5,  homeSetter6;

    //fragments
    AnalysisPreviewFragment fragmentAnalisi;
    StartActionFragment fragmentStartAction;
    ScoutNormalFragment fragmentScout;
    ServeFragment fragmentServe;
    AllPlayersFragment fragmentAllPlayers;
    MatchesPlayersFragment fragmentMatchesPlayers;
    ManagePlayerFragment newPlayerFragment;
    IndividualsFragment fragmentIndividual;
    SetList listaSet;

    //fragments util
    protected FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;

    //labels all
    ArrayList<String> labelsAll;
    SharedPreferences.Editor prefsEditor;

    /**
     * This mirrors the "colpiIndividuali" preference. The cancel button in alertInfoEmptyPlayers
     * turns both off together.
     */
    boolean COLPI_INDIVIDUALI = false;
    /**
     * fragmentLoaded starts at -1, an id no case uses, so the first loadFragment call always
     * loads.
     */
    int currentSet = 0, fragmentLoaded = -1;
    String scoutedTeam = null;


    /**
     * Highlights the home setter button at position newSetter (1 to 6) in yellowDP and resets the
     * other five to lightestDP. Any other value leaves all six unchanged.
     */
    public void changeSetterInLayoutHome(int newSetter) {

        switch (newSetter) {
            case 1:
                homeSetter1.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                homeSetter2.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                homeSetter3.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                homeSetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                homeSetter5.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                homeSetter6.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                break;

            case 2:
                homeSetter1.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter2.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                homeSetter3.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter4.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter5.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter6.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                break;

            case 3:
                homeSetter1.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter2.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter3.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                homeSetter4.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter5.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter6.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                break;

            case 4:
                homeSetter1.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                homeSetter2.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter3.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter4.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                homeSetter5.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter6.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                break;

            case 5:
                homeSetter1.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter2.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter3.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter4.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter5.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                homeSetter6.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                break;

            case 6:
                homeSetter1.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter2.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter3.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                homeSetter5.setBackgroundColor(getResources().getColor( R.color.lightestDP));
                homeSetter6.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                break;
        }//end switch
    }//end changeSetterInLayoutHome

	Button awaySetter1,  awaySetter2,  awaySetter3,  awaySetter4,  awaySetter5,
			 awaySetter6;

    /**
     * Same rule as changeSetterInLayoutHome, applied to the away buttons.
     */
    public void changeSetterInLayoutAway(int newSetter) {

            switch (newSetter) {
                case 1:
                    awaySetter1.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                    awaySetter2.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter3.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter5.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter6.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    break;

                case 2:
                    awaySetter1.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter2.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                    awaySetter3.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter5.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter6.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    break;

                case 3:
                    awaySetter1.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter2.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter3.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                    awaySetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter5.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter6.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    break;

                case 4:
                    awaySetter1.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter2.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter3.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter4.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                    awaySetter5.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter6.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    break;

                case 5:
                    awaySetter1.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter2.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter3.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter5.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                    awaySetter6.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    break;

                case 6:
                    awaySetter1.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter2.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter3.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter4.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter5.setBackgroundColor(getResources().getColor(R.color.lightestDP));
                    awaySetter6.setBackgroundColor(getResources().getColor(R.color.yellowDP));
                    break;
            }//end switch
    }


    /**
     * Must run after the layout containing layoutDate is set, otherwise findViewById returns null
     * here.
     */
    public void showDialogOnButtonClick() {
        LinearLayout layoutDate = (LinearLayout) findViewById(R.id.layoutDate);

        layoutDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(0);
            }
        });
    }

    ////////////////////////DATA MATCH//////////////////////////////////
    int year_x, month_x, day_x;

    /**
     * Only id 0 is handled, matching showDialog(0) in showDialogOnButtonClick. Any other id
     * returns null, so no dialog is created.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                // DatePickerDialog takes a zero-based month, so month_x is kept one-based: month_x
                // = 3 opens the picker on month index 2. Android builds a managed dialog only on
                // the first showDialog(0) and reuses it afterwards, so later changes to year_x,
                // month_x or day_x do not reach a picker that already exists.
                return new DatePickerDialog(this, dpickerListener, year_x, month_x - 1, day_x);

            default:
                return null;
        }
    }

    /**
     * This replaces the content of fragment_container with a new fragment and sets the toolbar
     * controls for it. Ids 8 and 9 load the same fragment with the same controls but count as
     * different ids, so switching between them builds a new instance.
     */
    public void loadFragment(int which_fragment) {

        // se fragment e' già stato caricato non fare nulla
        if (fragmentLoaded == which_fragment) {
            return;
        }
        // This is recorded before the switch. An id with no case still counts as loaded and
        // commits a transaction that replaces nothing, and a repeat call with that id returns
        // above.
        fragmentLoaded = which_fragment;


        // The back stack is emptied before this transaction adds its own entry. The stack
        // therefore holds only the fragment loaded here, and back never returns to an earlier
        // fragment of this screen.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        //cancellare back stack
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        //selezione fragment da caricare
        switch (which_fragment) {

            case 0:
                fragmentScout = new ScoutNormalFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentScout);

                undoBtn.setVisibility(View.VISIBLE);
                undoScoutArea.setVisibility(View.VISIBLE);
                pencil.setVisibility(View.VISIBLE);
                analysisBtn.setVisibility(View.VISIBLE);
                break;

            case 1:

                fragmentServe = new ServeFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentServe);
                analysisBtn.setVisibility(View.GONE);
                undoScoutArea.setVisibility(View.VISIBLE);
                pencil.setVisibility(View.INVISIBLE);

                // The undo button is hidden while no codes are recorded, since there is nothing to
                // undo.
                if (listaCodici.getSize() == 0) {
                    undoBtn.setVisibility(View.GONE);
                }//end if
                else
                    undoBtn.setVisibility(View.VISIBLE);
                break;

            case 2:

                fragmentIndividual = new IndividualsFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentIndividual);
                // Cases 2, 4 and 10 leave pencil as the previous fragment set it. Case 10 also
                // leaves analysisBtn and undoBtn unchanged.
                undoScoutArea.setVisibility(View.GONE);
                analysisBtn.setVisibility(View.GONE);
                break;

            case 3:
                fragmentMatchesPlayers = new MatchesPlayersFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentMatchesPlayers);
                undoScoutArea.setVisibility(View.GONE);
                pencil.setVisibility(View.INVISIBLE);
                analysisBtn.setVisibility(View.GONE);

                break;

            case 4:
                newPlayerFragment = new ManagePlayerFragment();
                // The flag is set and the menu invalidated before the transaction, so the rebuilt
                // options menu sees the adding state.
                addingPlayer = true;
                invalidateOptionsMenu();
                fragmentTransaction.replace(R.id.fragment_container, newPlayerFragment);
                undoScoutArea.setVisibility(View.GONE);
                analysisBtn.setVisibility(View.GONE);
                break;

            case 5:
                fragmentAllPlayers = new AllPlayersFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentAllPlayers);
                undoScoutArea.setVisibility(View.GONE);
                pencil.setVisibility(View.INVISIBLE);
                analysisBtn.setVisibility(View.GONE);
                break;

            case 8:

                fragmentStartAction = new StartActionFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentStartAction);
                undoScoutArea.setVisibility(View.VISIBLE);
                undoBtn.setVisibility(View.VISIBLE);
                analysisBtn.setVisibility(View.VISIBLE);
                break;

            case 9:

                fragmentStartAction = new StartActionFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentStartAction);
                undoScoutArea.setVisibility(View.VISIBLE);
                undoBtn.setVisibility(View.VISIBLE);
                analysisBtn.setVisibility(View.VISIBLE);
                break;

            case 10:

                fragmentAnalisi = new AnalysisPreviewFragment();
                fragmentTransaction.replace(R.id.fragment_container, fragmentAnalisi);
                undoScoutArea.setVisibility(View.GONE);

                break;
        }//end switch

        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }//end loadFragment

	 /**
	  * Asks the user to fill the scouted team's roster. scoutedTeam must be non-null. "*" selects
	  * the home team, shown by name; any other value selects the away team, shown by its code.
	  */
	 public void alertInfoEmptyPlayers() {

		String name = "";
		if (scoutedTeam.equals("*")) {
			name = currentMatch.getName_Teams_Home();
		} else {
			name = currentMatch.getCode_Teams_Away();
		}

		new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(name)
                .setIcon(R. drawable.ic_people_black_36dp)
                .setCancelable(false)
                .setMessage((getString( R.string.fillTeam)))
                .setPositiveButton(getApplicationContext().getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // OK opens the all-players fragment so players can be
                                        // added.
                                        loadFragment(VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS);

                                    }//end onClick
                                }//)add listener
                ) //end setPositiveButton
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel turns off individual shots in both the stored preference and
                        // COLPI_INDIVIDUALI, so the two stay in step. commit() writes
                        // synchronously, before the menu is rebuilt.
                        prefsEditor.putBoolean("colpiIndividuali", false);
                        COLPI_INDIVIDUALI = false;
                        prefsEditor.commit();
                        Toast.makeText(MatchActivity.this, getString(R.string.colpiIndividuali) + " " + getString(R.string.turnOff), Toast.LENGTH_LONG).show();
                        invalidateOptionsMenu();

                    }// end onClick
                })

                .show();

        // show() does not block, so this log runs as soon as the dialog appears, before either
        // button is pressed.
        EssentialTools.logga("( MatchActivity ) - !Non ci sono giocatori in lisa per " + name);
    }//end alertInfoEmptyPlayers




	 boolean addedSomePlayers = false;
	 boolean addingPlayer = false;

	 /**
	  * Offers to fill the scouted team with generic players, picking the team by the same "*" rule
	  * as alertInfoEmptyPlayers. teamID and teamName are final so the click listener can capture
	  * them.
	  */
	 public void alertInsertGenerici() {

		String name = "";
		if (scoutedTeam.equals("*")) {
			name = currentMatch.getName_Teams_Home();
		} else {
			name = currentMatch.getCode_Teams_Away();
		}

		final String teamID;
		if (scoutedTeam.equals("*")) {
			teamID = idHomeTeam;
		} else {
			teamID = idAwayTeam;
		}
		final String teamName = name;

		new AlertDialog.Builder(this)
				.setCancelable(false)
				.setTitle(R.string.attenzione)
				.setIcon(R.drawable.ic_info_black_24dp)
				.setCancelable(false)
				.setMessage(
						getString(R.string.jRoster_msg1) + " " + name
								+ getString(R.string.jRoster_msg1a) + " 10 " + getString(R.string.jRoster_msg1b))
				.setPositiveButton(getApplicationContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cached roster data is dropped before filling, so it is rebuilt from the
						// team. If fillTeam fails, giocatori stays null and the roster is not
						// repopulated.
						labelsAll = null;
						addedSomePlayers = true;
						giocatori = null;
						listaAllPlayers = null;

						TeamPlayerType players = new TeamPlayerType();
						if (EssentialTools.fillTeam(getApplicationContext(), teamID, players, null)) {
							EssentialTools.logga("( MatchActivity ) - Aggiunti giocatori generici per  " + teamName);
							Toast.makeText(MatchActivity.this, getString(R.string.JTeamsPanel_obj1) + " " + teamName , Toast.LENGTH_LONG).show();
							// The list is reloaded only after fillTeam succeeds, so it includes
							// the players just added.
							giocatori = getPlayersListFromTeam(scoutedTeam);
							popolaRoster();
						} else {
							Toast.makeText(MatchActivity.this, getString(R.string.error) +" " + getString(R.string.JTeamsPanel_obj1), Toast.LENGTH_LONG).show();
							EssentialTools.logga("( MatchActivity ) - Errore nell'aggiunte dei giocatori generici per  " + teamName);
						}
					}// end onClick
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}// end onClick
				}).show();
	}//end alertInsertGenerici

	 /**
	  * Saves the match and returns to the archive without forcing the current set to end.
	  */
	 public void confirmAndSaveMatch(){
		 new AlertDialog.Builder(this)
				 .setCancelable(false)
				 .setTitle(R.string.save_exit)
				 .setMessage(getString(R.string.salvare_modifiche))
				 .setIcon(R.drawable.ic_info_black_24dp)
				 .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					 @Override
					 public void onClick(DialogInterface dialog, int which) {
						 EssentialTools.logga("( MatchActivity ) - Salvo Match ed Esco (da TopMenu)");

						 //per evitare sovrascrittura, se esiste un set già qua non ne va creato uno nuovo
						 if (listaSet.getSize() > 0) {

							 // aggiorna l'ultimo set in base al suo stato di chiusura
							 boolean setEnded = listaSet.getSet(listaSet.getSize() - 1).isEnded();
							 // The last set is updated with its own ended flag, so an open set
							 // stays open here.
							 updateCurrentSet(setEnded);
						 } //end if
						 else
							 creaSet(currentSet);


						 // The set is updated before the code list and the match are saved, so the
						 // saved state includes it.
						 listaCodici.salvaLista();
						 currentMatch.confirmMatch();

						 Intent intent = new Intent(MatchActivity.this, ArchivioMatch.class);
						 startActivity(intent);
						 overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

						 // finish() removes this screen, so pressing back from the archive does
						 // not return to the match.
						 finish();
					 }//end onClick
				 })
				 .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog, int which) {
					 }// end onClick
				 }).show();
	 }//end confirmAndSaveMatch

	 /**
	  * This ends the match. It passes true to updateCurrentSet whatever the last set's isEnded()
	  * is, unlike confirmAndSaveMatch. It then saves and returns to the archive the same way.
	  */
	 public void confirmAndEndMatch() {

		new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.attenzione)
                .setMessage(getString(R.string.salvare_modifiche))
                .setIcon(R. drawable.ic_info_black_24dp)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                      //modificare esito set corrente, azione corrente--> end
                        EssentialTools.logga("( MatchActivity ) -  -->Salvo Match ed Esco");

						 updateCurrentSet(true);


                        //salva lista
                        listaCodici.salvaLista();

                        currentMatch.confirmMatch();

						Intent intent = new Intent(MatchActivity.this, ArchivioMatch.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                        finish();

                    }//end onClick
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }// end onClick
                }).show();

    }//end confirmEnd
}
