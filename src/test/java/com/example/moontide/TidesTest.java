/*
 * Tests the tides screen reached from the day screen. Picking a region refills the station
 * spinner, and the chosen station sets both the chart title and the NOAA page loaded into the web
 * view. Each spinner selection is followed by idling the main looper, so the selection listeners
 * have run before the assertions read the spinners. The menus of both the chart screen and the
 * tides screen are checked to open the day screen and the information screen.
 */
package com.example.moontide;

import static com.example.moontide.Screens.chooseMenuItem;
import static com.example.moontide.Screens.dayScreen;
import static com.example.moontide.Screens.next;
import static com.example.moontide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TidesTest {

	private static findTides tidesScreen() {
		showPhase_new day = dayScreen();
		day.findViewById(R.id.tidepage).performClick();
		return next(day, findTides.class);
	}

	private static void choose(Spinner spinner, int position) {
		spinner.setSelection(position);
		// The spinner's selection callback is posted rather than called at once; idling runs it.
		shadowMainLooper().idle();
	}

	private static List<String> items(Spinner spinner) {
		List<String> items = new ArrayList<>();
		for (int i = 0; i < spinner.getCount(); i++) {
			items.add(spinner.getItemAtPosition(i).toString());
		}
		return items;
	}

	@Test
	public void regionFillsStationsAndGetTidesShowsTheStationsChart() {
		findTides tides = tidesScreen();
		Spinner regions = tides.findViewById(R.id.region_spinner);
		Spinner stations = tides.findViewById(R.id.station_spinner);

		choose(regions, 2);
		assertEquals(List.of("Bar Harbor, ME", "Portland, ME", "Boston, MA", "Newport, RI", "New London, CT"),
				items(stations));
		// Switching back to another region checks that its stations replace the previous list
		// instead of adding to it.
		choose(regions, 1);
		assertEquals(List.of("Honolulu, HI", "Nawiliwili, HI", "Kahului, HI", "Hilo, HI"), items(stations));

		// Position 2 of the Hawaii list is Kahului, which sets the expected title and station id.
		choose(stations, 2);
		tides.findViewById(R.id.newTidesUrl_btn).performClick();
		showTides chart = next(tides, showTides.class);
		assertEquals("This is the Tidal Chart for Kahului, HI", text(chart, R.id.zipid));
		WebView web = chart.findViewById(R.id.webTide);
		assertEquals("https://tidesandcurrents.noaa.gov/noaatidepredictions.html?id=1615680",
				shadowOf(web).getLastLoadedUrl());

		// The chart is checked first, then the tides screen, each with its own menu.
		assertMenuStartsDayScreenAndInformation(chart);
		assertMenuStartsDayScreenAndInformation(tides);
	}

	private static void assertMenuStartsDayScreenAndInformation(Activity screen) {
		chooseMenuItem(screen, R.id.returntomain);
		next(screen, showPhase.class);
		chooseMenuItem(screen, R.id.information);
		next(screen, app_info.class);
	}
}
