/*
 * Edits the quantity of one combo leg in an order panel, using a spinner for the leg quantity and
 * a text field for a position value, both checked against the leg's ratio. Spinner changes,
 * spinner focus loss and the action button go to applyPosition, which shows the quantity in lots
 * and reapplies the panel's scale state. Enter or focus loss in the text field go to updateOrder,
 * which either shows a per-leg size label or copies, commits and reapplies the combo legs.
 * lastQuantity and lastPosition hold the values last applied, so repeated events with an unchanged
 * number do nothing.
 */
package trader.order.entry.scale;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Instrument2;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;
import jalrorio.ComboModel;

import ji18n.Language;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;
import jutils.VolatilityKind;

import trader.common.TraderException;
import trader.common.document.DurationField;
import trader.common.tag.ActionTags;
import trader.order.entry.ScaleSpinner;

final class LegSizeEditor
{
	final OrderPanel owner;
	private ComboLeg leg;
	private final JLabel topLabel = new JLabel();
	private final JLabel bottomLabel = new JLabel();
	private final ScaleSpinner sizeSpinner = new ScaleSpinner(ActionTags.SIZE);
	private final JTextField sizeField = DurationField.createField(6, false);
	private final SizeAction sizeAction = new SizeAction();
	private final JButton actionButton = new JButton(this.sizeAction);
	/**
	 * Spinner quantity in units, not lots, last applied by applyPosition or applyQuantity; lets
	 * applyPosition skip change and focus events that carry the same value.
	 */
	private int lastQuantity;
	/**
	 * Last accepted text field value; it is restored into the field when an invalid entry is
	 * rejected, and it lets updateOrder ignore repeats.
	 */
	private int lastPosition;

	private LegSizeEditor(OrderPanel owner, ComboLeg leg)
	{
		this.owner = owner;
		this.leg = leg;
		// Labels are set before the early return below, so they are filled even when the remaining
		// setup is skipped.
		updateSideLabels();
		this.sizeSpinner.setEditable(false);
		MarketRuleContext context = OrderPanel.services().getMarketRules().findRule(this.leg.getMarketRuleKey());
		if (OrderEntryFlags.disabled)
		{
			return;
		}
		if (context != null)
		{
			// Ratios under 100 become the spinner minimum, others fall back to 1; for example,
			// ratio 3 gives 3 and ratio 150 gives 1.
			int minimumSize = this.leg.getRatio() < 100 ? this.leg.getRatio() : 1;
			this.sizeSpinner.setIncrementModel(new veldaren.spinner.SizeIncrementModel(context, minimumSize));
		}
		// Starting empty means getCurrentQuantity reports Integer.MAX_VALUE until something is
		// entered.
		this.sizeSpinner.setValueText("");
		addListeners();
		this.actionButton.setFocusable(false);
		this.actionButton.setHorizontalTextPosition(SwingConstants.LEADING);
	}

	private void updateSideLabels()
	{
		String label = this.leg.sideText(OrderPanel.accessOrderSource(this.owner).getOrder().getSide(), "Buy", "Sell");
		this.topLabel.setText("   " + label);
		this.bottomLabel.setText("   " + label);
	}

	private void applyText(String text)
	{
		OrderPanel.accessTipManager(this.owner).setComponentTip(this.sizeSpinner, text);
		OrderPanel.accessTipManager(this.owner).setComponentTip(this.sizeField, text);
		OrderPanel.accessTipManager(this.owner).setTip(text);
	}

	/**
	 * Unlike applyText, this leaves the spinner's own tip untouched.
	 */
	private void applyTextToFields(String text)
	{
		OrderPanel.accessTipManager(this.owner).setComponentTip(this.sizeField, text);
		OrderPanel.accessTipManager(this.owner).setTip(text);
	}

	private int getLotCount()
	{
		// Integer division drops the remainder, so quantity 7 with ratio 3 gives 2 lots.
		return getCurrentQuantity() / this.leg.getRatio();
	}

	private int getLegSize()
	{
		return this.leg.getRatio();
	}

