package com.ib.jolt.ref;

/**
 * Volatility figures of the reference data.
 */
public class Volatility {

	/**
	 * The period a volatility figure is quoted for; a figure scales with the square root of the
	 * period's length.
	 */
	public enum VolUnit {
		/**
		 * A day counts as 1/365 of a year, so a yearly figure is a daily one times sqrt(365).
		 */
		PerYear(1), PerMonth(12), PerWeek(52), PerDay(365);

		private final int periodsPerYear;

		VolUnit(int periodsPerYear) {
			this.periodsPerYear = periodsPerYear;
		}

		/** How many of these periods make a year. */
		public int getPeriodsPerYear() {
			return periodsPerYear;
		}
	}

	private Volatility() {
	}
}
