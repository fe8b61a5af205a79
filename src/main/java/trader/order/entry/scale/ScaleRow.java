package trader.order.entry.scale;

import javax.swing.JComponent;
import javax.swing.JLabel;

import jalrorio.ComboLeg;

import ji18n.Language;

import jmarketrules.MarketRuleContext;

import veldaren.spinner.RuleSizeModel;

import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.tag.Tags;
import trader.order.entry.ScaleSpinner;

/**
 * A single row in the scale leg size table representing a leg.
 * 
 * Each instance holds a couple of components (2 labels + 2 spinners) used to represent the order's leg.
 * 
 * This class conceptually represents the view part of each row.
 */
final
class ScaleRow
{
	/** the model order represented by this row */
	private ComboLeg			order;

	private final JLabel		headerLabel;
	private final JLabel		footerLabel;

	/** this text editor is used to enter the long size */
	private final ScaleSpinner	longField;

	/** this text editor is used to enter the short size */
	private final ScaleSpinner	shortField;

	/**
	 * A cache of the quantity displayed by longField.
	 */
	private int					longQty;

	/**
	 * A cache of the quantity displayed by shortField.
	 */
	private int					shortQty;

	/** the table holding this row */
	final ScaleLegsPanel		owner;

	/**
	 * Instantiates a new scale row.
	 * 
	 * @param owner
	 *            the table holding this row
	 * @param order
	 *            the order to represent
	 */
	private ScaleRow(ScaleLegsPanel owner, ComboLeg order)
	{
		this.owner = owner;
		headerLabel = new JLabel();
		footerLabel = new JLabel();
		longField = new ScaleSpinner(Tags.SIZE);
		shortField = new ScaleSpinner(Tags.SIZE);
		this.order = order;
		updateLabels();

		longField.setAdjustable(false);
		shortField.setAdjustable(false);

		MarketRuleContext context = ScaleLegsPanel.getClient().getMarketRules().getRule(this.order.getExchange());
		if (context != null)
		{
			// A ratio of 100 or more uses a minimum of 1, so the smallest size stays small. For
			// example, ratio 3 gives minimum 3, and ratio 150 gives minimum 1.
			int min = (this.order.getRatio() >= 100) ?
				1 : this.order.getRatio();
			longField.setSizeModel(new RuleSizeModel(context, min));
			shortField.setSizeModel(new RuleSizeModel(context, min));
		}

		// add listeners for the shortField and longField entry fields
		addFocusListeners();
	}

	private void updateLabels()
	{
		String labelText = order.getSideLabel(ScaleLegsPanel.getOrderEntry(owner)
			.getOrder().getAction(), Language.getText("Long"), Language.getText("Short"));
		headerLabel.setText(labelText);
		footerLabel.setText(labelText);
	}

	/**
	 * Change the model order represented by this row.
	 * 
	 * @param order
	 *            the new order model
	 */
	private void setOrder(ComboLeg order)
	{
		this.order = order;

		// Unlike the constructor, this uses the active client and passes the ratio as the minimum
		// with no cap at 100.
		MarketRuleContext context = ScaleLegsPanel.getActiveClient().getMarketRules().getRule(this.order.getExchange());
		if (context != null)
		{
			longField.setSizeModel(new RuleSizeModel(context, this.order.getRatio()));
			shortField.setSizeModel(new RuleSizeModel(context, this.order.getRatio()));
		}
	}

	/**
	 * Convenient setText method used to show an error text at the long editor and as the table's message.
	 * 
	 * @param error
	 *            an error text to display
	 */
	public void setText(String error)
	{
		ScaleLegsPanel.getMessages(owner).showError(longField, error);
		ScaleLegsPanel.getMessages(owner).showMessage(error);
	}

	/** Check the long field holds a positive multiple of the leg ratio */
	private void validate() throws TraderException
	{
		// skip this while the table's quantity field has no size
		if (!ScaleLegsPanel.hasSize(owner, ScaleLegsPanel.getQuantityField(owner)))
		return;

		int val = parseSize(longField);
		// MAX_VALUE means the field could not be read. The error is shown on both fields and not
		// thrown, so the caller carries on.
		if (val == Integer.MAX_VALUE)
		{
			String msg = Tags.INVALID_SIZE.text();
			ScaleLegsPanel.getMessages(owner).showError(longField, msg);
			ScaleLegsPanel.getMessages(owner).showError(ScaleLegsPanel.getQuantityField(owner), msg);
			ScaleLegsPanel.getMessages(owner).showMessage(Tags.ENTER_VALID_SIZE.text());
			return;
		}
		else if (val > 0
		&& val % order.getRatio() == 0)
		{
			return;
		}
		throw new TraderException(Language.format(
			"Scale_profit_leg_size_warning", new String[]
		{ "" + order.getRatio() }),
			longField);
	}

