/*
 * Builds an attack statistics table for one team over a selection of matches and hands it to a
 * shared printer object for PDF output. update resets state, reads the print parameters, adds a
 * team pseudo-element and then one element per player code, and queries the matches' attack
 * events. Each event's count is added into team and player totals and into per-set,
 * per-setter-position or per-match sub-elements. The rows, header, description and footer then go
 * to the printer. In update, element index 0 is the team, and relations map a match id and shirt
 * number to a player element index.
 */
package com.jalromex.tabellinoStatistiche;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import com.jalromex.csobjects.DateUtils;
import com.jalromex.csobjects.MatchList;
import com.jalromex.csobjects.MatchSetType;
import com.jalromex.csobjects.MatchType;
import com.jalromex.csobjects.Matches_PlayersList;
import com.jalromex.csobjects.Matches_PlayersType;
import com.jalromex.csobjects.SetList;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.main.R;
import com.jalromex.tabellino.InfoQueryTabellino;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Instances keep state between calls. update rebuilds the lists and containers from scratch, while
 * idMatches and labelListSubElement are emptied and refilled in elaborateParameters.
 */
public class AttackStatisticsType {
    /**
     * Assigned from AttackStatisticsObj.getInstance() by print and update. update loads the
     * generated data into it and drives the PDF output through it.
     */
    public AttackStatisticsObj printTab = null;
    /**
     * Holds the generated statistics. generateAttackStatistics stores attackStatistics here, and
     * update reads it back to pass to printTab.
     */
    private AttackStatisticsObj attackStatisticsObj = new AttackStatisticsObj();
    /**
     * Kept from the last printAttackStatiscs or update call. populateOutputList reads its raw set
     * number and setter position, which are not clamped the way filterSet and setterPosition are.
     */
    private PrintParameters printP = null;


    /**
     * Container whose row list, header, description and footer make up the output. initialiteValue
     * replaces it on each update.
     */
    private AttackStatistics attackStatistics = new AttackStatistics();
    /**
     * Selected matches, replaced by the parameters' list in elaborateParameters. The header, the
     * query and the setter lookup all walk it in the same order.
     */
    private MatchList matchSelection = new MatchList(true);
    /**
     * 0 means no set filter. elaborateParameters keeps only 1 to 5, so any other value becomes 0.
     */
    private int filterSet = 0;
    /**
     * 0 means no setter filter. elaborateParameters keeps only 1 to 6.
     */
    private int setterPosition = 0;
    private int visualizationType = 2; //0: set, 1: palleggiatore, 2: partite
    private String codeTeam = "";              //codice della squadra
    private String selectedTeam = "";          //Nome della squadra
    /**
     * Compared ignoring case everywhere. The two pseudo values change which rows
     * populateOutputList emits and whether events are routed to player elements.
     */
    private String filterPlayer = "ALLPLAYER"; //giocatore (o pseudo-giocatore) della statistica: può essere il codice del
    //giocatore oppure ALLPLAYER perché è relativa a tutti i giocatori o anche TEAMDETAIL
    private String filterNamePlayer = "";       //cognome e nome del giocatore
    /**
     * Only stored and returned by its accessors; the statistics use the match list from the print
     * parameters instead.
     */
    private int idMatch;

    /**
     * Source of every localized label. Almost every generation step reads strings from it.
     */
    private Context ctx = null;
    /**
     * Legend captions, filled by populateDescriptionSection and attached to attackStatistics.
     */
    private Description descriptionSection = new Description();
    /**
     * Team, selection and score header, filled by populateHeaderSection and its helpers and
     * attached after the player elements are built.
     */
    private Header headerSection = new Header();
    private Footer footerSection = new Footer();
    /**
     * Same list object as attackStatistics' row list, so rows added here end up in the container
     * given to the printer. It must be re-aliased whenever attackStatistics is replaced.
     */
    private List<Row> rowList = attackStatistics.getRow();

    /**
     * The team pseudo-element at index 0, followed by one element per distinct player code in the
     * order the relations first meet them.
     */
    private List<AttackAnalysisElementType> listaElementi = new ArrayList<>();
    /**
     * Team pseudo-element. The one stored at index 0 of listaElementi collects totals for every
     * counted event.
     */
    private AttackAnalysisElementType teamElement = null;
    /**
     * One entry per player per match, holding match id, shirt number, code and names plus the
     * index of the player's element. It is used to route each queried event by shirt number.
     */
    private List<AnalysisRelationshipType> listaRelazioni = new ArrayList<>();
    /**
     * Match ids in selection order. In the per-match view, indexOf on this list gives the
     * sub-element index, so its order must match the label order.
     */
    private List<Integer> idMatches = new ArrayList<>();
    /**
     * Set to 5, 6 or the number of selected matches by elaborateParameters, and passed to every
     * element constructor.
     */
    private int maxSubelement = 5; //numero di elementi ciascuna linea che contengono dei subement
    /**
     * One label per sub-element, in the same order as the sub-element indices used by the query
     * loop.
     */
    private List<String> labelListSubElement = new ArrayList<>();

    /**
     * Target PDF path. It stays empty until update sets it to the fixed file in the temp folder.
     */
    private String PdfFileName;

    public String getPdfFileName() {
        return PdfFileName;
    }

    public void setPdfFileName(String pdfFileName) {
        PdfFileName = pdfFileName;
    }

    public int getIdMatch() {
        return idMatch;
    }

    public void setIdMatch(int idMatch) {
        this.idMatch = idMatch;
    }

    /**
     * Returns the live output list itself. It is empty until update has run populateOutputList.
     */
    public List getRow() {
        return rowList;
    }

    /**
     * Only stores the context; no data is built until update is called.
     */
    public AttackStatisticsType(Context context) {
        PdfFileName = "";
        this.ctx = context;
    }

    /**
     * Drops everything from a previous update so old rows, elements and relations are not carried
     * into the new table.
     */
    private void initialiteValue() {
        attackStatisticsObj = new AttackStatisticsObj();
        attackStatistics = new AttackStatistics();
        descriptionSection = new Description();
        headerSection = new Header();
        footerSection = new Footer();
        // Must follow the new AttackStatistics; otherwise populateOutputList would add rows to the
        // discarded container.
        rowList = attackStatistics.getRow();

        listaRelazioni = new ArrayList<>();
        listaElementi = new ArrayList<>();

    }

    //estraggo dalle strutture di configurazione i dati da usare per la statistica
    private void elaborateParameters(PrintParameters printP) {
        // Reads the selection, filters and view type, clamps the filters, and picks the team name
        // from the first match. That name is the away name when the away code equals codeTeam
        // ignoring case, and the home name otherwise. It then builds one label per sub-element.
        // Both update and printAttackStatiscs call it before anything else reads these fields.
        matchSelection = printP.getMatchList();
        // Cleared before refilling so repeated calls do not append the same ids again.
        idMatches.clear();
        for (int i = 0; i < matchSelection.getSize(); i++) {
            idMatches.add(matchSelection.getMatchFromList(i).get_id());
        }

        // Copied as given. The pseudo values ALLPLAYER and TEAMDETAIL are recognised later by the
        // query loop and populateOutputList.
        filterPlayer = printP.getFilterPlayer();
        filterNamePlayer = printP.getDescPlayer();
        //codice della squadra
        codeTeam = printP.getTeamCode();
        // Out-of-range set numbers mean no filter. For example, 7 or -1 become 0, while 3 stays 3.
        filterSet = (printP.getSetNumber() > 5) || (printP.getSetNumber() < 0) ? 0 : printP.getSetNumber();
        // Same clamp for the setter position, with a range of 0 to 6; for example, 8 becomes 0.
        setterPosition = (printP.getSetterPosition() > 6) || (printP.getSetterPosition() < 0) ? 0 : printP.getSetterPosition();
        visualizationType = printP.getVisualizationType();
        //Squadra selezionata
        selectedTeam = matchSelection.getMatchFromList(0).getCode_Teams_Away().equalsIgnoreCase(codeTeam) ?
                matchSelection.getMatchFromList(0).getName_Teams_Away() :
                matchSelection.getMatchFromList(0).getName_Teams_Home();

        //predispongo i nomi dei sotto-elementi: i set, le posizioni del palleggiatore o le partite
        maxSubelement = 5;
        // The setter view has six sub-elements, one per position, and the per-match view has one
        // per selected match. Every other view keeps five sets.
        if (visualizationType == 1)
            maxSubelement = 6;
        if (visualizationType == 2)
            maxSubelement = idMatches.size();
        // Cleared so labels from an earlier call are not kept alongside the new ones.
        labelListSubElement.clear();
        for (int i = 1; i <= maxSubelement; i++) {
            // Default label of the form 'Set 3', or the localized setter word plus the number in
            // the setter view.
            String label = visualizationType == 1 ? ctx.getString(R.string.palleggiatore) + " " : "Set ";
            label += String.valueOf(i);
            // In the per-match view, the label is replaced by the home and away codes and the
            // final score, for example 'ABC - DEF, 3-1' for the i-th match. The order is the same
            // as idMatches.
            if(visualizationType == 2){
                label = matchSelection.getMatchFromList(i-1).getCode_Teams_Home() + " - " +matchSelection.getMatchFromList(i-1).getCode_Teams_Away();
                label += ", " + String.valueOf(matchSelection.getMatchFromList(i-1).getFinalScoreHome() + "-" + matchSelection.getMatchFromList(i-1).getFinalScoreAway());
            }
            labelListSubElement.add(label);
        }

    }

