/*
 * Ties one combo leg, picked by legIndex, to a label and a number spinner inside a LegValuesPanel
 * whose dialog supplies the order. refresh reloads the leg contract by conid and shows the order's
 * stored value for this leg, formatted for that contract. reset writes the parsed spinner value
 * back, or clears the order's leg values. computeValue turns spinner text into a price, and commit
 * uses it only to surface parse errors.
 */
package trader.order.entry;

import javax.swing.JLabel;

import jclient.Contract2;

import jalrorio.ComboLeg;

import jutils.StringUtils;

import trader.common.PriceParser;
import trader.common.TraderException;

/**
 * Label and value editor for a single combo leg.
 */
class LegField
{

	final JLabel								legLabel;
	final veldaren.spinner.NumberSpinner	spinner;
	final int									legIndex;
	Contract2									legPrice;
	final LegValuesPanel						owner;

	LegField(LegValuesPanel owner, int i)
	{
		this.owner = owner;
		legLabel = new JLabel("legLabel");
		spinner = new veldaren.spinner.NumberSpinner();
		legIndex = i;
		spinner.getEditor().addFocusListener(new ChartOrder(this, owner));
		spinner.addChangeListener(new DebuggableComponent(this));
	}

	/**
	 * Returns true when the spinner holds text.
	 */
	boolean hasText()
	{
		return StringUtils.hasText(spinner.getText());
	}

	void loadLeg()
	{
		ComboLeg cleg = owner.dialog.getOrder().getContract().getComboLegs().getLeg(legIndex);
		legPrice = OrderEntryContext.getInstance().getContracts().find(cleg.getConid());
		legLabel.setText(cleg.getLabel());
	}

	void refresh()
	{
		loadLeg();
		spinner.setContract(legPrice);
		// The spinner is cleared first, so order types without leg-value support, and orders with
		// no leg values, show an empty field.
		spinner.setText((String)null);

		if (!OrderDialog.supportsLegValues(owner.dialog.getOrder().getOrderType()))
		{
			return;
		}

		if (owner.dialog.getOrder().hasLegValues())
		{
			double value = owner.dialog.getOrder().getLegValues().getValue(legIndex);
			spinner.setText(legPrice.getFormatter().format(value));
			return;
		}
	}

	void reset()
	{
		if (OrderDialog.supportsLegValues(owner.dialog.getOrderType())
		&& owner.isActive())
		{
			try
			{
				owner.dialog.getOrder().getLegValues().setValue(legIndex, computeValue(false));
				return;
			}
			catch (TraderException ex)
			{
				StringUtils.reportError("should not come here");
				return;
			}
		}
		// Reached when leg values are unsupported or the panel is inactive; it clears the values
		// of every leg, not only this one.
		owner.dialog.getOrder().getLegValues().clear();
	}

	void commit() throws TraderException
	{
		// The result is discarded; commit only lets a TraderException from PriceParser propagate.
		computeValue(true);
	}

	double computeValue(boolean strict) throws TraderException
	{
		// A spinner holding 1.25 is re-parsed as "1.25" through the leg contract's formatter. An
		// invalid value returns Double.MAX_VALUE, which marks the leg as having no value.
		double value = spinner.getDoubleValue();
		if (StringUtils.isValidValue(value))
		{
			value = PriceParser.parse(legPrice.getFormatter(),
				String.valueOf(value), owner.dialog, legPrice, false);
		}
			else
			value = Double.MAX_VALUE;

		return value;
	}
}
