/*
 * Start screen whose four click handlers each open one screen; they take a View, as layout onClick
 * handlers do. The dictionary handler passes the selected spinner letter, and the search handler
 * passes the typed text, each as a string extra.
 */
package com.bravora.mesreves;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Start screen: write a dream, open the journal, the dictionary by letter, or search the meanings
 * of typed words.
 */
public class MainActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void rediger(View view) {
		startActivity(new Intent(this, EnregistrerEcran.class));
	}

	public void journal(View view) {
		startActivity(new Intent(this, JournalAnneeEcran.class));
	}

	public void dictionnaire(View view) {
		Spinner lettre = (Spinner) findViewById(R.id.lettre);
		Intent intent = new Intent(this, ListeParLetteEcran.class);
		// The selected item is passed as its toString text under a literal key, so the screen that
		// reads it must use the same text.
		intent.putExtra("com.bravora.mesreves.letteradapter.letter", lettre.getSelectedItem().toString());
		startActivity(intent);
	}

	public void rechercher(View view) {
		EditText recherche = (EditText) findViewById(R.id.recherche);
		Intent intent = new Intent(this, SignificationReveEnregistreEcran.class);
		// The text is passed as typed, even when empty; the tests expect "Aucune signification"
		// for an empty search.
		intent.putExtra("com.bravora.mesreves.SignificationEcran.EXTRA_SEARCH", recherche.getText().toString());
		startActivity(intent);
	}
}
