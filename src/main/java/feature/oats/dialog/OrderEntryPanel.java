/*
 * Form panel for editing an OrderReport's fields: side, quantity, firm id, flashing and
 * nonflashing codes, capacity, time in force with its good-till and expiration inputs, special
 * handling codes and two yes/no/other query types. loadReport remembers the report and copies its
 * fields into the widgets. saveReport validates the widgets and then writes them into the report
 * it is given. The time in force selection decides which time inputs are enabled:
 * ForwardingActionListener refreshes them on every box event before passing the event to the
 * dialog's listener. The account type rules can act on the no and other buttons of both query
 * groups.
 */
package feature.oats.dialog;

import feature.date.DateDialog;
import feature.date.HoverState;
import feature.date.TimeField;
import feature.oats.config.AccountTypeRules;
import feature.oats.data.OatsFieldUtils;
import feature.oats.data.OrderReport;
import feature.oats.data.SpecialHandlingCodes;
import feature.oats.data.SpecialHandlingCodesPanel;
import feature.oats.enums.AccountType;
import feature.oats.enums.Side;
import feature.oats.enums.TimeInForceOats;
import feature.oats.enums.YesNoCode;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import veldaren.LongField;

import jutils.ContractDetails;
import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.document.DurationField;
import trader.common.tag.ActionTags;

public class OrderEntryPanel extends OatsDialogPanel {
	private final JRadioButton buyButton;
	private final JRadioButton sellLongButton;
	private final JRadioButton sellShortButton;
	private final JRadioButton sellExemptButton;
	private final JRadioButton item1YesButton;
	private final JRadioButton item1NoButton;
	private final JRadioButton item1OtherButton;
	private final JRadioButton item2YesButton;
	private final JRadioButton item2NoButton;
	private final JRadioButton item2OtherButton;

	private final JCheckBox capacityCheckBox;
	private final LongField quantityField;
	private final JTextField flashingCodeField;
	private final JTextField nonflashingCodeField;
	private final JTextField firmIdField;
	private final JComboBox timeInForceBox;
	private final HoverState goodTillField;
	private final DateDialog expirationDateField;
	private final TimeField expirationTimeField;
	private final SpecialHandlingCodesPanel specialHandlingPanel;
	/**
	 * Set by addActionListener and read by ForwardingActionListener through getActionListener, so
	 * time in force changes reach the same listener as the buttons. Null until addActionListener
	 * is called.
	 */
	private ActionListener actionListener;
	/**
	 * Report last passed to loadReport. It is used only by getSpecialHandlingCodes; saveReport
	 * writes to whatever report it is given.
	 */
	private OrderReport report;

	@Override
	public SpecialHandlingCodes getSpecialHandlingCodes() {
		// Null until a report has been loaded.
		return report == null ? null : report.getFields().getSpecialHandlingCodes();
	}

