/*
 * Fills a Query's time length, optional step and end time from the chart's own settings. When
 * QueryResponse.flowGuard is false and the chart has an explicit time length, that length is
 * copied as is; in every other case the length is derived from the chart's start and end dates,
 * formatted in the period's align unit.
 */
package solleza.xml;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

class ApiStrategy extends TimeRangeStrategy {

	ApiStrategy() {
		super();
	}

	@Override
	public void apply(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date startDate, Date endDate,
			long durationSeconds, Query query) {
		boolean isVolatile = QueryResponse.flowGuard;

		long durationMillis = 0L;
		if (!isVolatile) {
			if (chartSettings.getTimeLength() == null) {
				// The difference is in epoch seconds, not millis; queryTime multiplies it by 1000
				// before formatting.
				durationMillis = chartSettings.getEndDate().getEpochSeconds() - chartSettings.getStartDate().getEpochSeconds();
				TimeRangeStrategy.queryTime(durationMillis, query, chartSettings.getPeriod().getAlignUnit());
			} else {
				query.setTimeLength(chartSettings.getTimeLength());
			}
		} else {
			durationMillis = chartSettings.getEndDate().getEpochSeconds() - chartSettings.getStartDate().getEpochSeconds();
			TimeRangeStrategy.queryTime(durationMillis, query, chartSettings.getPeriod().getAlignUnit());
		}

		// An automatic step leaves the query's step untouched.
		if (!graphSettings.getStepSetting().isAuto())
			query.setStep(graphSettings.getStepSetting().getStep());

		TimeRangeStrategy.applyEndTime(chartSettings.getEndDate(), query);
	}

	@Override
	public String toString() {
		return "API";
	}
}
