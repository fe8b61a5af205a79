package veldaren.dayofweek;

import java.text.DateFormatSymbols;

import javax.swing.JToggleButton;

/**
 * Toggle button of one day of the week, showing the day's short name.
 */
class DayBox extends JToggleButton {
	private final int day;

	/**
	 * @param day a Calendar day of the week, such as Calendar.MONDAY
	 */
	DayBox(final int day) {
		// getShortWeekdays is indexed by the Calendar constants, so day must be SUNDAY (1) to
		// SATURDAY (7).
		super(DateFormatSymbols.getInstance().getShortWeekdays()[day]);
		this.day = day;
		setFocusable(false);
	}

	int getDay() {
		return day;
	}
}