	public OrderEntryPanel() {
		buyButton = ActionTags.BUY.createRadioButton();
		sellLongButton = ActionTags.SELL_LONG.createRadioButton();
		sellShortButton = ActionTags.SELL_SHORT.createRadioButton();
		sellExemptButton = ActionTags.SELL_EXEMPT.createRadioButton();
		// The two query groups use the same YES, NO and OTHER tags but are separate buttons in
		// separate groups, so each group keeps its own selection.
		item1YesButton = ActionTags.YES.createRadioButton();
		item1NoButton = ActionTags.NO.createRadioButton();
		item1OtherButton = ActionTags.OTHER.createRadioButton();
		item2YesButton = ActionTags.YES.createRadioButton();
		item2NoButton = ActionTags.NO.createRadioButton();
		item2OtherButton = ActionTags.OTHER.createRadioButton();

		capacityCheckBox = new JCheckBox();
		quantityField = new LongField(11);
		flashingCodeField = DurationField.createTextField(0, false);
		nonflashingCodeField = DurationField.createTextField(0, false);
		firmIdField = DurationField.createIdField(0, false);
		timeInForceBox = new JComboBox();
		goodTillField = new HoverState();
		expirationDateField = new DateDialog();
		expirationTimeField = new TimeField();
		specialHandlingPanel = new SpecialHandlingCodesPanel(this);

		capacityCheckBox.setBorder(null);
		firmIdField.setColumns(15);
		flashingCodeField.setColumns(15);
		nonflashingCodeField.setColumns(15);

		// Build the panel
		JRadioButton item1QueryTypeYes;
		JRadioButton item1QueryTypeNo;
		JRadioButton item1QueryTypeOther;
		JPanel sideRadioButtons;
		{
			// Grouping makes the four side buttons mutually exclusive. None is selected until
			// loadReport picks one.
			ButtonGroup sideGroup = new ButtonGroup();
			sideGroup.add(buyButton);
			sideGroup.add(sellLongButton);
			sideGroup.add(sellShortButton);
			sideGroup.add(sellExemptButton);
			sideRadioButtons = new JPanel();
			sideRadioButtons.setLayout(new BoxLayout(sideRadioButtons, BoxLayout.X_AXIS));
			sideRadioButtons.add(buyButton);
			sideRadioButtons.add(SwingUiUtils.createHorizontalGap());
			sideRadioButtons.add(sellLongButton);
			sideRadioButtons.add(SwingUiUtils.createHorizontalGap());
			sideRadioButtons.add(sellShortButton);
			sideRadioButtons.add(SwingUiUtils.createHorizontalGap());
			sideRadioButtons.add(sellExemptButton);
			sideRadioButtons.add(SwingUiUtils.createHorizontalGap());
			sideRadioButtons.add(Box.createHorizontalGlue());
			// These locals only alias the item 1 buttons. The same button objects are added to the
			// panel and group below.
			item1QueryTypeYes = item1YesButton;
			item1QueryTypeNo = item1NoButton;
			item1QueryTypeOther = item1OtherButton;
		}
		JPanel item1QueryTypePanel = new JPanel();
		{
			item1QueryTypePanel.setLayout(new BoxLayout(item1QueryTypePanel, BoxLayout.X_AXIS));
			item1QueryTypePanel.add(item1QueryTypeYes);
			item1QueryTypePanel.add(SwingUiUtils.createHorizontalGap());
			item1QueryTypePanel.add(item1QueryTypeNo);
			item1QueryTypePanel.add(SwingUiUtils.createHorizontalGap());
			item1QueryTypePanel.add(item1QueryTypeOther);
			item1QueryTypePanel.add(SwingUiUtils.createHorizontalGap());
			item1QueryTypePanel.add(Box.createHorizontalGlue());
			ButtonGroup item1QueryTypeGroup = new ButtonGroup();
			item1QueryTypeGroup.add(item1QueryTypeYes);
			item1QueryTypeGroup.add(item1QueryTypeNo);
			item1QueryTypeGroup.add(item1QueryTypeOther);
		}
		JPanel item2QueryTypePanel;
		{
			item2QueryTypePanel = new JPanel();
			item2QueryTypePanel.setLayout(new BoxLayout(item2QueryTypePanel, BoxLayout.X_AXIS));
			item2QueryTypePanel.add(item2YesButton);
			item2QueryTypePanel.add(SwingUiUtils.createHorizontalGap());
			item2QueryTypePanel.add(item2NoButton);
			item2QueryTypePanel.add(SwingUiUtils.createHorizontalGap());
			item2QueryTypePanel.add(item2OtherButton);
			item2QueryTypePanel.add(SwingUiUtils.createHorizontalGap());
			item2QueryTypePanel.add(Box.createHorizontalGlue());
			ButtonGroup item2QueryTypeGroup = new ButtonGroup();
			item2QueryTypeGroup.add(item2YesButton);
			item2QueryTypeGroup.add(item2NoButton);
			item2QueryTypeGroup.add(item2OtherButton);
		}
		addRow(ActionTags.SIDE, sideRadioButtons);
		addRow(ActionTags.QUANTITY, quantityField);
		addRow(ActionTags.FIRM_ID, firmIdField);
		addRow(ActionTags.FLASHING_CODE, flashingCodeField);
		addRow(ActionTags.CAPACITY, capacityCheckBox);
		addRow(ActionTags.NONFLASHING_CODE, nonflashingCodeField);

		addRow(ActionTags.TIME_IN_FORCE, timeInForceBox);
		addRow(ActionTags.GOOD_TILL_LABEL, goodTillField.getComponent());
		addRow(ActionTags.EXPIRATION_DATE_LABEL, expirationDateField.getComponent());

		addRow(ActionTags.EXPIRATION_TIME, expirationTimeField.getComponent());
		addRow(ActionTags.SPECIAL_HANDLING_CODES, specialHandlingPanel);

		addRow(ActionTags.ITEM1_QUERY_TYPE, item1QueryTypePanel);
		addRow(ActionTags.ITEM2_QUERY_TYPE, item2QueryTypePanel);
		// The box gets the forwarding listener rather than the dialog's listener directly, so the
		// time inputs are updated before the dialog hears about the change.
		timeInForceBox.addActionListener(new ForwardingActionListener(this));

		// Set application state
		updateTimeFields();
		TimeInForceOats.populateComboBox(timeInForceBox);
	}