    /**
     * Records the parameters and sets up printTab but runs no query, because print only fetches
     * the printer instance. Rows are produced only through update.
     */
    public void printAttackStatiscs(PrintParameters printP) {
        this.printP = printP;
        elaborateParameters(printP);
        print(printP);
    }

    public void print(PrintParameters printP) {
        // Only obtains the printer instance; nothing is loaded into it here.
        printTab = AttackStatisticsObj.getInstance();
    }

    /**
     * This rebuilds all data from the database and prints. The player, selection and incoming
     * selection are passed to loadData unchanged.
     */
    public void update(PrintParameters printP, String player, String selection, String incomingSelection) {
        // Reset first so every update starts from empty lists and a fresh container.
        initialiteValue();
        this.printP = printP;
        elaborateParameters(printP);
        //caso particolare: devo creare lo pseudo-giocatore che rappresenta la squadra
        teamElement = new AttackAnalysisElementType(ctx.getString(R.string.team), visualizationType, maxSubelement, labelListSubElement);
        // Must follow elaborateParameters, because the query, labels, sub-element count and
        // filters all come from the fields it sets.
        generateAttackStatistics();
        printTab = AttackStatisticsObj.getInstance();
        printTab.loadData(attackStatisticsObj.attackStatistics, player, selection, incomingSelection);
        // Footer text is the app name, a localized label and the project release number, separated
        // by spaces.
        String engMsg = ctx.getString(R.string.app_name) + " " + ctx.getString(R.string.DVClickView_obj3) + " " + VariabiliDiProgetto.Numrelease;
        printTab.setPiede(engMsg);

        // The PDF path is the external storage root, then the project temp folder, then
        // tabellino.pdf, so every update targets the same file.
        PdfFileName = Environment.getExternalStorageDirectory().toString() +
                File.separator + VariabiliDiProgetto.TEMPDIR +
                File.separator + "tabellino.pdf";
        printTab.setPdfFileName(PdfFileName, true);

        // Passes the raw set number from the parameters, not the clamped filterSet.
        printTab.printAll(printP.getSetNumber());
    }

    /**
     * Order matters. The header step adds the team element and fills listaRelazioni, the players
     * step needs those relations, and the query needs both to route events. populateOutputList
     * then needs the filled rows. A SQLException from the query is logged, and the output list is
     * still built from whatever was counted.
     */
    private void generateAttackStatistics() {
        populateDescriptionSection();
        populateHeaderSection();
        populateListaElementi_AddPlayersRow();
        attackStatistics.setHeader(headerSection);
        populateFooterSection();
        try {
            executeQueryAndPopulateList();
        } catch (SQLException ex) {
            Logger.getLogger(AttackStatisticsType.class.getName()).log(Level.SEVERE, null, ex);
        }
        populateOutputList();
        // Publishes the filled container so update can hand it to the printer.
        attackStatisticsObj.attackStatistics = attackStatistics;
    }

    /**
     * Fills the fixed legend: localized section and column captions, the six effect symbols and
     * percentage captions, and a formula text for the efficiency column.
     */
    private void populateDescriptionSection() {
        descriptionSection.setDesc001(ctx.getString(R.string.AttackStatisticsType_msg2));
        descriptionSection.setDesc002(ctx.getString(R.string.AttackStatisticsType_msg3));
        descriptionSection.setDesc003(ctx.getString(R.string.transition));
        descriptionSection.setDesc004(ctx.getString(R.string.serve));
        descriptionSection.setDesc005(ctx.getString(R.string.page));
        descriptionSection.setDesc006(ctx.getString(R.string.of));
        descriptionSection.setDesc007(ctx.getString(R.string.attack));
        descriptionSection.setDesc008(ctx.getString(R.string.AttackStatisticsType_msg3));
        descriptionSection.setDesc009(ctx.getString(R.string.AttackStatisticsType_msg4));
        descriptionSection.setDesc010(ctx.getString(R.string.transition));
        descriptionSection.setDesc011(ctx.getString(R.string.set));
        descriptionSection.setDesc012(ctx.getString(R.string.tot));

        descriptionSection.setDesc013("=");
        descriptionSection.setDesc014("/");
        descriptionSection.setDesc015("-");
        descriptionSection.setDesc016("+");
        descriptionSection.setDesc017("#");
        descriptionSection.setDesc018("#%");
        descriptionSection.setDesc019("*E%");
        descriptionSection.setDesc020("!");

        // The formula text matches the query loop's efficiency computation: the # count minus the
        // / count minus the = count, over the section total.
        descriptionSection.setDesc021("*E% = (%#)-(%/)-(%=)");
        descriptionSection.setDesc022("*E% = (%#)-(%/)-(%=)");
        descriptionSection.setDesc023("*E% = (%#)-(%/)-(%=)");
        descriptionSection.setDesc024("*E% = (%#)-(%/)-(%=)");
        descriptionSection.setDesc025(ctx.getString(R.string.AttackStatisticsType_msg5));
        descriptionSection.setDesc026("*E% = (%#)-(%/)-(%=)");
        attackStatistics.setDescription(descriptionSection);
    }

    /**
     * Builds the selection line from the team name plus the active filters. It then adds the team
     * element and the player relations through the helpers. For example, team T with set 2, setter
     * 3 and a player filter gives 'T | Set 2 | <setter label> 3 | <player label> <name>'.
     */
    private void populateHeaderSection() {
        String selection = selectedTeam;
        // The plain team name is stored before any filter text is appended.
        headerSection.setSelectionTeam(selection);
        if (filterSet > 0)
            selection += " | Set " + String.valueOf(filterSet);
        if (setterPosition > 0)
            selection += " | " + ctx.getString(R.string.setter_position) + " " + String.valueOf(setterPosition);
        // The player part is added only for a real player code, not for the ALLPLAYER or
        // TEAMDETAIL pseudo values.
        if (!filterPlayer.equalsIgnoreCase("ALLPLAYER") && !filterPlayer.equalsIgnoreCase("TEAMDETAIL"))
            selection += " | " + ctx.getString(R.string.player) + " " + filterNamePlayer;

        headerSection.setSelection(selection);

        // Adds the team element first, at index 0. Player elements come later, from the relations
        // built by the helpers below.
        populateListaElementi();

        // More than one match gets a summary header listing the opponents, while a single match
        // gets full score details. Both helpers add the team's players of each match to
        // listaRelazioni.
        if (matchSelection.getSize() > 1) {
            populateHeaderMultipleMatches();
        } else {
            populateHeaderSingleMatch();
        }
    }

    private void populateFooterSection() {
        // Only the program label is set in the footer.
        footerSection.setProgram1("Click");
        attackStatistics.setFooter(footerSection);
    }

    //aggiungo lo pseudo-giocatore che rappresenta la squadra
    private void populateListaElementi() {
        // Replaces teamElement and appends it. After initialiteValue the list is empty, so the
        // team becomes index 0.
        teamElement = new AttackAnalysisElementType(ctx.getString(R.string.team), visualizationType, maxSubelement, labelListSubElement);
        listaElementi.add(teamElement);
    }

