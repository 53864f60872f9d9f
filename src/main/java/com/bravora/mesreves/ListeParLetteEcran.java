package com.bravora.mesreves;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * Lists the word meanings for one letter; tapping a word shows a toast and opens its detail
 * screen.
 */
public class ListeParLetteEcran extends SherlockActivity  implements MotAdapter.MotAdapterListener {
	
	//Global variables to store letter name
	private static String letter;
	//Extra for the word displayed
	public static final String EXTRA_IDSIGNIFICATION= "com.bravora.mesreves.listbyletterecran.idsignification";
	//Application context
	static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Instanciate application context
		context = getApplicationContext();
		
		//Set layout
		setContentView(R.layout.activity_liste_par_lettre_ecran);
		// Hide the home icon in the action bar
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		
		//Get intents from signification by letter activity if exists
		Intent intent = getIntent();
		// This key is written as a literal, so it must match the sender's key character for
		// character.
		if(intent.getStringExtra("com.bravora.mesreves.letteradapter.letter") != null)
		{
			letter = intent.getStringExtra("com.bravora.mesreves.letteradapter.letter");
		}
		
		//Edit activity title
		super.setTitle("Signification lettre "+letter);
		
		//instanciate db handler
		DatabaseHandler db = new DatabaseHandler(this);
		//Instanciate list of mots
		List<Signification> listMot = db.getAllSignificationByLetter(letter.toLowerCase());
		//Instanciate adapter from activity and significations
		MotAdapter adapter = new MotAdapter(this, listMot);
		//Listener on adapter
		adapter.addListener(this);
		//Set list view
		ListView list = (ListView) findViewById(android.R.id.list);
		list.setAdapter(adapter);
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu items for use in the action bar
	    MenuInflater inflater = getSupportMenuInflater();
	    inflater.inflate(R.menu.menu_list_by_letter, menu);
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
	
	@Override
	public void onClickMot(Signification item, int position) {
		// This local context hides the static field of the same name.
		Context context = getApplicationContext();
		CharSequence text = "Signification du mot " + item.getMot();
		int duration = Toast.LENGTH_SHORT;
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
		
		//Open the detail of the selected word
		Intent intent = new Intent(this, DetailSignificationEcran.class);
		// Passing the object itself needs Signification to be Serializable or Parcelable.
		intent.putExtra(SignificationReveEnregistreEcran.EXTRA_OBJETSIGNIFICATION, item);
		startActivity(intent);
		
	}
}