	/**
	 * Good-till is enabled for GTD and GTT, and the expiration date only for GTT. Each disabled
	 * input is emptied so that saveReport does not store stale text for a time in force that does
	 * not use it. For example, switching from GTT to GTD keeps the good-till text but clears the
	 * expiration date.
	 */
	private void updateTimeFields() {
		goodTillField.setEnabled((timeInForceBox.getSelectedItem() == TimeInForceOats.GTD) ||
				(timeInForceBox.getSelectedItem() == TimeInForceOats.GTT));
		expirationDateField.setEnabled((timeInForceBox.getSelectedItem() == TimeInForceOats.GTT));

		// clear out the fields that aren't enabled
		if (!expirationDateField.isEnabled()) expirationDateField.setInputText("");
		if (!goodTillField.isEnabled()) goodTillField.setInputText("");		
	}

	/**
	 * Stores the report for getSpecialHandlingCodes, then copies each field into its widget. The
	 * report must be non-null.
	 */
	public void loadReport(OrderReport report) {
		this.report = report;

		// Long.MAX_VALUE marks an absent quantity and is shown as a blank field.
		if (report.getFields().getQuantity() != Long.MAX_VALUE)
			quantityField.setValue(report.getFields().getQuantity());
		else
			quantityField.setText("");

		// Any side other than the three sell values, including null, selects Buy.
		if (report.getFields().getSide() == Side.SELL_LONG) {
			sellLongButton.setSelected(true);
		} else if (report.getFields().getSide() == Side.SELL_SHORT) {
			sellShortButton.setSelected(true);
		} else if (report.getFields().getSide() == Side.SELL_EXEMPT) {
			sellExemptButton.setSelected(true);
		} else { // default to buy
			buyButton.setSelected(true);
		}

		flashingCodeField.setText(report.getFields().getFlashingCode());
		nonflashingCodeField.setText(report.getFields().getNonflashingCode());

		// Setting the selection fires the box's action listeners, which enable or clear the time
		// inputs. Good-till and the expiration date are written after this, so that clearing
		// cannot wipe them.
		timeInForceBox.setSelectedItem(report.getFields().getTimeInForce()); // Time in Force
		goodTillField.getTextField().setText(report.getFields().getGoodTill());

		// Expiration date/time
		expirationDateField.getTextField().setText(OatsFieldUtils.formatDate(report.getFields().getExpirationDate()));
		// An empty stored expiration time leaves the field blank. Otherwise the value is parsed
		// and reformatted for display.
		if (StringUtils.isNotEmpty(report.getFields().getExpirationTime())) {
			expirationTimeField.getTextField().setText(ContractDetails.parse(report.getFields().getExpirationTime()).format());
		} else {
			expirationTimeField.getTextField().setText("");
		}

		firmIdField.setText(report.getFields().getFirmId());

		// Yes/No Radio Buttons
		item1YesButton.setSelected(report.getFields().getItem1QueryType() == YesNoCode.YES);
		item1NoButton.setSelected(report.getFields().getItem1QueryType() == YesNoCode.NO);
		item1OtherButton.setSelected(report.getFields().getItem1QueryType() == YesNoCode.OTHER);

		item2YesButton.setSelected(report.getFields().getItem2QueryType() == YesNoCode.YES);
		item2NoButton.setSelected(report.getFields().getItem2QueryType() == YesNoCode.NO);
		item2OtherButton.setSelected(report.getFields().getItem2QueryType() == YesNoCode.OTHER);

		capacityCheckBox.setSelected(report.getFields().isCapacity());

		// refresh special handling codes
		specialHandlingPanel.refresh();
	}	

