/*
 * Works out the moon's age, the nearest of eight phases, the lit fraction and a formatted date for
 * one date. All of it happens in the constructor, which fills public fields for callers to read.
 * The age counts the days from a reference new moon to noon UTC of the date, wrapped to one lunar
 * cycle. The phase index and the lit fraction are both derived from that age. getNewImage stands
 * apart: it checks whether a given age lies within half a day of one of the eight phase points.
 */
package com.example.moontide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Moon phase of one date. The month is zero-based (0 = January), as DatePicker.getMonth() gives it.
 */
public class calcPhase_new {
	/**
	 * Length of one lunar cycle in days; an eighth of it, about 3.69 days, is the span of each
	 * named phase.
	 */
	static final double SYNODIC_MONTH = 29.530588853;
	/** The new moon of 2000-01-06 18:14 UTC, in milliseconds since 1970. */
	static final long NEW_MOON_2000 = 947182440000L;
	static final String[] phaseNames = { "new moon", "waxing crescent", "first quarter", "waxing gibbous",
		"full moon", "waning gibbous", "third quarter", "waning crescent" };

	public int year, month, dayOfMonth;
	/** Weekday of the 1st of the month, 1 = Sunday to 7 = Saturday. */
	public int dayOfWeek;
	public String todaysdate;
	/** Age of the moon in days, and the nearest of the eight phases, 0 to 7. */
	public double newPhase;
	public int newID;
	public String newPH, phase;
	/** Lit fraction 0 to 1, and the same as a whole percent. */
	public double phasePerc;
	public int newPerc;

	public calcPhase_new(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.dayOfMonth = day;
		Calendar cal = Calendar.getInstance();
		// clear() resets the time fields first, so the weekday read next depends only on the date
		// set.
		cal.clear();
		cal.set(year, month, 1);
		dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		// The weekday of the 1st has been read by now; the day is set only afterwards, for the
		// date text.
		cal.set(Calendar.DAY_OF_MONTH, day);
		todaysdate = new SimpleDateFormat("MMM d, yyyy", Locale.US).format(cal.getTime());
		newPhase = getLunarAge(year, month, day);
		// The age is rounded to the nearest eighth of the cycle, and % 8 folds the top back to new
		// moon. Age 27 gives 7.31, which rounds to 7, waning crescent; age 28.5 gives 7.72, which
		// rounds to 8 and becomes 0, new moon.
		newID = (int) Math.round(newPhase / (SYNODIC_MONTH / 8)) % 8;
		newPH = phase = phaseNames[newID];
		// Cosine curve of the age: 0 at new moon, 1 at half a cycle, back to 0 at the cycle's end.
		phasePerc = (1 - Math.cos(2 * Math.PI * newPhase / SYNODIC_MONTH)) / 2;
		newPerc = (int) Math.round(phasePerc * 100);
	}

	/** The moon's age in days at 12:00 UTC of the date. */
	public static double getLunarAge(int year, int month, int day) {
		Calendar noon = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		noon.clear();
		noon.set(year, month, day, 12, 0);
		// Java's % keeps the sign, so dates before the reference moon give a negative remainder; a
		// day before it gives -1, which the next line wraps to about 28.53.
		double age = (noon.getTimeInMillis() - NEW_MOON_2000) / 86400000.0 % SYNODIC_MONTH;
		return age < 0 ? age + SYNODIC_MONTH : age;
	}

	/**
	 * The phase, 0 to 7, whose point lies within half a day of the age, else 10: so each phase
	 * marks one day of a month.
	 */
	public int getNewImage(double lunarAge) {
		for (int k = 0; k < 8; k++) {
			double distance = Math.abs(lunarAge - k * SYNODIC_MONTH / 8);
			// The distance is taken both ways round the cycle, so an age of 29.3 counts as about
			// 0.23 days from phase 0.
			if (Math.min(distance, SYNODIC_MONTH - distance) < 0.5) {
				return k;
			}
		}
		return 10;
	}
}
