/*
 * Builds the alert for a calendar row. It uses the details' alert text when non-empty; otherwise,
 * for earnings rows with both actual and estimate text, it joins them with the earnings-alert tag.
 */
package feature.calendars.columns;

import feature.calendars.content.AlertData;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.EarningsRow;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class EarningsAlertColumn extends CalendarAlertBaseColumn {

	@Override
	protected AlertData buildAlert(CalendarEntry row) {
		String message = null;
		if (row.getDetails()!=null)
			message = row.getDetails().getAlertText();
		// without details text, build the message from the earnings values
		if (StringUtils.isEmpty(message) && row  instanceof EarningsRow) {
			EarningsRow earnings = ((EarningsRow) row);
			String actual = earnings.getActualText();
			String est = earnings.getEstimateText();
			if (StringUtils.isNotEmpty(actual)) {
				// Example: actual "1.20" and estimate "1.10" give "1.20 1.10 " plus the tag text.
				// If either is empty, the message keeps its earlier value.
				if (StringUtils.isNotEmpty(est)) {
					StringBuilder sb = new StringBuilder(actual);
					sb.append(" ").append(est).append(" ").append(ActionTags.EARNINGS_ALERT.getText());
					message = sb.toString();
				}
			}
		}
		// The alert is built even when the message is null, carrying the row's id, name and time.
		AlertData alertData = new AlertData(row.getEventId(), row.getEventName(), message, row.getEventTime());
		
		return alertData;
	}
}