	/**
	 * Validation runs before anything is written, so on TraderException the report is left
	 * unchanged.
	 */
	public void saveReport(OrderReport report) throws TraderException {
		// run validation
		validateFields();

		report.getFields().setQuantity(quantityField.getValue()); // Quantity

		// Buy is tested first. With no side button selected the side is saved as Sell Long,
		// whereas loadReport defaults the other way, to Buy.
		if (buyButton.isSelected()) report.getFields().setSide(Side.BUY);
		else if (sellShortButton.isSelected()) report.getFields().setSide(Side.SELL_SHORT);
		else if (sellExemptButton.isSelected()) report.getFields().setSide(Side.SELL_EXEMPT);
		else report.getFields().setSide(Side.SELL_LONG); // default fallback

		report.getFields().setFlashingCode(flashingCodeField.getText());
		report.getFields().setNonflashingCode(nonflashingCodeField.getText());

		report.getFields().setTimeInForce((TimeInForceOats) timeInForceBox.getSelectedItem()); // time in force
		report.getFields().setGoodTill(goodTillField.getInputText());
		report.getFields().setFirmId(firmIdField.getText());
		// A blank expiration time is stored as null rather than parsed.
		if (StringUtils.isNotEmpty(expirationTimeField.getInputText())) {
			report.getFields().setExpirationTime(expirationTimeField.getTime()); // expire time
		} else {
			// The cast selects the setter that takes ContractDetails for the null value.
			report.getFields().setExpirationTime((ContractDetails)null); // expire time
		}
		report.getFields().setExpirationDate(OatsFieldUtils.parseDate(expirationDateField.getInputText())); // expire date
		// Yes wins, then No; any other state saves Other. validateFields has already required a
		// selection in each group.
		report.getFields().setItem1QueryType(item1YesButton.isSelected() ? (YesNoCode.YES) : (item1NoButton.isSelected() ? YesNoCode.NO : YesNoCode.OTHER));
		report.getFields().setItem2QueryType(item2YesButton.isSelected() ? (YesNoCode.YES) : (item2NoButton.isSelected() ? YesNoCode.NO : YesNoCode.OTHER));
		
		report.getFields().setCapacity(capacityCheckBox.isSelected());
	}		

	/**
	 * Covers the text inputs. Buttons and the time in force box report through addActionListener
	 * and ForwardingActionListener instead.
	 */
	public void addDocumentListener(DocumentListener documentListener) {
		quantityField.addDocumentListener(documentListener);
		flashingCodeField.getDocument().addDocumentListener(documentListener);
		nonflashingCodeField.getDocument().addDocumentListener(documentListener);
		goodTillField.getTextField().getDocument().addDocumentListener(documentListener);
		expirationDateField.getTextField().getDocument().addDocumentListener(documentListener);
		firmIdField.getDocument().addDocumentListener(documentListener);
	}

	/**
	 * The time in force box is not given this listener directly; time in force changes reach it
	 * through ForwardingActionListener.
	 */
	public void addActionListener(ActionListener actionListener) {
		buyButton.addActionListener(actionListener);
		sellLongButton.addActionListener(actionListener);
		sellShortButton.addActionListener(actionListener);
		sellExemptButton.addActionListener(actionListener);
		item1YesButton.addActionListener(actionListener);
		item1NoButton.addActionListener(actionListener);
		item1OtherButton.addActionListener(actionListener);
		item2YesButton.addActionListener(actionListener);
		item2NoButton.addActionListener(actionListener);
		item2OtherButton.addActionListener(actionListener);
		capacityCheckBox.addActionListener(actionListener);

		// Kept so ForwardingActionListener can pass time in force events on. A later call replaces
		// it here, while the buttons keep every listener ever added to them.
		this.actionListener = actionListener;
	}

