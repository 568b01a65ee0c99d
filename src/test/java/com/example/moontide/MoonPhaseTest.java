/*
 * Robolectric tests of the day and month screens and of calcPhase_new's arithmetic. Screens are
 * reached as a user reaches them, through the Screens helpers that click and then follow the
 * started intent. calendarOf sets the day screen's date picker and opens the month view for that
 * date. What is expected for today comes from calcPhase itself. The fixed-date tests check moon
 * events of January 2024 and weekdays of 2024.
 */
package com.example.moontide;

import static com.example.moontide.Screens.chooseMenuItem;
import static com.example.moontide.Screens.dayScreen;
import static com.example.moontide.Screens.next;
import static com.example.moontide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MoonPhaseTest {
	/**
	 * Indexed by the phase number 0 to 7, as in newID, so assertShowsToday can look up the
	 * drawable for today's phase.
	 */
	private static final int[] PHASE_IMAGES = { R.drawable.newmoon, R.drawable.wan_cres, R.drawable.first,
		R.drawable.wan_gib, R.drawable.full, R.drawable.wan_gib_l, R.drawable.third, R.drawable.wan_cres_l };

	private static moonPhase calendarOf(int year, int month, int day) {
		showPhase_new dayScreen = dayScreen();
		((DatePicker) dayScreen.findViewById(R.id.datePicker1)).updateDate(year, month, day);
		dayScreen.findViewById(R.id.calendar).performClick();
		return next(dayScreen, moonPhase.class);
	}

	private static void assertShowsToday(Activity screen) {
		calcPhase today = new calcPhase();
		assertEquals(today.todaysdate, text(screen, R.id.todays_date));
		// endsWith lets the view carry any text before the phase name or the percent.
		assertTrue(text(screen, R.id.moon_phase).endsWith(today.newPH));
		assertTrue(text(screen, R.id.mp_perc).endsWith(today.newPerc + "%"));
		ImageView image = screen.findViewById(R.id.moon_image);
		assertEquals(PHASE_IMAGES[today.newID], shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void dayScreenShowsTodaysPhase() {
		assertShowsToday(dayScreen());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void calendarDrawsThePickedMonth() {
		// Month 0 is January; the screen's desc must name the phase of the picked date.
		moonPhase month = calendarOf(2024, 0, 20);
		assertEquals("first quarter", month.desc);
		View view = ((ViewGroup) month.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof moonView);

		// Drawing into an ARGB bitmap under native graphics mode gives real pixel colours to read
		// back.
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		Set<Integer> colours = new HashSet<>();
		boolean fullMoonImage = false;
		for (int x = 0; x < shot.getWidth(); x++) {
			for (int y = 0; y < shot.getHeight(); y++) {
				int pixel = shot.getPixel(x, y);
				colours.add(pixel);
				// A pixel that is high in red and green but low in blue counts as part of the full
				// moon image.
				fullMoonImage |= Color.red(pixel) > 230 && Color.green(pixel) > 210 && Color.blue(pixel) < 130;
			}
		}
		assertTrue(colours.contains(month.getColor(R.color.cal_background)));
		assertTrue("picked day in gray", colours.contains(month.getColor(R.color.gray)));
		assertTrue("month in red", colours.contains(month.getColor(R.color.red)));
		assertTrue("full moon image", fullMoonImage);
	}

	@Test
	public void bothMonthViewsDrawTheLeapDay() {
		// Month 1 is February, and 2024 is a leap year, so both views must draw the 29th.
		moonPhase month = calendarOf(2024, 1, 10);
		View[] views = { ((ViewGroup) month.findViewById(android.R.id.content)).getChildAt(0), new moonView_new(month) };
		for (View view : views) {
			// A fixed layout gives both views a size, including moonView_new, which no window has
			// laid out; the shadow canvas records each string drawn.
			view.layout(0, 0, 480, 800);
			Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
			view.draw(canvas);
			Set<String> texts = new HashSet<>();
			for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
				texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
			}
			assertTrue(view.getClass().getSimpleName(), texts.contains("29"));
		}
	}

	@Test
	public void newCalendarScreenShowsTheMonthView() {
		moonPhase_new screen = Robolectric.buildActivity(moonPhase_new.class).setup().get();
		assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0) instanceof moonView);
	}

	@Test
	public void calendarMenuStartsTidesDayScreenAndInformation() {
		moonPhase month = calendarOf(2024, 5, 1);
		chooseMenuItem(month, R.id.tides);
		next(month, findTides.class);
		chooseMenuItem(month, R.id.information);
		next(month, app_info.class);
		chooseMenuItem(month, R.id.returntomain);
		showPhase day = next(month, showPhase.class);
		assertShowsToday(day);

		day.findViewById(R.id.calendar).performClick();
		next(day, moonPhase.class);
		day.findViewById(R.id.tidepage).performClick();
		next(day, findTides.class);
	}

	@Test
	public void newMoonOfJanuary2024() {
		// January 11, 2024 must have an age under one day, phase 0 and less than 1% lit.
		calcPhase_new newMoon = new calcPhase_new(2024, 0, 11);
		assertTrue(newMoon.newPhase < 1);
		assertEquals(0, newMoon.newID);
		assertEquals(0, newMoon.getNewImage(newMoon.newPhase));
		assertTrue(newMoon.phasePerc < 0.01);
	}

	@Test
	public void eachPhaseMarksOneDayOfJanuary2024() {
		calcPhase_new january = new calcPhase_new(2024, 0, 1);
		// Size 11, so that index 10, the "no phase" result of getNewImage, can be counted too.
		int[] days = new int[11];
		int fullMoonDay = 0;
		for (int day = 1; day <= 31; day++) {
			int image = january.getNewImage(calcPhase_new.getLunarAge(2024, 0, day));
			days[image]++;
			if (image == 4) {
				fullMoonDay = day;
			}
		}
		for (int phase = 0; phase < 8; phase++) {
			assertEquals(1, days[phase]);
		}
		// With each of the eight phases counted exactly once, the other 23 days must all return
		// 10.
		assertEquals(31 - 8, days[10]);
		// The full moon mark must fall within one day of January 25.
		assertTrue(Math.abs(fullMoonDay - 25) <= 1);
	}

	@Test
	public void firstWeekdayOfTheMonth() {
		// Month 5 is June: June 1, 2024 is a Saturday (7). Month 8 is September: September 1, 2024
		// is a Sunday (1).
		assertEquals(7, new calcPhase_new(2024, 5, 15).dayOfWeek);
		assertEquals(1, new calcPhase_new(2024, 8, 15).dayOfWeek);
	}
}
