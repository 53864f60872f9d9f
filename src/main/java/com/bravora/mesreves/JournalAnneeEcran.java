package com.bravora.mesreves;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * Lists the years returned by the database; picking one opens the journal for that year.
 */
public class JournalAnneeEcran extends SherlockActivity implements AnneeAdapter.AnneeAdapterListener {
	
	//Extra for the selected year
	public static final String EXTRA_ANNEE = "com.bravora.mesreves.JournalAnnee.EXTRA_ANNEE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setTitle("Journal de bord");
		setContentView(R.layout.activity_journal_annee_ecran);
		
		// Hide the home icon in the action bar
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		
		//instanciate db handler
		DatabaseHandler db = new DatabaseHandler(this);
		//Instanciate list of years
		List<Integer> anneelist = db.getAllAnnee();
		//Instanciate adapter from activity and distinct year
		AnneeAdapter adapter = new AnneeAdapter(this, anneelist);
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
	    inflater.inflate(R.menu.menu_journal_annee, menu);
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
	 * JournalEcran reads this extra as an int and treats 0 as "no year given", keeping the year it
	 * already holds.
	 */
	@Override
	public void onClickAnnee(Integer item, int position) {
		Intent intent = new Intent(this, JournalEcran.class);
		intent.putExtra(EXTRA_ANNEE, item);
		startActivity(intent);
		
	}
}