	/**
	 * Checks run in the listed order and stop at the first failure, which throws a TraderException
	 * naming the field and carrying its component.
	 */
	public void validateFields() throws TraderException {
		// Validation order:
		// firm id is empty
		// no item 1 query type selected
		// no item 2 query type selected
		// tif is GTD and the good-till field is empty
		// tif is GTT and the expiration date is empty
		// quantity is not valid
		// restriction codes are not valid

		if (StringUtils.isEmpty(firmIdField.getText()))
			throw new TraderException(ActionTags.REQUIRED_FIELD.format(ActionTags.FIRM_ID), firmIdField);

		// a radio button must be selected in each group
		if (!(item1YesButton.isSelected() ||
			  item1NoButton.isSelected() ||
			  item1OtherButton.isSelected()))
			throw new TraderException(ActionTags.REQUIRED_FIELD.format(ActionTags.ITEM1_QUERY_TYPE), item1YesButton);
		if (!(item2YesButton.isSelected() ||
			  item2NoButton.isSelected() ||
			  item2OtherButton.isSelected()))
			throw new TraderException(ActionTags.REQUIRED_FIELD.format(ActionTags.ITEM2_QUERY_TYPE), item2YesButton);

		// Each time in force requires only its own input: GTD requires good-till and GTT requires
		// the expiration date. Under GTT, good-till is enabled but not required here.
		if (timeInForceBox.getSelectedItem() == TimeInForceOats.GTD) {
			if (StringUtils.isEmpty(goodTillField.getInputText())) // blocks if null/empty
				throw new TraderException(ActionTags.REQUIRED_FIELD.format(ActionTags.GOOD_TILL), goodTillField);
		}
		if (timeInForceBox.getSelectedItem() == TimeInForceOats.GTT) {
			if (StringUtils.isEmpty(expirationDateField.getInputText())) // blocks if null/empty
				throw new TraderException(ActionTags.REQUIRED_FIELD.format(ActionTags.EXPIRATION_DATE), expirationDateField);
		}

		// Quantity is checked before the two codes, and the nonflashing code before the flashing
		// code. When several fields are bad, only the earliest in this chain is reported.
		if (!StringUtils.isValid(quantityField.getValue())) {
			throw new TraderException(ActionTags.REQUIRED_FIELD.format(ActionTags.QUANTITY), quantityField);
		} else if (!OatsFieldUtils.isValidCode(nonflashingCodeField.getText())) {
			throw new TraderException(ActionTags.REQUIRED_FIELD.format(ActionTags.NONFLASHING_CODE), nonflashingCodeField);
		} else if (!OatsFieldUtils.isValidCode(flashingCodeField.getText())) {
			throw new TraderException(ActionTags.REQUIRED_FIELD.format(ActionTags.FLASHING_CODE), flashingCodeField);
		}
	}

	// Applies the account type rules to the "other" and "no" buttons of both groups
	protected void updateAccountType(AccountType accountType, boolean flag) {
		// Arrays.asList is wrapped in ArrayList so each list passed is resizable. Item 2's button
		// comes before item 1's in both lists.
		AccountTypeRules.apply(accountType,
				flag,
				new ArrayList<JRadioButton>(Arrays.asList(item2OtherButton, item1OtherButton)),
				new ArrayList<JRadioButton>(Arrays.asList(item2NoButton, item1NoButton)),
				true);
	}

	/**
	 * These static accessors let ForwardingActionListener reach the private updateTimeFields and
	 * actionListener from the same package.
	 */
	static void refreshTimeFields(OrderEntryPanel panel) {
		panel.updateTimeFields();
	}

	static ActionListener getActionListener(OrderEntryPanel panel) {
		return panel.actionListener;
	}
}
