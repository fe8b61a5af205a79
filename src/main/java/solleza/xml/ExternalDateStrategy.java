/*
 * Sets the query's time length from the given dates, keeping any part that lies in the future, and
 * then sets the end time. When computeRange widens the range to whole days, the widened end is
 * used, so data up to the requested end is covered; otherwise the given end date is used.
 */
package solleza.xml;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.ContractDetails;
import jutils.FuturesEfpKind;

class ExternalDateStrategy extends TimeRangeStrategy {

	ExternalDateStrategy() {
		super();
	}

	@Override
	public void apply(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date startDate, Date endDate,
			long durationSeconds, Query query) {
		boolean isHybrid = QueryResponse.flowGuard;
		TimeRangeStrategy.applyTimeLength(chartSettings, startDate, endDate, durationSeconds, query, false);
		FuturesEfpKind expandedRange = TimeRangeStrategy.computeRange(query, startDate, endDate);

		if (!isHybrid) {
			// EMPTY means no widening was applied, for example when the query has no sub-day step.
			if (expandedRange == FuturesEfpKind.EMPTY) {
				TimeRangeStrategy.applyEndTime(new ContractDetails(endDate.getTime()), query);
				return;
			}
			TimeRangeStrategy.applyEndTime(new ContractDetails(expandedRange.getEnd()), query);
		}
		if (!isHybrid)
			return;
		TimeRangeStrategy.applyEndTime(new ContractDetails(endDate.getTime()), query);
	}

	@Override
	public String toString() {
		return "EXTERNAL_DATE";
	}
}
