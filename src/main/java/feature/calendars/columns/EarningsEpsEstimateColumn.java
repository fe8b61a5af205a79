/*
 * Builds EPS estimate text: price formatting when EarningsUtils.usesPriceFormat says so, plain
 * value formatting otherwise, followed by the row's estimate suffix.
 */
package feature.calendars.columns;

import feature.calendars.ui.EarningsRow;
import feature.calendars.ui.EarningsUtils;

import trader.common.tag.ActionTags;

public class EarningsEpsEstimateColumn extends AbstrastEarningsColumn {

	public EarningsEpsEstimateColumn(int width, int alignment) {
		super(width, false, alignment);
	}

	@Override
	public String getHeaderText() {
		return ActionTags.EPS_ESTIMATE.getText();
	}
	
	@Override
	public String getEarningsText(EarningsRow row) {
		StringBuilder sb = new StringBuilder();
		
		String est;
		
		if (EarningsUtils.usesPriceFormat(row)) {
			est = formatPriceSafe(row.getEstimate());
		} else {
			est = formatValueSafe(row.getEstimate());
		}
		sb.append( est);
		// The suffix follows the number directly, with no separator.
		sb.append(row.getEstimateSuffix());
		return sb.toString();
	}

}
