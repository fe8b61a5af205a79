package solleza.xml;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

/**
 * Sends the visible range plus the lead-in as a length, leaving out the part that lies in the future, ending at endDate or now, whichever is earlier.
 */
class LengthToNowStrategy extends TimeRangeStrategy {

	LengthToNowStrategy() {
		super();
	}

	@Override
	public void apply(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date startDate, Date endDate,
			long durationSeconds, Query query) {
		// true leaves the part of the range past now out of the length.
		TimeRangeStrategy.applyTimeLength(chartSettings, startDate, endDate, durationSeconds, query, true);
		// The start is clamped after the length has been written.
		TimeRangeStrategy.clampStart(endDate, query);
	}

	@Override
	public String toString() {
		return "LENGTH_TO_NOW";
	}
}
