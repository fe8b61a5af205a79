/*
 * Writes the chart period into the query, with the duration scaled from seconds to millis. It then
 * ends the query at the graph's limit date, or at the time of a new ContractDetails when there is
 * no limit date.
 */
package solleza.xml;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.ContractDetails;

class DefaultStrategy extends TimeRangeStrategy {

	DefaultStrategy() {
		super();
	}

	@Override
	public void apply(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date startDate, Date endDate,
			long durationSeconds, Query query) {
		boolean isRefresh = QueryResponse.flowGuard;

		chartSettings.getPeriod().writeTo(durationSeconds * 1000L, query);

		ContractDetails fromLimit = graphSettings.getLimitDate();
		if (!isRefresh) {
			// Returning here keeps a null limit date away from applyEndTime, which calls format on
			// it.
			if (fromLimit == null) {
				TimeRangeStrategy.setEndNow(query);
				return;
			}
		}
		TimeRangeStrategy.applyEndTime(fromLimit, query);
		if (isRefresh == true)
			TimeRangeStrategy.setEndNow(query);
	}

	@Override
	public String toString() {
		return "DEFAULT";
	}
}
