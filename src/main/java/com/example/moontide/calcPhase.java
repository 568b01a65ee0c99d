/*
 * Reads today's year, zero-based month and day from the default calendar and passes them to
 * calcPhase_new.
 */
package com.example.moontide;

import java.util.Calendar;

/**
 * Moon phase of today's date.
 */
public class calcPhase extends calcPhase_new {

	public calcPhase() {
		this(Calendar.getInstance());
	}

	private calcPhase(Calendar today) {
		super(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
	}
}