    //dal codice del giocatore, mi da un elemento
    private AttackAnalysisElementType getElementoGiocatoreFromCode(String codiceGiocatore) {
        // Linear search by player code, ignoring case. The found element's position is written
        // into it so the caller can read it back with getIndice.
        for (int qualeElemento = 0; qualeElemento < listaElementi.size(); qualeElemento++) {
            if (listaElementi.get(qualeElemento).getCodePlayer().equalsIgnoreCase(codiceGiocatore)) {
                listaElementi.get(qualeElemento).setIndice(qualeElemento);
                return listaElementi.get(qualeElemento);
            }
        }
        //il dato non l'ho trovato, lo aggiungo alla lista, all'ultima posizione
        int indice = listaElementi.size();
        listaElementi.add(new AttackAnalysisElementType("", visualizationType, maxSubelement, labelListSubElement));
        return listaElementi.get(indice);
    }

    //dal numero di maglia e dall'id_Match, ricavo dalle relazioni a quale elemento fa riferimento
    private int retrieveIndiceElemento(String shirtNumber, int idMatch) {
        // Returns the element index of the first relation with the same match id and shirt number.
        // The shirt text is parsed with stringToIntalue, so empty or '.' compares as 0. Returns -1
        // when nothing matches, for example a shirt number not in that match's roster.
        for (int i = 0; i < listaRelazioni.size(); i++) {
            if ((listaRelazioni.get(i).getIdMatch() == idMatch) && (listaRelazioni.get(i).getPlayerNumber() == stringToIntalue(shirtNumber))) {
                return listaRelazioni.get(i).getIdListElementi();
            }
        }
        return -1;
    }

    private void populateListaElementi_AddPlayersRow() {
        // Merges relations into player elements: the same code across several matches maps to one
        // element, and each relation records that element's index. For example, a player with
        // shirt 7 in match 10 and shirt 9 in match 12 gives two relations pointing to the same
        // index. The label is rewritten each time, so it ends as '9 <last name>'.
        for (int i = 0; i < listaRelazioni.size(); i++) {
            AnalysisRelationshipType rel = listaRelazioni.get(i);
            AttackAnalysisElementType elemento = getElementoGiocatoreFromCode(rel.getPlayerCode());

            int indice = elemento.getIndice();
            if (indice < 0) //se la riga e' nuova, l'indice è l'ultimo
                indice = listaElementi.size() - 1;
            elemento.setLabel(String.valueOf(rel.getPlayerNumber()) + " " + rel.getLastName());
            elemento.setPlayerNumber(rel.getPlayerNumber());
            elemento.setCodePlayer(rel.getPlayerCode());
            // Stored so retrieveIndiceElemento can route each queried event by match and shirt
            // number.
            listaRelazioni.get(i).setIdListElementi(indice);
        }
    }

    private void populateListaElementi_AddPlayerMatch(int idMatch, String codeTeam){
        //aggiungo alla lista i giocatori della partita
        Matches_PlayersList g = new Matches_PlayersList(idMatch, codeTeam);
        for (int j = 0; j < g.getSize(); j++) {
            Matches_PlayersType giocatore = g.getPlayerFromList(j);
            AnalysisRelationshipType r = new AnalysisRelationshipType(idMatch, giocatore.getShirtNumber(),
                    giocatore.getCode(), giocatore.getLastname(), giocatore.getFirstname());
            listaRelazioni.add(r);
        }
    }

    private void populateHeaderMultipleMatches() {
        //devo far vedere le due squadre e il numero di partite in squadra
        String teamNames = "";
        // Collects the opponent codes, uppercased and comma separated: the away code when the team
        // plays at home, otherwise the home code. For example, three matches give '<label>: (3)
        // ABC, DEF, GHI'.
        for (int i = 0; i < matchSelection.getSize(); i++) {
            MatchType match = new MatchType();
            match = matchSelection.getMatchFromList(i);
            String teamName = match.getCode_Teams_Home().equalsIgnoreCase(codeTeam) ? match.getCode_Teams_Away() :
                    match.getCode_Teams_Home();
            teamNames += teamName.toUpperCase();
            if (i < matchSelection.getSize() - 1) {
                teamNames += ", ";
            }
        }
        headerSection.setHomeTeam(ctx.getString(R.string.AttackStatisticsType_msg6) + ": (" + String.valueOf(matchSelection.getSize()) + ") " + teamNames);
        // Relations are added for every selected match so players can be routed in any of them.
        for (int i = 0; i < matchSelection.getSize(); i++) {
            populateListaElementi_AddPlayerMatch(matchSelection.getMatchFromList(i).get_id(), codeTeam);
        }
    }

    private void populateHeaderSingleMatch() {
        // Relations for the only match come first; the rest fills the score header.
        populateListaElementi_AddPlayerMatch(matchSelection.getMatchFromList(0).get_id(), codeTeam);

        MatchType match = new MatchType();
        match = matchSelection.getMatchFromList(0);

        //carico i dati della partita
        SetList setL = new SetList();
        // Set scores are loaded by match id. A set that getSet returns as null counts as 0 points.
        setL.loadSetList(match.get_id());

        int totSetHome = 0;
        int totSetAway = 0;
        // Sets 1 to 5 are read by index i-1, and their points are summed into the totals.
        // intToString with returnEmptyIfZero prints a zero or missing set as empty, so a three-set
        // match leaves sets 4 and 5 blank.
        for (int i = 1; i <= 5; i++) {
            int setScoreHome = 0;
            int setScoreAway = 0;
            MatchSetType set = setL.getSet(i -1);
            if (set != null) {
                setScoreHome = set.getScoreHome();
                setScoreAway = set.getScoreAway();
            }
            totSetHome += setScoreHome;
            totSetAway += setScoreAway;

            if (i == 1) {
                headerSection.setHomeSet1(intToString(setScoreHome, false, true));
                headerSection.setAwaySet1(intToString(setScoreAway, false, true));
            }

            if (i == 2) {
                headerSection.setHomeSet2(intToString(setScoreHome, false, true));
                headerSection.setAwaySet2(intToString(setScoreAway, false, true));
            }

            if (i == 3) {
                headerSection.setHomeSet3(intToString(setScoreHome, false, true));
                headerSection.setAwaySet3(intToString(setScoreAway, false, true));
            }

            if (i == 4) {
                headerSection.setHomeSet4(intToString(setScoreHome, false, true));
                headerSection.setAwaySet4(intToString(setScoreAway, false, true));
            }

            if (i == 5) {
                headerSection.setHomeSet5(intToString(setScoreHome, false, true));
                headerSection.setAwaySet5(intToString(setScoreAway, false, true));
            }
        }

        headerSection.setAwaySetTot(intToString(totSetAway, false, true));
        headerSection.setHomeSetTot(intToString(totSetHome, false, true));

        // Sets won use returnZeroValueIfZero, so a team with no set won shows '0' rather than a
        // blank.
        headerSection.setHomeSetWon(intToString(match.getFinalScoreHome(), true, false));
        headerSection.setAwaySetWon(intToString(match.getFinalScoreAway(), true, false));

        headerSection.setAwayTeam(match.getName_Teams_Away());
        headerSection.setHomeTeam(match.getName_Teams_Home());
        headerSection.setCompetition(match.getChampionship());
        headerSection.setPhase(match.getPhase());
        headerSection.setPlace(match.getCity());
        headerSection.setTurno("");
        // Date and time both come from the same match timestamp, formatted with the project's date
        // and time masks.
        headerSection.setDate(DateUtils.LongToDateString(match.getTime(), DateUtils.getMaskData()));
        headerSection.setTime(DateUtils.LongToDateString(match.getTime(), DateUtils.getMaskTime()));
    }

    private void populateOutputList() {
        // sizeLista is the last element index. TEAMDETAIL emits only the team row, and ALLPLAYER
        // emits the team row plus every player. A player code starts at index 1, so the team row
        // is skipped. For example, with the team plus 12 players, ALLPLAYER adds 13 rows and a
        // player filter adds 12.
        int sizeLista = listaElementi.size() - 1;
        if(filterPlayer.equalsIgnoreCase("TEAMDETAIL"))
            sizeLista = 0;
        int i =  (filterPlayer.equalsIgnoreCase("ALLPLAYER") || filterPlayer.equalsIgnoreCase("TEAMDETAIL")) ? 0 : 1;
        for (; i <= sizeLista; i++) {
            Row riga = listaElementi.get(i).getRow();
            // Sub-element detail is dropped when the raw parameters carry no filter for the view:
            // the set view with set number 0, or the setter view with setter position 0. The
            // per-match view always keeps its sub-elements.
            if (visualizationType == 0) {
                if (printP.getSetNumber() == 0)
                    riga.getSet().clear();
            }
            if (visualizationType == 1) {
                if (printP.getSetterPosition() == 0)
                    riga.getSet().clear();
            }
            // Adding to rowList fills attackStatistics' row list, since they are the same list.
            rowList.add(riga);
        }
    }

