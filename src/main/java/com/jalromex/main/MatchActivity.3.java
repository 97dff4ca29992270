package com.jalromex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.jalromex.csobjects.Giocatore;
import com.jalromex.csobjects.GiocatoreAdapter;
import com.jalromex.csobjects.MatchCodeList;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.Matches_PlayersType;
import com.jalromex.csobjects.PlayerList;
import com.jalromex.csobjects.TeamPlayerType;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.tabellino.MainTabellino;
import com.jalromex.tabellino.Player;
import com.jalromex.tabellino.TabellinoType;
import com.jalromex.utils.EssentialTools;
import com.github.mikephil.charting.charts.BarChart;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class MatchActivity extends AppCompatActivity {

    int idMat;
    private EditText editShirtNumber, textViewFirstname, textViewLastname;
    private TextView codePlayer;
    /**
     * setToAnalyze 0 means all sets, and rotationFilter -1 means all rotations; any other rotation
     * value is 0-based.
     */
    private int setToAnalyze = 0, rotationFilter = -1;
    private LinearLayout allPlayers, allSets, allRotats;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private LinearLayout giocatoriDiv, setDiv, rotazioniDiv, rotazioniSpinner, setSpinner;
    private Button analisiPerRotazione, analisiPerSet, analisiPerGiocatore;
    TextView rotazioniTxt;
    ListView listaAllPlayers;
    TextView setSelezionato;
    TextView toolbarTitle;
    ArrayList<TeamPlayerType> giocatori;
    ArrayList<String> labelsAll;
    ArrayList<String> labelsMatches;
    List<Player> listaPl;
    ArrayList<int[]> listaStatRot;
    MatchCodeList listaCodici = new MatchCodeList();
    List list = null;
    boolean RILEVAZIONE_ADV = false;
    boolean isHomeAway = true;
    int fragmentLoaded = -1;
    int globalRole = 0;
    String laMiaSquadra = "";
    String scoutedTeam = null;
    String codeMyTeam = "";
    boolean inBattuta = true;
    boolean addedSomePlayers = false;
    boolean addingPlayer = false;
    boolean postAddingPlayer = false;
    Matches_PlayersList titolari = null;
    ArrayList<Integer> playersId = new ArrayList<>();
    ArrayList<Giocatore> giocatoreList = new ArrayList<>();
    ArrayList<Giocatore> tuttiList = new ArrayList<>();
    TextView listPlayerTextAll;
    GiocatoreAdapter rosterAdapter;
    ScrollView scrollContainer;
    ImageButton pencil;

    int currentRuolo = 0;
    CheckBox checkallRoster;
    FloatingActionButton fabBackToTitolari, confermaFromList;

    int totSetsAvailable = 1;
    private int lastAnalysis = 1;
    private int myGenericErrors = 0;
    private int myGenericPoints = 0;

    protected BarChart mChart;

    /**
     * One listener is shared by the three analysis buttons.
     */
    View.OnClickListener switchTraAnalisi = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switchAnalisi(v);
        }
    };

    /**
     * Validation order is last name, first name, then shirt number, and the first failure shows a
     * toast and returns. Only "" and a single space count as empty, so two spaces pass as a name.
     */
    public void insertNewPlayer() {
        // The same list feeds both the duplicate-shirt check and code generation.
        PlayerList listaAggiornata = new PlayerList(codeMyTeam, 0);
        String firstname = textViewFirstname.getText().toString();
        String lastname = textViewLastname.getText().toString();
        String shirtNumber = editShirtNumber.getText().toString();
        // The role is taken from globalRole at the moment of insertion.
        currentRuolo = globalRole;

        Matcher firstnameSpecialChars = EssentialTools.validationPattern.matcher(firstname);
        Matcher lastnameSpecialChars = EssentialTools.validationPattern.matcher(lastname);

        if (lastname.equals("") || lastname.equals(" ")) {
            Toast.makeText(this, getString(R.string.JTeamsPanel_obj12) + " " + "?", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (lastnameSpecialChars.find()) {
                Toast.makeText(getApplicationContext(), getString(R.string.error) + " " + getString(R.string.JTeamsPanel_obj12), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (firstname.equals("") || firstname.equals(" ")) {
            Toast.makeText(this, getString(R.string.JTeamsPanel_obj11) + " ?", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (firstnameSpecialChars.find()) {
                Toast.makeText(this, getString(R.string.error) + " " + getString(R.string.JTeamsPanel_obj11), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (shirtNumber.equals("") || shirtNumber.equals(" ")) {
            Toast.makeText(this, getString(R.string.err_num_gioc), Toast.LENGTH_SHORT).show();
            return;
        }
        // Integer.valueOf throws NumberFormatException on non-numeric text, so this assumes the
        // field holds digits only.
        if (EssentialTools.shirtNumberExists(Integer.valueOf(shirtNumber), listaAggiornata)) {
            Toast.makeText(this, "Numero maglia esistente", Toast.LENGTH_SHORT).show();
            return;
        }
        String codice = EssentialTools.generateCodePlayer(listaAggiornata, lastname, firstname);
        codePlayer.setText(codice);
        TeamPlayerType player = new TeamPlayerType();
        player.setFirstname(firstname);
        player.setLastname(lastname);
        player.setShirt_number(Integer.parseInt(shirtNumber));
        player.setCode(codice);
        player.setId_teams(Integer.parseInt(EssentialTools.getIdFromCode(this, codeMyTeam)));
        player.setId_roles(currentRuolo);
        player.setNationality(codeMyTeam);
        player.save();
        EssentialTools.logga(player.getFirstname() + " " + player.getLastname() + " : Aggiunto alla lista Players");
        // The cached lists are emptied and labelsMatches is nulled so the roster screen rebuilds
        // from the refreshed giocatori.
        giocatori.clear();
        if (labelsMatches != null)
            labelsMatches.clear();
        playersId.clear();
        giocatoreList.clear();
        labelsMatches = null;
        giocatori = getPlayersListFromTeam(scoutedTeam);
        // This makes popolaRoster rebuild labelsAll even if it is not null.
        addedSomePlayers = true;
        addingPlayer = false;
        // The menu is rebuilt so it reflects that addingPlayer is now false.
        invalidateOptionsMenu();
        loadFragment(VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS);

    }

    public void loadRoster() {
        TextView title = (TextView) findViewById(R.id.titleAllPlayers);
        // An empty listaCodici selects the referto_pl title and hides the back button. Otherwise
        // the title is other_ply and the button is shown.
        if (listaCodici.getSize() == 0) {
            title.setText(getString(R.string.referto_pl));
        } else {
            title.setText(getString(R.string.other_ply));
        }
        fabBackToTitolari = (FloatingActionButton) findViewById(R.id.fabBackToTitolari);
        fabBackToTitolari.setBackgroundTintList(getResources().getColorStateList(R.color.greyDP));
        if (listaCodici.getSize() == 0) {
            fabBackToTitolari.setVisibility(View.GONE);
        } else {
            fabBackToTitolari.setVisibility(View.VISIBLE);
        }

        fabBackToTitolari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addingPlayer = false;
                clearPlayerObjects();
                loadFragment(VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS);
            }
        });
        listPlayerTextAll = (TextView) findViewById(R.id.listPlayerTextAll);
        pencil.setClickable(false);
        toolbarTitle.setText(laMiaSquadra);

        // Clearing here empties giocatori too, so the check below always reloads it from
        // scoutedTeam, and labelsAll becomes null, so popolaRoster rebuilds tuttiList from
        // scratch. giocatori must already be non-null when loadRoster runs.
        clearPlayerObjects();


        if (giocatori == null || giocatori.size() == 0) {
            giocatori = getPlayersListFromTeam(scoutedTeam);
            if (giocatori == null || giocatori.size() == 0) {
                alertInsertGenerici();
            }
        }
        popolaRoster();

        FloatingActionButton fab_add_player_new = (FloatingActionButton) findViewById(R.id.fabAddPlayerNew);
        fab_add_player_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(VariabiliDiProgetto.FRAGMENT_NEWPLAYER);
            }
        });

        confermaFromList = (FloatingActionButton) findViewById(R.id.confermaAddFromList);
        confermaFromList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // titolari is created lazily on the first confirm for this match and team.
                if (titolari == null) {
                    titolari = new Matches_PlayersList(idMat, codeMyTeam);
                }

                // With fewer than two ticked, players are saved only if titolari already holds
                // some. For example, one ticked with an empty titolari shows the "< 2" toast and
                // saves nothing, while one ticked with five existing titolari adds it.
                if (howManyChecked(tuttiList) < 2) {
                    if (titolari == null || titolari.getSize() == 0) {
                        Toast.makeText(getApplicationContext(), getString(R.string.jOptionRegolamentoIndoor_obj4) + " " + "< 2", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < tuttiList.size(); i++) {
                            Giocatore mioP = tuttiList.get(i);
                            if (mioP.isSelected()) {
                                Matches_PlayersType inserito = new Matches_PlayersType();
                                inserito.setLastname(mioP.getLastName());
                                inserito.setFirstname(mioP.getFirstname());
                                inserito.setID_Roles(mioP.getRole());
                                inserito.setShirtNumber(mioP.getShirtNumber());
                                inserito.setCode(mioP.getCodePlayer());
                                inserito.setTeam_Code(codeMyTeam);
                                inserito.setID_Matches(idMat);
                                titolari.addPlayerToList(inserito);
                                addedSomePlayers = true;
                            } else {
                                continue;
                            }
                        }
                        titolari.salvaLista();
                        clearPlayerObjects();
                        // Navigation after saving: if listaCodici is empty, go to the serve
                        // screen. Otherwise go to scout unless postAddingPlayer is set, in which
                        // case go back to the match players list.
                        if (listaCodici.getSize() == 0) {
                            loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);
                        } else if (!postAddingPlayer) {
                            loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
                        } else {
                            loadFragment(VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS);
                            postAddingPlayer = true;
                        }
                    }

                } else {
                    // This loop and the save/navigation steps repeat the branch above, so a change
                    // to how players are added must be made in both.
                    for (int i = 0; i < tuttiList.size(); i++) {
                        Giocatore mioP = tuttiList.get(i);

                        if (mioP.isSelected()) {
                            Matches_PlayersType inserito = new Matches_PlayersType();
                            inserito.setLastname(mioP.getLastName());
                            inserito.setFirstname(mioP.getFirstname());
                            inserito.setID_Roles(mioP.getRole());
                            inserito.setShirtNumber(mioP.getShirtNumber());
                            inserito.setCode(mioP.getCodePlayer());
                            inserito.setTeam_Code(codeMyTeam);
                            inserito.setID_Matches(idMat);
                            titolari.addPlayerToList(inserito);
                            addedSomePlayers = true;
                        } else {
                            continue;
                        }
                    }
                    titolari.salvaLista();
                    clearPlayerObjects();
                    if (listaCodici.getSize() == 0) {
                        loadFragment(VariabiliDiProgetto.FRAGMENT_SERVE);
                    } else if (!postAddingPlayer) {
                        loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
                    } else {
                        loadFragment(VariabiliDiProgetto.FRAGMENT_MATCHES_PLAYERS);
                        postAddingPlayer = true;
                    }
                }
            }
        });

        checkallRoster = (CheckBox) findViewById(R.id.checkAllRoster);
        // The select-all box is ticked only when the list is non-empty and every entry is
        // selected, so an empty roster leaves it unticked. Its state is set before the listener is
        // attached below, so restoring it does not call checkAll or unCheckAll on the adapter.
        int counter = 0;
        for (int i = 0; i < tuttiList.size(); i++) {
            Giocatore mioP = tuttiList.get(i);
            if (mioP.isSelected()) counter++;
        }
        if (counter == 0) {
            checkallRoster.setChecked(false);
        }
        if (counter > 0 && counter < tuttiList.size()) {
            checkallRoster.setChecked(false);
        }
        if (counter > 0 && counter == tuttiList.size()) {
            checkallRoster.setChecked(true);
        }

        checkallRoster.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rosterAdapter.checkAll();
                } else {
                    rosterAdapter.unCheckAll();
                }
                listPlayerTextAll.setText(String.valueOf(countAllPlayers(tuttiList)));
            }
        });

        // When postAddingPlayer is set the counter starts at 0. Otherwise it shows the full list
        // size.
        if (postAddingPlayer)
            listPlayerTextAll.setText("0");
        else
            listPlayerTextAll.setText(String.valueOf(tuttiList.size()));
    }

    public void popolaRoster() {
        EssentialTools.logga("( MatchActivity ) -Scelta Giocatori: Mostro lista completa giocatori");
        String etichetta;

        // The list is rebuilt only when labelsAll is null or players were just added. Otherwise
        // tuttiList is reused as it is.
        if (labelsAll == null || addedSomePlayers) {
            labelsAll = new ArrayList();
            for (int i = 0; i < giocatori.size(); i++) {
                TeamPlayerType giocatoreCorrente = (TeamPlayerType) giocatori.get(i);
                etichetta = giocatoreCorrente.getShirt_number() + " " + giocatoreCorrente.getFirstname() + " " + giocatoreCorrente.getLastname();
                labelsAll.add(etichetta);
                // playersId collects shirt numbers, not record ids.
                playersId.add(giocatoreCorrente.getShirt_number());
                // With no titolari, every team player starts selected. With a non-empty titolari,
                // only players whose code is not already in it are listed, and they start
                // unselected. With an empty titolari, everyone is listed and preselected.
                if (titolari == null) {
                    tuttiList.add(new Giocatore(giocatoreCorrente.getLastname(),
                            giocatoreCorrente.getFirstname(),
                            giocatoreCorrente.getShirt_number(),
                            giocatoreCorrente.getId_roles(), // ruolo
                            giocatoreCorrente.getCode(),
                            giocatoreCorrente.getId(),
                            true));
                } else {
                    if (titolari.getSize() > 0) {
                        if (titolari.getPlayerFromList(giocatoreCorrente.getCode()) == null) {
                            tuttiList.add(new Giocatore(giocatoreCorrente.getLastname(),
                                    giocatoreCorrente.getFirstname(),
                                    giocatoreCorrente.getShirt_number(),
                                    giocatoreCorrente.getId_roles(), // ruolo
                                    giocatoreCorrente.getCode(),
                                    giocatoreCorrente.getId(),
                                    false));
                        }
                    } else {
                        tuttiList.add(new Giocatore(giocatoreCorrente.getLastname(),
                                giocatoreCorrente.getFirstname(),
                                giocatoreCorrente.getShirt_number(),
                                giocatoreCorrente.getId_roles(), // ruolo
                                giocatoreCorrente.getCode(),
                                giocatoreCorrente.getId(),
                                true));
                    }
                    // The flag is reset only in this branch, so when titolari is null,
                    // addedSomePlayers stays true.
                    addedSomePlayers = false;
                }
            }
        }

        // A new adapter is built over the same tuttiList on every call. It is attached to the
        // ListView only while the all-players fragment is loaded.
        rosterAdapter = new GiocatoreAdapter(tuttiList, getApplicationContext());

        if (fragmentLoaded == VariabiliDiProgetto.FRAGMENT_ALL_PLAYERS) {
            listaAllPlayers = (ListView) findViewById(R.id.allPlayersList);
            listaAllPlayers.setAdapter(rosterAdapter);
            // The adapter reports the selected count so the label stays in step with individual
            // ticks.
            rosterAdapter.setOnAddPlayer(new AddPlayerListener() {
                @Override
                public void onPlayerAdded(int items) {
                    listPlayerTextAll.setText(String.valueOf(items));
                }
            });
        }

    }

    /**
     * Counts selected entries only. An empty list gives 0.
     */
    public int countAllPlayers(ArrayList<Giocatore> players) {
        int counter = 0;
        for (int i = 0; i < players.size(); i++) {
            Giocatore mioP = players.get(i);
            if (mioP.isSelected()) counter++;
        }
        return counter;
    }

    /**
     * giocatori is cleared without a null check, so it must be non-null here. Setting the labels
     * to null forces popolaRoster to rebuild.
     */
    public void clearPlayerObjects() {
        giocatori.clear();
        if (labelsMatches != null) labelsMatches.clear();
        if (labelsAll != null) labelsAll.clear();
        playersId.clear();
        tuttiList.clear();
        giocatoreList.clear();
        labelsAll = null;
        labelsMatches = null;
    }

    public void createUiAnalysis() {
        rotazioniSpinner = (LinearLayout) findViewById(R.id.rotazioniSpinner);
        setSpinner = (LinearLayout) findViewById(R.id.setSpinner);
        mChart = (BarChart) findViewById(R.id.chart);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        FloatingActionButton fab_facebook = (FloatingActionButton) findViewById(R.id.facebookShare);
        fab_facebook.setBackgroundTintList(getResources().getColorStateList(R.color.facebookBlue));
        fab_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareOnFacebook(view);
            }
        });

        FloatingActionButton go_back = (FloatingActionButton) findViewById(R.id.backToScout);
        go_back.setVisibility(View.VISIBLE);
        go_back.setBackgroundTintList(getResources().getColorStateList(R.color.greyDP));
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back leads to the start-action screen only while serving with
                // RILEVAZIONE_ADV on. Otherwise it returns to scout.
                if (inBattuta && RILEVAZIONE_ADV) {
                    loadFragment(VariabiliDiProgetto.FRAGMENT_START_ACTION);
                } else {
                    loadFragment(VariabiliDiProgetto.FRAGMENT_SCOUT);
                }

            }
        });

        FloatingActionButton open_pdf = (FloatingActionButton) findViewById(R.id.openPdf);
        open_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // SALVO UNO SCREENSHOT DEL GRAFICO
                if (mChart.getWidth() > 0 && mChart.getHeight() > 0) {
                    Bitmap bmp = mChart.getChartBitmap();
                    EssentialTools.saveBitmap(bmp);
                }
                lanciaTabellino();
            }
        });

        String legenda1 = "" + getString(R.string.tutti);
        String legenda2 = "" + getString(R.string.jOptionRegolamentoIndoor_obj2);
        String legenda3 = "" + getString(R.string.set);
        String legenda4 = "" + getString(R.string.TabbellinoType_descRotat);

        scrollContainer = (ScrollView) findViewById(R.id.scrollContainer);
        GridLayout plyGrid = (GridLayout) findViewById(R.id.plyGrid);
        allPlayers = (LinearLayout) findViewById(R.id.tabellaStatistichePlayers);
        allSets = (LinearLayout) findViewById(R.id.tabellaStatisticheSet);
        allRotats = (LinearLayout) findViewById(R.id.tabellaStatisticheRotazioni);
        analisiPerRotazione = (Button) findViewById(R.id.analisiPerRotazione);
        analisiPerSet = (Button) findViewById(R.id.analisiPerSet);
        analisiPerGiocatore = (Button) findViewById(R.id.analisiPerGiocatore);
        analisiPerSet.setOnClickListener(switchTraAnalisi);
        analisiPerRotazione.setOnClickListener(switchTraAnalisi);
        analisiPerGiocatore.setOnClickListener(switchTraAnalisi);
        setSelezionato = (TextView) findViewById(R.id.setSelezionato);
        rotazioniTxt = (TextView) findViewById(R.id.rotazioniTxt);
        giocatoriDiv = (LinearLayout) findViewById(R.id.giocatoriDiv);
        setDiv = (LinearLayout) findViewById(R.id.setDiv);
        rotazioniDiv = (LinearLayout) findViewById(R.id.rotazioniDiv);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // These restore the last analysis view. Set 0 means all sets, and rotation -1 means all
        // rotations. The lastAnalysis default here is 0, not the field's initial 1.
        prefsEditor = prefs.edit(); // => valori per sapere come era l'ultima visualizzazione di analisi
        setToAnalyze = prefs.getInt("setToAnalyze", 0);
        lastAnalysis = prefs.getInt("lastAnalysis", 0);
        rotationFilter = prefs.getInt("lastRotation", -1);
        if (setToAnalyze == 0) {
            setSelezionato.setText(getString(R.string.all));
        } else {
            setSelezionato.setText(String.valueOf(setToAnalyze));
        }
        if (rotationFilter == -1) {
            rotazioniTxt.setText(getString(R.string.all));
        } else {
            // Rotations are stored 0-based and shown 1-based, so a stored 2 displays as "3".
            rotazioniTxt.setText(String.valueOf(rotationFilter + 1));
        }

        // A new shared tabellino replaces the static one. The match id and set filter must be set
        // before loadDatiTabellino, because the load reads them.
        VariabiliDiProgetto.tab = new TabellinoType(this);
        VariabiliDiProgetto.tab.setIdMatch(idMat);
        VariabiliDiProgetto.tab.setFilterSet(setToAnalyze);
        VariabiliDiProgetto.tab.loadDatiTabellino(isHomeAway);
        MainTabellino tabellinoStat = VariabiliDiProgetto.tab.getTabellinoStat();
        totSetsAvailable = VariabiliDiProgetto.tab.getTotSets();
        listaPl = VariabiliDiProgetto.tab.getPlayerList(isHomeAway);
        listaStatRot = VariabiliDiProgetto.tab.getStatisticheRotazioni();

        loadData(tabellinoStat, totSetsAvailable, listaPl, listaStatRot, rotationFilter, myGenericErrors, myGenericPoints);
        EssentialTools.logga("( MatchActivity ) -  --> Apro Analisi Gara");
        // The analysis view is chosen only after the data above has been loaded.
        switchBetweenAnalysis(lastAnalysis);
    }

    public void AlertDialogSetSelection(View v) {
        // setup the alert builder
        CharSequence colors[] = new CharSequence[]{getString(R.string.jPrintPreview_msg10), "1", "2", "3", "4", "5"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.analisi));

        // Each item's position equals its set number, with 0 meaning all sets, so which is stored
        // directly as setToAnalyze. Only sets 1 to 5 are offered, whatever totSetsAvailable is.
        builder.setSingleChoiceItems(colors, setToAnalyze, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // user checked an item
                if (which == 0) {
                    setSelezionato.setText(getString(R.string.jPrintPreview_msg10));
                } else {
                    String txt = getString(R.string.set) + " " + which;
                    setSelezionato.setText(txt);
                }
                setToAnalyze = which;
                prefsEditor.putInt("setToAnalyze", which);
                // commit writes synchronously, so the choice is stored before refreshAnalysis runs
                // and is read back by createUiAnalysis next time.
                prefsEditor.commit();

                dialog.dismiss();
                refreshAnalysis();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

}
