package com.ib.nia.omed.model.hierarchy;

import com.ib.jolt.ref.time.Expiry;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The root of the model hierarchy, and the dates the editor works with: the current expiry (the
 * start of today) and the value date that present values are taken at (today unless a value date
 * is set).
 */
public class ExpiryProvider extends DefaultMutableTreeNode {
	/**
	 * Shared by every hierarchy; null means today. It is guarded by the class lock of the
	 * synchronized accessors.
	 */
	private static Expiry valueDate = null;

	public ExpiryProvider(String name) {
		super(name);
	}

	/** The start of today; an expiry before it is in the past. */
	public static Expiry currentExpiry() {
		// Built anew on each call in the default time zone, so the value moves on at midnight.
		Calendar today = new GregorianCalendar();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		return new Expiry(today);
	}

	/** The date present values are taken at. */
	public static synchronized Expiry getValueDate() {
		return valueDate != null ? valueDate : currentExpiry();
	}

	/** Sets the date present values are taken at; null goes back to today. */
	public static synchronized void setValueDate(Expiry date) {
		valueDate = date;
	}
}
