package solleza.xml;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.ContractDetails;

/**
 * Sends the range as LENGTH does, with the step only approximate: the server may pick a step near it.
 */
class ApproxStepStrategy extends TimeRangeStrategy {

	ApproxStepStrategy() {
		super();
	}

	@Override
	public void apply(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date startDate, Date endDate,
			long durationSeconds, Query query) {
		// Moves the step into the approximate step and clears it, so the query carries only the
		// approximate one.
		if (query.getStep() != null) {
			query.setApproxStep(query.getStep());
			query.setStep(null);
		}
		TimeRangeStrategy.applyTimeLength(chartSettings, startDate, endDate, durationSeconds, query, false);
		// The end time is taken from the end date's milliseconds.
		TimeRangeStrategy.applyEndTime(new ContractDetails(endDate.getTime()), query);
	}

	@Override
	public String toString() {
		return "APPROX_STEP";
	}
}