	private int getStepCount()
	{
		int legQuantity = this.leg.getRatio();
		// Divides by ratio times the combo size increment; 60 with ratio 2 and increment 10 gives
		// 3 steps.
		return getEnteredValue() / (legQuantity * OrderPanel.accessOrderModel(this.owner).getCombo().getSizeIncrement());
	}

	private boolean isOddScale()
	{
		int legQuantity = this.leg.getRatio();
		int leftover = getEnteredValue() % (legQuantity * OrderPanel.accessSizeModel(this.owner).getCombo().getSizeIncrement());
		if (OrderEntryFlags.disabled)
		{
			return (leftover & 1) != 0;
		}
		// True when the entered value divides evenly, for example 60 against 2 * 10.
		return leftover == 0;
	}

	/**
	 * Unlike the constructor, this uses the full ratio as the minimum whatever its size, and it
	 * does not refresh the side labels.
	 */
	private void setLeg(ComboLeg leg)
	{
		this.leg = leg;
		MarketRuleContext context = OrderPanel.legServices().getMarketRules().findRule(this.leg.getMarketRuleKey());
		if (context != null)
		{
			this.sizeSpinner.setIncrementModel(new veldaren.spinner.SizeIncrementModel(context, this.leg.getRatio()));
		}
	}

	private void addComponentsTo(TickFlags flags)
	{
		flags.register(new JComponent[]{this.sizeSpinner, this.sizeField});
	}

	private void addFocusListeners(ContractListener listener)
	{
		this.sizeSpinner.addFocusListener(listener);
		this.sizeField.addFocusListener(listener);
	}

	/**
	 * Checks run in a fixed order: unparsable, below the default quantity, not a multiple of the
	 * ratio. The first failure marks the spinner invalid and returns false. With ratio 2 and base
	 * quantity 5 the default is 10, so 8 fails the minimum, 11 fails the multiple check and 12
	 * passes. Warnings are built only for their messages and are not thrown.
	 */
	private boolean validateQuantity()
		throws TraderException
	{
		int quantity = getCurrentQuantity();
		if (quantity == Integer.MAX_VALUE)
		{
			TickFlags.markInvalid(OrderPanel.accessTipManager(this.owner), this.sizeSpinner, ActionTags.INVALID_SIZE.getText());
			return false;
		}
		int defaultQuantity = getDefaultQuantity();
		if (quantity < defaultQuantity)
		{
			TraderException warning = buildMinimumWarning(defaultQuantity);
			TickFlags.markInvalid(OrderPanel.accessTipManager(this.owner), this.sizeSpinner, warning.getMessage());
			return false;
		}

		int legSize = this.leg.getRatio();
		if (quantity % legSize != 0)
		{
			TraderException warning = buildSizeCorrectionWarning();
			TickFlags.markInvalid(OrderPanel.accessTipManager(this.owner), this.sizeSpinner, warning.getMessage());
			return false;
		}
		return true;
	}

	private void refreshText()
	{
		int defaultQuantity = getDefaultQuantity();
		this.sizeField.setText(defaultQuantity + "");
	}

	private void addListeners()
	{
		this.sizeSpinner.addFocusListener(new FocusHandler());
		this.sizeSpinner.addChangeListener(new ChangeHandler());
		this.sizeField.addActionListener(new ActionHandler());
		this.sizeField.addFocusListener(new FocusLossHandler());
	}

