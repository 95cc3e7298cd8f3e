/*
 * ArrayAdapter that renders DBHistoryItem rows for the history list using the view-holder pattern.
 * getView inflates a row only when no recycled view is supplied and caches its two TextViews in
 * the row's tag. It then fills them from data[position]: the date as stored, and the equation and
 * result each passed through WidgetProvider3.PrepareToSeparate and joined with " = ".
 */
package pro2.calculator.widget.various.themes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class HistoryRowAdapter extends ArrayAdapter<DBHistoryItem> {

		Context context;
		int layoutResourceId;
		/**
		 * The same array handed to super; getView indexes it directly, so positions match the
		 * adapter's own count.
		 */
		DBHistoryItem data[] = null;



		public HistoryRowAdapter(Context context, int layoutResourceId, DBHistoryItem[] data) {
		     super(context, layoutResourceId, data);
		     this.layoutResourceId = layoutResourceId;
		     this.context = context;
		     this.data = data;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			 
		   View row = convertView;
		   ItemHolder holder = null;
		  
		   if(row == null)
		   {
		      // The cast requires the constructor's context to be an Activity; History passes
		      // itself.
		      LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		      row = inflater.inflate(layoutResourceId, parent, false);
	        	
		      
		      // The typeface is loaded once per newly inflated row and never for recycled ones.
		      Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf");
		      
		      holder = new ItemHolder();
		      holder.txtDate = (TextView)row.findViewById(R.id.dateItem);
		      holder.txtQuotientandResult = (TextView)row.findViewById(R.id.qutientandresult);
		      
		      holder.txtDate.setTypeface(tf);
		      holder.txtQuotientandResult.setTypeface(tf);
		      
		      row.setTag(holder);
		      
		   }
		   else
		   {
		      // A recycled row already carries its holder and font, so only the texts change
		      // below.
		      holder = (ItemHolder)row.getTag();
		   }
		   
		   
		   DBHistoryItem item = data[position];
		   
		   holder.txtDate.setText(item.getDate());
		   
		   	String allqe = WidgetProvider3.PrepareToSeparate(getContext(), item.getEquation());
		   	allqe += " = " + WidgetProvider3.PrepareToSeparate(getContext(), item.getResult());
		   	

		   holder.txtQuotientandResult.setText(allqe);

		 
		   return row;
		 
		}
		
		static class ItemHolder
		{
			TextView txtDate;
		   TextView txtQuotientandResult;
		}
		}