	/**
	 * Get the size to apply to a a leg order of this row.
	 * 
	 * @return the leg size
	 */
	private int computeLegSize()
	{
		int longSize = parseSize(longField);
		// Truncates, so size 10 with ratio 3 gives 3. An unreadable field gives Integer.MAX_VALUE
		// / ratio, not an error.
		return longSize / order.getRatio(); // integer divide
	}

	/**
	 * Add the long editor of this row to the panel used to present the whole table.
	 * 
	 * @param panel
	 *            the panel used to gather all the rows together
	 */
	private void addToPanel(InverseFormat panel)
	{
		panel.addComponents(new JComponent[] { longField });
	}

	private void bindFocusListener(ContractListener listener)
	{
		longField.addFocusListener(listener);
	}

	private void setEnabledState(boolean longActive, boolean shortActive)
	{
		longField.setEnabled(longActive);
		shortField.setEnabled(shortActive);
	}

	private void updateQuantities(int longQuantity, int shortQuantity)
	{
		String longField = ""; // => quantity is not set
		String shortField = ""; // => quantity is not set
		if (!StringUtils.isUnset(longQuantity))
		longField = "" + order.getRatio() * longQuantity;
		if (!StringUtils.isUnset(shortQuantity))
		shortField = "" + order.getRatio() * shortQuantity;
		this.longField.setText(longField);
		this.shortField.setText(shortField);

		// update cached quantities
		this.longQty = parseSize(this.longField);
		this.shortQty = parseSize(this.shortField);
	}

	/**
	 * Add focus listeners for the longSize and shortSize columns
	 */
	private void addFocusListeners()
	{
		longField.addFocusListener(new LongFieldFocusListener(this));
		shortField.addFocusListener(new ShortFieldFocusListener(this));
	}

	/**
	 * Refresh the size of a single leg editor with respect to the size of the other leg.
	 */
	private void refreshLeg(ScaleSpinner inSpinner, ScaleSpinner outSpinner, int refQty)
	{
		// nothing to do while inSpinner still shows the reference quantity
		int spinnerQty = parseSize(inSpinner);
		// Returns early when the value is unchanged since the cached quantity, which avoids
		// updating the other spinner again.
		if (spinnerQty == refQty)
		{
			return;
		}

		// An unreadable entry clears the other spinner, so the two never show a pair that does not
		// match.
		if (spinnerQty == Integer.MAX_VALUE)
		{
			// force to empty value the other scale spinner
			outSpinner.setText(null);

			// replicate the disabled effect in the other scale spinner
			ScaleLegsPanel.sizesChanged(owner);

			return;
		}

		// Zero or negative sizes leave the other spinner as it is.
		if (spinnerQty <= 0)
		{
			return;
		}

		// check if inSpinner has a size that is a multiple of the bag order
		if (spinnerQty % order.getRatio() == 0)
		{
			// set the leg size to the computed value
			double inValue = 1.0 * spinnerQty / order.getRatio();
			outSpinner.setText(ScaleLegsPanel.getOrder(
				owner).getContract()
				.getSizeFormat().format(inValue));
			// replicate the disabled effect in the other scale spinner
			ScaleLegsPanel.sizesChanged(owner);
			return;
		}
	}

	// lets the focus listeners refresh the other leg once a field is left
	static void longFieldLeft(ScaleRow row)
	{
		row.refreshLeg(row.longField, row.shortField, row.longQty);
	}

	static void shortFieldLeft(ScaleRow row)
	{
		row.refreshLeg(row.shortField, row.longField, row.shortQty);
	}

	// a convenient method to safely extract an int out of a ScaleSpinner
	private int parseSize(ScaleSpinner spinner)
	{
		// Integer.MAX_VALUE doubles as the "unreadable" marker, so callers must check for it
		// before doing any arithmetic.
		int result = Integer.MAX_VALUE; // returned when no size can be read
		try
		{
			if (spinner.getNumber() != null)
			result = spinner.getIntValue();
			else
			result = Integer.parseInt(spinner.getText().trim());
		}
		catch (Exception e)
		{
			// return the default result
		}
		return result;
	}
}
