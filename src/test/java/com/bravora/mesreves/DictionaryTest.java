/*
 * Robolectric tests of the dream dictionary, run both through the screens and straight on
 * DatabaseHandler. Screens are reached with the Screens helper, which picks views by their
 * position in the layout root, and each result screen is built from the intent the previous screen
 * started. They check that 34 entries are loaded with letter and stem on first start, and that the
 * letter list and search list sorted words that open a detail screen. They also check that the
 * detail shows one sentence per line and shares and copies it, and that read, update and delete
 * calls act on the table.
 */
package com.bravora.mesreves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

	/**
	 * Robolectric gives each test a fresh application, so every test starts from the freshly
	 * loaded dictionary.
	 */
	private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

	/**
	 * Child 4 of the start layout is the search field and child 5 the search button; the screen
	 * started by the click is returned.
	 */
	private SignificationReveEnregistreEcran search(String text) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) Screens.child(main, 4)).setText(text);
		Screens.child(main, 5).performClick();
		return Screens.next(main);
	}

	@Test
	public void csvIsLoadedWithLetterAndStemOnFirstStart() {
		assertEquals(34, db.getSignificationsCount());
		Signification chats = db.getAllMotsByTokenizer("chat");
		assertEquals("c", chats.getLettre());
		assertEquals("chat", chats.getStemMot());
		// The stem of "tomber" is "tomb", not the word itself.
		assertEquals("tomb", db.getAllMotsByTokenizer("tomber").getStemMot());
	}

	@Test
	public void letterListShowsItsWordsInOrderAndOpensTheirMeaning() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((Spinner) Screens.child(main, 2)).setSelection(2);
		Screens.child(main, 3).performClick();
		ListeParLetteEcran lettre = Screens.next(main);
		assertEquals("Signification lettre C", lettre.getTitle().toString());
		assertEquals("Chat|Cheval|Chien", Screens.rows(lettre, R.id.mot));

		// Row 2 is "Chien"; the toast uses the stored lowercase word, while the label is
		// capitalised.
		Screens.tapRow(lettre, 2, R.id.mot);
		assertEquals("Signification du mot chien", ShadowToast.getTextOfLatestToast());
		DetailSignificationEcran detail = Screens.next(lettre);
		assertEquals("Chien", ((TextView) detail.findViewById(R.id.MotSignification)).getText().toString());
	}

	@Test
	public void detailShowsOneSentenceALineAndSharesAndCopies() throws Exception {
		Signification chat = db.getAllMotsByTokenizer("chat");
		DetailSignificationEcran detail = Robolectric.buildActivity(DetailSignificationEcran.class,
				new Intent().putExtra(SignificationReveEnregistreEcran.EXTRA_OBJETSIGNIFICATION, chat)).setup().get();
		// The expected text breaks the stored meaning after each ". "; the meaning of "chat" gives
		// two lines.
		String lines = chat.getSignification().replace(". ", ".\n");
		assertEquals(2, lines.split("\n").length);
		assertEquals(lines, ((TextView) detail.findViewById(R.id.DescriptionSignification)).getText().toString());

		Intent send = Screens.share(detail);
		assertEquals("Rêve : Signification de Chat", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(lines, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(lines, Screens.copy(detail));
	}

	@Test
	public void searchListsTheKnownWordsSortedWithEachStemOnce() throws Exception {
		// "Chats" and "chat" give a single Chat row, "inconnus" gives none, and "tombe" gives both
		// Tombe and Tomber; the rows come out alphabetically.
		SignificationReveEnregistreEcran found = search("Chats inconnus tombe chat");
		assertEquals("Chat|Tombe|Tomber", Screens.rows(found, R.id.significationReveEnregistre));

		Screens.tapRow(found, 0, R.id.significationReveEnregistre);
		DetailSignificationEcran detail = Screens.next(found);
		assertEquals("Chat", ((TextView) detail.findViewById(R.id.MotSignification)).getText().toString());
	}

	@Test
	public void searchWithoutMatchSaysAucuneSignification() throws Exception {
		// An empty text and an unknown word both leave a single "Aucune signification" view in the
		// layout.
		for (String text : Arrays.asList("", "xyz")) {
			LinearLayout layout = (LinearLayout) search(text).findViewById(R.id.layoutSignification);
			assertEquals(1, layout.getChildCount());
			assertEquals("Aucune signification", ((TextView) layout.getChildAt(0)).getText().toString());
		}
	}

	@Test
	public void dictionaryRecordCallsActOnTheDatabase() {
		Signification chien = db.getAllMotsByTokenizer("chien");
		Signification lu = db.getSignification(chien.getId());
		assertEquals("chien", lu.getMot());
		assertEquals("chien", lu.getStemMot());
		assertEquals(chien.getSignification(), lu.getSignification());
		assertEquals(chien.getSignification(), db.getSignificationbyMot("chien").get(0));
		// Words for a letter come back in lowercase and sorted.
		assertEquals(Arrays.asList("tombe", "tomber", "train"), db.getAllMotsByLetter("t"));
		assertNull(db.getAllMotsByTokenizer("licorne"));

		// The update reports one affected row.
		assertEquals(1, db.updateSignification(chien.getId(), "d", "dogue", "Gardien.", "dogu"));
		assertEquals("Gardien.", db.getSignification(chien.getId()).getSignification());
		db.deleteSignification(chien.getId());
		// One entry is deleted by id and one by object, so 34 - 2 = 32 remain.
		db.deleteSignification(db.getAllMotsByTokenizer("chat"));
		assertEquals(32, db.getAllSignifications().size());
		assertEquals(32, db.getSignificationsCount());
	}
}
