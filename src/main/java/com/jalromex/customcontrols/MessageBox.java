/*
 * Shows a translucent, untitled dialog built from R.layout.messagebox, with a title, a message, an
 * icon and up to three buttons. The buttons start hidden, and each text setter shows its button.
 * Clicks go through onClick to YesPressed, NoPressed or CancelPressed, which do nothing here, so a
 * subclass override supplies the behaviour. setCancelText checks the other two buttons' visibility
 * when it is called, so it should come after setYesText or setNoText if they are used.
 */
package com.jalromex.customcontrols;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalromex.main.R;

public class MessageBox extends Dialog implements View.OnClickListener {

	TextView titolo;
	TextView messaggio;
	ImageView icona;
	GradientButton yestext;
	GradientButton notext;
	GradientButton canceltext;

	/**
	 * Has no initializer, so its value is 0.
	 */
	public static int INFO_ICON;
	public static int WARNING_ICON=1;

	public MessageBox(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.messagebox);
		getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		setCanceledOnTouchOutside(false);
		setupUI();
	}

	private void setupUI() {
		titolo = (TextView) findViewById(R.id.titolo);
		messaggio = (TextView) findViewById(R.id.messaggio);
		icona = (ImageView) findViewById(R.id.icon);
		yestext = (GradientButton) findViewById(R.id.yes);
		notext = (GradientButton) findViewById(R.id.no);
		canceltext = (GradientButton) findViewById(R.id.ritorna);

		yestext.setVisibility(View.INVISIBLE);
		notext.setVisibility(View.INVISIBLE);
		canceltext.setVisibility(View.INVISIBLE);

		yestext.setOnClickListener(this);
		notext.setOnClickListener(this);
		canceltext.setOnClickListener(this);
	}

	public void setTitolo(String t){
		titolo.setText(t);
	}

	public void setMessaggio(String m){
		messaggio.setText(m);
	}

	public void setYesText(String m){
		yestext.setText(m);
		yestext.setVisibility(View.VISIBLE);
	}

	public void setNoText(String m){
		notext.setText(m);
		notext.setVisibility(View.VISIBLE);
	}

	public void setCancelText(String m){
		canceltext.setText(m);
		canceltext.setVisibility(View.VISIBLE);

		// only the cancel button is shown: give it the yes button's layout
		if((yestext.getVisibility()==View.INVISIBLE)&(notext.getVisibility()==View.INVISIBLE)){
			ViewGroup.LayoutParams lp=yestext.getLayoutParams();
			canceltext.setLayoutParams(lp);
		}
	}

	public void setIcon(int tipo){
		// Stays 0 when tipo matches neither icon constant.
		int risorsa=0;
		if(tipo==INFO_ICON)
			risorsa=R.drawable.ic_info_black_24dp;
		if(tipo==WARNING_ICON)
			risorsa=R.drawable.warning;
		icona.setBackgroundResource(risorsa);
	}

	public void YesPressed(){

	}

	public void NoPressed(){

	}

	public void CancelPressed(){

	}

	@Override
	public void onClick(View view) {
		// Identity checks against the three buttons; clicks from any other view do nothing.
		if(view==yestext){
			YesPressed();
		}
		if(view==notext){
			NoPressed();
		}
		if(view==canceltext){
			CancelPressed();
		}
	}
}
