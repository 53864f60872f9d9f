package com.bravora.mesreves;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the dreams of one year, newest first; tapping a title, description or date opens that
 * dream.
 */
public class JournalEcran extends SherlockActivity  implements ReveAdapter.ReveAdapterListener { 

	//Extra for the dreams displayed
	public static final String EXTRA_IDREVE= "com.bravora.mesreves.IDREVE";
	//Global year variable
	public static Integer annee = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_journal_ecran);
		// Hide the home icon in the action bar
		ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
		
	   //Get intents from year activity if exists
	   Intent intent = getIntent();
 	   
 	  // 0 means the extra is absent, so the stored year is kept.
 	  if(intent.getIntExtra(JournalAnneeEcran.EXTRA_ANNEE, 0) != 0)
 	   {
 	  //Store the value
 	  annee = intent.getIntExtra(JournalAnneeEcran.EXTRA_ANNEE, 0);
 	 
	   }
 	  
 	  //Edit activity title
 	  super.setTitle("Journal de bord "+annee);
		
		//instanciate db handler
		DatabaseHandler db = new DatabaseHandler(this);
		//Instanciate list of reves
		List<Reve> revelist = db.getAllRevesByAnnee(annee);
		
		//Sort list of reves by date
	      Collections.sort(revelist, new Comparator<Reve>() {
	    	  // o2 is compared to o1, which reverses the order and puts the newest date first. A
	    	  // null date throws here.
	    	  public int compare(Reve o1, Reve o2) {
	    	  	  return o2.get_date().compareTo(o1.get_date()); 
	    	  }
	      });
	      
		//Instanciate adapter
		ReveAdapter adapter = new ReveAdapter(this, revelist);
		//Listener on adapter
		adapter.addListener(this);
		//Set layout
		ListView list = (ListView) findViewById(android.R.id.list);
		list.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu items for use in the action bar
	    MenuInflater inflater = getSupportMenuInflater();
	    inflater.inflate(R.menu.menu_journal, menu);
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
	public void onClickTitre(Reve item, int position) {
		//Open the selected dream
		Intent intent = new Intent(this, ReveEditEcran.class);
		// The id is an int; ReveEditEcran reads it back with getIntExtra under this same key.
		intent.putExtra(EXTRA_IDREVE, item.getID());
		startActivity(intent);	
	}
}
