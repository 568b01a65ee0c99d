/*
 * Robolectric tests of the main screen: the eight-frame phase animation, the C and T key handlers,
 * and the menu items that open the version and information screens. Each test starts from a
 * freshly built, resumed MainActivity that has been given window focus.
 */
package com.example.moontide;

import static com.example.moontide.Screens.chooseMenuItem;
import static com.example.moontide.Screens.next;
import static com.example.moontide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private ImageView phaseImage;

	@Before
	public void start() {
		// Focus is given after setup, so the animation test can expect the animation to be
		// running.
		controller = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
		main = controller.get();
		phaseImage = main.findViewById(R.id.phase_images);
	}

	private AnimationDrawable animation() {
		return (AnimationDrawable) phaseImage.getBackground();
	}

	private void press(int keyCode) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void phaseAnimationRunsOnceTheWindowHasFocus() {
		assertEquals(8, animation().getNumberOfFrames());
		assertTrue(animation().isRunning());
	}

	@Test
	public void keyCStopsTheAnimationForGoodAndShowsYoda() {
		press(KeyEvent.KEYCODE_C);
		assertFalse(animation().isRunning());
		assertEquals(R.drawable.yoda_400, shadowOf(phaseImage.getDrawable()).getCreatedFromResId());

		// Losing and then regaining focus checks that, once C has been pressed, focus no longer
		// restarts the animation.
		controller.windowFocusChanged(false).windowFocusChanged(true);
		assertFalse(animation().isRunning());
	}

	@Test
	public void keyTStartsAFreshMainActivity() {
		press(KeyEvent.KEYCODE_T);
		// next checks that the activity started last is a MainActivity, and builds it.
		next(main, MainActivity.class);
	}

	@Test
	public void checkVersionShowsTheVersionWithoutTheVersionFileAndReturnsToMain() {
		chooseMenuItem(main, R.id.checkVersion);
		checkVersion version = next(main, checkVersion.class);
		// The expected version and message hold when no version file is present, as the test's
		// name says.
		assertEquals("2.0", text(version, R.id.versionNumber));
		assertTrue(text(version, R.id.messOut).startsWith("This is the latest verion of Moon&Tides"));

		version.findViewById(R.id.enter_version_btn).performClick();
		next(version, MainActivity.class);
	}

	@Test
	public void informationShowsTheAppInfo() {
		chooseMenuItem(main, R.id.information);
		app_info info = next(main, app_info.class);
		ViewGroup content = info.findViewById(android.R.id.content);
		// The first child of the content root is the TextView that must hold the app_info string.
		assertEquals(info.getString(R.string.app_info), ((TextView) content.getChildAt(0)).getText().toString());
	}
}
