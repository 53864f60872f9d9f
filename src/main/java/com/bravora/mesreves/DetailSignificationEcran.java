/*
 * Shows one dictionary entry received as a Parcelable extra: its meaning, with a line break after
 * each sentence, and the word with its first letter capitalised. The action bar uses split mode
 * with a colored background. Menu items go to the main screen, share the word and meaning through
 * a chooser, or copy the meaning to the clipboard from Honeycomb onward. Share and copy read the
 * text back from the TextViews, so they send the formatted text on screen.
 */
package com.bravora.mesreves;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public class DetailSignificationEcran extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_signification_ecran);
		ActionBar actionBar = getSupportActionBar();
		
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setSplitBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#0099CC")));
		
		// The caller has to put the Signification under
		// SignificationReveEnregistreEcran.EXTRA_OBJETSIGNIFICATION; without extras, getExtras
		// returns null and the screen fails here.
		Intent intent = getIntent();
		// récupére l'objet passé en paramètre
		Signification significationdetail = (Signification) intent.getExtras()
				.getParcelable(SignificationReveEnregistreEcran.EXTRA_OBJETSIGNIFICATION);
		super.setTitle("Signification");

		// Description de la signification
		TextView descriptionSignification = (TextView) findViewById(R.id.DescriptionSignification);
		// Each ". " becomes a period followed by a line break, so "A. B" shows as two lines.
		descriptionSignification.setText(significationdetail.getSignification()
				.replace(". ", ".\n"));

		TextView motSignification = (TextView) findViewById(R.id.MotSignification);
		String mot = significationdetail.getMot().toLowerCase();
		// Lowercases the word and then capitalises its first character, so "RÊVE" becomes "Rêve".
		// An empty word throws in substring.
		String firstUpperMot = mot.substring(0, 1).toUpperCase() + mot.substring(1);
		motSignification.setText(firstUpperMot);

	}

		@Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getSupportMenuInflater();
	        inflater.inflate(R.menu.menu_detail_signification_ecran, menu);
	        return true;
	    }


	    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {

		case R.id.item_home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			break;
		case R.id.item_share:
			share();
			break;

		case R.id.item_copy:
			// ClipData and the content ClipboardManager exist only from Honeycomb, so on older
			// devices this item does nothing but still reports the item as handled.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				copy();
			}
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	private void share() { 

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		
		TextView tvDescription = (TextView) findViewById(R.id.DescriptionSignification);
		String shareDescription = tvDescription.getText().toString();

		TextView motSignification = (TextView) findViewById(R.id.MotSignification);
		// The subject reads like "Rêve : Signification de Amour", built from the displayed word.
		String shareMot = "Rêve : Signification de ";
		shareMot = shareMot.concat(motSignification.getText().toString());
		
		
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareMot);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareDescription);
		startActivity(Intent.createChooser(sharingIntent, "Partager"));

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void copy() { 
		ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
 
        TextView tvDescription = (TextView) findViewById(R.id.DescriptionSignification);
        String textToCopy = tvDescription.getText().toString();
        
        // The clip is labelled "Signification" and holds the displayed meaning text, line breaks
        // included.
        ClipData myClip = ClipData.newPlainText("Signification", textToCopy);
	    myClipboard.setPrimaryClip(myClip);

	 
}
}
