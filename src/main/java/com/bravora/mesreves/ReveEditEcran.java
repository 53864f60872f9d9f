package com.bravora.mesreves;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows a saved dream read-only. One button toggles between editing and saving, and the screen can
 * also share, delete, or open the dream's meaning.
 */
public class ReveEditEcran extends SherlockActivity {

	//Extra for the dream id to display
	public static final String EXTRA_IDREVEENREGISTRE = "com.bravora.mesreves.ReveEnregistre.EXTRA_IDREVEENREGISTRE"; 
	//Id of the dream to display
	private int idreve =0;
	
	String format = "dd MMMM yyyy HH";
    SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.FRENCH);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reve_edit_ecran);
		// Hide the home icon in the action bar
		ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
		
		//Get intents from activity if exists
		Intent intent = getIntent();
	    // Only JournalEcran's key is read, and as an int.
	    idreve = intent.getIntExtra(JournalEcran.EXTRA_IDREVE, 0);
 	   
 	   DatabaseHandler db = new DatabaseHandler(this);

	    Reve reveselectionne = db.getReve(idreve);
	 
	 //Edit activity title
	   super.setTitle("Le "+sdf.format(reveselectionne.get_date()).concat("h"));
	  
 	   //Set the dream title from the database
 	   EditText titreReve = (EditText) findViewById(R.id.TitreEdit);
 	   // String.valueOf turns a null title into the text "null".
 	   titreReve.setText(String.valueOf(reveselectionne.get_titre()), TextView.BufferType.SPANNABLE);
 	  //Set focus to the beginning of the text for the dream title
        titreReve.setSelection(0);
        //Disable edit possibility
        disableEdit(titreReve);
        //Set text color to black
        titreReve.setTextColor(Color.BLACK);
 	   
 	   //Set the dream description from the database
 	  EditText descriptionReve = (EditText) findViewById(R.id.DescriptionEdit);
	  descriptionReve.setText(String.valueOf(reveselectionne.get_description()), TextView.BufferType.SPANNABLE);
	  //Set focus to the beginning of the text for the dream description
       descriptionReve.setSelection(0);
       //Set text color to black
       descriptionReve.setTextColor(Color.BLACK);
       //Disable edit possibility
       disableEdit(descriptionReve);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu items for use in the action bar
	    MenuInflater inflater = getSupportMenuInflater();
	    inflater.inflate(R.menu.menu_reve_edit, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle presses on the action bar items
	    switch (item.getItemId()) { 
	        case R.id.item_home:
	        	//Create intent to change to main screen
				Intent intent = new Intent(this, MainActivity.class);
				//Start activity
				startActivity(intent); 
	            return true;
	        case R.id.item_share:
	        	//Call share method
	        	share(); 
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	//Method to share text of the dream
	private void share()
	{
		// Shares what the fields hold right now, so edits not yet saved are shared too.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		
		//Get the dream description from edit text
		EditText tvDescription = (EditText) findViewById(R.id.DescriptionEdit);
		String shareDescription = tvDescription.getText().toString();
		
		//Get the dream titre from edit text
		EditText reveTitre = (EditText) findViewById(R.id.TitreEdit);
		// Subject is "Mon rêve : " followed by the title; the body is the description.
		String shareTitre = "Mon rêve : ";
		shareTitre = shareTitre.concat(reveTitre.getText().toString());
		
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareTitre);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareDescription);
		startActivity(Intent.createChooser(sharingIntent, "Partager"));
	}
	
	//Method to edit and save the dream
	public void editerReve(View view)
	{
		Button buttonEditer = (Button) findViewById(R.id.buttonEditReve);
		
		// The button label holds the state. "Editer" means read-only and unlocks the fields; any
		// other label saves. Both labels below must keep this exact text.
		if("Editer".equals(buttonEditer.getText()))
		{
		EditText titreReve = (EditText) findViewById(R.id.TitreEdit);
 	   	enableEdit(titreReve);
 	   
 	  	EditText descriptionReve = (EditText) findViewById(R.id.DescriptionEdit);
 	  	enableEdit(descriptionReve);
 	  	
 	  	buttonEditer.setText("Enregistrer");
		}
		else
		{
			EditText titreReve = (EditText) findViewById(R.id.TitreEdit);
	 	   	EditText descriptionReve = (EditText) findViewById(R.id.DescriptionEdit);
	 	   	// Fields are locked again before the write, and the values saved are read after
	 	   	// locking.
	 	   	disableEdit(titreReve);
	 	   	disableEdit(descriptionReve);
	 	   	
	 		buttonEditer.setText("Editer");
			DatabaseHandler db = new DatabaseHandler(this);
			db.updateReve(idreve, titreReve.getText().toString(), descriptionReve.getText().toString());
			
			//Success toast
			Context context = getApplicationContext();
			CharSequence text = "Rêve mis à jour";
			int duration = Toast.LENGTH_SHORT;
			Toast toast = Toast.makeText(context, text, duration);
			toast.show();
		}
	}
	
	//Method to delete the dream from db
	public void supprimerReve(View view)
	{
		//instanciate db handler
		DatabaseHandler db = new DatabaseHandler(this);
					
		// Afterwards the journal opens without a year extra, so it falls back to the year it last
		// stored.
		db.deleteReve(idreve);
		
		//Success toast
		Context context = getApplicationContext();
		CharSequence text = "Rêve supprimé";
		int duration = Toast.LENGTH_SHORT;
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
					
		//Back to the journal, closing this screen and the journal that still listed the dream
		Intent intent = new Intent(this, JournalEcran.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);	
	}
	
	//Method to start signification activity
	public void significationReve(View view)
	{
		Intent intent = new Intent(this, SignificationReveEnregistreEcran.class);
		//Set variable to get after in signification screen
	    intent.putExtra(EXTRA_IDREVEENREGISTRE, idreve);
	    // The meaning screen gets the dream id under EXTRA_IDREVEENREGISTRE, plus this caller
	    // label.
	    intent.putExtra("CallingActivity", "Reve Edition activity");
	    startActivity(intent);
	}
	
	/**
	 * The view stays enabled so the text keeps its normal look, but it can't take focus or clicks,
	 * so no cursor or keyboard appears.
	 */
	private void disableEdit(EditText et)
	{
	    et.setEnabled(true);
	    et.setFocusable(false);
	    et.setFocusableInTouchMode(false); // user touches widget on phone with touch screen
	    et.setClickable(false); // user navigates with wheel and selects widget 
	}
	
	/**
	 * Restores all four flags that disableEdit changes, so the pair toggles cleanly.
	 */
	private void enableEdit(EditText et)
	{
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.setClickable(true);
		et.setEnabled(true);
	}
}
