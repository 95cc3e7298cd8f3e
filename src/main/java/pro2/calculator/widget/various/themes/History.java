/*
 * Activity that lists stored calculator history and edits the widget's current expression.
 * onCreate styles the views, seeds the edit field from WidgetProvider3.expression, and calls
 * zaladujListe, which reads every row through DBDataSource and binds the rows with
 * HistoryRowAdapter. Tapping a row opens a dialog that deletes the row or copies its parts to the
 * clipboard. Clearing or deleting reloads the list the same way. The back button writes the edited
 * text back, broadcasts the WidgetProvider3.sharded action, sets the widget result and finishes.
 */
package pro2.calculator.widget.various.themes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;

/**
 * Shows stored history newest first. Its editable field is written back to WidgetProvider3.expression when
 * leaving through the back button.
 */
public class History extends Activity {
	/**
	 * back returns to the widget, settings opens Settings, and clearHistory empties the table
	 * after a confirmation dialog.
	 */
	Button back, settings, clearHistory; 
    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries EXTRA_APPWIDGET_ID; only
     * setWidgetResult reads or writes it.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Roboto-Thin typeface loaded from assets in onCreate; it is reassigned each time a row dialog
     * opens.
     */
    Typeface tf;
    EditText et;
    TextView tvTEST;
	/**
	 * Reassigned to a fresh DBDataSource for each load, clear and delete; each instance is opened
	 * and closed within the same handler.
	 */
	private DBDataSource datasource;
     
	private ListView listView1;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
	
	   
	   	super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the platform rejects
        // window features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        
        
        setContentView(R.layout.history);
        
        tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
        
		back = (Button) findViewById(R.id.buttonbackhistory);
    	back.setTypeface(tf);
        settings = (Button) findViewById(R.id.buttonsettings);
    	settings.setTypeface(tf);
    	
    	et = (EditText) findViewById(R.id.edittexthistory);
    	et.setTypeface(tf);
        tvTEST = (TextView) findViewById(R.id.textView2TEST);
        // The field starts from WidgetProvider3.expression run through PrepareToSeparate, the same
        // conversion applied to every history string shown here.
        et.setText(WidgetProvider3.PrepareToSeparate(getApplicationContext(), WidgetProvider3.expression));
        
    	clearHistory = (Button) findViewById(R.id.buttonclearhistory);
      clearHistory.setTypeface(tf);
      
      
      TextView textView2editor = (TextView) findViewById(R.id.textView2editor);
      textView2editor.setTypeface(tf);
      TextView textView1syntax = (TextView) findViewById(R.id.textView1syntax);
      textView1syntax.setTypeface(tf);
      TextView textView2historytext = (TextView) findViewById(R.id.textView2historytext);
      textView2historytext.setTypeface(tf);
      Button history_button = (Button) findViewById(R.id.history_button);
      history_button.setTypeface(tf);
      
      

        
        
        // Builds the adapter and the item click handler; it is called again after each clear or
        // delete to rebind fresh data.
        zaladujListe();
 
      
        clearHistory.setOnClickListener(new OnClickListener() {
	         public void onClick(View v) {
	         	
	         	          AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(History.this);
	         	          myAlertDialog.setTitle("Подтверждение");
	         	          myAlertDialog.setMessage("Вы уверены, что хотите очистить историю?");
	         	          myAlertDialog.setPositiveButton("Да", new DialogInterface.OnClickListener() {
	         	        	        public void onClick(DialogInterface dialog, int which){
	         	        	        	                // Runs only on the positive button: it opens a new
	         	        	        	                // data source, removes every row, closes it, then
	         	        	        	                // reloads so the list shows empty.
	         	        	        	                datasource = new DBDataSource(getApplicationContext());
	         	        	    			datasource.open();
	         	        	    			
	         	        				       datasource.deleteAll();
	         	        				        				 
	         	        				        				datasource.close();
	         	        				        		    	 
	         	        				        				zaladujListe();
	         	        	        	         
	         	        	      				 Toast.makeText(getApplicationContext(),
	         	        	      						 "История очищена" ,
	         	        	      						   Toast.LENGTH_SHORT).show();
	         	        	      				 
	         	          }
	         	          });
	         	          
	         	          // The negative button does nothing beyond the dialog closing itself.
	         	          myAlertDialog.setNegativeButton("Отменить", new DialogInterface.OnClickListener() {
	         	        	                  public void onClick(DialogInterface dialog, int which) {
	         	        	        		  
	         	        	                  }
	         	        	          });
	         	          myAlertDialog.show();
	         	    	
	         	    	
	         	
	         }
	     });
        
        
        
        
    	
      	settings.setOnClickListener(new OnClickListener() {
	         public void onClick(View v) {
	
	         	Intent intent = new Intent(getApplicationContext(), Settings.class);	          	
	          	startActivity(intent);
	          	// finish removes History from the back stack, so leaving Settings does not return
	          	// to this screen.
	          	finish();
	         }
	     });
      	
