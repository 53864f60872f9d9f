/*
 * Robolectric tests of the dream journal, covering saving, showing, sharing, copying, listing by
 * year, editing and deleting dreams. Dreams are mostly inserted straight through DatabaseHandler
 * with exact dates built by date(), then the screens are walked with the Screens helper. Further
 * tests call DatabaseHandler directly for year bounds, record calls, upgrade, backup and sample
 * data.
 */
package com.bravora.mesreves;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JournalTest {

	private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

	/**
	 * The millis argument holds seconds and milliseconds together: 59999 becomes second 59 and
	 * millisecond 999. Months are zero-based Calendar constants.
	 */
	private static Date date(int year, int month, int day, int hour, int minute, int millis) {
		Calendar calendar = Calendar.getInstance();
		// Clearing first drops every field of the current time, so only the given values count.
		calendar.clear();
		calendar.set(year, month, day, hour, minute, millis / 1000);
		calendar.set(Calendar.MILLISECOND, millis % 1000);
		return calendar.getTime();
	}

	private int add(String titre, String description, Date date) {
		// addReve returns the new row id as a long; it is narrowed to int for the tests.
		return (int) db.addReve(new Reve(titre, description, date));
	}

	@Test
	public void savingADreamStoresItAndShowsIt() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Child 0 of the start layout opens the write screen, and child 2 of that screen saves.
		Screens.child(main, 0).performClick();
		EnregistrerEcran enregistrer = Screens.next(main);
		((EditText) enregistrer.findViewById(R.id.titre)).setText("La mer");
		((EditText) enregistrer.findViewById(R.id.description)).setText("Un bateau sur la mer");
		// Taken before the click, so the saved date must be at or after it.
		long before = System.currentTimeMillis();
		Screens.child(enregistrer, 2).performClick();

		assertEquals("Rêve enregistré", ShadowToast.getTextOfLatestToast());
		Reve saved = db.getAllReves().get(0);
		assertEquals("La mer", saved.get_titre());
		assertEquals("Un bateau sur la mer", saved.get_description());
		assertTrue(saved.get_date().getTime() >= before);
		ReveEnregistreEcran shown = Screens.next(enregistrer);
		assertEquals("La mer", ((TextView) shown.findViewById(R.id.ReveEnregistreTitre)).getText().toString());
	}

	@Test
	public void savedDreamScreenShowsSharesCopiesAndOpensItsMeanings() throws Exception {
		int id = add("Chute", "Je voyais un chat puis je tombe", date(2014, Calendar.JUNE, 20, 21, 29, 0));
		Intent intent = new Intent().putExtra(EnregistrerEcran.EXTRA_IDREVE_ENREGISTRE, (long) id);
		ReveEnregistreEcran screen = Robolectric.buildActivity(ReveEnregistreEcran.class, intent).setup().get();

		// Day, French month name, year and hour followed by "h"; 21:29 is shown as "21h" with no
		// minutes.
		assertEquals("20 juin 2014 21h", ((TextView) screen.findViewById(R.id.ReveEnregistreDate)).getText().toString());
		Intent send = Screens.share(screen);
		assertEquals("Mon rêve : Chute", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Je voyais un chat puis je tombe", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Je voyais un chat puis je tombe", Screens.copy(screen));

		// Child 3 lists the meanings found in the description, the same three rows a search for
		// "chat" and "tombe" gives.
		Screens.child(screen, 3).performClick();
		assertEquals("Chat|Tombe|Tomber", Screens.rows(Screens.next(screen), R.id.significationReveEnregistre));
	}

	@Test
	public void yearsAreListedNewestFirstAndOpenThatYearsJournal() throws Exception {
		// Inserted out of order on purpose; years must come out newest first, and the 2016 journal
		// lists November before January.
		add("ancien", "a", date(2014, Calendar.JANUARY, 1, 0, 30, 0));
		add("premier", "b", date(2016, Calendar.JANUARY, 5, 8, 0, 0));
		add("dernier", "c", date(2016, Calendar.NOVEMBER, 5, 8, 0, 0));
		add("milieu", "d", date(2015, Calendar.JULY, 5, 8, 0, 0));
		JournalAnneeEcran annees = Robolectric.buildActivity(JournalAnneeEcran.class).setup().get();
		assertEquals("2016|2015|2014", Screens.rows(annees, R.id.annee));

		Screens.tapRow(annees, 0, R.id.annee);
		JournalEcran journal = Screens.next(annees);
		assertEquals("Journal de bord 2016", journal.getTitle().toString());
		assertEquals("dernier|premier", Screens.rows(journal, R.id.Reve_Titre));
	}

	@Test
	public void journalCutsDescriptionsLongerThanAHundredCharacters() throws Exception {
		// A 100-character description is kept whole, while 101 characters are cut to the first 100
		// plus "...". The later May 2 dream is the first row.
		String hundred = "0123456789".repeat(10);
		add("court", hundred, date(2015, Calendar.MAY, 1, 8, 0, 0));
		add("long", hundred + "X", date(2015, Calendar.MAY, 2, 8, 0, 0));
		JournalEcran journal = Robolectric.buildActivity(JournalEcran.class,
				new Intent().putExtra(JournalAnneeEcran.EXTRA_ANNEE, 2015)).setup().get();
		assertEquals(hundred + "...|" + hundred, Screens.rows(journal, R.id.Reve_Description));
	}

	@Test
	public void yearBoundsTakeTheWholeYearInclusive() {
		// 23:59:59.999 on the eve and midnight on the day after fall outside 2015, while both 2015
		// extremes are counted, so the count is 2.
		add("veille", "a", date(2014, Calendar.DECEMBER, 31, 23, 59, 59999));
		add("debut", "b", date(2015, Calendar.JANUARY, 1, 0, 0, 0));
		add("fin", "c", date(2015, Calendar.DECEMBER, 31, 23, 59, 59999));
		add("lendemain", "d", date(2016, Calendar.JANUARY, 1, 0, 0, 0));
		assertEquals(2, db.getAllRevesByAnnee(2015).size());
	}

	@Test
	public void journalDreamIsReadOnlyThenEditedSharedAndDeleted() throws Exception {
		int id = add("Vol", "Je volais", date(2015, Calendar.MAY, 1, 8, 0, 0));
		JournalAnneeEcran annees = Robolectric.buildActivity(JournalAnneeEcran.class).setup().get();
		Screens.tapRow(annees, 0, R.id.annee);
		JournalEcran journal = Screens.next(annees);
		// Tapping the date of the row opens the edit screen.
		Screens.tapRow(journal, 0, R.id.Reve_Date);
		ReveEditEcran edit = Screens.next(journal);
		EditText titre = (EditText) edit.findViewById(R.id.TitreEdit);
		Button bouton = (Button) edit.findViewById(R.id.buttonEditReve);
		// The fields start read-only. The first click makes them editable and relabels the button
		// "Enregistrer", and the second saves, shows a toast and goes back to "Editer" and
		// read-only.
		assertFalse(titre.isFocusable());

		bouton.performClick();
		assertTrue(titre.isFocusable());
		assertEquals("Enregistrer", bouton.getText().toString());
		titre.setText("Vol plané");
		bouton.performClick();
		assertEquals("Rêve mis à jour", ShadowToast.getTextOfLatestToast());
		assertEquals("Editer", bouton.getText().toString());
		assertFalse(titre.isFocusable());
		assertEquals("Vol plané", db.getReve(id).get_titre());

		assertEquals("Mon rêve : Vol plané", Screens.share(edit).getStringExtra(Intent.EXTRA_SUBJECT));
		Screens.child(edit, 4).performClick();
		// Child 4 lists the meanings of "Je volais", which yield "Voler".
		assertEquals("Voler", Screens.rows(Screens.next(edit), R.id.significationReveEnregistre));

		// Child 3 deletes the dream, then restarts the 2015 journal with FLAG_ACTIVITY_CLEAR_TOP.
		Screens.child(edit, 3).performClick();
		assertEquals("Rêve supprimé", ShadowToast.getTextOfLatestToast());
		assertEquals(0, db.getRevesCount());
		assertTrue((shadowOf(edit).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals("Journal de bord 2015", Screens.next(edit).getTitle().toString());
	}

	@Test
	public void dreamRecordCallsActOnTheDatabase() {
		int first = add("un", "a", date(2015, Calendar.MAY, 1, 8, 0, 0));
		int second = add("deux", "b", date(2015, Calendar.MAY, 2, 8, 0, 0));
		add("trois", "c", date(2015, Calendar.MAY, 3, 8, 0, 0));
		assertEquals(3, db.getRevesCount());

		// Updates by id and by object each report one row.
		assertEquals(1, db.updateReve(first, "UN", "A"));
		Reve reve = db.getReve(second);
		reve.set_description("B");
		assertEquals(1, db.updateReve(reve));
		assertEquals("UN", db.getAllReves().get(0).get_titre());
		assertEquals("B", db.getReve(second).get_description());

		// Deletes by id and by object remove only those rows; deleteallReve then empties the
		// table.
		db.deleteReve(first);
		db.deleteReve(reve);
		assertEquals("trois", db.getAllReves().get(0).get_titre());
		db.deleteallReve();
		assertEquals(0, db.getRevesCount());
	}

	@Test
	public void upgradeKeepsTheDreamsAndReloadsTheDictionary() {
		add("Vol", "Je volais", date(2015, Calendar.MAY, 1, 8, 0, 0));
		int mots = db.getSignificationsCount();
		// Upgrading from 17 to 18 on the open database keeps the dreams and leaves the dictionary
		// count unchanged.
		db.onUpgrade(db.getWritableDatabase(), 17, 18);
		assertEquals("Vol", db.getAllReves().get(0).get_titre());
		assertEquals(mots, db.getSignificationsCount());
	}

	@Test
	public void backupCopiesTheDatabaseToExternalStorage() throws Exception {
		add("un", "a", date(2015, Calendar.MAY, 1, 8, 0, 0));
		// The backup is a byte-for-byte copy of the revesManager database file, written as
		// revesManager.db in external storage.
		db.backup();
		File copy = new File(Environment.getExternalStorageDirectory(), "revesManager.db");
		File base = RuntimeEnvironment.getApplication().getDatabasePath("revesManager");
		assertArrayEquals(Files.readAllBytes(base.toPath()), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void sampleDataIsNotDuplicatedOnASecondCall() {
		SQLiteDatabase base = db.getWritableDatabase();
		// Each sample insert runs twice; after both runs there are 4 dreams from 2014, 2013 and
		// 2010, and 3 meanings.
		db.insertTestJournal(base);
		db.insertTestJournal(base);
		db.insertTestSignification(base);
		db.insertTestSignification(base);
		assertEquals(4, db.getRevesCount());
		assertEquals(Arrays.asList(2014, 2013, 2010), db.getAllAnnee());
		assertEquals(3, db.getSignificationsCount());
	}
}
