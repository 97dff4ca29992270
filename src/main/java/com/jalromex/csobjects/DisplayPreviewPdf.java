/*
 * Shows a PDF file in a full-screen dialog. A background task renders every page to a PNG bitmap,
 * embeds each one as a base64 data URI in a single HTML page, and loads that page into a WebView.
 * Callers construct the dialog, which builds the UI and its buttons, then set the file with
 * setPdfFileName and call openfile; the page scale comes from the WebView width captured on its
 * first layout. Floating buttons save a copy to the documents directory, share the file through a
 * FileProvider URI, print the WebView contents on API 19 and above, and close the dialog. Most
 * setters just store selection values, and the Process and stat methods have empty bodies here.
 */
package com.jalromex.csobjects;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.jalromex.customcontrols.MessageBox;
import com.jalromex.customcontrols.SpinnerAdapter;
import com.jalromex.db.VariabiliDiProgetto;
import com.jalromex.main.R;
import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFImage;
import com.sun.pdfview.PDFPage;
import com.sun.pdfview.PDFPaint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import net.sf.andpdf.nio.ByteBuffer;
import net.sf.andpdf.refs.HardReference;

public class DisplayPreviewPdf extends Dialog{

    private boolean landscape;
    private WebView myWebView;
    private int navbarFlag=0;

    /* Costruttore di default */
    public DisplayPreviewPdf(Context context) {
        super(context,android.R.style.Theme);
        ctx = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pdf_view);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParm = getWindow().getAttributes();
        layoutParm.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        layoutParm.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParm.x = 0;
        layoutParm.y = 0;

