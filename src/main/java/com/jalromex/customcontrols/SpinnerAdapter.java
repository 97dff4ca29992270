/*
 * Adapts a fixed String array to a Spinner while tracking one selected index in the adapter
 * itself. getView fills the closed spinner view, reusing recycled rows through a ViewHolder kept
 * in the view's tag. Every entry is drawn gray and normal, except the one at the selected index,
 * which is black and bold. Drop-down rows come from getCustomView, which inflates item_spinner
 * with a fixed blue text color. The two selection setters change the index and call
 * notifyDataSetChanged so the views redraw.
 */
package com.jalromex.customcontrols;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalromex.main.R;

public class SpinnerAdapter extends ArrayAdapter<String> {
	 private LayoutInflater inflater;
	    private String[] strings;  
	    /**
	     * Index into strings of the highlighted entry. Callers must keep it inside the array,
	     * because getSelectedItemByText indexes strings with it directly.
	     */
	    private int SelectedItem=0;
	    private Context context;
	    private int layoutResourceId;
	    ViewHolder holder = null;

	    public SpinnerAdapter(Context context, int layoutResourceId,String[] strings) {
	        super(context, layoutResourceId, strings);
	        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. This inflater is
	        // used only by getCustomView; getView takes its own from the Activity.
	        inflater =  (LayoutInflater)context.getSystemService("layout_inflater");
	        this.strings=strings;
	        this.context = context;
	        this.layoutResourceId = layoutResourceId;
	    }
	    public int getSelectedItem()
	    {
	    	return SelectedItem;
	    }
	    public void setSelectedItem(int item)
	    {
	    	SelectedItem=item;
	    	notifyDataSetChanged();
	    }
	    public void setSelectedItemByText(String sValue) {
	        
	        // Linear search with equals. With duplicates the first match wins. If nothing matches,
	        // the selection stays unchanged and no refresh happens.
	        for (int i = 0; i < strings.length; i++) {
	            if (strings[i].equals(sValue)) {
	            	SelectedItem=i;
	                notifyDataSetChanged();
	                return;
	            }
	        }
	    }
	    public String getSelectedItemByText()
	    {
	    	return strings[SelectedItem];
	    }
	    public int getItemSelected()
	    {
	    	return SelectedItem;
	    }
		@Override
	    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
	        return getCustomView(position, cnvtView, prnt);
	    }
	    @Override
	    public View getView(int pos, View cnvtView, ViewGroup prnt) {
	        if (cnvtView == null) {
	          // Requires the adapter's context to be an Activity; any other Context fails this
	          // cast.
	          LayoutInflater inflater = ((Activity) context).getLayoutInflater();
	          cnvtView = inflater.inflate(layoutResourceId, prnt, false);
	          holder = new ViewHolder();
	          holder.txtDescription = (TextView) cnvtView.findViewById(R.id.itemSet);
	          holder.txtDescription.setTextColor(Color.BLACK);
	          cnvtView.setTag(holder);
	        } else {
	          // A recycled view carries the holder set on first inflation, so findViewById runs
	          // only once per row view.
	          holder = (ViewHolder) cnvtView.getTag();
	        }
	        String service = strings[pos];
	          holder.txtDescription.setText(service);
	          // Color and typeface are reset on every call because a recycled view may still show
	          // the black bold style from the row that was selected before.
	          holder.txtDescription.setTextColor(Color.GRAY);
	          // Creating a NORMAL typeface strips the BOLD applied earlier to a reused view.
	          // Without it, unselected rows could stay bold.
	          holder.txtDescription.setTypeface(Typeface.create(holder.txtDescription.getTypeface(), Typeface.NORMAL));
	          // l'elemento selezionato viene evidenziato in nero e grassetto
	          if(SelectedItem==pos)
			  {
	        	  holder.txtDescription.setTextColor(Color.BLACK);
	        	   holder.txtDescription.setTypeface(holder.txtDescription.getTypeface(), Typeface.BOLD);
			  }

	          return cnvtView;
	     }
	    public View getCustomView(int position, View convertView, ViewGroup parent) {
	        // Inflates a new view on every call and always uses item_spinner, whatever
	        // layoutResourceId was passed to the constructor.
	        View mySpinner = inflater.inflate(R.layout.item_spinner, parent, false);
	        TextView ElementSpinner = (TextView) mySpinner.findViewById(R.id.itemSet);
	        ElementSpinner.setText(strings[position]); 
	        	ElementSpinner.setTextColor(Color.rgb(68, 166, 198));
	        	
	        return mySpinner;
	    }
	    static class ViewHolder {
	        TextView txtDescription;
	      }
}
