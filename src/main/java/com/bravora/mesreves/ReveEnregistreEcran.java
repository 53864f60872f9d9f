/*
 * Shows one saved dream: it takes the dream id from the launching intent, loads that record
 * through DatabaseHandler and fills the title, description and date views. The action bar menu can
 * go back to the main screen, share the title and description through a chooser, or copy the
 * description to the clipboard. The id is kept in a static field, so a launch without the extra
 * shows the last dream again, and significationReve passes that id on to the meaning screen.
 */
package com.bravora.mesreves;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ReveEnregistreEcran extends SherlockActivity 
{
	public static final String EXTRA_IDREVEENREGISTRE = "com.bravora.mesreves.ReveEnregistre.EXTRA_IDREVEENREGISTRE";
		
	//Id of the displayed reve, kept between calls
	private static int idreve;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy HH", Locale.FRENCH);
		super.onCreate(savedInstanceState);
		/** setTitle */
		super.setTitle("Rêve enregistré");
		setContentView(R.layout.activity_reve_enregistre_ecran);
		
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		
		Intent intent = getIntent();
		
		// A missing extra reads as 0, and in that case idreve keeps whatever value an earlier
		// launch stored, because the field is static.
		if(safeLongToInt(intent.getLongExtra(EnregistrerEcran.EXTRA_IDREVE_ENREGISTRE,0))!=0){
			idreve = safeLongToInt(intent.getLongExtra(EnregistrerEcran.EXTRA_IDREVE_ENREGISTRE,0));
		}
		
		DatabaseHandler db = new DatabaseHandler(this);
		
		// Looks the record up by the current idreve, whether it came from this intent or from an
		// earlier one.
		Reve reveselectionne = db.getReve(idreve);
		
		TextView titreReve = (TextView) findViewById(R.id.ReveEnregistreTitre);
		titreReve.setText(String.valueOf(reveselectionne.get_titre()));
		
		TextView descriptionReve = (TextView) findViewById(R.id.ReveEnregistreDescription);
		descriptionReve.setText(String.valueOf(reveselectionne.get_description()));
		
		TextView dateReve = (TextView) findViewById(R.id.ReveEnregistreDate);
		dateReve.setText(sdf.format(reveselectionne.get_date()).concat("h"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.menu_reve_enregistre, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 // Starts true so the handled items report the event as consumed; only the default case
		 // asks the superclass.
		 boolean result = true;
	     int id = item.getItemId();
		
		switch(id){
		case R.id.item_home :
			Intent intent = new Intent(this, MainActivity.class);             
		    startActivity(intent); 
		    break;
		case R.id.item_share :
			share();
			break;
		case R.id.item_copy :
			// Below API 11 the copy item does nothing but still returns true.
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				//Only API 11 and more
				copy();
			}
			
			break;
		default : result = super.onOptionsItemSelected(item);                             
		}
		return result; 
	}
	
	/**
	 * Narrows a long id only when it fits: 3000000000L is above Integer.MAX_VALUE (2147483647), so
	 * it throws instead of wrapping to a negative int.
	 */
	public static int safeLongToInt(long l) {
	    if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
	        throw new IllegalArgumentException
	            (l + " cannot be cast to int without changing its value.");
	    }
	    return (int) l;
	}
	
	private void share(){
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		TextView tvDescription = (TextView) findViewById(R.id.ReveEnregistreDescription);
		// Reads the text back from the views that onCreate filled, not from the database.
		String shareDescription = tvDescription.getText().toString();
		
		TextView reveTitre = (TextView) findViewById(R.id.ReveEnregistreTitre);
		// Subject becomes "Mon rêve : " followed by the displayed title.
		String shareTitre = "Mon rêve : ";
		shareTitre = shareTitre.concat(reveTitre.getText().toString());
		
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitre);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareDescription);
		startActivity(Intent.createChooser(sharingIntent, "Partager"));
	}
	
	@SuppressLint("NewApi")
	private void copy(){
		ClipboardManager myClipboard;
		myClipboard= (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		
		TextView tvDescription = (TextView) findViewById(R.id.ReveEnregistreDescription);
		String textToCopy = tvDescription.getText().toString();
		
		ClipData myClip;
		// This string is only the clip's label; the copied content is the description text.
		String text = "Signification";
	    myClip = ClipData.newPlainText(text, textToCopy);
	    myClipboard.setPrimaryClip(myClip);	       
	}
	
	public void significationReve(View view){
		Intent intent = new Intent(this, SignificationReveEnregistreEcran.class);
		// Sent as an int extra; the "CallingActivity" value tells the meaning screen which caller
		// opened it.
		intent.putExtra(EXTRA_IDREVEENREGISTRE, idreve);
		intent.putExtra("CallingActivity", "Reve Enregistre activity");
        startActivity(intent);
	}
    
}
