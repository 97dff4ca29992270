/*
 * Builds a match scoresheet PDF from the given statistics and shows it in a preview dialog that is
 * reused across calls. stampaTabellino fills a TabellinoType held in the static
 * VariabiliDiProgetto.tab, prints it, opens the preview, then clears that reference. Picking a set
 * in the dialog calls stampaTabellino again with the stored statistics, and closing the dialog
 * dismisses and drops it. The file opens about one second after the dialog is shown, on the UI
 * thread.
 */
package com.jalromex.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.jalromex.csobjects.DisplayPreviewPdf;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.tabellino.TabellinoType;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PrintServices {

	DisplayPreviewPdf DialogPDF;
    private List rRow = null;
    private Activity context;
    private String[] codeTeams = new String[2];
	private int[] rotationOpponentPoints = new int[6];
	private int[] rotationOpponentErrors = new int[6];
	private int[] setOpponentPoints = new int[5];
	private int[] setOpponentErrors = new int[5];
	private boolean homeOrAway = true;
	private int myGenericErros = 0;
	private int myGenericPoints = 0;
	private int _idMatch;

    public PrintServices(Activity c, int idMatch) {
        context = c;
        _idMatch = idMatch;
    }
	 
	//-- stampa tabellino
	public void stampaTabellino(int setFilter, boolean homeOrAway, int[] rotationOpponentPoints, int[] rotationOpponentErrors, int[] setOpponentPoints, int[] setOpponentErrors, int myGenericErros, int myGenericPoints) {
		// The arguments are kept in fields so the dialog's ProcessSet can replay the same
		// statistics with another set filter.
		this.homeOrAway = homeOrAway;
		this.rotationOpponentPoints = rotationOpponentPoints;
		this.rotationOpponentErrors = rotationOpponentErrors;
		this.myGenericPoints = myGenericPoints;
		this.myGenericErros = myGenericErros;
		this.setOpponentPoints = setOpponentPoints;
		this.setOpponentErrors = setOpponentErrors;
        // A fresh TabellinoType is placed in the static holder on each call and set to null at the
        // end.
        VariabiliDiProgetto.tab = new TabellinoType(context);
        VariabiliDiProgetto.tab.setIdMatch(_idMatch);
        VariabiliDiProgetto.tab.setFilterSet(setFilter);
        VariabiliDiProgetto.tab.loadDatiTabellino(this.homeOrAway);
        VariabiliDiProgetto.tab.loadRotationOpponentStats(this.rotationOpponentPoints, this.rotationOpponentErrors);
        VariabiliDiProgetto.tab.setMyGenericErrors(this.myGenericErros);
        VariabiliDiProgetto.tab.setMyGenericPoints(this.myGenericPoints);
        VariabiliDiProgetto.tab.loadSetOpponentStats(this.setOpponentPoints, this.setOpponentErrors);
        // A print failure is only logged, and the preview is still opened with the file name the
        // TabellinoType reports.
        try {
            VariabiliDiProgetto.tab.print();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApriAnteprimaPDF(VariabiliDiProgetto.tab.getPdfFileName(), false, 0, rRow, 0, 0);
        VariabiliDiProgetto.tab = null;
	} 
	
	/**
	 * This thread only hands the work to the UI thread, where the file is opened if the dialog
	 * still exists.
	 */
	private class ThreadPrevievPDF extends Thread {
		@Override
		public void run() {
			context.runOnUiThread(new Runnable() {
				public void run() {
					if (DialogPDF != null) {
						DialogPDF.openfile();
					}
				}
			});
		}
	}
	
	private void ApriAnteprimaPDF(String pdfFileName, boolean FileDaEliminare, int navBarType, List r, int teamSelected, int Typeofanalysis) {
		// An existing dialog is reused, and only its settings are refreshed below.
		if(DialogPDF == null) {
			DialogPDF = new DisplayPreviewPdf(context) {

				@Override
				public void ProcessSet() {
					stampaTabellino(getSetSelected(), homeOrAway, rotationOpponentPoints, rotationOpponentErrors, setOpponentPoints, setOpponentErrors, myGenericErros, myGenericPoints);
				}

				@Override
				public void chiudiFinestra() {
					new task_dismissPDF().execute();
				}
			};
		}
		
		DialogPDF.setTypeOfAnalysis(Typeofanalysis);
		DialogPDF.setPlayersList(r);
		DialogPDF.setNavBarType(navBarType);
		DialogPDF.setTeams(this.codeTeams);
		DialogPDF.setTeamSelected(teamSelected);
		DialogPDF.setPdfFileName(pdfFileName, FileDaEliminare);
		DialogPDF.show();
		
		// A new thread and timer are made per call, because a Thread can be started only once.
		final ThreadPrevievPDF threadPreview = new ThreadPrevievPDF();
		final Timer t = new Timer();
		final TimerTask taskPrevievPDF = new TimerTask() {
			@Override
			public void run() {
				threadPreview.start();
				// Cancelling after the single run stops the timer's own thread.
				t.cancel();
			}
		};
		t.schedule(taskPrevievPDF, 1000);
	}
	
	/**
	 * The dismissal is posted to the UI thread, and nulling DialogPDF makes the next preview
	 * create a new dialog.
	 */
	private class task_dismissPDF extends AsyncTask<String, Void, String> {
		protected String doInBackground(String... params) {
			context.runOnUiThread(new Runnable() {
				public void run() {
					DialogPDF.dismiss();
					DialogPDF = null;
					rRow = null;
				}
			}); 
			return null;
		}
	}
}
