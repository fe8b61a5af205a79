/*
 * Sets both start and end times of the query through applyStartEnd. With flowGuard false and a
 * sub-day whole-day step, the dates are first widened to UTC midnights by computeRange; otherwise
 * the given dates are passed through unchanged.
 */
package solleza.xml;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.FuturesEfpKind;

class StartEndStrategy extends TimeRangeStrategy {

	StartEndStrategy() {
		super();
	}

	@Override
	public void apply(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date startDate, Date endDate,
			long durationSeconds, Query query) {
		boolean isSegmented = QueryResponse.flowGuard;
		FuturesEfpKind expandedRange = TimeRangeStrategy.computeRange(query, startDate, endDate);
		if (!isSegmented) {
			if (expandedRange == FuturesEfpKind.EMPTY) {
				TimeRangeStrategy.applyStartEnd(chartSettings, startDate, endDate, durationSeconds, query);
					return;
			}
			// Widened millis are wrapped back into Dates because applyStartEnd expects Date
			// arguments.
			TimeRangeStrategy.applyStartEnd(chartSettings, new Date(expandedRange.getStart()),
					new Date(expandedRange.getEnd()), durationSeconds, query);
		}
		if (!isSegmented)
			return;
		TimeRangeStrategy.applyStartEnd(chartSettings, startDate, endDate, durationSeconds, query);
	}

	@Override
	public String toString() {
		return "START_END";
	}
}
