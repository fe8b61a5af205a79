/*
 * Builds and drives the Swing form for one algorithmic order inside a portfolio tab. The form
 * holds side, total quantity, child order size, interval and user name, and it is surrounded by
 * nested panels for order lines, distribution, execution settings, stats, new-FA entry and
 * activity. All order data lives in the tab's AlgoOrderManager: loadOrder pushes a contract into
 * the widgets, loadFields copies the manager's Order and AccDistFields onto the screen, and
 * fillOrder copies the screen back into them. The transmit, save and preview handlers scrape the
 * screen first and then call the manager. The saving and editing flags, together with validator
 * results, decide which buttons are enabled.
 */
package feature.algotrader;

import feature.blotter.BlotterPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

import jfix.FixOrderState;
import jfix.OrderUtil;

import pelbetec.HotkeySource;
import pelbetec.order.OrderHotkeyContext;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import ji18n.Language;

import veldaren.WrapperPanel;
import veldaren.plaf.LayoutBuilder;
import veldaren.spinner.ContractSpinnerModel;
import veldaren.spinner.NumberSpinner;

import jutils.ButtonUtils;
import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.activity.ActivityView;
import trader.common.cd.ContractSupport;
import trader.common.document.AsciiDocument;
import trader.common.document.DurationField;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;
import trader.common.tag.TagButton;
import trader.action.ActionException;
import trader.action.ActionSupplier;
import trader.action.ActionTarget;
import trader.order.newfa.NewFaPanel;
import trader.tab.TabContent;
import trader.tab.TabItem;

import feature.algotrader.validation.ValidationPanel;
import feature.algotrader.validation.ValidationStep;
import feature.algotrader.validation.Validator;
import feature.messages.ConfirmationMessages;
import feature.oats.dialog.OatsFlags;
import feature.ui.ExpandablePanel;

import obtator.trader.common.ConditionComponent;

/**
 * Panel with algoritmic order.
 */