	private void updateOrder()
	{
		int quantity = getEnteredValue();
		// Integer.MAX_VALUE is treated as an unreadable entry, like zero or a negative number.
		if ((quantity <= 0) || (quantity == Integer.MAX_VALUE))
		{
			StringUtils.showError(this.owner, OrderPanel.invalidSizeMessage());
			this.sizeField.setText(String.valueOf(this.lastPosition));
			return;
		}
		if (quantity == this.lastPosition)
		{
			return;
		}
		this.lastPosition = quantity;
		if (OrderPanel.accessScaleOptions(this.owner).isScaleActive() && OrderPanel.accessSizeOptions(this.owner).isPerLegSize())
		{
			if (!(LegSelection.hasActiveEditor(OrderPanel.accessLegSelection(this.owner)))) return;
			// Converts the accepted value to lots; 12 with ratio 3 shows a count of 4 in both size
			// labels.
			int index = this.lastPosition / this.leg.getRatio();
			String name = OrderPanel.accessSizeFormat(this.owner).getFormatter().formatCount(index);
			this.owner.upperSize.showSize(name);
			this.owner.lowerSize.showSize(name);
			LegSelection.clearActiveEditor(OrderPanel.accessLegSelection(this.owner));
			return;
		}
		// Otherwise the edited legs are copied, marked incomplete and stored as the panel's edited
		// legs. Changed legs are committed and turned into a new combo contract; unchanged legs go
		// back into the model and the pending edit is cleared.
		ComboModel model = OrderPanel.accessComboSource(this.owner).getComboModel();
		if (model != null)
		{
			ComboLegs legs = OrderPanel.accessEditModel(this.owner).getCombo().copyLegs();
			legs.setComplete(false);
			OrderPanel.setEditedLegs(this.owner, legs);
			OrderPanel.accessLegsChanged(this.owner).set(true);
			if (legs.isChanged())
			{
				legs.commit();
				Instrument2 contract = OrderPanel.contractServices().getContractFactory().createComboContract(OrderPanel.accessContractModel(this.owner).getContract(), legs);

				this.owner.setContract(contract);
				return;
			}
			model.getLegsHolder().setLegs(legs);
			OrderPanel.accessEditState(this.owner).setPending(false);
		}
	}

	private int getEnteredValue()
	{
		return VolatilityKind.toInt(this.sizeField.getText());
	}

	private String buildPositionMessage(LegSizeEditor modifiedEditor)
	{
		int enteredValue = getEnteredValue();
		int modifiedValue = modifiedEditor.getEnteredValue();
		int modifiedQuantity = modifiedEditor.getCurrentQuantity();
		if ((OrderEntryFlags.disabled) || (((enteredValue != Integer.MAX_VALUE) && ((modifiedValue != Integer.MAX_VALUE)) && ((modifiedQuantity != Integer.MAX_VALUE)))))
		{
			// Scales in double so the product cannot overflow int, then truncates; 10 * 30 / 20
			// gives 15. When any operand is unset, the method returns an empty string instead.
			int result = (int) (1.0D * enteredValue * modifiedQuantity / modifiedValue);
			String equation = enteredValue + " * " + modifiedQuantity + " / " + modifiedValue + " = " + result;
			return Language.format("Set_maximum_position_for_this_leg", new String[]{String.valueOf(result), equation});
		}
		return "";
	}

	/**
	 * Acts only when the parsed quantity is at least the default and a multiple of the ratio, and
	 * when either the button forced it or the value differs from lastQuantity. For example,
	 * quantity 12 with ratio 4 shows a ratio of 3.0, then the scale is reapplied and 12 is
	 * recorded.
	 */
	private void applyPosition(boolean useDefaultAmount)
	{
		int currentQuantity = getCurrentQuantity();
		int defaultQuantity = getDefaultQuantity();
		if (OrderEntryFlags.disabled || ((currentQuantity != Integer.MAX_VALUE) &&
								  (currentQuantity >= defaultQuantity)))
		{
			if (((useDefaultAmount)
					|| ((this.lastQuantity != currentQuantity))
				) &&
					(((currentQuantity % this.leg.getRatio() == 0))))
			{
				double quantityRatio = 1.0D * currentQuantity / this.leg.getRatio();
				OrderPanel.accessSizeDisplay(this.owner).setSizeText(OrderPanel.accessPriceModel(this.owner).getModel().getFormatter().formatRatio(quantityRatio));
				OrderPanel.applyScale(this.owner, OrderPanel.accessScaleState(this.owner), useDefaultAmount);
				this.lastQuantity = currentQuantity;
			}
		}
	}

	/**
	 * Makes this editor the active one before recomputing, so its action button becomes visible.
	 */
	private void refreshVisibility()
	{
		LegSelection.setActiveEditor(OrderPanel.accessLegSelection(this.owner), this);
		updateVisibility();
	}

	private boolean isVisibleForLeg()
	{
		return LegSelection.isActiveEditor(OrderPanel.accessLegSelection(this.owner), this);
	}

