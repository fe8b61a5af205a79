/*
 * Base label for the scale order-entry view: it keeps a ScaleModel, falls back to the order's hint
 * text for tooltips, and pads its text with spaces.
 */
package trader.order.entry.scale;

import feature.algotrader.AbstractAlgoHintLabel;

import jutils.StringUtils;

abstract class ScaleLabelBase
	extends AbstractAlgoHintLabel
{
	final ScaleModel model;

	private ScaleLabelBase(ScaleModel model)
	{
		this.model = model;
	}

	@Override
	public String getToolTipText()
	{
		String tip = super.getToolTipText();
		// The disabled flag returns the inherited tooltip even when it is empty, so the hint
		// fallback is skipped.
		if ((OrderEntryFlags.disabled) || (!StringUtils.isEmpty(tip)))
		{
			return tip;
		}
		return getOrder().getHintText();
	}

	@Override
	public void setText(String s)
	{
		// Text "Qty" is shown as " Qty ".
		super.setText(" " + s + " ");
	}
}