        // setupUI looks up views by id and reads ctx, so it has to follow setContentView and the
        // ctx assignment.
        setupUI();
    }

    private String PdfFileName="";

    public String getPdfFileName() {
        return PdfFileName;
    }

    /**
     * openfile and SavePDF read this path, and the share button copies it, so it must be set
     * before any of them runs; the orientation is stored in landscape.
     */
    public void setPdfFileName(String pdfFileName, boolean orientation) {
        PdfFileName = pdfFileName;
        landscape = orientation;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    private int TypeOfAnalysis=0;
    public void setTypeOfAnalysis(int type){
        TypeOfAnalysis=type;
    }

    private int selectedTeam=0;
    /**
     * Ritorna il cardinale della squadra selezionata.
     * @return Cardinale della squadra.
     */
    public int getTeamSelected(){
        return selectedTeam;
    }

    private int SetSelected=0;
    public int getSetSelected(){
        return SetSelected;
    }
    public void setSetSelected(int set){

        SetSelected=set;
    }

    private int IdModeExport=-1;
    public int getIdModeExport(){
        return IdModeExport;
    }
    public void setIdModeExport( int mod){
        IdModeExport=mod;
    }

    private List rowPlayers=null;
    public void setPlayersList(List listPlayers){
        rowPlayers= listPlayers;
    }

    private String selectedPlayer="";
    public String getPlayerSelected(){
        return selectedPlayer;
    }

    private String[] listTeams=new String[2];
    /**
     * Copies the first two entries, so teams needs at least two elements or an
     * ArrayIndexOutOfBoundsException is thrown; later changes to the caller's array do not reach
     * listTeams.
     */
    public void setTeams(String[] teams){
        listTeams[0]= teams[0];
        listTeams[1]= teams[1];
    }

    private int selTeam=0;
    public void setTeamSelected(int idequipe){
        selTeam=idequipe;
    }

    Button rotazioniStat=null;

    public void setNavBarType(int flag){
        navbarFlag=flag;
        // Flags 1 and 2 make rotazioniStat visible; other values only record the flag and leave
        // the button's visibility as it is.
        if (flag == 1 || flag == 2) {
            rotazioniStat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These hooks have empty bodies here; filterSet calls ProcessSet right after storing the
     * chosen set.
     */
    public void ProcessSet(){}
    public void ProcessRotazioniStat(){}
    public void ProcessPlayerStat(){}
    public void ProcessTeamStat(){}

    public void processAttackStat(){}

    public void chiudiFinestraAttack(){}

    /**
     * Width in pixels of the WebView, which stays 0 until its first layout; pdfLoadImages scales
     * every page from it.
     */
    private int ViewSize=0;

    Context ctx=null;
    private void setupUI() {
        // These are static switches of the PDF library, so they affect every PDF rendered in the
        // process, not just this dialog.
        PDFImage.sShowImages = true; // show images
        PDFPaint.s_doAntiAlias = true; // make text smooth
        HardReference.sKeepCaches = true; // save images in cache

        myWebView = (WebView) findViewById(R.id.webview);

        // Enable pinch zoom and bidirectional scrolling
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.setInitialScale(100);

        // Larghezza della view usata per scalare le pagine del pdf
        ViewTreeObserver viewTreeObserver = myWebView.getViewTreeObserver();
        // The listener removes itself after the first layout, so ViewSize keeps the first measured
        // width and later size changes do not update it. If openfile runs before that layout,
        // ViewSize is still 0 and so is the scale factor.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                ViewSize=myWebView.getWidth();
                myWebView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        FloatingActionButton butSalva = (FloatingActionButton) findViewById(R.id.butSalva);
        FloatingActionButton butCondividi = (FloatingActionButton) findViewById(R.id.butCondividi);
        FloatingActionButton butPrint = (FloatingActionButton) findViewById(R.id.butStampaDoc);
        final FloatingActionButton butCancel = (FloatingActionButton) findViewById(R.id.butCancel);
        butCancel.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.greyDP));

        // PrintManager and WebView.createPrintDocumentAdapter both come from API 19, so the button
        // is hidden on older versions.
        if (Build.VERSION.SDK_INT<19){
            butPrint.setVisibility(View.GONE);
        }else {
            butPrint.setBackgroundTintList(ctx.getResources().getColorStateList(R.color.blueDP));
            butPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        // Prints whatever the WebView currently shows, on A4 in colour with no
                        // margins.
                        PrintAttributes attributes = new PrintAttributes.Builder()
                                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();

                        PrintManager manager = (PrintManager) ctx.getSystemService(Context.PRINT_SERVICE);
                        PrintDocumentAdapter printAdapter = myWebView.createPrintDocumentAdapter();
                        manager.print(ctx.getString(R.string.app_name), printAdapter, attributes);
                    }

                }
            });
        }

        butSalva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SavePDF();
            }
        });

        butCondividi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareTabellino reads the path from the static
                // VariabiliDiProgetto.SQFILE_NAME_TO_SHARE rather than from PdfFileName, so it
                // must be stored before the call.
                VariabiliDiProgetto.SQFILE_NAME_TO_SHARE=PdfFileName;
                System.out.println("Share teams file "+VariabiliDiProgetto.SQFILE_NAME_TO_SHARE);
                shareTabellino();
            }
        });

        butCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chiudiFinestra();
            }
        });

    }

    private int rotazione=0;

    public int getRotazione() {
        return rotazione;
    }

    public void setRotazione(int rotazione) {
        this.rotazione = rotazione;
    }

    /**
     * ctx must be an Activity because the send intent is started for a result through that cast,
     * with request code 1; the reply arrives in that activity's onActivityResult.
     */
    public void shareTabellino(){
        //Ottengo l'URI del file da condividere.
        File picture = new File(VariabiliDiProgetto.SQFILE_NAME_TO_SHARE);
        // getUriForFile needs a provider declared under this authority and throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(ctx,"com.jalromex.essentialscout",picture);

        Intent shareIntent=new Intent(Intent.ACTION_SEND).setDataAndType(uri,"application/pdf");
        Intent waIntent = new Intent();
        waIntent.setAction(Intent.ACTION_SEND);
        waIntent.setType("application/pdf");
        // The content URI goes in EXTRA_STREAM with the PDF MIME type, so the receiving app reads
        // the file as an attachment.
        waIntent.putExtra(Intent.EXTRA_STREAM, uri);
        int REQUEST_CODE=1;
        ((Activity) ctx).startActivityForResult(waIntent, REQUEST_CODE);
    }

    /**
     * Must be called on the UI thread, because it shows toasts and pdfLoadImages creates and
     * starts an AsyncTask there.
     */
    public void openfile() {
        RandomAccessFile raf = null;
        try {
            File file = new File(PdfFileName);

            raf = new RandomAccessFile(file, "r");
            // The whole file is read into memory and its length is cast to int. Any failure,
            // including a missing file, is reported in a toast.
            byte[] buf = new byte[(int) raf.length()];
            raf.readFully(buf);
            pdfLoadImages(buf);
        } catch (Exception e) {
            Toast.makeText(ctx, e.toString(), Toast.LENGTH_LONG).show();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }

    }

    /**
     * The progress dialog is a field initializer of the anonymous task, so it appears when the
     * task object is created, before execute. onPostExecute dismisses it on success and on failure
     * alike.
     */
    private void pdfLoadImages(final byte[] resource) {
        try {
            new AsyncTask<Void, Void, String>() {

                ProgressDialog progressDialog = ProgressDialog.show(ctx, "", "Opening...");

                Exception renderError = null;

                @Override
                protected void onPostExecute(String html) {
                    // Cancel Progress Dialog
                    progressDialog.dismiss();

                    if (html == null) {
                        Toast.makeText(ctx, String.valueOf(renderError), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Every image is an inline data URI, so the page needs no base URL or other
                    // resources.
                    myWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
                }

                @Override
                protected String doInBackground(Void... voids) {

                    // Read PDF from byte[]
                    // Keep Aspect Ratio
                    // Scale image to a visible size on the screen

                    try {
                        ByteBuffer bb = ByteBuffer.NEW(resource);
                        PDFFile pdffile = new PDFFile(bb);
                        // Page numbers are 1-based: page 1 sets the scale and is drawn first, and
                        // the loop below draws pages 2 through getNumPages inclusive.
                        PDFPage pdfpage = pdffile.getPage(1, true);

                        // Scales page 1 to 95% of the view width. For example, a 1000 px view and
                        // a 612 by 792 page give a factor of about 1.552, so a 950 by 1229 bitmap.
                        // Every later page reuses this factor, so a wider page comes out wider
                        // than 95%.
                        float widthFloat1 = (ViewSize) / pdfpage.getWidth()* 0.95F;

                        int width = (int) (pdfpage.getWidth()*widthFloat1);
                        int height = (int) (pdfpage.getHeight()*widthFloat1);

                        Bitmap bmp = pdfpage.getImage(width, height, null, true, true);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 100 is ignored. The encoder writes
                        // into baos, which is reset after each page so every image holds only its
                        // own bytes.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] imageBytes = baos.toByteArray();
                        baos.reset();
                        // NO_WRAP keeps the base64 text on one line inside the data URI attribute.
                        String imageBase64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                        StringBuilder sb = new StringBuilder();
                        sb.append("<!DOCTYPE html>");
                        sb.append("<html>");
                        sb.append("<body bgcolor=\"#ffffff\">");
                        sb.append("<img src=\"data:image/png;base64," + imageBase64 + "\" hspace=10 vspace=10>");

                        sb.append("<br>");
                        int numberOfPages = pdffile.getNumPages();
                        for (int i = 2; i <= numberOfPages; i++) {
                            pdfpage = pdffile.getPage(i, true);
                            width = (int) (pdfpage.getWidth()*widthFloat1);
                            height = (int) (pdfpage.getHeight()*widthFloat1);
                            Bitmap bmp1 = pdfpage.getImage(width, height, null, true, true);
                            bmp1.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] imageBytes1 = baos.toByteArray();
                            baos.reset();
                            String imageBase641 = Base64.encodeToString(imageBytes1, Base64.NO_WRAP);
                            sb.append("<img src=\"data:image/png;base64," + imageBase641 + "\" hspace=10 vspace=10>");
                            sb.append("<br>");
                        }

                        baos.close();
                        sb.append("</body>");
                        sb.append("</html>");
                        return sb.toString();
                    }
                    catch (Exception e){
                        System.out.println("Error");
                        renderError = e;
                    }
                    // Any rendering error yields null, which onPostExecute reports in a toast
                    // after dismissing the progress dialog instead of loading it.
                    return null;
                }
            }.execute();
            // Requested right after execute returns, while the background rendering may still be
            // running.
            System.gc();
        } catch (Exception e) {
            System.out.println("Error");
        }
    }

    private void SavePDF() {
        // Copies into DOCUMENTSDIR on external storage and creates that directory if it is
        // missing; the copy keeps the source's file name, taken from the text after the last
        // separator.
        File myFilesDir = new File(Environment.getExternalStorageDirectory() + File.separator +VariabiliDiProgetto.DOCUMENTSDIR);
        if (!myFilesDir.exists()){
            myFilesDir.mkdirs();
        }

        File source = new File(PdfFileName);
        String fileName = source.getAbsolutePath().substring(source.getAbsolutePath().lastIndexOf(File.separator)+1);
        fileName = myFilesDir.toString() + File.separator + fileName;

        File destination = new File(fileName);
        try {
            // A copy failure is printed to standard output and the method returns before the
            // message box is built.
            CSUtils.copyFile(source, destination);
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("Error: copying file");
            return;
        }

        // The confirmation shows DOCUMENTSDIR plus the file name; pressing its button dismisses
        // the box and then cancels this preview dialog.
        MessageBox MessaggioDialogoUnaOpzione = new MessageBox(ctx) {
            @Override
            public void YesPressed() {
                dismiss();
                cancelwindow();
            }

        };
        MessaggioDialogoUnaOpzione.setTitolo(ctx.getString(R.string.msg_filexported));
        MessaggioDialogoUnaOpzione.setMessaggio(VariabiliDiProgetto.DOCUMENTSDIR + File.separator + fileName.substring(fileName.lastIndexOf(File.separator) + 1));
        MessaggioDialogoUnaOpzione.setYesText(ctx.getString(R.string.done));
        MessaggioDialogoUnaOpzione.setIcon(MessageBox.INFO_ICON);
        MessaggioDialogoUnaOpzione.show();
    }

    private void cancelwindow() {
        cancel();
    }

    public void chiudiFinestra() {
        cancel();
    }

    public void processSetStat() {

    }

    public void enableSetButton(){

    }

    /**
     * Lists the entries of R.array.sets in a dialog with a transparent background. A tap records
     * the position in the adapter, closes the list, copies the adapter's selected index into
     * SetSelected, and only then calls ProcessSet, so the hook sees the new value.
     */
    private void filterSet() {
        //Selettore del set
        final Dialog DialogoSpinner = new Dialog(ctx);
        DialogoSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogoSpinner.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DialogoSpinner.setCanceledOnTouchOutside(true);
        DialogoSpinner.setContentView(R.layout.layout_spinner);

        ListView lista = (ListView) DialogoSpinner.findViewById(R.id.listselection);

        final String[] sets = ctx.getResources().getStringArray(R.array.sets);

        final SpinnerAdapter adapterspin = new SpinnerAdapter(ctx, R.layout.item_spinner_set, sets);
        lista.setAdapter(adapterspin);

        // Select item on click
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> listView, View v, int position, long id) {
                // Salva la posizione del risultato
                adapterspin.setSelectedItem(position);
                String sset = adapterspin.getSelectedItemByText();
                if (sset.equals("Set Tutti")) {
                } else {
                }
                DialogoSpinner.cancel();
                SetSelected=adapterspin.getSelectedItem();
                ProcessSet();

            }
        });
        DialogoSpinner.show();
    }
}