      	back.setOnClickListener(new OnClickListener() {
	         public void onClick(View v) {

	         	try{
	         	// Only non-empty text is written back; an empty field leaves WidgetProvider3.expression as
	         	// it was. Exceptions from PreparePaste are printed, and the broadcast below is
	         	// still sent.
	         	if(et != null) if(et.getText() != null) if(!et.getText().toString().equals("")) {
	         		
	         		// PreparePaste converts the typed text before it replaces the static
	         		// WidgetProvider3.expression.
	         		WidgetProvider3.expression = WidgetProvider3.PreparePaste(getApplicationContext(), et.getText().toString());
		            Toast ma = Toast.makeText(getApplicationContext(),
						 "Загрузка\n\u00a0Пожалуйста, подождите..." , 
						   Toast.LENGTH_LONG);
				ma.show();
	         		
	         	}
	         	} catch( Exception e) {
	     			e.printStackTrace();
	     			}
	         	
	       		  // Sent on every back press, after any write above, so a receiver of this action
	       		  // that reads expression sees the updated value.
	       		  Intent intent = new Intent(WidgetProvider3.sharded);
	       		 sendBroadcast(intent);
	        		 
	        		 // setWidgetResult must run before finish so its setResult is set before the activity
	        		 // closes.
	        		 setWidgetResult();
	        		 
	        		 finish();
	        		 
	        		 

	         	
	         }
	     });



    	
   

    }
   
   void setWidgetResult() {
	   


       // The widget id comes from the intent that started this activity; without the extra,
       // mAppWidgetId keeps its previous value.
       Intent intent = getIntent();
       Bundle extras = intent.getExtras();
       if (extras != null) {
           mAppWidgetId = extras.getInt(
                   AppWidgetManager.EXTRA_APPWIDGET_ID, 
                   AppWidgetManager.INVALID_APPWIDGET_ID);
       }

       // If they gave us an intent without the widget id, just bail.
       if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
           // finish does not return from this method, so the result below is still set, carrying
           // INVALID_APPWIDGET_ID.
           finish();
       }
       Intent resultValue = new Intent();
       resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
       // RESULT_OK with the id is the result delivered to whoever started this activity for a
       // result.
       setResult(RESULT_OK, resultValue);
       
   }
   
    void zaladujListe() {
 
        datasource = new DBDataSource(this);
        datasource.open();
     

       
        // getAllItems closes its own cursor and returns a plain list, so the list stays usable
        // after the source is closed just below.
        List<DBHistoryItem> values = datasource.getAllItems();
 
 
        // pobieramy dane
        datasource.close();        
        
        
        

        // Reversing in place also reorders values, which the click handlers index by position, so
        // rows and lookups stay aligned: position 0 is the last row the query returned.
        Collections.reverse(values);
        
		// The adapter receives a new array in the same order, while the handlers keep reading the
		// values list itself.
		DBHistoryItem[] items = values.toArray(new DBHistoryItem[values.size()]);
		
		HistoryRowAdapter adapter = new HistoryRowAdapter(this,
                R.layout.listview_history_item_row, items);

	
		listView1 = (ListView) findViewById(R.id.listView1);
		
		
		// Each call replaces both the listener and, at the end, the adapter, so a reload after a
		// delete shows the new data.
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	         @Override
	         public void onItemClick(AdapterView<?> parent, final View view,
	             final int position, long id) {
	        	 
	        	 // A new dialog is built for each tap; its buttons are bound to the tapped
	        	 // position in values.
	        	 final Dialog dialog = new Dialog(History.this);
	        	 dialog.setContentView(R.layout.history_item_quest);
	        	 dialog.setTitle("Действие");
	        	 dialog.setCancelable(true);
	        	 
	        	 // Equation and result pass through PrepareToSeparate, matching the row text that
	        	 // HistoryRowAdapter produces.
	        	 String ss1 = values.get(position).getEquation();
	        	 String ss2 = values.get(position).getResult();
	        	 
	        	 ss1 = WidgetProvider3.PrepareToSeparate(getApplicationContext(), ss1);
	        	 ss2 = WidgetProvider3.PrepareToSeparate(getApplicationContext(), ss2);
	        	 
	        	 Button BDelete, BCopyExpre, BCopyResult, BCopyAll, BCancel;
	        	 BDelete = (Button) dialog.findViewById(R.id.historyItemQDelete);
	        	 BCopyExpre = (Button) dialog.findViewById(R.id.historyItemQCopyexpression);
	        	 BCopyResult = (Button) dialog.findViewById(R.id.historyItemQCopyresult);
	        	 BCopyAll = (Button) dialog.findViewById(R.id.historyItemQCopyAll);
	        	 BCancel = (Button) dialog.findViewById(R.id.historyItemCancel);
	        	 

	 	        // Loads the typeface again on every tap and overwrites the tf field that onCreate
	 	        // also set.
	 	        tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");

	 	        BDelete.setTypeface(tf);
	 	       BCopyExpre.setTypeface(tf);
	 	      BCopyResult.setTypeface(tf);
	 	     BCopyAll.setTypeface(tf);
	 	    BCancel.setTypeface(tf);
	        	 
	 	    BCopyResult.setText("Скопировать результат: " + ss2);
	 	    BCopyAll.setText("Скопировать уравнение: " + ss1 + " = " + ss2);
	 	   BCopyExpre.setText("Скопировать выражение: " + ss1);

	        	BDelete.setOnClickListener(new OnClickListener() {
	       	         public void onClick(View v) {
	       	        	 
	       	        	 Toast.makeText(getApplicationContext(),
		      				 "Элемент удален" , 
		      				   Toast.LENGTH_LONG).show();

	       	        	 
	       	                 // The delete goes by the row's database _id, not its list position;
	       	                 // the list is then reloaded before the dialog closes.
	       	                 datasource = new DBDataSource(getApplicationContext());
	       	     			datasource.open();
	       	     			
	       	     			
	       	     			datasource.deleteHistoryItem(values.get(position).getId());
	       	        				 
	       	        			    	 datasource.close();
	       	        				zaladujListe();
	       	        				
	          	   dialog.dismiss();
	            }
	        });
	        	
		   	   BCopyExpre.setOnClickListener(new OnClickListener() {
		          	         public void onClick(View v) {
		          	        	 
		          	        	 try {
		          	        	 // Uses android.text.ClipboardManager, whose setText stores plain
		          	        	 // text; any exception here is printed and the dialog still
		          	        	 // closes.
		          	        	 ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE); 
		          	     		
		          	     		// Re-reads and converts the equation instead of reusing ss1, which
		          	     		// gives the same string.
		          	     		String s1 = values.get(position).getEquation();
		          	     		s1 = WidgetProvider3.PrepareToSeparate(getApplicationContext(), s1);

		          	     		
		          	     		
		          	        	 clipboard.setText(s1);

		          	     		Toast ma = Toast.makeText(getApplicationContext(), "\""+
		          	     						 ""+ s1 + "\" скопировано в буфер обмена" , 
		          	     						   Toast.LENGTH_SHORT);
		          	           					ma.show();
		          	         	} catch( Exception e) {
		          	     			e.printStackTrace();
		          	     			}
		          	        	 
		          	           dialog.dismiss();
		           }
		       });



		   	   BCopyResult.setOnClickListener(new OnClickListener() {
		          	         public void onClick(View v) {

		          	        	 try {
		          	        	 ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE); 
		          	     		
		          	     		String s2 = values.get(position).getResult();
		          	     		s2 = WidgetProvider3.PrepareToSeparate(getApplicationContext(), s2);

		          	     		clipboard.setText(s2);

		          	     		Toast ma = Toast.makeText(getApplicationContext(), "\""+
		          	     						 ""+ s2 + "\" скопировано в буфер обмена" , 
		          	     						   Toast.LENGTH_SHORT);
		          	           					ma.show();
		          	         	} catch( Exception e) {
		          	     			e.printStackTrace();
		          	     			}
		          	        	 
		          	           dialog.dismiss();
		           }
		       });
		        	
		   	   BCopyAll.setOnClickListener(new OnClickListener() {
		          	         public void onClick(View v) {
		          	        	 try {
		          	        	 ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE); 
		          	     		
		          	     		
		          	     		String s1 = values.get(position).getEquation();
		          	     		s1 = WidgetProvider3.PrepareToSeparate(getApplicationContext(), s1);
		          	     		String s2 = values.get(position).getResult();
		          	     		s2 = WidgetProvider3.PrepareToSeparate(getApplicationContext(), s2);
		          	     		
		          	     		// Copies "equation = result", the same form the row shows and the
		          	     		// BCopyAll label displays.
		          	     		clipboard.setText(s1 + " = " + s2);
		          	     		

		          	     		Toast ma = Toast.makeText(getApplicationContext(), "\""+
		          	     						 ""+ s1 + " = " + s2 + "\" скопировано в буфер обмена" , 
		          	     						   Toast.LENGTH_SHORT);
		          	           					ma.show();
		          	         	} catch( Exception e) {
		          	     			e.printStackTrace();
		          	     			}
		          	           dialog.dismiss();
		           }
		       });
		           
		           // Cancel only dismisses; setCancelable(true) also lets the back key close the
		           // dialog.
		           BCancel.setOnClickListener(new OnClickListener() {
		          	         public void onClick(View v) {
		          	       	
		          	           dialog.dismiss();
		           }
		       });
		 	   
	        	dialog.show();
	        	

	          
	         }

	    });

		// Set after the listener, and both refer to the same reversed data.
		listView1.setAdapter(adapter);
		
		
		
    }
    

    
}
