package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartViewPanel;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.CompositeChartContractData;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import cybezo.settings.ChartWindowConfig;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

import ji18n.Language;

import jutils.StringUtils;

import solleza.settings.ShowTypes;
import solleza.settings.TimePeriod;
import solleza.settings.TimeSettings;

import trader.common.TraderException;

/**
 * The chart settings panel of a chart settings dialog: the contract at the top, the data type
 * ("what to show"), the period and range, the rows of options the subclass adds, and an option
 * panel and sub panel. The controls are built once the panel is shown; OK writes them into the
 * settings, and a dialog that adds a chart then shows it.
 */
public abstract class BaseChartSettingsPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final SpreadTraderHeaderKind owner;
	private final ChartWindow window;
	private final ChartViewPanel parent;
	private final TwsChartSettings settings;
	private final Contract2 initialContract;

	private final JPanel topPanel = new JPanel();
	private final JPanel optionsRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JPanel subPanelContainer = new JPanel(new BorderLayout());
	private final ContractSelector contractSelector;
	private final ContractTab contractTab = new ContractTab();
	private final WhatToShowBox whatToShowBox = new WhatToShowBox();
	private final PeriodPanel periodPanel;
	private final RangePanel rangePanel;

	private boolean initialized;
	private boolean tradesEnabled = true;

	protected BaseChartSettingsPanel(SpreadTraderHeaderKind owner, ChartWindow window, ChartViewPanel parent, TwsChartSettings settings) {
		super(new BorderLayout());
		this.owner = owner;
		this.window = window;
		this.parent = parent;
		this.settings = settings;
		// getPrimaryGraph may add a primary graph or composite data, so building the panel can
		// change the settings.
		this.initialContract = getPrimaryGraph(settings).getContract();
		// The selector gets this panel before the constructor is done, so subclass fields are not
		// set yet.
		this.contractSelector = new ContractSelector(this);
		this.periodPanel = new PeriodPanel(settings.getPeriod());
		this.rangePanel = new RangePanel(settings.isExtendToLive());
		// BoxLayout takes the panel it lays out, so it is set once the panel exists.
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
	}

	/** The primary graph of the settings, made when they have none, with its composite data. */
	private static TwsGraphSettings getPrimaryGraph(TwsChartSettings settings) {
		TwsGraphSettings primary = settings.getPrimaryGraph();
		// A graph is made here only when the settings give no primary graph; getChartDocument goes
		// through this every time.
		if (primary == null) {
			primary = TwsGraphSettings.create(null);
			primary.setName(ChartSettingsFactory.PRIMARY_GRAPH);
			primary.setPrimary(true);
			settings.getGraphs().add(primary);
		}
		// Callers may use the composite data without a null check, because it is filled in here.
		if (primary.getCompositeData() == null) {
			primary.setCompositeData(new CompositeChartContractData());
		}
		return primary;
	}

	/** The controls are built when the panel is first shown, once the subclass is set up. */
	@Override
	public void addNotify() {
		super.addNotify();
		// addNotify runs again each time the panel is added to a parent; the flag keeps the
		// controls from being built twice. Building here rather than in the constructor lets the
		// subclass overrides run after the subclass has set its fields.
		if (!initialized) {
			initialized = true;
			buildControls();
		}
	}

	private void buildControls() {
		topPanel.add(contractSelector);
		topPanel.add(contractTab);
		add(topPanel, BorderLayout.NORTH);

		QuoteDetailsNewKind rows = new QuoteDetailsNewKind();
		addComponents(rows);

		JPanel center = new JPanel();
		center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));
		center.add(rows);
		center.add(optionsRow);
		center.add(subPanelContainer);
		add(center, BorderLayout.CENTER);

		// The items and the graph's current type are set before the listeners are added, so
		// restoring the selection does not reach onWhatToShowBoxSelection.
		whatToShowBox.setItems(ShowTypes.all(), -1);
		TimeSettings type = getWorkingSettings().getTimeSettings();
		if (type != null) {
			whatToShowBox.setSelectedItem(type);
		}
		whatToShowBox.addActionListener(new SelectionListener(this, SelectionListener.WHAT_TO_SHOW));
		periodPanel.addActionListener(new SelectionListener(this, SelectionListener.PERIOD));
		contractSelector.setContract(initialContract);

		// Order matters: the options row is filled, then the sub panel and extra options, then the
		// option panel at the bottom.
		initControls();
		createSubPanel();
		addExtraOptions();
		JPanel option = getOptionPanel();
		if (option != null) {
			add(option, BorderLayout.SOUTH);
		}
		// storeState runs after every control holds its starting value, so it remembers the state
		// before any edit.
		storeState();
		afterInit();
		// The panel counts as visible once its controls are built.
		onVisibilityChanged(true);
	}

	// region Parts of the dialog

	public TwsChartSettings getSettings() {
		return settings;
	}

	public ChartWindowConfig getWindowConfig() {
		// Without a window, the user's window config from the application settings is used.
		return window == null ? AppContext.getInstance().getSettings().getUserSettings().getWindowConfig() : window.getChartWindowConfig();
	}

	public SpreadTraderHeaderKind getOwnerDialog() {
		return owner;
	}

	public ChartViewPanel getParentChart() {
		return parent;
	}

	/** The primary graph the dialog edits: its contract and data type. */
	public TwsGraphSettings getChartDocument() {
		return getPrimaryGraph(settings);
	}

	/** The same as getChartDocument: the graph whose settings are being edited. */
	public TwsGraphSettings getWorkingSettings() {
		return getChartDocument();
	}

	public ContractSelector getContractSelector() {
		return contractSelector;
	}

	/** The contract the dialog was opened with. */
	public Contract2 getInitialContract() {
		return initialContract;
	}

	public ContractTab getContractTab() {
		return contractTab;
	}

	public WhatToShowBox getWhatToShowBox() {
		return whatToShowBox;
	}

	public PeriodPanel getPeriodPanel() {
		return periodPanel;
	}

	public RangePanel getRangePanel() {
		return rangePanel;
	}

	public JPanel getOptionsRow() {
		return optionsRow;
	}

	public JPanel getTopPanel() {
		return topPanel;
	}

	public JPanel getSubPanelContainer() {
		return subPanelContainer;
	}

	/** Trading is offered for a contract that is not only quoted. */
	public boolean isTradingSupported() {
		Contract2 contract = contractSelector.getContract();
		// No contract selected means no trading.
		return contract != null && contract.getSecType() != SecurityType.QUOTE_ONLY;
	}

	public boolean isTradesEnabled() {
		return tradesEnabled;
	}

	public void setTradesEnabled(boolean enabled) {
		// Only the flag is stored; no control is changed here.
		this.tradesEnabled = enabled;
	}

	/** Whether charts can be drawn for contracts of the type: any but a quote-only one. */
	protected boolean isChartable(SecurityType type) {
		return type != SecurityType.QUOTE_ONLY;
	}

	// region Steps the subclass extends

	/** Adds the rows of options; the base row is the data type choice. */
	protected void addComponents(QuoteDetailsNewKind win) {
		// A subclass that overrides this and wants the data type row must call it.
		win.addRow(new javax.swing.JComponent[] { new JLabel(Language.get("What_to_show")), whatToShowBox });
	}

	/** Puts the period and range parts into the options row. */
	protected void initControls() {
		// Period comes first, then range, left to right.
		optionsRow.add(periodPanel);
		optionsRow.add(rangePanel);
	}

	protected void createSubPanel() {
	}

	protected void addExtraOptions() {
	}

	/** The option panel shown at the bottom, or null for none. */
	protected JPanel getOptionPanel() {
		return null;
	}

	/** Remembers what must be put back when the dialog is closed without OK. */
	protected void storeState() {
	}

	/** The last step of building the controls. */
	protected void afterInit() {
		// A subclass that overrides this must call it, or the contract details are not shown.
		refreshData();
	}

	/** Shows the contract's details again. */
	public void refreshData() {
		contractTab.setContractInfo(contractSelector.getContractInfo());
	}

	public void onVisibilityChanged(boolean visible) {
	}

	/** The contract (or its symbol) changed: the graph takes it and the dialog names it. */
	protected void onSymbolChanged(Contract2 contract) {
		// The graph takes the contract even when it is null.
		getChartDocument().setContract(contract);
		// A null contract leaves the settings' symbol as it was.
		if (contract != null) {
			settings.setSymbol(contract.getSymbol());
		}
		if (owner != null) {
			owner.setUnderlying(contract);
		}
		// With no contract the security type is null, which leaves trading enabled.
		onFilterChange(contract == null ? null : contract.getSecType());
	}

	void symbolChanged(Contract2 contract) {
		onSymbolChanged(contract);
	}

	/** A new underlying was picked: the contract part takes it. */
	protected void onUnderlyingChanged(Contract2 contract) {
		contractSelector.setContract(contract);
	}

	/** The data types offered follow the security type. */
	protected void onFilterChange(SecurityType st) {
		// The pick is read before setItems replaces the list, then given back.
		TimeSettings selected = whatToShowBox.getSelectedSetting();
		whatToShowBox.setItems(ShowTypes.all(), -1);
		if (selected != null) {
			whatToShowBox.setSelectedItem(selected);
		}
		// Enabled for no type or any type but quote-only.
		setTradesEnabled(st == null || isChartable(st));
	}

	protected void applyTimePeriod(TimePeriod tp) {
		// A null period leaves the current one.
		if (tp != null) {
			settings.setPeriod(tp);
		}
	}

	protected void onWhatToShowBoxSelection() {
		applyBarType(whatToShowBox.getSelectedSetting());
	}

	/** The graph is drawn from the data type. */
	protected void applyBarType(TimeSettings ts) {
		// A null type leaves the graph's current type.
		if (ts != null) {
			getChartDocument().setTimeSettings(ts);
		}
	}

	/** Whether the dialog adds a chart to its window. */
	protected boolean allowsSubchart() {
		return false;
	}

	/** A chart may be added when it has a contract. */
	public void checkAddTab() throws TraderException {
		if (contractSelector.getContract() == null) {
			// The message is shown to the user by applySettings.
			throw new TraderException(Language.get("Contract_not_selected"));
		}
	}

	/** Shows the chart of the settings in the window. */
	protected void showChart() {
		// A chart is added only when the window has a subchart manager with no subcharts yet;
		// otherwise nothing happens.
		if (window != null && window.getSubchartManager() != null && !window.getSubchartManager().hasSubcharts()) {
			window.getSubchartManager().addSubchart(settings, true);
		}
	}

	/**
	 * Writes the controls into the settings; a dialog that adds a chart checks it may, and shows
	 * it.
	 */
	public void applySettings() {
		// The controls are written before the check, so the settings keep the changes even when no
		// chart is added.
		applyTimePeriod(periodPanel.getPeriod());
		applyBarType(whatToShowBox.getSelectedSetting());
		settings.setExtendToLive(rangePanel.isExtendToLive());
		if (allowsSubchart()) {
			try {
				checkAddTab();
				showChart();
			} catch (TraderException e) {
				// The error is shown and swallowed; the method returns normally.
				StringUtils.showError(this, e.getMessage());
			}
		}
	}

	public void onClose() {
		cleanup();
	}

	/** Lets go of the controls. */
	public void cleanup() {
		// Only the sub panel container is emptied; the other controls stay.
		subPanelContainer.removeAll();
	}

	/** Hands the combos' picks to the dialog. */
	private static final class SelectionListener implements ActionListener {
		static final int WHAT_TO_SHOW = 0;
		static final int PERIOD = 1;

		private final BaseChartSettingsPanel panel;
		private final int kind;

		SelectionListener(BaseChartSettingsPanel panel, int kind) {
			this.panel = panel;
			this.kind = kind;
		}

		public void actionPerformed(ActionEvent e) {
			// Any kind but WHAT_TO_SHOW is taken as a period change.
			if (kind == WHAT_TO_SHOW) {
				panel.onWhatToShowBoxSelection();
			} else {
				panel.applyTimePeriod(panel.getPeriodPanel().getPeriod());
			}
		}
	}
}
