/*
 * Right-aligned IPO column with its own header. The text is formatValue of the price range's high
 * bound, and a null entry or a null range yields null.
 */
package feature.calendars.columns;

import feature.calendars.content.data.LegSelector;
import feature.calendars.content.data.SymbolAddPanel;

import javax.swing.SwingConstants;

import trader.common.tag.ActionTags;

/**
 * High range of the price.
 */
public class IpoHighColumn extends AbstractIpoColumn {

	public IpoHighColumn() {}

	public IpoHighColumn(int viewOrder) {
		super(viewOrder, true, SwingConstants.RIGHT);
	}

	@Override
	public String getHeaderText() {
		return ActionTags.IPO_HIGH.getText();
	}

	@Override
	public String getValueText(SymbolAddPanel entry) {
		if (entry == null)
			return null;
		LegSelector range = entry.getPriceRange();
		if (range == null)
			return null;
		return formatValue(range.getHigh());
	}

}