	private void updateVisibility()
	{
		this.actionButton.setVisible(isVisibleForLeg());
	}

	/**
	 * True when the parsed quantity is at least the default and an exact multiple of the ratio;
	 * unparsable or too-small quantities give false.
	 */
	private boolean isAligned()
	{
		int currentQuantity = getCurrentQuantity();
		int defaultQuantity = getDefaultQuantity();
		if ((OrderEntryFlags.disabled) || (((currentQuantity != Integer.MAX_VALUE) && ((currentQuantity >= defaultQuantity)))))
		{
			int legSize = this.leg.getRatio();
			int quantityStep = currentQuantity % legSize;
			if (OrderEntryFlags.disabled)
			{
				return (quantityStep & 1) != 0;
			}
			return quantityStep == 0;
		}
		return (0 & 1) != 0;
	}

	private TraderException buildSizeCorrectionWarning()
	{
		return new TraderException(Language.format("Scale_combo_leg_size_correction_warning", new String[]{this.leg.getRatio() + ""}), this.sizeSpinner);
	}

	private TraderException buildMinimumWarning(int defaultQuantity)
	{
		return new TraderException(Language.format("Scale_combo_leg_size_mimimum_warning", new String[]{defaultQuantity + ""}), this.sizeSpinner);
	}

	// Integer.MAX_VALUE marks an empty or unparsable spinner value
	private int getCurrentQuantity()
	{
		int result = Integer.MAX_VALUE;
		try
		{
			// Prefers the committed spinner value and otherwise parses the raw editor text. Any
			// failure, including NumberFormatException on blank text, leaves the MAX_VALUE marker.
			result = this.sizeSpinner.getValue() != null ? this.sizeSpinner.getIntValue() :
				Integer.parseInt(this.sizeSpinner.getEditorText().trim());
		}
		catch (Exception ignored)
		{
		}
		return result;
	}

	/**
	 * Takes a count in lots and shows it in units: 4 lots with ratio 3 becomes 12. The value is
	 * stored in lastQuantity so that applyPosition treats it as already applied. An unset count
	 * clears the spinner and keeps the old lastQuantity.
	 */
	private void applyQuantity(int quantity)
	{
		String value = "";
		if (!(OrderEntryFlags.disabled))
		{
			if (!StringUtils.isUnset(quantity))
			{
				int legSize = this.leg.getRatio();
				this.lastQuantity = (quantity * legSize);
				value = this.lastQuantity + "";
			}
			this.sizeSpinner.setValueText(value);
		}
	}

	private int getDefaultQuantity()
	{
		// Ratio times the panel's base quantity; ratio 3 with base 5 gives a minimum of 15.
		return this.leg.getRatio() * this.owner.getBaseQuantity();
	}

	/**
	 * Pressing Enter in the text field applies the entry to the order.
	 */
	private class ActionHandler implements ActionListener
	{
		private ActionHandler()
		{
		}

		public void actionPerformed(ActionEvent e)
		{
			LegSizeEditor.this.updateOrder();
		}
	}

	/**
	 * Spinner edits update the display without forcing, so an unchanged value is skipped.
	 */
	private class ChangeHandler implements ChangeListener
	{
		private ChangeHandler()
		{
		}

		public void stateChanged(ChangeEvent event)
		{
			LegSizeEditor.this.applyPosition(false);
		}
	}

	private class FocusHandler extends FocusAdapter
	{
		private FocusHandler()
		{
		}

		public void focusLost(FocusEvent e)
		{
			LegSizeEditor.this.applyPosition(false);
		}
	}

	/**
	 * Leaving the text field applies its value just as Enter does.
	 */
	private class FocusLossHandler extends FocusAdapter
	{
		private FocusLossHandler()
		{
		}

		public void focusLost(FocusEvent event)
		{
			LegSizeEditor.this.updateOrder();
		}
	}

	/**
	 * The button forces applyPosition even when the quantity has not changed since the last apply.
	 */
	private class SizeAction extends AbstractAction
	{
		private SizeAction()
		{
		}

		public void actionPerformed(ActionEvent actionEvent)
		{
			LegSizeEditor.this.applyPosition(true);
		}
	}
}
