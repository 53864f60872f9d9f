/*
 * Checks that each start screen control, picked by position in the layout root, opens its screen,
 * and that the home menu item returns to the start screen.
 */
package com.bravora.mesreves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start() {
		// setup() runs the activity through creation to a resumed, visible state.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startScreenOpensEachFirstScreen() throws Exception {
		MainActivity main = start();
		Screens.child(main, 0).performClick();
		assertTrue(Screens.next(main) instanceof EnregistrerEcran);

		Screens.child(main, 1).performClick();
		assertTrue(Screens.next(main) instanceof JournalAnneeEcran);

		((Spinner) Screens.child(main, 2)).setSelection(2);
		Screens.child(main, 3).performClick();
		assertEquals("Signification lettre C", Screens.next(main).getTitle().toString());

		((EditText) Screens.child(main, 4)).setText("chats");
		Screens.child(main, 5).performClick();
		assertTrue(Screens.next(main) instanceof SignificationReveEnregistreEcran);
	}

	@Test
	public void homeItemOfAScreenReturnsToTheStart() throws Exception {
		MainActivity main = start();
		Screens.child(main, 0).performClick();
		EnregistrerEcran enregistrer = Screens.next(main);
		// The home item of the write screen must start MainActivity.
		shadowOf(enregistrer).clickMenuItem(R.id.item_home);
		assertTrue(Screens.next(enregistrer) instanceof MainActivity);
	}
}
