package solleza.xml;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.FuturesEfpKind;

/**
 * Like LENGTH_TO_NOW, with the range widened to whole UTC days when the query covers whole days.
 */
class DailyLengthToNowStrategy extends TimeRangeStrategy {

	DailyLengthToNowStrategy() {
		super();
	}

	@Override
	public void apply(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date startDate, Date endDate,
			long durationSeconds, Query query) {
		FuturesEfpKind range = TimeRangeStrategy.computeRange(query, startDate, endDate);
		// EMPTY means the query does not cover whole days, so the given dates stand as they are.
		if (range != FuturesEfpKind.EMPTY) {
			startDate = new Date(range.getStart());
			endDate = new Date(range.getEnd());
		}
		TimeRangeStrategy.applyTimeLength(chartSettings, startDate, endDate, durationSeconds, query, true);
		// The clamp uses endDate after it may have been widened to the end of the day.
		TimeRangeStrategy.clampStart(endDate, query);
	}

	@Override
	public String toString() {
		return "DAILY_LENGTH_TO_NOW";
	}
}
