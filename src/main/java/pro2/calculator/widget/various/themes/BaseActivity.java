package pro2.calculator.widget.various.themes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class BaseActivity extends Activity {
	public BaseActivity() {
	}


	 	/**
	 	 * Inflates main_menu into the supplied menu; returning true lets the menu be displayed.
	 	 */
	 	@Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.main_menu, menu);
	        return true;
	    }


		@Override
	    public boolean onOptionsItemSelected(MenuItem item) {
			
	        // Every branch, and any unmatched id, falls through to returning true, so each item is
	        // reported as handled.
	        switch (item.getItemId()) {
	            case R.id.itemDelFav:
		            Intent detailsIntent = new Intent(Intent.ACTION_VIEW);
		            detailsIntent.setData(Uri.parse("market://details?id=samplepub.calculator.widget"));
		            startActivity(detailsIntent);
	                break;
	            case R.id.itemDelButton:
		        	// Dialog id 1 reaches createCustomAlertDialog through onCreateDialog;
		        	// Activity's managed-dialog mechanism builds it on first show and reuses it
		        	// afterwards.
		        	showDialog(1);
	                break;
	            case R.id.itemAddButton:
	            	Intent searchIntent = new Intent(Intent.ACTION_VIEW);
	            	searchIntent.setData(Uri.parse("market://search?q=pub:samplepub"));
		            startActivity(searchIntent);
	                break;
	        }
	        return true;
	    }
	    
	    
	    @Override
	    protected Dialog onCreateDialog(int id) {
	    	// Only ids 1 and 5 produce a dialog; any other id returns null.
	    	switch (id) {	
	    		case 1:
	    			return createCustomAlertDialog();
	    		case 5:
	    			return info();
	    		default:
	    			return null;
	    		}
	    		}
	    
	    private Dialog info() {
	        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
	        View layout = getinfo();
	        dialogBuilder.setView(layout);
	        dialogBuilder.setTitle(getString(R.string.info1));
	        return dialogBuilder.create();
	    }
	    
	    private View getinfo() {
	        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	        // Inflating with a non-null root attaches the layout to the view with id layout_root
	        // and returns that parent; if no such view exists, the root is null and the bare
	        // inflated layout is returned.
	        return inflater.inflate(R.layout.dialog2, (ViewGroup)findViewById(R.id.layout_root));
	    }
	    
	    private Dialog createCustomAlertDialog() {
	        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
	        
	        View layout = getCustomDialogLayout();
	        dialogBuilder.setView(layout);
	        
	        dialogBuilder.setTitle(getString(R.string.about2));
	        return dialogBuilder.create();
	    }
	    
	    /**
	     * Follows the same inflation rule as getinfo, but uses R.layout.dialog.
	     */
	    private View getCustomDialogLayout() {
	        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	        return inflater.inflate(R.layout.dialog, (ViewGroup)findViewById(R.id.layout_root));
	    }




}
