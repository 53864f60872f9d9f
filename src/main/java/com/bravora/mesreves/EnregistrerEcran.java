package com.bravora.mesreves;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.Date;

/**
 * Screen where a new dream is written; saving stores it with the current date and opens the
 * saved-dream screen.
 */
public class EnregistrerEcran extends SherlockActivity {

	/** Extra for the dream to be displayed */
	public static final String EXTRA_IDREVE_ENREGISTRE = "com.bravora.mesreves.reveedit.idreverengistre"; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enregistrer_ecran);
		super.setTitle("Rédigez votre rêve");
		// Hide the home icon in the action bar
		ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        
        //Set focus to the beginning of the text for the dream description
        EditText editText = (EditText) findViewById(R.id.description);
        // Puts the cursor at position 0, so the description shows from its first character.
        editText.setSelection(0);

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu items for use in the action bar
	    MenuInflater inflater = getSupportMenuInflater();
	    inflater.inflate(R.menu.menu_enregistrer, menu);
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
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	
	/**
	 * Save button handler. Title and description are stored exactly as typed, including empty
	 * strings.
	 */
	public void enregistrerdb(View view)
	{
		//Get the dream title from edit text
		EditText editTextTitre = (EditText) findViewById(R.id.titre);
		String TitreReve = editTextTitre.getText().toString();
		
		//Get the dream description from edit text
		EditText editTextDescription = (EditText) findViewById(R.id.description);
		String DescriptionReve = editTextDescription.getText().toString();
		
		//instanciate a db handler
		DatabaseHandler db = new DatabaseHandler(this);
        Log.d("Creating new dream :", TitreReve);
 
        // Inserting the new dream
        long newID = db.addReve(new Reve(TitreReve, DescriptionReve, new Date())); 
        
      //Success toast
        Context context = getApplicationContext();
		CharSequence text = "Rêve enregistré";
		int duration = Toast.LENGTH_SHORT;
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
		
		//Intent to display the saved dream
        Intent intent2 = new Intent(this, ReveEnregistreEcran.class);
        // newID is a long, so the receiving screen must read this extra as a long; reading it as
        // an int returns the default instead.
        intent2.putExtra(EXTRA_IDREVE_ENREGISTRE, newID);
        startActivity(intent2);
	}
	

}