    //carico automaticamente nella lista
    private boolean executeQueryAndPopulateList() throws SQLException {
        // Builds a WHERE clause over the selected matches and queries attack events from
        // Matches_Codes. Each row's count is added into the team statistics and the team
        // sub-element, and, when a player is found, the player's statistics and sub-element.
        // Returns false if the query gives no cursor; once a cursor is obtained it is closed in
        // the finally block.
        Cursor rs = null;
        InfoQueryTabellino p = new InfoQueryTabellino();
        // Index 0 is the team element added by populateListaElementi.
        AttackAnalysisElementType elementoSquadra = listaElementi.get(0);
        Set set = null;
        Statistics statistics = null;
        AttackAnalysisElementType elemento = null;
        Set setGiocatore = null;
        Statistics statGiocatore = null;

        // Team totals receive every counted event, whatever its player.
        statistics = elementoSquadra.getRow().getStatistics();
        String queryWhere = "(";
        // Each match gets its own side marker: '*' when the team is home and 'a' otherwise, plus
        // that side's zone column for the setter filter. For example, match 10 at home and match
        // 12 away, with no filters, give '( ((ID_Matches = '10') AND (HV = '*'))  OR  ((ID_Matches
        // = '12') AND (HV = 'a')) )'.
        for (int i = 0; i < matchSelection.getSize(); i++){
            MatchType match = new MatchType();
            match = matchSelection.getMatchFromList(i);
            String hv = match.getCode_Teams_Home().equalsIgnoreCase(codeTeam) ? "*" : "a";
            String campoPos = match.getCode_Teams_Home().equalsIgnoreCase(codeTeam) ? "ZHome" : "ZAway";
            if(i>0)
                queryWhere += " OR ";
            // With a setter position, the match term is wrapped and ANDed with the side's zone
            // column, for example ZHome = '3'. Only events with the setter in that rotation are
            // then kept.
            if(setterPosition>0)
                queryWhere += "(";
            queryWhere += " ((ID_Matches = '" + match.get_id() + "') AND (HV = '" + hv + "')) ";
            if(setterPosition>0)
                queryWhere += " AND ((ID_Matches = '" + match.get_id() + "') AND (" + campoPos + " = '" + String.valueOf(setterPosition) + "'))) ";
        }
        queryWhere += ")";


        // Filtro il set (se lo filtro): in tal caso lo applico nella query
        if (filterSet > 0)
            queryWhere += " AND (SetNumber = '" + String.valueOf(filterSet) + "') ";

        // When active, the set filter was appended outside the match group, so it applies to every
        // match.
        String queryCond;
        String queryColumns;
        // Both branches restrict to skill 'A'. Only the non-set views also fetch ZHome and ZAway,
        // which getSetterPosition reads in the setter view.
        if (visualizationType == 0) {
            queryCond = queryWhere + " AND ((Skill = 'A' ))";
            queryColumns = "ID_Matches, HV, PlyN, SetNumber, RecDef, Effect";
        } else {
            queryCond = queryWhere + " AND ((Skill = 'A' ))";
            queryColumns = "ID_Matches, HV, PlyN, SetNumber, RecDef, Effect, ZHome, ZAway";

        }
        // esecuzione della query
        rs = VariabiliDiProgetto.CSDatabase.executeCustomQuery(queryCond, VariabiliDiProgetto.CSDatabase.matchCodeStatisticsAttackColumns, "Matches_Codes", null, queryColumns, null);
        // A null cursor ends the method before the try, so no close is attempted.
        if (rs == null) {
            return false;
        }

        try {
        // Positions on the first row. On an empty result isAfterLast is already true and the loop
        // body never runs.
        rs.moveToFirst();

        while (!rs.isAfterLast()) {
            // Rows the loader rejects are skipped without being counted anywhere.
            boolean rT = p.loadFromResultSetAttackStatistics(rs);

            if (rT) {
                //cerco a quale elemento apartiene
                int indiceElemento = retrieveIndiceElemento(p.getShirtNumber(), p.getID_Matches());
                //se voglio solo dati della squadra ignoro tutto
                if (filterPlayer.equalsIgnoreCase("TEAMDETAIL"))
                    indiceElemento = -1;
                //determino il sotto-elemento
                int qualeSetCalcolo = 0;
                // Sub-element index: set number minus 1 (sets 1 to 5 give 0 to 4), setter position
                // minus 1 (1 to 6 give 0 to 5), or the match's position in idMatches. For example,
                // set 3 gives index 2. Any other view leaves it at 0.
                if (visualizationType == 0)
                    qualeSetCalcolo = p.getSetNumber() - 1;
                if (visualizationType == 1)
                    qualeSetCalcolo = getSetterPosition(p) - 1;
                if (visualizationType == 2)
                    qualeSetCalcolo=idMatches.indexOf(p.getID_Matches());

                // sotto-elemento della squadra e, se il giocatore è stato trovato, del giocatore
                set = (Set) elementoSquadra.getRow().getSet().get(qualeSetCalcolo);
                // The player targets are reset per row, but elemento is not. It keeps the last
                // player element resolved in an earlier row when this row has no player.
                setGiocatore = null;
                statGiocatore = null;
                // Index 0 is the team, and -1 means not found or TEAMDETAIL, so only indices above
                // 0 reach a player element.
                if (indiceElemento > 0) {
                    elemento = listaElementi.get(indiceElemento);
                    statGiocatore = elemento.getRow().getStatistics();
                    setGiocatore = (Set) elemento.getRow().getSet().get(qualeSetCalcolo);
                }
                //con il filtro su set o posizione del palleggiatore non aggiorno i sotto-elementi
                if (((filterSet > 0) && (visualizationType == 0)) || ((setterPosition > 0) && (visualizationType == 1)))
                {
                    setGiocatore = null;
                    set=null;
                }

                // With a player filter, a row whose resolved element has a different code is
                // skipped for the team and the player alike. While elemento is still null, the row
                // is counted.
                if (!(filterPlayer.equalsIgnoreCase("ALLPLAYER") || filterPlayer.equalsIgnoreCase("TEAMDETAIL")) && (elemento != null) &&
                        (!elemento.getCodePlayer().equalsIgnoreCase(filterPlayer))) {
                    rs.moveToNext();
                    continue;
                }

                // Adesso carico i dati nella riga: partendo dai set
                if (set != null)
                    set.setBattutaTot(incrementaValore(set.getBattutaTot(), p.getTotale()));
                if (setGiocatore != null)
                    setGiocatore.setBattutaTot(incrementaValore(setGiocatore.getBattutaTot(), p.getTotale()));
                // The first group receives every row that gets this far, regardless of RecDef,
                // adding p.getTotale() each time. Its total is therefore the sum over all counted
                // rows.
                statistics.setBattutaTot(incrementaValore(statistics.getBattutaTot(), p.getTotale()));
                if (statGiocatore != null)
                    statGiocatore.setBattutaTot(incrementaValore(statGiocatore.getBattutaTot(), p.getTotale()));

                // At most one effect counter is bumped per row, matched ignoring case. An effect
                // outside the six symbols only adds to the total.
                if (p.getEffect().equalsIgnoreCase("+")) {
                    if (set != null)
                        set.setBattutaPiu(incrementaValore(set.getBattutaPiu(), p.getTotale()));
                    if (setGiocatore != null)
                        setGiocatore.setBattutaPiu(incrementaValore(setGiocatore.getBattutaPiu(), p.getTotale()));
                    statistics.setBattutaPiu(incrementaValore(statistics.getBattutaPiu(), p.getTotale()));
                    if (statGiocatore != null)
                        statGiocatore.setBattutaPiu(incrementaValore(statGiocatore.getBattutaPiu(), p.getTotale()));
                }
                if (p.getEffect().equalsIgnoreCase("#")) {
                    if (set != null)
                        set.setBattutaDiesis(incrementaValore(set.getBattutaDiesis(), p.getTotale()));
                    if (setGiocatore != null)
                        setGiocatore.setBattutaDiesis(incrementaValore(setGiocatore.getBattutaDiesis(), p.getTotale()));
                    statistics.setBattutaDiesis(incrementaValore(statistics.getBattutaDiesis(), p.getTotale()));
                    if (statGiocatore != null)
                        statGiocatore.setBattutaDiesis(incrementaValore(statGiocatore.getBattutaDiesis(), p.getTotale()));
                }
                if (p.getEffect().equalsIgnoreCase("-")) {
                    if (set != null)
                        set.setBattutaMeno(incrementaValore(set.getBattutaMeno(), p.getTotale()));
                    if (setGiocatore != null)
                        setGiocatore.setBattutaMeno(incrementaValore(setGiocatore.getBattutaMeno(), p.getTotale()));
                    statistics.setBattutaMeno(incrementaValore(statistics.getBattutaMeno(), p.getTotale()));
                    if (statGiocatore != null)
                        statGiocatore.setBattutaMeno(incrementaValore(statGiocatore.getBattutaMeno(), p.getTotale()));
                }
                if (p.getEffect().equalsIgnoreCase("=")) {
                    if (set != null)
                        set.setBattutaMenoMeno(incrementaValore(set.getBattutaMenoMeno(), p.getTotale()));
                    if (setGiocatore != null)
                        setGiocatore.setBattutaMenoMeno(incrementaValore(setGiocatore.getBattutaMenoMeno(), p.getTotale()));
                    statistics.setBattutaMenoMeno(incrementaValore(statistics.getBattutaMenoMeno(), p.getTotale()));
                    if (statGiocatore != null)
                        statGiocatore.setBattutaMenoMeno(incrementaValore(statGiocatore.getBattutaMenoMeno(), p.getTotale()));
                }
                if (p.getEffect().equalsIgnoreCase("/")) {
                    if (set != null)
                        set.setBattutaSlash(incrementaValore(set.getBattutaSlash(), p.getTotale()));
                    if (setGiocatore != null)
                        setGiocatore.setBattutaSlash(incrementaValore(setGiocatore.getBattutaSlash(), p.getTotale()));
                    statistics.setBattutaSlash(incrementaValore(statistics.getBattutaSlash(), p.getTotale()));
                    if (statGiocatore != null)
                        statGiocatore.setBattutaSlash(incrementaValore(statGiocatore.getBattutaSlash(), p.getTotale()));
                }
                if (p.getEffect().equalsIgnoreCase("!")) {
                    if (set != null)
                        set.setBattutaEscl(incrementaValore(set.getBattutaEscl(), p.getTotale()));
                    if (setGiocatore != null)
                        setGiocatore.setBattutaEscl(incrementaValore(setGiocatore.getBattutaEscl(), p.getTotale()));
                    statistics.setBattutaEscl(incrementaValore(statistics.getBattutaEscl(), p.getTotale()));
                    if (statGiocatore != null)
                        statGiocatore.setBattutaEscl(incrementaValore(statGiocatore.getBattutaEscl(), p.getTotale()));
                }

                // Aggiorno la percentuale di # per i set e per il globale
                if (set != null)
                    set.setBattutaDiesisPerc(calculatePerc(stringToIntalue(set.getBattutaDiesis()), stringToIntalue(set.getBattutaTot())));
                if (setGiocatore != null)
                    setGiocatore.setBattutaDiesisPerc(
                            calculatePerc(stringToIntalue(setGiocatore.getBattutaDiesis()), stringToIntalue(setGiocatore.getBattutaTot())));
                // Percentages are recomputed after every row from the running counts, so the final
                // value reflects all rows. For example, 4 '#' out of 10 gives 40%, while 0 of 10
                // gives an empty string because calculatePerc blanks a zero result.
                statistics.setBattutaDiesisPerc(calculatePerc(stringToIntalue(statistics.getBattutaDiesis()), stringToIntalue(statistics.getBattutaTot())));
                if (statGiocatore != null)
                    statGiocatore.setBattutaDiesisPerc(
                            calculatePerc(stringToIntalue(statGiocatore.getBattutaDiesis()), stringToIntalue(statGiocatore.getBattutaTot())));

                // percentuale fissa
                statistics.setDummy("58%");
                // The team and player rows get the same constant text; sub-elements get none.
                if (statGiocatore != null)
                    statGiocatore.setDummy("58%");

                // Aggiorno la Effettivi% per i set e per il globale
                if (set != null)
                    set.setBattutaEffPErc(calculatePerc(
                            stringToIntalue(set.getBattutaDiesis()) - stringToIntalue(set.getBattutaSlash())
                                    - stringToIntalue(set.getBattutaMenoMeno()),
                            stringToIntalue(set.getBattutaTot())));
                if (setGiocatore != null)
                    setGiocatore.setBattutaEffPErc(calculatePerc(stringToIntalue(setGiocatore.getBattutaDiesis())
                            - stringToIntalue(setGiocatore.getBattutaSlash())
                            - stringToIntalue(setGiocatore.getBattutaMenoMeno()), stringToIntalue(setGiocatore.getBattutaTot())));
                // Efficiency is (# − / − =) over the total and can be negative. For example, total
                // 10 with # 4, / 1 and = 2 gives (4−1−2)/10 = 10%. Total 10 with # 1, / 2 and = 3
                // gives −40%.
                statistics.setBattutaEffPErc(calculatePerc(
                        stringToIntalue(statistics.getBattutaDiesis()) - stringToIntalue(statistics.getBattutaSlash())
                                - stringToIntalue(statistics.getBattutaMenoMeno()),
                        stringToIntalue(statistics.getBattutaTot())));
                if (statGiocatore != null)
                    statGiocatore.setBattutaEffPErc(calculatePerc(stringToIntalue(statGiocatore.getBattutaDiesis())
                                    - stringToIntalue(statGiocatore.getBattutaSlash())
                                    - stringToIntalue(statGiocatore.getBattutaMenoMeno()),
                            stringToIntalue(statGiocatore.getBattutaTot())));

                // sezione attacco: se la ricezione/difesa è + o # incremento

                if ((p.getRecDef().equals("+")) || (p.getRecDef().equals("#"))) {
                    // The Attacco group takes only rows whose RecDef is exactly '+' or '#'. These
                    // rows also reach the Ricezione group below, since their RecDef is not empty.
                    if (set != null) {
                        set.setAttaccoTot(incrementaValore(set.getAttaccoTot(), p.getTotale()));
                    }
                    if (setGiocatore != null) {
                        setGiocatore.setAttaccoTot(incrementaValore(setGiocatore.getAttaccoTot(), p.getTotale()));
                    }
                    statistics.setAttaccoTot(incrementaValore(statistics.getAttaccoTot(), p.getTotale()));
                    if (statGiocatore != null) {
                        statGiocatore.setAttaccoTot(incrementaValore(statGiocatore.getAttaccoTot(), p.getTotale()));
                    }

                    if (p.getEffect().equalsIgnoreCase("+")) {
                        if (set != null)
                            set.setAttaccoPiu(incrementaValore(set.getAttaccoPiu(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setAttaccoPiu(incrementaValore(setGiocatore.getAttaccoPiu(), p.getTotale()));
                        statistics.setAttaccoPiu(incrementaValore(statistics.getAttaccoPiu(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setAttaccoPiu(incrementaValore(statGiocatore.getAttaccoPiu(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("#")) {
                        if (set != null)
                            set.setAttaccoDiesis(incrementaValore(set.getAttaccoDiesis(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setAttaccoDiesis(incrementaValore(setGiocatore.getAttaccoDiesis(), p.getTotale()));
                        statistics.setAttaccoDiesis(incrementaValore(statistics.getAttaccoDiesis(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setAttaccoDiesis(incrementaValore(statGiocatore.getAttaccoDiesis(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("-")) {
                        if (set != null)
                            set.setAttaccoMeno(incrementaValore(set.getAttaccoMeno(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setAttaccoMeno(incrementaValore(setGiocatore.getAttaccoMeno(), p.getTotale()));
                        statistics.setAttaccoMeno(incrementaValore(statistics.getAttaccoMeno(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setAttaccoMeno(incrementaValore(statGiocatore.getAttaccoMeno(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("=")) {
                        if (set != null)
                            set.setAttaccoMenoMeno(incrementaValore(set.getAttaccoMenoMeno(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setAttaccoMenoMeno(incrementaValore(setGiocatore.getAttaccoMenoMeno(), p.getTotale()));
                        statistics.setAttaccoMenoMeno(incrementaValore(statistics.getAttaccoMenoMeno(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setAttaccoMenoMeno(incrementaValore(statGiocatore.getAttaccoMenoMeno(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("/")) {
                        if (set != null)
                            set.setAttaccoSlash(incrementaValore(set.getAttaccoSlash(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setAttaccoSlash(incrementaValore(setGiocatore.getAttaccoSlash(), p.getTotale()));
                        statistics.setAttaccoSlash(incrementaValore(statistics.getAttaccoSlash(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setAttaccoSlash(incrementaValore(statGiocatore.getAttaccoSlash(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("!")) {
                        if (set != null)
                            set.setAttaccoEscl(incrementaValore(set.getAttaccoEscl(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setAttaccoEscl(incrementaValore(setGiocatore.getAttaccoEscl(), p.getTotale()));
                        statistics.setAttaccoEscl(incrementaValore(statistics.getAttaccoEscl(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setAttaccoEscl(incrementaValore(statGiocatore.getAttaccoEscl(), p.getTotale()));
                    }

                    // Aggiorno la percentuale di # per i set e per il globale
                    if (set != null)
                        set.setAttaccoDiesisPerc(calculatePerc(stringToIntalue(set.getAttaccoDiesis()), stringToIntalue(set.getAttaccoTot())));
                    if (setGiocatore != null)
                        setGiocatore.setAttaccoDiesisPerc(
                                calculatePerc(stringToIntalue(setGiocatore.getAttaccoDiesis()), stringToIntalue(setGiocatore.getAttaccoTot())));
                    // Same recompute pattern as the first group, applied to the Attacco counters
                    // and total.
                    statistics.setAttaccoDiesisPerc(calculatePerc(stringToIntalue(statistics.getAttaccoDiesis()), stringToIntalue(statistics.getAttaccoTot())));
                    if (statGiocatore != null)
                        statGiocatore.setAttaccoDiesisPerc(
                                calculatePerc(stringToIntalue(statGiocatore.getAttaccoDiesis()), stringToIntalue(statGiocatore.getAttaccoTot())));

                    // Aggiorno la Effettivi% per i set e per il globale
                    if (set != null)
                        set.setAttaccoEffPErc(calculatePerc(
                                stringToIntalue(set.getAttaccoDiesis()) - stringToIntalue(set.getAttaccoSlash())
                                        - stringToIntalue(set.getAttaccoMenoMeno()),
                                stringToIntalue(set.getAttaccoTot())));
                    if (setGiocatore != null)
                        setGiocatore.setAttaccoEffPErc(calculatePerc(stringToIntalue(setGiocatore.getAttaccoDiesis())
                                - stringToIntalue(setGiocatore.getAttaccoSlash())
                                - stringToIntalue(setGiocatore.getAttaccoMenoMeno()), stringToIntalue(setGiocatore.getAttaccoTot())));
                    statistics.setAttaccoEffPErc(calculatePerc(
                            stringToIntalue(statistics.getAttaccoDiesis()) - stringToIntalue(statistics.getAttaccoSlash())
                                    - stringToIntalue(statistics.getAttaccoMenoMeno()),
                            stringToIntalue(statistics.getAttaccoTot())));
                    if (statGiocatore != null)
                        statGiocatore.setAttaccoEffPErc(calculatePerc(stringToIntalue(statGiocatore.getAttaccoDiesis())
                                        - stringToIntalue(statGiocatore.getAttaccoSlash())
                                        - stringToIntalue(statGiocatore.getAttaccoMenoMeno()),
                                stringToIntalue(statGiocatore.getAttaccoTot())));
                }

                //sezione Ricezione: se la ricezione/difesa non è vuota, incremento le varie colonne
                if ((!(p.getRecDef().isEmpty()))) {
                    // Ricezione takes every row with a non-empty RecDef, so it overlaps Attacco
                    // for '+' and '#' and TransNeg for other values. For example, RecDef '-'
                    // counts in the first group, Ricezione and TransNeg.
                    if (set != null) {
                        set.setRicezioneTot(incrementaValore(set.getRicezioneTot(), p.getTotale()));
                    }
                    if (setGiocatore != null) {
                        setGiocatore.setRicezioneTot(incrementaValore(setGiocatore.getRicezioneTot(), p.getTotale()));
                    }
                    statistics.setRicezioneTot(incrementaValore(statistics.getRicezioneTot(), p.getTotale()));
                    if (statGiocatore != null) {
                        statGiocatore.setRicezioneTot(incrementaValore(statGiocatore.getRicezioneTot(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("+")) {
                        if (set != null)
                            set.setRicezionePiu(incrementaValore(set.getRicezionePiu(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setRicezionePiu(incrementaValore(setGiocatore.getRicezionePiu(), p.getTotale()));
                        statistics.setRicezionePiu(incrementaValore(statistics.getRicezionePiu(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setRicezionePiu(incrementaValore(statGiocatore.getRicezionePiu(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("#")) {
                        if (set != null)
                            set.setRicezioneDiesis(incrementaValore(set.getRicezioneDiesis(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setRicezioneDiesis(incrementaValore(setGiocatore.getRicezioneDiesis(), p.getTotale()));
                        statistics.setRicezioneDiesis(incrementaValore(statistics.getRicezioneDiesis(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setRicezioneDiesis(incrementaValore(statGiocatore.getRicezioneDiesis(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("-")) {
                        if (set != null)
                            set.setRicezioneMeno(incrementaValore(set.getRicezioneMeno(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setRicezioneMeno(incrementaValore(setGiocatore.getRicezioneMeno(), p.getTotale()));
                        statistics.setRicezioneMeno(incrementaValore(statistics.getRicezioneMeno(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setRicezioneMeno(incrementaValore(statGiocatore.getRicezioneMeno(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("=")) {
                        if (set != null)
                            set.setRicezioneMenoMeno(incrementaValore(set.getRicezioneMenoMeno(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setRicezioneMenoMeno(incrementaValore(setGiocatore.getRicezioneMenoMeno(), p.getTotale()));
                        statistics.setRicezioneMenoMeno(incrementaValore(statistics.getRicezioneMenoMeno(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setRicezioneMenoMeno(incrementaValore(statGiocatore.getRicezioneMenoMeno(),
                                    p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("/")) {
                        if (set != null)
                            set.setRicezioneSlash(incrementaValore(set.getRicezioneSlash(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setRicezioneSlash(incrementaValore(setGiocatore.getRicezioneSlash(), p.getTotale()));
                        statistics.setRicezioneSlash(incrementaValore(statistics.getRicezioneSlash(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setRicezioneSlash(incrementaValore(statGiocatore.getRicezioneSlash(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("!")) {
                        if (set != null)
                            set.setRicezioneEscl(incrementaValore(set.getRicezioneEscl(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setRicezioneEscl(incrementaValore(setGiocatore.getRicezioneEscl(), p.getTotale()));
                        statistics.setRicezioneEscl(incrementaValore(statistics.getRicezioneEscl(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setRicezioneEscl(incrementaValore(statGiocatore.getRicezioneEscl(), p.getTotale()));
                    }

                    // Aggiorno la percentuale di # per i set e per il globale
                    if (set != null)
                        set.setRicezioneDiesisPerc(calculatePerc(stringToIntalue(set.getRicezioneDiesis()),
                                stringToIntalue(set.getRicezioneTot())));
                    if (setGiocatore != null)
                        setGiocatore.setRicezioneDiesisPerc(
                                calculatePerc(stringToIntalue(setGiocatore.getRicezioneDiesis()),
                                        stringToIntalue(setGiocatore.getRicezioneTot())));
                    statistics.setRicezioneDiesisPerc(calculatePerc(stringToIntalue(statistics.getRicezioneDiesis()),
                            stringToIntalue(statistics.getRicezioneTot())));
                    if (statGiocatore != null)
                        statGiocatore.setRicezioneDiesisPerc(
                                calculatePerc(stringToIntalue(statGiocatore.getRicezioneDiesis()),
                                        stringToIntalue(statGiocatore.getRicezioneTot())));

                    // Aggiorno la Effettivi% per i set e per il globale
                    if (set != null)
                        set.setRicezioneEffPErc(calculatePerc(
                                stringToIntalue(set.getRicezioneDiesis()) - stringToIntalue(set.getRicezioneSlash())
                                        - stringToIntalue(set.getRicezioneMenoMeno()),
                                stringToIntalue(set.getRicezioneTot())));
                    if (setGiocatore != null)
                        setGiocatore.setRicezioneEffPErc(calculatePerc(stringToIntalue(setGiocatore.getRicezioneDiesis())
                                - stringToIntalue(setGiocatore.getRicezioneSlash())
                                - stringToIntalue(setGiocatore.getRicezioneMenoMeno()), stringToIntalue(setGiocatore.getRicezioneTot())));
                    statistics.setRicezioneEffPErc(calculatePerc(
                            stringToIntalue(statistics.getRicezioneDiesis()) - stringToIntalue(statistics.getRicezioneSlash())
                                    - stringToIntalue(statistics.getRicezioneMenoMeno()),
                            stringToIntalue(statistics.getRicezioneTot())));
                    if (statGiocatore != null)
                        statGiocatore.setRicezioneEffPErc(calculatePerc(
                                stringToIntalue(statGiocatore.getRicezioneDiesis()) - stringToIntalue(statGiocatore.getRicezioneSlash())
                                        - stringToIntalue(statGiocatore.getRicezioneMenoMeno()),
                                stringToIntalue(statGiocatore.getRicezioneTot())));
                }

                //sezione transizione: se la ricezione/difesa è vuota oppure non è + o #
                if (p.getRecDef().isEmpty()
                        || (!p.getRecDef().equals("+") && !p.getRecDef().equals("#"))) {
                    // TransNeg takes rows with an empty RecDef or a RecDef other than '+' and '#'.
                    // Its condition is the exact complement of the Attacco test, so every counted
                    // row lands in exactly one of the two.
                    if (set != null) {
                        set.setTransNegTot(incrementaValore(set.getTransNegTot(), p.getTotale()));
                    }
                    if (setGiocatore != null) {
                        setGiocatore.setTransNegTot(incrementaValore(setGiocatore.getTransNegTot(), p.getTotale()));
                    }
                    statistics.setTransNegTot(incrementaValore(statistics.getTransNegTot(), p.getTotale()));
                    if (statGiocatore != null) {
                        statGiocatore.setTransNegTot(incrementaValore(statGiocatore.getTransNegTot(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("+")) {
                        if (set != null)
                            set.setTransNegPiu(incrementaValore(set.getTransNegPiu(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setTransNegPiu(incrementaValore(setGiocatore.getTransNegPiu(), p.getTotale()));
                        statistics.setTransNegPiu(incrementaValore(statistics.getTransNegPiu(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setTransNegPiu(incrementaValore(statGiocatore.getTransNegPiu(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("#")) {
                        if (set != null)
                            set.setTransNegDiesis(incrementaValore(set.getTransNegDiesis(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setTransNegDiesis(incrementaValore(setGiocatore.getTransNegDiesis(), p.getTotale()));
                        statistics.setTransNegDiesis(incrementaValore(statistics.getTransNegDiesis(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setTransNegDiesis(incrementaValore(statGiocatore.getTransNegDiesis(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("-")) {
                        if (set != null)
                            set.setTransNegMeno(incrementaValore(set.getTransNegMeno(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setTransNegMeno(incrementaValore(setGiocatore.getTransNegMeno(), p.getTotale()));
                        statistics.setTransNegMeno(incrementaValore(statistics.getTransNegMeno(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setTransNegMeno(incrementaValore(statGiocatore.getTransNegMeno(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("=")) {
                        if (set != null)
                            set.setTransNegMenoMeno(incrementaValore(set.getTransNegMenoMeno(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setTransNegMenoMeno(incrementaValore(setGiocatore.getTransNegMenoMeno(), p.getTotale()));
                        statistics.setTransNegMenoMeno(incrementaValore(statistics.getTransNegMenoMeno(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setTransNegMenoMeno(incrementaValore(statGiocatore.getTransNegMenoMeno(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("/")) {
                        if (set != null)
                            set.setTransNegSlash(incrementaValore(set.getTransNegSlash(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setTransNegSlash(incrementaValore(setGiocatore.getTransNegSlash(), p.getTotale()));
                        statistics.setTransNegSlash(incrementaValore(statistics.getTransNegSlash(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setTransNegSlash(incrementaValore(statGiocatore.getTransNegSlash(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("!")) {
                        if (set != null)
                            set.setTransNegEscl(incrementaValore(set.getTransNegEscl(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setTransNegEscl(incrementaValore(setGiocatore.getTransNegEscl(), p.getTotale()));
                        statistics.setTransNegEscl(incrementaValore(statistics.getTransNegEscl(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setTransNegEscl(incrementaValore(statGiocatore.getTransNegEscl(), p.getTotale()));
                    }

                    // Aggiorno la percentuale di # per i set e per il globale
                    if (set != null)
                        set.setTransNegDiesisPerc(calculatePerc(stringToIntalue(set.getTransNegDiesis()),
                                stringToIntalue(set.getTransNegTot())));
                    if (setGiocatore != null)
                        setGiocatore.setTransNegDiesisPerc(
                                calculatePerc(stringToIntalue(setGiocatore.getTransNegDiesis()),
                                        stringToIntalue(setGiocatore.getTransNegTot())));
                    statistics.setTransNegDiesisPerc(calculatePerc(stringToIntalue(statistics.getTransNegDiesis()),
                            stringToIntalue(statistics.getTransNegTot())));
                    if (statGiocatore != null)
                        statGiocatore.setTransNegDiesisPerc(
                                calculatePerc(stringToIntalue(statGiocatore.getTransNegDiesis()),
                                        stringToIntalue(statGiocatore.getTransNegTot())));

                    // Aggiorno la Effettivi% per i set e per il globale
                    if (set != null)
                        set.setTransNegEffPErc(calculatePerc(
                                stringToIntalue(set.getTransNegDiesis()) - stringToIntalue(set.getTransNegSlash())
                                        - stringToIntalue(set.getTransNegMenoMeno()),
                                stringToIntalue(set.getTransNegTot())));
                    if (setGiocatore != null)
                        setGiocatore.setTransNegEffPErc(calculatePerc(stringToIntalue(setGiocatore.getTransNegDiesis())
                                - stringToIntalue(setGiocatore.getTransNegSlash())
                                - stringToIntalue(setGiocatore.getTransNegMenoMeno()), stringToIntalue(setGiocatore.getTransNegTot())));
                    statistics.setTransNegEffPErc(calculatePerc(
                            stringToIntalue(statistics.getTransNegDiesis()) - stringToIntalue(statistics.getTransNegSlash())
                                    - stringToIntalue(statistics.getTransNegMenoMeno()),
                            stringToIntalue(statistics.getTransNegTot())));
                    if (statGiocatore != null)
                        statGiocatore.setTransNegEffPErc(calculatePerc(
                                stringToIntalue(statGiocatore.getTransNegDiesis()) - stringToIntalue(statGiocatore.getTransNegSlash())
                                        - stringToIntalue(statGiocatore.getTransNegMenoMeno()),
                                stringToIntalue(statGiocatore.getTransNegTot())));
                }
                //sezione murate: solo se la ricezione/difesa è vuota
                if (p.getRecDef().isEmpty()) {
                    // Muro takes only rows with an empty RecDef, a subset of TransNeg. For
                    // example, RecDef '' counts in the first group, TransNeg and Muro, but not in
                    // Ricezione.
                    if (set != null) {
                        set.setMuroTot(incrementaValore(set.getMuroTot(), p.getTotale()));
                    }
                    if (setGiocatore != null) {
                        setGiocatore.setMuroTot(incrementaValore(setGiocatore.getMuroTot(), p.getTotale()));
                    }
                    statistics.setMuroTot(incrementaValore(statistics.getMuroTot(), p.getTotale()));
                    if (statGiocatore != null) {
                        statGiocatore.setMuroTot(incrementaValore(statGiocatore.getMuroTot(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("+")) {
                        if (set != null)
                            set.setMuroPiu(incrementaValore(set.getMuroPiu(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setMuroPiu(incrementaValore(setGiocatore.getMuroPiu(), p.getTotale()));
                        statistics.setMuroPiu(incrementaValore(statistics.getMuroPiu(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setMuroPiu(incrementaValore(statGiocatore.getMuroPiu(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("#")) {
                        if (set != null)
                            set.setMuroDiesis(incrementaValore(set.getMuroDiesis(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setMuroDiesis(incrementaValore(setGiocatore.getMuroDiesis(), p.getTotale()));
                        statistics.setMuroDiesis(incrementaValore(statistics.getMuroDiesis(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setMuroDiesis(incrementaValore(statGiocatore.getMuroDiesis(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("-")) {
                        if (set != null)
                            set.setMuroMeno(incrementaValore(set.getMuroMeno(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setMuroMeno(incrementaValore(setGiocatore.getMuroMeno(), p.getTotale()));
                        statistics.setMuroMeno(incrementaValore(statistics.getMuroMeno(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setMuroMeno(incrementaValore(statGiocatore.getMuroMeno(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("=")){
                        if (set != null)
                            set.setMuroMenoMeno(incrementaValore(set.getMuroMenoMeno(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setMuroMenoMeno(incrementaValore(setGiocatore.getMuroMenoMeno(), p.getTotale()));
                        statistics.setMuroMenoMeno(incrementaValore(statistics.getMuroMenoMeno(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setMuroMenoMeno(incrementaValore(statGiocatore.getMuroMenoMeno(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("/")) {
                        if (set != null)
                            set.setMuroSlash(incrementaValore(set.getMuroSlash(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setMuroSlash(incrementaValore(setGiocatore.getMuroSlash(), p.getTotale()));
                        statistics.setMuroSlash(incrementaValore(statistics.getMuroSlash(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setMuroSlash(incrementaValore(statGiocatore.getMuroSlash(), p.getTotale()));
                    }
                    if (p.getEffect().equalsIgnoreCase("!")) {
                        if (set != null)
                            set.setMuroEscl(incrementaValore(set.getMuroEscl(), p.getTotale()));
                        if (setGiocatore != null)
                            setGiocatore.setMuroEscl(incrementaValore(setGiocatore.getMuroEscl(), p.getTotale()));
                        statistics.setMuroEscl(incrementaValore(statistics.getMuroEscl(), p.getTotale()));
                        if (statGiocatore != null)
                            statGiocatore.setMuroEscl(incrementaValore(statGiocatore.getMuroEscl(), p.getTotale()));
                    }

                    // Aggiorno la percentuale di # per i set e per il globale
                    if (set != null)
                        set.setMuroDiesisPerc(calculatePerc(stringToIntalue(set.getMuroDiesis()), stringToIntalue(set.getMuroTot())));
                    if (setGiocatore != null)
                        setGiocatore.setMuroDiesisPerc(
                                calculatePerc(stringToIntalue(setGiocatore.getMuroDiesis()), stringToIntalue(setGiocatore.getMuroTot())));
                    statistics.setMuroDiesisPerc(calculatePerc(stringToIntalue(statistics.getMuroDiesis()), stringToIntalue(statistics.getMuroTot())));
                    if (statGiocatore != null)
                        statGiocatore.setMuroDiesisPerc(
                                calculatePerc(stringToIntalue(statGiocatore.getMuroDiesis()), stringToIntalue(statGiocatore.getMuroTot())));

                    // Aggiorno la Effettivi% per i set e per il globale
                    if (set != null)
                        set.setMuroEffPErc(calculatePerc(
                                stringToIntalue(set.getMuroDiesis()) - stringToIntalue(set.getMuroSlash())
                                        - stringToIntalue(set.getMuroMenoMeno()),
                                stringToIntalue(set.getMuroTot())));
                    if (setGiocatore != null)
                        setGiocatore.setMuroEffPErc(calculatePerc(stringToIntalue(setGiocatore.getMuroDiesis())
                                - stringToIntalue(setGiocatore.getMuroSlash()) - stringToIntalue(setGiocatore.getMuroMenoMeno()), stringToIntalue(setGiocatore.getMuroTot())));
                    statistics.setMuroEffPErc(calculatePerc(
                            stringToIntalue(statistics.getMuroDiesis()) - stringToIntalue(statistics.getMuroSlash()) - stringToIntalue(statistics.getMuroMenoMeno()),
                            stringToIntalue(statistics.getMuroTot())));
                    if (statGiocatore != null)
                        statGiocatore.setMuroEffPErc(calculatePerc(
                                stringToIntalue(statGiocatore.getMuroDiesis()) - stringToIntalue(statGiocatore.getMuroSlash())
                                        - stringToIntalue(statGiocatore.getMuroMenoMeno()),
                                stringToIntalue(statGiocatore.getMuroTot())));
                }
            }
            // Advances for counted and rejected rows alike; the player-filter branch advances on
            // its own before continue.
            rs.moveToNext();
        }
        } finally {
            // Runs even if a counter update throws, so the cursor is released.
            rs.close();
        }
        return true;
    }

    /**
     * Returns the team side's setter position stored on the event: the home setter when the team
     * is home in that match, the away setter otherwise. If the event's match is not in the
     * selection, it returns 1, which the caller turns into sub-element 0.
     */
    private int getSetterPosition(InfoQueryTabellino rispostaQuery) {
        for (int i = 0; i < matchSelection.getSize(); i++) {
            MatchType match = new MatchType();
            match = matchSelection.getMatchFromList(i);
            if (rispostaQuery.getID_Matches() == match.get_id())
                return match.getCode_Teams_Home().equalsIgnoreCase(codeTeam) ? rispostaQuery.getSetterHome() : rispostaQuery.getSetterAway();
        }
        return 1;
    }

    /**
     * @param value:  numero di cui fare la percentuale
     * @param total: per questo calcolare la percentuale, se questo è 0 torna "" (nulla)
     * @return : il numero formattato percentualmente Es. 50%, oppure "" (nulla) se la percentuale arrotondata è 0
     */
    private String calculatePerc(int value, int total) {
        // Stays empty when the total is 0 or negative, so there is no division by zero.
        String perc = "";
        if (total > 0) {
            // Rounded half up to a whole percent: 1 of 3 gives 33%, and 2 of 3 gives 67%. A result
            // that rounds to 0 stays empty; for example, 1 of 300 gives 0.33, which rounds to 0.
            long i = Math.round((double) value / total * 100.0);
            if (i != 0)
                perc = String.valueOf(i) + "%";
        }
        return perc;
    }

    /**
     * Adds int j to a counter stored as text. A null, empty or '.' counter yields j, and
     * unparsable text is replaced by j instead of throwing. For example, ('5', 2) gives '7' and
     * ('.', 2) gives '2'.
     */
    private String incrementaValore(String i, int j) {
        // devo sommare due stringhe j è sempre un intero
        String vecchio = i;
        int totale = j;
        if (vecchio == null) {
            return String.valueOf(totale);
        }

        if (vecchio.isEmpty()) {
            return String.valueOf(totale);
        } else if (vecchio.equals(".")) {
            return String.valueOf(totale);
        } else {
            try {
                // Integer.valueOf accepts a leading sign, so '-3' plus 2 gives '-1'.
                int valOld = Integer.valueOf(vecchio).intValue();
                return String.valueOf(valOld + totale);
            } catch (Exception e) {
                return String.valueOf(totale);
            }
        }
    }

    /**
     * Same as the int overload, but j is text parsed with Integer.valueOf before the try, so a
     * non-numeric j throws. A null or empty j counts as 0, and a '.' counter returns j's own text
     * rather than the parsed value.
     */
    private String incrementaValore(String i, String j) {
        // devo sommare due stringhe j è un valore numerico
        String vecchio = i;
        int totale = j != null && !j.isEmpty() ? Integer.valueOf(j) : 0;
        if (vecchio == null) {
            return String.valueOf(totale);
        }

        if (vecchio.isEmpty()) {
            return String.valueOf(totale);
        } else if (vecchio.equals(".")) {
            return String.valueOf(j);
        } else {
            try {
                int valOld = Integer.valueOf(vecchio).intValue();
                return String.valueOf(valOld + totale);
            } catch (Exception e) {
                return String.valueOf(totale);
            }
        }
    }

    /**
     * Converts counter text to an int: null, empty and '.' give 0. Any other text must parse, or
     * Integer.valueOf throws NumberFormatException.
     */
    private int stringToIntalue(String oldValue) {
        return oldValue != null && !oldValue.isEmpty() && !oldValue.equals(".") ? Integer.valueOf(oldValue).intValue() : 0;
    }

    /**
     * Non-zero values print as digits. For zero, returnEmptyIfZero takes precedence and gives '';
     * otherwise returnZeroValueIfZero gives '0'; otherwise the result is '.'. For example, (0,
     * false, true) gives '', (0, true, false) gives '0' and (0, false, false) gives '.'.
     */
    private String intToString(int value, boolean returnZeroValueIfZero, boolean returnEmptyIfZero) {
        String s = returnEmptyIfZero && value == 0 ? "" : returnZeroValueIfZero && value == 0 ? "0" : ".";
        return value != 0 ? String.valueOf(value) : s;
    }
}
