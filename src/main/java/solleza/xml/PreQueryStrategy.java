/*
 * Builds a lookback period from the duration and the graph's step unit and writes it into the
 * query with no offset. It then ends the query at the earlier of the given end date and the time
 * of a new ContractDetails. When the period's align unit is coarser than the step unit, the period
 * plus one week is stretched from trading days to calendar days before it is written.
 */
package solleza.xml;

import solleza.data.DurationParser;
import solleza.settings.TimePeriod;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

class PreQueryStrategy extends TimeRangeStrategy {

	PreQueryStrategy() {
		super();
	}

	@Override
	public void apply(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date startDate, Date endDate,
			long durationSeconds, Query query) {
		boolean isWarmup = QueryResponse.flowGuard;
		DurationParser currentUnit = graphSettings.getStepSetting().getUnit();
		TimePeriod period = currentUnit.toPeriod(durationSeconds * 1000L);
		if (!isWarmup) {
			if (period.getAlignUnit().compareTo(currentUnit) > 0) {
				// Example: mismatchMillis of five days in WEEK becomes ceil(5*7/5) = 7 days. For
				// MONTH the factor is 31/21, and for YEAR it is 365/260. The multiplication is
				// done in long before the division in double.
				long mismatchMillis = DurationParser.WEEK.getMillis() + period.getMillis();

				// Stretch trading time to calendar time
				if (period.getAlignUnit() == DurationParser.WEEK)
					period = period.getAlignUnit()
							.toPeriod((long)Math.ceil((double) (mismatchMillis * 7L) / 5.0D)) ;
				else if (period.getAlignUnit() == DurationParser.MONTH)
					period = period.getAlignUnit()
							.toPeriod((long)Math.ceil((double) (mismatchMillis * 31L) / 21.0D));
				else if (period.getAlignUnit() == DurationParser.YEAR)
					period = period.getAlignUnit()
							.toPeriod((long)Math.ceil((double) (mismatchMillis * 365L) / 260.0D));
			}
		}

		period.writeTo(0L, query);
		// endDate is passed on as clampStart's start argument, and clampStart writes it as the end
		// time.
		TimeRangeStrategy.clampStart(endDate, query);
	}

	@Override
	public String toString() {
		return "PRE_QUERY";
	}
}
