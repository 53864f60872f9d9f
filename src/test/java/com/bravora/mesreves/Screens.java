package com.bravora.mesreves;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Moves through the app's screens the way a user does, for the tests. */
final class Screens {

	/** Opens the screen that the given one has just started, with the intent it was given. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The i-th view of the screen's layout root. */
	static View child(Activity activity, int i) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(0)).getChildAt(i);
	}

	/** Taps the view with the given id in row i of the screen's list. */
	static void tapRow(Activity activity, int i, int viewId) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		list.getAdapter().getView(i, null, list).findViewById(viewId).performClick();
	}

	/** The text of each row of the screen's list, read from the view with the given id. */
	static String rows(Activity activity, int viewId) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			texts.append(i == 0 ? "" : "|").append(((TextView) row.findViewById(viewId)).getText());
		}
		return texts.toString();
	}

	/** Picks a menu item and returns the ACTION_SEND intent inside the chooser it opened. */
	static Intent share(Activity activity) {
		shadowOf(activity).clickMenuItem(R.id.item_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** Picks the copy item and returns what landed on the clipboard. */
	static String copy(Activity activity) {
		shadowOf(activity).clickMenuItem(R.id.item_copy);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	private Screens() {
	}
}
