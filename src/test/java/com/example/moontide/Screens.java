/*
 * Helpers the tests share for moving between screens. A menu choice or a click makes the activity
 * record a started intent. next takes that intent, checks the class it targets, and builds the new
 * screen from it. Calls therefore come in pairs, an action followed by next.
 */
package com.example.moontide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

/** Moves through the app's screens as a user does, for the tests. */
final class Screens {

	/** Builds the screen's options menu and chooses the item, which has to be in it. */
	static void chooseMenuItem(Activity screen, int itemId) {
		Menu menu = new RoboMenu(screen);
		// The screen fills the fake menu itself, so findItem only finds ids that its own menu
		// defines.
		screen.onCreateOptionsMenu(menu);
		// Fails unless the screen reports that it handled the item.
		assertTrue(screen.onOptionsItemSelected(menu.findItem(itemId)));
	}

	/** The screen that the given one started last, created, started and resumed. */
	static <T extends Activity> T next(Activity screen, Class<T> expected) {
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Built from the recorded intent, so any extras it carries reach the new screen.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The day screen, started from the main screen's button. */
	static showPhase_new dayScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.goToDay).performClick();
		return next(main, showPhase_new.class);
	}

	static String text(Activity screen, int viewId) {
		return ((TextView) screen.findViewById(viewId)).getText().toString();
	}

	private Screens() {
	}
}
