package com.bravora.mesreves;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;

import org.tartarus.snowball.ext.FrenchStemmer;

public class SignificationReveEnregistreEcran extends SherlockActivity 
implements SignificationReveEnregistreAdapter.SignificationReveEnregistreAdapterListener
{
	public static final String EXTRA_OBJETSIGNIFICATION = "com.bravora.mesreves.SignificationReveEnregistreEcran.EXTRA_OBJETSIGNIFICATION";
	
	/**
	 * Static so that a later call without an id extra reuses the last one shown.
	 */
	private static int idReveEnregistre;

	private static Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setTitle("Signification");
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		//Permet d'avoir le context de l'application
		context = getApplicationContext();
		setContentView(R.layout.activity_signification_reve_enregistre_ecran);

		
		Intent intent = getIntent();
		
		DatabaseHandler db = new DatabaseHandler(this);
		
		List<Signification> listMot = new ArrayList<Signification>();		
      	
		Reve reve;
		
		//Initalise stemmer lib
     	FrenchStemmer stemmer = new FrenchStemmer();

     	//Initialize tokenizer
		StringTokenizer st;
      	
		// Check who is calling this activity
		if("Reve Enregistre activity".equals(intent.getExtras().getString("CallingActivity")) || "Reve Edition activity".equals(intent.getExtras().getString("CallingActivity")) ){
			
			// Only for the two screens named above; a zero or missing id keeps the previous
			// idReveEnregistre.
			if(intent.getIntExtra(ReveEnregistreEcran.EXTRA_IDREVEENREGISTRE, 0) != 0){
				idReveEnregistre = intent.getIntExtra(ReveEnregistreEcran.EXTRA_IDREVEENREGISTRE, 0);
			}
			
			reve = db.getReve(idReveEnregistre);
	      	
			//On remplace l'apostrophe par un espace
			String motBeforeRetexte = reve.get_description().replace("'", " ");
			
			//On tokenizer le text 
			st = new StringTokenizer(motBeforeRetexte);
			
		}else{
			// Any other CallingActivity uses the search text. That extra must be present, since
			// StringTokenizer throws on null.
			st = new StringTokenizer( intent.getExtras().getString("com.bravora.mesreves.SignificationEcran.EXTRA_SEARCH")); 

		}
		
      	//On créé une liste pour stocker les string déjà présent dans notre liste 
     	List<String> listTokenizer = new ArrayList<String>();
		
		// Parcourir la liste des string tokenizer
		while(st.hasMoreElements()){
			
			// Lowercased before stemming, so "Rêve" and "rêve" give the same stem.
			String tokenizer = st.nextElement().toString().toLowerCase();	
			
			// Si le tokenizer contient une apostrophe, on la double
			if(tokenizer.contains("'")){
				// The description branch already turned apostrophes into spaces, so only search
				// text reaches here with one. For example "l'eau" becomes "l''eau".
				tokenizer = tokenizer.replace("'", "''");			
			}
			
			// On set le tokenzier en courant dans le stemmer
			stemmer.setCurrent(tokenizer);
			// On stem notre tokenizer courant
			stemmer.stem();
			// On recupere le tokenizer modifié
			tokenizer = stemmer.getCurrent();
			
			// listTokenizer keeps each stem once, so words that stem alike add their meanings a
			// single time.
			if (!listTokenizer.contains(tokenizer) && (db.getAllMotsByStem(tokenizer) != null || !db.getAllMotsByStem(tokenizer).isEmpty())) {
			    listMot.addAll(db.getAllMotsByStem(tokenizer));
			    listTokenizer.add(tokenizer);
			}
		}
	
     	
     	// Sort the liste here !
     	Collections.sort(listMot, new Comparator<Signification>() {
			// String.compareTo is case- and accent-sensitive. "Zèbre" sorts before "arbre", and
			// accented first letters come after "z".
			public int compare(Signification signification1, Signification signification2) {
				return signification1.getMot()
						.compareTo(signification2.getMot());
			}
		});
		
		// With no match the list is not used, and the layout's content is replaced by a single
		// "Aucune signification" label.
		if (!listMot.isEmpty()) {
			// Creation d'une adapteur
			SignificationReveEnregistreAdapter adapter = new SignificationReveEnregistreAdapter(SignificationReveEnregistreEcran.this, listMot);
			adapter.addListener(this);
	 
			// Recuperation de la liste XML et associer la vue
			ListView list = (ListView) findViewById(android.R.id.list);
			list.setAdapter(adapter);
		} else{
			// Layout which must be dynamic
			LinearLayout layoutOfDynamicContent = (LinearLayout) findViewById(R.id.layoutSignification);
		 
			// Always empty it when clear all
			layoutOfDynamicContent.removeAllViewsInLayout();

			
			TextView txvAucuneSignification = new TextView(this);
			
			txvAucuneSignification.setText("Aucune signification");
			// The size is in scaled pixels (sp).
			txvAucuneSignification.setTextSize(30);

			LinearLayout.LayoutParams layoutParam = 
					new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	
			layoutOfDynamicContent.addView(txvAucuneSignification,layoutParam);	
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.menu_signification_reve_enregistre, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 boolean result = false;
	     int id = item.getItemId();
		
		switch(id){
		case R.id.item_home :
			Intent intent = new Intent(this, MainActivity.class);             
		    startActivity(intent); 
		    result = true;
		    break;
		default : result = super.onOptionsItemSelected(item);                             
		}
		return result; 
	}

	@Override
	public void onClickSignificationReveEnregistre(Signification mot, int id_tag) {
		   //Création d'un objet mot pour la page détail
		Intent intent = new Intent(this, DetailSignificationEcran.class);
	    // Passed as a Parcelable, so the detail screen gets a copy whose stemMot is null.
	    intent.putExtra(EXTRA_OBJETSIGNIFICATION, mot);
	    startActivity(intent);	
	}
}