public class AlgoOrderPanel extends JPanel
		implements TabContent, SelectionSource, ActionTarget, HotkeySource, ConditionComponent {

	/**
	 * Button colours applied in the constructor: start is green with black text, stop is red with
	 * white text, and transmit is yellow with black text.
	 */
	private static final Color GREEN_COLOR = Color.GREEN;
	private static final Color BLACK_COLOR = Color.BLACK;
	private static final Color RED_COLOR = Color.RED;
	private static final Color WHITE_COLOR = Color.WHITE;
	private static final Color YELLOW_COLOR = Color.YELLOW;
	private static final Color BLACK_TEXT_COLOR = Color.BLACK;

	/**
	 * Created during field initialisation with a reference to this panel, so every field declared
	 * below it and everything set in the constructor body is still null while the validator is
	 * being constructed.
	 */
	private final OrderFormValidator validator = new OrderFormValidator(this);

	/**
	 * Side choices are built from side codes through OrderUtil.sideDisplayName; the combo stores
	 * display strings, and getSide parses them back into codes.
	 */
	private static final String[] sideNoLimitItems = { OrderUtil.sideDisplayName('1'), OrderUtil.sideDisplayName('2') };
	/**
	 * The three-entry list adds code '5'; updateSideModel offers it only while the new-order panel
	 * reports that short sales are allowed.
	 */
	private static final String[] sideWithLimitItems = { OrderUtil.sideDisplayName('1'), OrderUtil.sideDisplayName('2'), OrderUtil.sideDisplayName('5') };
	private final NumberSpinner totalShares = new NumberSpinner(true);
	private final NumberSpinner orderSize = new NumberSpinner( true);
	private final DurationField time = DurationField.create( 4);
	private final AlgoSummaryKind algoStatus = new AlgoSummaryKind(this);
	/**
	 * Starts with the two-entry list; updateSideModel swaps the model later.
	 */
	private final JComboBox side = new JComboBox(sideNoLimitItems);
	private final JComboBox timeUnit = new JComboBox(
			new TimeUnit[] { TimeUnit.SECONDS, TimeUnit.MINUTES, TimeUnit.HOURS });
	/**
	 * An editable combo filled from the session's user names; its text is read back as a String in
	 * fillOrder.
	 */
	private OatsFlags userName; // combo box
	private final JLabel totalLabel = new JLabel();
	private final JButton startButton = new TagButton(ActionTags.START);
	private final JButton stopButton = new TagButton( ActionTags.STOP);
	private final JButton resetButton = new TagButton("Reset");
	private final JButton saveButton = new TagButton("Save");
	private final JButton applyButton = new TagButton("Transmit");
	private final JButton clearAllButton = new TagButton("Clear_All_Fields");
	private final JButton previewButton = new TagButton("Preview");
	private final JButton cancelButton = new TagButton("Cancel_Order");
	private final JButton restoreButton = new TagButton("Restore");



	/**
	 * Built in the constructor before AlgoSettingsPanel, and added to the NORTH of this panel
	 * outside the scroll pane.
	 */
	private final AlgoPopupMenu header;

	private AlgoStatusPanel statsPanel;
	private final AlgoLinesPanel optionsPanel;
	private final AccDistPanel distributionPanel;
	private AlgoSettingsPanel tabPanel;
	/**
	 * Holds the user-name row; its visibility is read from the session once, during layout.
	 */
	private final JPanel hiddenPanel = new JPanel();

	private Component activityPanel;

	private final PortfolioKind parentTab;

	/** new order panel */
	private final NewFaPanel newOrderAction;

	private ActivityView activityView;

	/**
	 * Gates the preview, restore, transmit and save buttons in updateButtons, and stops
	 * refreshState from overwriting the total-shares spinner while it is set.
	 */
	private boolean saving;

	/**
	 * Requires a selected item; a null selection would throw on toString. The returned code is the
	 * one OrderUtil.parseSide gives for the shown display name.
	 */
	public char getSide() {
		return OrderUtil.parseSide( side.getSelectedItem().toString());
	}

	public AlgoPopupMenu getHeader() {
		return header;
	}

	public Validator getValidator() {
		return validator;
	}

	public void setSaving(boolean flag) {
		// Sets the saving flag to the given value; passing false clears it.
		saving = flag;
	}

	/**
	 * Always returns the AppContext singleton; the panel keeps no session of its own.
	 */
	public AppContext getSession() {
		return AppContext.getInstance();
	}

	public int getOrderSize() {
		return orderSize.getIntValue();
	}

	public AlgoLinesPanel getOptionsPanel() {
		return optionsPanel;
	}

	public AlgoSettingsPanel getTabPanel() {
		return tabPanel;
	}

	public AccDistPanel getDistributionPanel() {
		return distributionPanel;
	}

	/**
	 * Looked up through parentTab on every call instead of being stored, so every read of order,
	 * fields and contract goes to whatever manager the tab holds at that moment.
	 */
	private AlgoOrderManager getTabContext() {
		return parentTab.getManager();
	}

	/**
	 * Returns the manager's order, the same object that fillOrder writes into.
	 */
	private Order getCurrentAccount() {
		return getTabContext().getOrder();
	}

	/** The order the panel works, for the panel's hint label. */
	static Order extractOrder(AlgoOrderPanel panel) {
		return panel.getCurrentAccount();
	}

	private AccDistFields getAccDistFields() {
		return getTabContext().getFields();
	}

	private boolean isSessionActive() {
		return getSession().isSessionActive();
	}

	/**
	 * Construction order matters: sub-panels and header first, then settings and status panels,
	 * then the activity view and widgets, then listeners, init, names, layout, and finally
	 * validation linking and initialisation.
	 */
	public AlgoOrderPanel(PortfolioKind parentTab) {
		super();

		this.parentTab = parentTab;
		optionsPanel = new AlgoLinesPanel(parentTab, this);
		distributionPanel = new AccDistPanel(this.parentTab, this);
		newOrderAction = new NewFaPanel(new NewOrderListener(this));

		// create header prior Settings panel
		header = new AlgoPopupMenu(this.parentTab);

		// For an empty contract the header is given Contract2.EMPTY explicitly; otherwise the
		// header keeps whatever its constructor set from the tab.
		if (Contract2.isEmpty(getTabContext().getContract())) {
			header.setContract(Contract2.EMPTY);
		}

		tabPanel = new AlgoSettingsPanel(this.parentTab);

		statsPanel = new AlgoStatusPanel(this.parentTab);

		activityView = this.parentTab.getActivityFactory().createView(this.parentTab,
				this.parentTab.getConfig().getActivityConfig());
		// Preferred size of 150 by 150 pixels; it is placed in the CENTER of the scrolled panel,
		// so it takes any height left below the form.
		activityView.setPreferredSize(new Dimension(150, 150));

		// The cast below assumes the combo editor's component is a JTextField; any other editor
		// would throw ClassCastException.
		userName = new OatsFlags(getSession()
				.getSettings().getUsers().getNames());
		((JTextField) userName.getEditor()
				.getEditorComponent()).setDocument(new AsciiDocument());

		// listeners
		userName.addPopupMenuListener(new PopupVisibleListener(this));
		userName.addItemListener( new ComboSelectionListener(this));
		startButton.setBackground(GREEN_COLOR);
		startButton.setForeground(BLACK_COLOR);
		stopButton.setBackground(RED_COLOR);
		stopButton.setForeground(WHITE_COLOR);
		applyButton.setBackground(YELLOW_COLOR);
		applyButton.setForeground(BLACK_TEXT_COLOR);
		// Changing the side fires SubmitOrderListener, which receives this panel like every other
		// listener wired below.
		side.addActionListener(new SubmitOrderListener(this));
		startButton.addActionListener(new AlgoStartListener(this));
		stopButton.addActionListener( new AlgoStopListener(this));
		resetButton.addActionListener(new AlgoRefreshListener(this));
		saveButton.addActionListener( new AlgoResetListener(this));
		clearAllButton.addActionListener(new AlgoApplyListener(this));
		applyButton.addActionListener(new AlgoPanelRefreshListener(this));
		previewButton.addActionListener(new AlgoPanelClearListener(this));
		cancelButton.addActionListener(new AlgoPanelApplyListener(this));
		restoreButton.addActionListener(new AlgoPanelStopListener(this));
		// Only the cancel button gets the ButtonUtils style.
		ButtonUtils.applyStyle(cancelButton);

		// Must run before layoutComponents, which adds tabPanel to the center stack.
		tabPanel.init();

		// initial total label text
		setTotalText(ActionTags.DEFAULT_TOTAL_UNIT.getText());

		// set components names
		setComponentNames();

		// create layout
		layoutComponents();

		// Chains the three validation steps in this order: this form, then the order-lines panel,
		// then the distribution panel. The ValidationPanel built in layoutComponents shows this
		// form's step.
		ValidationStep.link(new ValidationStep[] {
				validator.getStep(),
				optionsPanel.getValidator().getStep(),
				distributionPanel.getValidator().getStep() });

		// Runs last so that validation sees fully built and laid-out components.
		validator.initialize();
	}

	/**
	 * Fixed component names; anything that looks widgets up by name depends on these exact
	 * strings.
	 */
	private void setComponentNames() {
		totalShares.setName("TotalShares");
		orderSize.setName("OrderSize");
		time.setName("Time");
		side.setName("Side");
		timeUnit.setName("TimeUnit");
		userName.setName("userName");
		startButton.setName("StartButton");
		stopButton.setName("StopButton");
		resetButton.setName("ResetButton");
		saveButton.setName("SaveButton");
		applyButton.setName("ApplyButton");
		clearAllButton.setName("ClearAllButton");
		algoStatus.setName("AlgoStatus");
		cancelButton.setName("CancelButton");
		previewButton.setName("PreviewButton");
		restoreButton.setName("RestoreButton");
	}

	/**
	 * Final structure: the header sits in NORTH, and a scroll pane in CENTER holds a vertical
	 * stack of form rows with the activity view below it.
	 */
	private void layoutComponents() {

		algoStatus.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));

		LayoutBuilder upperLayout;

		// hidden
		hiddenPanel.setVisible(getSession().isUserNameVisible());
		SwingUiUtils.setPreferredWidth(userName,100);

		upperLayout = LayoutBuilder.forPanel(hiddenPanel);
		upperLayout.addLabel(Language.getText("User_Name"));
		upperLayout.add(SwingUiUtils.createLabelGap());
		upperLayout.add((Component) userName);
		upperLayout.add(SwingUiUtils.createGap());

		// sizes and time
		SwingUiUtils.scaleWidth(totalShares, 0.8);
		SwingUiUtils.scaleWidth(orderSize, 0.8);
		SwingUiUtils.adjustSize(time);
		LayoutBuilder orderLayout = LayoutBuilder.horizontal();
		orderLayout.add((Component) side);
		orderLayout.add(SwingUiUtils.createGap());
		orderLayout.add((Component) totalShares);
		orderLayout.add(SwingUiUtils.createGap());
		orderLayout.add((Component) totalLabel);
		orderLayout.add(SwingUiUtils.createGap());
		orderLayout.add((Component) orderSize);
		orderLayout.add(SwingUiUtils.createGap());
		orderLayout.addTagLabel(ActionTags.INTERVAL);
		orderLayout.add(SwingUiUtils.createGap());
		orderLayout.add((Component) time);
		orderLayout.add(SwingUiUtils.createGap());
		orderLayout.add((Component) timeUnit);
		orderLayout.add(SwingUiUtils.createGap());
		// Weight 1.0 with EAST anchor and no fill pushes the clear-all button to the right end of
		// the row, with 5 pixels of right inset.
		orderLayout.addConstrained(clearAllButton, GridBagConstraints.EAST,
				GridBagConstraints.NONE, 1.0F, 1.0F, new Insets(0, 0, 0, 5));

		// control buttons and algorithm status
		LayoutBuilder controlsLayout = LayoutBuilder.horizontal();
		controlsLayout.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		controlsLayout.add((Component) previewButton);
		controlsLayout.add(SwingUiUtils.createGap());
		controlsLayout.add((Component) applyButton);
		controlsLayout.add(SwingUiUtils.createGap());
		controlsLayout.add((Component) saveButton);
		controlsLayout.add(SwingUiUtils.createGap());
		controlsLayout.add((Component) restoreButton);
		controlsLayout.add(SwingUiUtils.createGap());
		controlsLayout.add((Component) cancelButton);
		controlsLayout.add(SwingUiUtils.createSeparator());
		controlsLayout.add(SwingUiUtils.createGap());
		controlsLayout.add(SwingUiUtils.createGap());
		controlsLayout.add((Component) startButton);
		controlsLayout.add(SwingUiUtils.createGap());
		controlsLayout.add((Component) stopButton);
		controlsLayout.add(SwingUiUtils.createSeparator());
		controlsLayout.add(SwingUiUtils.createGap());
		controlsLayout.add(SwingUiUtils.createGap());
		controlsLayout.add((Component) resetButton);
		controlsLayout.add(SwingUiUtils.createSeparator());
		// Spare width in the controls row is split 1 to 2 between the status label and the filler.
		// For example, 300 spare pixels give the label 100 and the filler 200.
		controlsLayout.addWeighted(algoStatus, 1.0f,0.0f);
		controlsLayout.addFiller(2.0f,0.0f);

		LayoutBuilder lineOptionsLayout = LayoutBuilder.grid(10, 2,
				new Insets(0, 0, 5, 0));
		lineOptionsLayout.add(SwingUiUtils.createTitle(ActionTags.ORDER_TITLE
				.getText()));
		lineOptionsLayout.add((Component) orderLayout.getPanel());
		lineOptionsLayout.add((Component) optionsPanel);
		lineOptionsLayout.complete();

		JPanel validationPanel = new JPanel(new BorderLayout());
		validationPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		validationPanel.add(new ValidationPanel(validator.getStep()),
				BorderLayout.WEST);
		// Two columns on one row with x-weights 1.0 and 2.0: the distribution panel gets a third
		// of any spare width and the stats panel two thirds.
		LayoutBuilder statusPanels = new LayoutBuilder(
				new GridBagConstraints[] {
						new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
								GridBagConstraints.NORTHWEST,
								GridBagConstraints.HORIZONTAL, new Insets(0, 0,
										0, 0), 0, 0),
						new GridBagConstraints(1, 0, 1, 1, 2.0, 0.0,
								GridBagConstraints.NORTHWEST,
								GridBagConstraints.HORIZONTAL, new Insets(0, 0,
										0, 0), 0, 0) });
		statusPanels.addAll(new Component[] { distributionPanel, statsPanel });

		// new order components
		JPanel panel1;
		panel1 = newOrderAction.createPanel(true);
		// Wraps the new-FA panel in an expandable section; refreshState shows or hides it from the
		// session's FA-panel setting.
		activityPanel = new ExpandablePanel(ActionTags.NEW_FA, ActionTags.NEW_FA.getKey(), true, panel1);

		// layout
		LayoutBuilder centerLayout = LayoutBuilder.vertical();
		centerLayout.add((Component) upperLayout.getPanel());
		centerLayout.add(activityPanel);
		centerLayout.add((Component) lineOptionsLayout.getPanel());
		centerLayout.add((Component) tabPanel);
		centerLayout.add(Box.createVerticalStrut(10));
		centerLayout.add((Component) statusPanels.getPanel());
		centerLayout.add((Component) validationPanel);

		// controls at the bottom
		centerLayout.add((Component) controlsLayout.getPanel());
		centerLayout.add(SwingUiUtils.createGap());
		centerLayout.complete();

		JPanel centerPanel = new JPanel(new BorderLayout());
		// In BorderLayout the NORTH slot keeps its preferred height, so the form does not stretch;
		// the activity view in CENTER takes the remaining height.
		centerPanel.add(new WrapperPanel(centerLayout.getPanel()), BorderLayout.NORTH);
		centerPanel.add(activityView, BorderLayout.CENTER);

		JScrollPane scroll = new JScrollPane(centerPanel);
		scroll.setBorder(new EmptyBorder(5, 0, 0, 0));
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(scroll, BorderLayout.CENTER);
	}

	public TabItem getParentTab() {
		return parentTab;
	}

	/**
	 * Always returns null, so callers must cope with a null record list.
	 */
	public List getRecords() {
		return null;
	}

	public ActionTarget getSelf() {
		return this;
	}

	public HotkeyHandler getHotkeys() {
		return parentTab.getHotkeys();
	}

	/**
	 * Always returns null; no action supplier is offered.
	 */
	public ActionSupplier getActionSupplier() {
		return null;
	}

	/**
	 * Empty body, so it never throws; getSelectionProvider therefore always reaches the tab's
	 * provider unless that lookup throws.
	 */
	public void checkAlgo() throws ActionException {
	}

	/**
	 * Releases only the header, the two sub-panels and the new-order panel; the other child panels
	 * are not destroyed here.
	 */
	@Override
	public void destroy() {
		header.destroy();
		optionsPanel.destroy();
		distributionPanel.destroy();
		newOrderAction.dispose();
	}

	/**
	 * Label reads the localized "total", a space, the unit in lower case, a space, the suffix text
	 * and a trailing space. With unit "SHARES" the middle part becomes "shares".
	 */
	public void setTotalText(String currency) {
		totalLabel.setText(Language.getText("total") + " "
				+ currency.toLowerCase() + " " + ActionTags.TOTAL_SUFFIX.getText()
				+ " ");
	}

	/**
	 * Keeps the current choice across the model swap. If short sales are not allowed and the
	 * current choice is the code '5' entry, selection falls back to the code '2' entry; otherwise
	 * the previous value is reselected.
	 */
	private void updateSideModel() {
		Object selectedValue = side.getSelectedItem();
		boolean isShortSelling = newOrderAction.isShortSaleAllowed();

		side.setModel(new DefaultComboBoxModel<>(isShortSelling ? sideWithLimitItems : sideNoLimitItems));
		side.setSelectedItem(isShortSelling || !OrderUtil.sideDisplayName('5').equals(selectedValue)
				? selectedValue : OrderUtil.sideDisplayName('2'));
	}

	/**
	 * Initializes components with selected order.
	 */
	public void loadFields() {
		// Validation is switched off while the widgets are filled, so half-loaded values raise no
		// errors. It is re-enabled and run once after the core fields and again after the user
		// name and new-order panel are loaded.
		AccDistFields fields = getAccDistFields();
		validator.setValidationEnabled(false);
		// Side is set before parentTab.refresh() and before the sub-panels load, so they see the
		// order's side.
		side.setSelectedItem(OrderUtil.sideDisplayName(getCurrentAccount().getSide()));
		parentTab.refresh();
		optionsPanel.loadFields(fields, getCurrentAccount());
		distributionPanel.loadFields(fields);
		totalShares.setValue(getTabContext().getTotalShares());
		orderSize.setValue(fields.getOrderSize());
		time.setDurationValue(fields.getActiveDuration());
		timeUnit.setSelectedItem( TimeUnit.getFromDuration( fields.getTimeUnitDuration()));
		tabPanel.loadFields(fields, getCurrentAccount());
		validator.setValidationEnabled(true);
		validator.validate();

		// Ticket orders keep whatever user name the combo already shows.
		if ( !getTabContext().isTicketOrder()) {
				userName.setSelectedItem( getCurrentAccount().getOwner().getUserName());
		}
		newOrderAction.load( getCurrentAccount());
		newOrderAction.update( getCurrentAccount());
		validator.setValidationEnabled(true);
		validator.validate();

		// Ends by queuing a scrape, so the manager's fields are refilled from these widgets after
		// the current event finishes.
		scrapeSettings();
	}

	/**
	 * Updates account fields from values on screen.
	 */
	private void scrapeSettingsFromUi() {
		getTabContext().log("scraping settings");
		fillOrder(getCurrentAccount(), getAccDistFields());
		scrapeSettings();
	}

	/**
	 * Schedules a scrape of the algo settings from the screen.
	 */
	public void scrapeSettings() {
		// Returns at once; the scrape only takes effect when the queued runnable runs.
		StringUtils.invokeLater(new ScrapeSettingsRunnable(this));
	}

	/**
	 * Write order: side, then order-line options, then algo params copied from fields, then fields
	 * read back from the order, then distribution values, total quantity, child size and user
	 * name. The new-order values apply only to non-ticket orders.
	 */
	public void fillOrder(Order order, AccDistFields fields) {
		order.setSide(getSide());
		optionsPanel.fillOrder(order, fields);
		order.setAlgoParams(fields.getAlgoParams());
		fields.readOrder(order);
		distributionPanel.storeFields(fields);
		order.setTotalQuantity(totalShares.getIntValue());
		fields.setOrderSize(orderSize.getIntValue());
		order.getOwner().setUserName((String) userName.getSelectedItem());
		if (!getTabContext().isTicketOrder()) {
			newOrderAction.applyTo( order);
		}
		// An end time below Long.MAX_VALUE is treated as a set end, and the end is shifted by the
		// change in the active period. For example, an old period of 60000 and a new one of 120000
		// give a delta of 60000, so the end becomes the scheduled end plus 60000.
		if (fields.getEndTime() < Long.MAX_VALUE) {
			long oldActive = fields.getActivePeriod();
			fields.setActiveDuration(time.getDurationValue());
			fields.setTimeUnitDuration( ((TimeUnit) timeUnit.getSelectedItem()).durationInMillis());
			long delta = fields.getActivePeriod() - oldActive;
			fields.setEndTime(getTabContext().getScheduledEnd() + delta);
		} else {
			fields.setActiveDuration( time.getDurationValue());
			fields.setTimeUnitDuration( ((TimeUnit) timeUnit.getSelectedItem()).durationInMillis());
		}

		// Activity view and execution settings are stored last, after the fields hold the new
		// duration.
		activityView.scrapeSettings();
		tabPanel.storeFields(fields, order);
	}

	/**
	 * Only toggles the header toolbar.
	 */
	public void setActive(boolean flag) {
		if (flag) {
			header.getToolbar().activate();
		} else {
			header.getToolbar().deactivate();
		}
	}

	/**
	 * Ticket orders must pass ticket validation and the quantity check; other orders need only the
	 * quantity check. After that the whole validation chain must pass.
	 */
	public void onTransmitOrder( boolean doTransmit) {
		if (getTabContext().isTicketOrder()) {
			if (!BlotterPanel.validateTicket(
					this,
					parentTab.getTicketContext(),
					getCurrentAccount().isSubmitted())) {
				return;
			}
			if (!getTabContext().checkQuantity(
					getSide(),
					totalShares.getIntValue(),
					getCurrentAccount().getPricing()
							.getPrice())) {
				return;
			}
		} else if (!getTabContext().checkQuantity(
				getSide(),
				totalShares.getIntValue(),
				getCurrentAccount().getPricing().getPrice())) {
			return;
		}
		validator.validate();
		if (!validator.isValid()) {
			StringUtils.showMessage(this, Language.getText("AccDist_missing_date"));
			return;
		}
		// Read before the scrape, so submit gets the child size stored before this edit, while
		// fillOrder writes the spinner's size into the fields.
		int storedOrderSize = getAccDistFields().getOrderSize();

		scrapeSettingsFromUi();

		// The screen has already been scraped at this point, so declining the confirmation still
		// leaves the order and fields holding the screen values.
		if ( doTransmit) {
			if ( !ConfirmationMessages.CONFIRM_ACTIVATE_ALGORITHM_DESC.confirm()) {
				return;
			}
			getTabContext().submit( storedOrderSize, true);
		} else {
			getTabContext().submit(storedOrderSize, false);
		}
	}

	/**
	 * Uses the same ticket and quantity guards as onTransmitOrder but skips the validator check.
	 * It asks for confirmation only when the algo is not active.
	 */
	private void onTransmit() {
		if (getTabContext().isTicketOrder()) {
			if (!BlotterPanel.validateTicket(
					this,
					parentTab.getTicketContext(),
					getCurrentAccount().isSubmitted())) {
				return;
			}
			if (!getTabContext().checkQuantity(
					getSide(),
					totalShares.getIntValue(),
					getCurrentAccount().getPricing().getPrice())) {
				return;
			}
		} else if (!getTabContext().checkQuantity(
				getSide(),
				totalShares.getIntValue(),
				getCurrentAccount().getPricing().getPrice())) {
			return;
		}

		// activating an inactive algo needs a confirmation
		if ( !getTabContext().isActive()) {
			if ( !ConfirmationMessages.CONFIRM_ACTIVATE_ALGORITHM_DESC.confirm()) {
				return;
			}
		}

		int storedOrderSize = getAccDistFields().getOrderSize();
		// An active algo is modified; an inactive one is submitted with activation. In both cases
		// the order is then activated and the tab is marked dirty.
		if (getTabContext().isActive()) {
			scrapeSettingsFromUi();
			getTabContext().modify( storedOrderSize);
		} else {
			scrapeSettingsFromUi();
			getTabContext().submit(storedOrderSize, true);
		}
		getTabContext().getOrder().activate();
		parentTab.setDirty(true);
	}

	public void onStop() {
		getTabContext().onStop();
	}

	/**
	 * Nothing is cleared unless the user confirms.
	 */
	private void onClearAll() {
			if (!StringUtils.confirm(this, Language.getText("Confirm_clear_all"))) {
				return;
			}
		parentTab.onClearAll();
	}

	/**
	 * Silently does nothing while the algo is active; otherwise it asks for confirmation first.
	 */
	private void onReset() {
		boolean active = getTabContext().isActive();
		if ( active) {
			return;
		}
		if (!StringUtils.confirm(this, Language.getText("Confirm_reset"))) {
			return;
		}
		parentTab.onReset();
	}

	/**
	 * Scrapes before the quantity check, so a failed check still leaves the fields updated. On
	 * success, PreviewCallback runs after 1500 ms.
	 */
	private void onPreview() {
		scrapeSettingsFromUi();
		if (!getTabContext().checkQuantity(getSide(), totalShares.getIntValue(), getCurrentAccount().getPricing().getPrice())) {
			return;
		}
		getTabContext().schedule(1500L, new PreviewCallback(this));
	}

	private void onCancel() {
		getTabContext().cancelOrder();
	}

	/**
	 * Save and restore stay disabled until updateButtons enables them again. PriceRefresher is
	 * scheduled after 1500 ms.
	 */
	private void onSave() {
		scrapeSettingsFromUi();
		saveButton.setEnabled(false);
		restoreButton.setEnabled(false);
		getTabContext().schedule(1500L, 	new PriceRefresher(this));
	}

	/**
	 * Updates algo components.
	 */
	public void loadOrder(Contract2 contract, Order order) {
		try {
			if ( !Contract2.isEmpty( contract)
					&& !ContractSupport.isSupported( contract)) {
				StringUtils.showMessage(this, ActionTags.UNSUPPORTED_CONTRACT
						.format(new String[] { contract.getDescription() }));
				return;
			}
			validator.setValidationEnabled(false);

			// Each spinner gets a fresh ContractSpinnerModel built for the new contract.
			totalShares.setContractModel(new ContractSpinnerModel(contract));
			orderSize.setContractModel(new ContractSpinnerModel(contract));
			header.setContract(contract);
			setTotalText(PortfolioKind.getUnitName(contract));
			// The hotkey context is built from the side selected right now.
			getOptionsPanel().setHotkeyContext(new OrderHotkeyContext(PortfolioKind.getUnitName(contract),
					OrderUtil.toSideCode(getSide())));
			parentTab.refresh();
			optionsPanel.loadContract(contract, order);
			distributionPanel.setContract(contract);
			tabPanel.setContract( contract);
		} finally {
			validator.setValidationEnabled(true);
		}
	}

	public void updateStatus( AlgoStatus status) {
		// Uses the last validation result; no new validation is run here.
		boolean isValid = validator.isValid();
		updateButtons( isValid);
		updateStatusText( status);
	}

	/**
	 * A user who does not own the order sees the wrong-user text instead of the manager's status
	 * text. The status argument is passed only to the distribution panel.
	 */
	public void updateStatusText(AlgoStatus status) {
		Order order = getCurrentAccount();
		boolean isUserOwner = order.isOwnedByUser();
		algoStatus.setText(isUserOwner ? getTabContext().getStatusText(order)
				: Language.getText("AccDist_wrong_user"));
		algoStatus.refreshAppearance();
		algoStatus.revalidate();
		distributionPanel.setStatus(status);
	}

	/**
	 * Every button requires the user to own the order. For a new order (state NONE) that is valid,
	 * unlocked and inactive, transmit and save are enabled. Once the state is not NONE, transmit
	 * needs saving and an active algo, while save needs saving and an inactive algo.
	 */
	public void updateButtons( boolean isValid) {
		Order order = getTabContext().getOrder();
		boolean isUserOwner = getTabContext().getOrder().isOwnedByUser();
		stopButton.setEnabled(isUserOwner && getTabContext().isActive());
		// Preview also requires the order to be unsubmitted, unless saving is set.
		previewButton.setEnabled(isUserOwner && isValid
				&& (saving || !order.isSubmitted())
				&& !order.isLocked() && !getTabContext().isActive());
		resetButton.setEnabled(isUserOwner && !getTabContext().isActive());
		clearAllButton.setEnabled(isUserOwner && !getTabContext().isActive());
		cancelButton.setEnabled(isUserOwner && order.getState().isCancellable());
		// Restore is enabled only while saving is set and the order has left the NONE state.
		restoreButton.setEnabled(isUserOwner && !order.isLocked()
				&& order.getState() != FixOrderState.NONE
				&& saving);

		boolean tradingEnabled = isUserOwner && isValid && !order.isLocked();

		// Start needs a submitted order on an inactive algo.
		startButton.setEnabled(tradingEnabled && order.isSubmitted()
				&& !getTabContext().isActive());

		applyButton.setEnabled(tradingEnabled
				&& (order.getState() != FixOrderState.NONE ? saving && getTabContext().isActive() : true));

		saveButton.setEnabled(tradingEnabled && (order.getState() != FixOrderState.NONE ? saving && !getTabContext().isActive() : true));
	}

	/**
	 * Stats, FA-panel visibility and status text refresh every time; sub-panels, side enabling,
	 * total shares and buttons refresh only for the selected tab.
	 */
	public void refreshState( boolean isSelectedTab) {
		statsPanel.refresh();

		activityPanel.setVisible( getSession().isFaPanelVisible());

		if (isSelectedTab) {
			Order order = getCurrentAccount();
			tabPanel.updateFrom(order);
			distributionPanel.refresh();
			optionsPanel.updateFrom(order);

			// Side can be changed only for an inactive, unsubmitted, non-ticket algo with no
			// pending orders.
			side.setEnabled(getTabContext().getStatus() == AlgoStatus.INACTIVE
					&& !order.isSubmitted() && getTabContext().getPendingCount() == 0 && !getTabContext().isTicketOrder());

			// While saving, the user's total-shares entry is kept instead of being replaced from
			// the manager.
			if (!saving) {
				totalShares.setValue(getTabContext().getTotalShares());
			}

			// this is isSelectedTab==true condition
			updateButtons( validator.isValid());
		}

		updateStatusText(getTabContext().getStatus());
	}

	/**
	 * Any exception is logged and SelectionProvider.EMPTY is returned instead.
	 */
	public SelectionProvider getSelectionProvider() {
		SelectionProvider selectionProvider = SelectionProvider.EMPTY;
		try {
			checkAlgo();
			selectionProvider = parentTab.getSelectionProvider();
		} catch (Exception e) {
			StringUtils.logError(e);
		}
		return selectionProvider;
	}

	// Static accessors for the listener and validator classes of this package.

	static void refresh(AlgoOrderPanel panel) {
		// Runs onReset: does nothing while the algo is active, otherwise asks for confirmation
		// first.
		panel.onReset();
	}

	static void reset(AlgoOrderPanel panel) {
		// Runs onSave: scrapes the screen, disables save and restore, and schedules
		// PriceRefresher.
		panel.onSave();
	}

	static void apply(AlgoOrderPanel panel) {
		// Runs onClearAll, which asks for confirmation first.
		panel.onClearAll();
	}

	static void refreshPanel(AlgoOrderPanel panel) {
		// Runs onTransmit, which submits or modifies and then activates the order.
		panel.onTransmit();
	}

	static void clearPanel(AlgoOrderPanel panel) {
		// Runs onPreview.
		panel.onPreview();
	}

	static void applyPanel(AlgoOrderPanel panel) {
		// Runs onCancel, which asks the manager to cancel the order.
		panel.onCancel();
	}

	static void updateSideModel(AlgoOrderPanel panel) {
		panel.updateSideModel();
	}

	static AlgoOrderManager getTabContext(AlgoOrderPanel panel) {
		return panel.getTabContext();
	}

	/** The manager of the panel's algo, which gives its order and contract. */
	AlgoOrderManager getOrderSettings() {
		return getTabContext();
	}

	/**
	 * Returns the same manager as getTabContext.
	 */
	static AlgoOrderManager getAlgo(AlgoOrderPanel panel) {
		return panel.getTabContext();
	}

	/**
	 * Returns the manager itself, not a number.
	 */
	static AlgoOrderManager getOrderSize(AlgoOrderPanel panel) {
		return panel.getTabContext();
	}

	static boolean isSessionActive(AlgoOrderPanel panel) {
		return panel.isSessionActive();
	}

	/**
	 * Logs any ActionException instead of passing it on.
	 */
	static void checkAlgo(AlgoOrderPanel panel) {
		try {
			panel.checkAlgo();
		} catch (ActionException e) {
			StringUtils.logError(e);
		}
	}

	static Component getSelf(AlgoOrderPanel panel) {
		return panel;
	}

	static PortfolioKind getParentTab(AlgoOrderPanel panel) {
		return panel.parentTab;
	}

	static AlgoPopupMenu getHeader(AlgoOrderPanel panel) {
		return panel.header;
	}

	/**
	 * True between setEditing(true) and setEditing(false) or restoreStatus.
	 */
	private boolean editing;

	/**
	 * Enters or leaves edit mode. Entering it keeps the status shown now, so a cancelled edit can
	 * put it back (restoreStatus).
	 */
	public void setEditing(boolean editing) {
		// The status is saved only on the change from not editing to editing, so repeated
		// setEditing(true) calls keep the first saved status.
		if (editing && !this.editing) {
			algoStatus.saveStatus(getTabContext().getStatus());
		}
		this.editing = editing;
	}

	public boolean isEditing() {
		return editing;
	}

	/** Leaves edit mode and shows the given (saved) status again. */
	public void restoreStatus(AlgoStatus status) {
		// A null status only ends edit mode and leaves the display as it is.
		editing = false;
		if (status != null) {
			updateStatus(status);
		}
	}

	static void setSaving(AlgoOrderPanel panel, boolean flag) {
		panel.setSaving(flag);
	}

	static AlgoSummaryKind algoStatus(AlgoOrderPanel panel) {
		return panel.algoStatus;
	}

	static JComboBox getSide(AlgoOrderPanel panel) {
		return panel.side;
	}

	/**
	 * Returns the side combo, the same object as getSide(panel).
	 */
	static JComboBox getPriceTypeBox(AlgoOrderPanel panel) {
		return panel.side;
	}

	/**
	 * Returns the total-shares spinner.
	 */
	static NumberSpinner getOffsetSpinner(AlgoOrderPanel panel) {
		return panel.totalShares;
	}

	/**
	 * Returns the order-size spinner.
	 */
	static NumberSpinner getRelBaseSpinner(AlgoOrderPanel panel) {
		return panel.orderSize;
	}

	/**
	 * Returns the interval DurationField.
	 */
	static DurationField getRelIncrementSpinner(AlgoOrderPanel panel) {
		return panel.time;
	}

	/**
	 * Returns the time-unit combo.
	 */
	static JComboBox getPriceTimeUnitBox(AlgoOrderPanel panel) {
		return panel.timeUnit;
	}

	static OatsFlags getUserNameBox(AlgoOrderPanel panel) {
		return panel.userName;
	}

	/**
	 * Returns the new-order panel; getOrderEntry and getRecords return the same object.
	 */
	static NewFaPanel getPriceTimeField(AlgoOrderPanel panel) {
		return panel.newOrderAction;
	}

	static NewFaPanel getOrderEntry(AlgoOrderPanel panel) {
		return panel.newOrderAction;
	}

	static NewFaPanel getRecords(AlgoOrderPanel panel) {
		return panel.newOrderAction;
	}

	/** The order line: type and limit price of the child orders. */
	public AlgoLinesPanel getOrderOptions() {
		return optionsPanel;
	}

	/** The execution settings: times, waiting and outside-RTH. */
	public AlgoSettingsPanel getExecutionOptions() {
		return tabPanel;
	}

	/** The distribution settings, which hold the algo's constraints. */
	public AccDistPanel getConstraints() {
		return distributionPanel;
	}

	/** The account or group chosen in the new order panel. */
	public String getSelectedValue() {
		return newOrderAction.getSelectedValue();
	}

}
