/*
 * Builds a ticket's quote header: a price label whose icon shows the direction of the last move,
 * an editable symbol box, and grid and box panels of tick cells. setInstrument unsubscribes from
 * the old Contract2, clears the cells, subscribes to the new contract and seeds the cells. Updates
 * reach onUpdate, which tracks the last price in lastValue, pushes the AuctionData into the cells,
 * and queues a RefreshRunnable to repaint and revalidate on the event thread. activate and
 * deactivate suspend and resume the subscription. The updating flag stops changes made by code to
 * the symbol list from being applied as a user choice.
 */
package feature.integratedticket.header;

import feature.integratedticket.TicketTransferHandler;

import torlerel.TorleRelRegistry;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.AuctionDataListener;
import jclient.ChangeListener2;
import jclient.Contract2;
import jclient.DataUpdate;
import jclient.LogHandle;
import jclient.RefreshRequest;
import jclient.TickListener;
import jclient.record.ChangeMode;
import jclient.record.PriceRecord;
import jclient.record.RecordChangeListener;

import belvalio.PortfolioAggregation;

import veldaren.plaf.DefaultColorsFactory;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.data.table.InputAccepter;
import trader.common.tag.ActionTags;
import trader.configuration.data.QuoteElement;
import trader.configuration.data.TraderConfig;

class TicketHeaderPanel extends JPanel implements RecordChangeListener,
		ChangeListener2, TickListener, AuctionDataListener, LogHandle {

	private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);

	static final Color UP_COLOR = new Color(51, 204, 51);

	private static final int ROW_HEIGHT = 45;

	/**
	 * Icon of the price label: clearCells resets it, setInstrument sets its default, and onUpdate
	 * calls setActive(up) on each price move.
	 */
	private final HeaderIcon quoteModel = new HeaderIcon();

	final JLabel label = new JLabel(quoteModel);

	/**
	 * Set by onUpdate when the last price moves; RefreshRunnable repaints the label and then
	 * clears it.
	 */
	boolean changed;

	/**
	 * Gets this panel as its owner so that its key handling can set updating.
	 */
	final JComboBox symbolBox = new SymbolComboBox(this);

	/**
	 * Raw list of TickBase cells; refreshCells gives them each AuctionData update and clearCells
	 * empties them.
	 */
	final List cells = new ArrayList();

	/**
	 * These cells get data only once per setInstrument, never from refreshCells.
	 */
	private final List secondaryCells = new ArrayList();

	final InputAccepter table;

	final TraderConfig config;

	/**
	 * Stays null until the first setInstrument; Contract2.EMPTY means no contract is shown.
	 */
	private Contract2 instrument;

	/**
	 * True while code changes the combo box items or selection; applySelectedQuote returns early
	 * while it is set.
	 */
	boolean updating;

	/**
	 * Previous last price; 0.0 means there is no baseline yet, so the first price after clearCells
	 * shows no direction.
	 */
	private double lastValue;

	String instrumentName;

	/**
	 * Set by activate and cleared by deactivate; while it is set, subscribe and unsubscribe return
	 * at once.
	 */
	private boolean suspended;

	public TicketHeaderPanel(TraderConfig config, InputAccepter table) {
		this.config = config;
		this.table = table;

		// A left-aligned FlowLayout with zero gaps keeps the header at its preferred size and does
		// not stretch it to the panel's width.
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		add(buildHeaderPanel());
	}

	static PortfolioAggregation loadPortfolioAggregation() {
		return AppContext.getInstance().getPortfolioContext().getAggregation();
	}

	private JPanel buildHeaderPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		Color color = DefaultColorsFactory.getInstance().getBackgroundColor();
		panel.setBackground(color);

		// One constraints object is reused, so any field not reset carries over: fill HORIZONTAL
		// stays for the row-2 panel, and gridheight 3 stays for each later column.
		GridBagConstraints cursor = new GridBagConstraints();
		cursor.gridx = 0;
		cursor.gridy = 0;
		cursor.fill = GridBagConstraints.HORIZONTAL;
		cursor.insets = new Insets(0, 1, 1, 0);
		// Column 0 stacks the price row, a separator and the exchange row; columns 1 to 4 span all
		// three rows.
		panel.add(buildPricePanel(color), cursor);

		cursor.gridx = 0;
		cursor.gridy = 1;
		cursor.insets = new Insets(0, 35, 0, 0);
		panel.add(new JSeparator(JSeparator.HORIZONTAL), cursor);

		cursor.gridx = 0;
		cursor.gridy = 2;
		cursor.insets = new Insets(0, 25, 0, 2);
		panel.add(buildExchangePanel(color), cursor);

		cursor.gridx = 1;
		cursor.gridy = 0;
		cursor.gridwidth = 1;
		cursor.gridheight = 3;
		cursor.insets = ZERO_INSETS;
		cursor.fill = GridBagConstraints.VERTICAL;
		panel.add(new JSeparator(JSeparator.VERTICAL), cursor);

		cursor.gridx = 2;
		cursor.gridy = 0;
		cursor.gridwidth = 1;
		cursor.gridheight = 3;
		cursor.fill = GridBagConstraints.BOTH;
		cursor.insets = new Insets(0, 2, 0, 2);
		panel.add(buildHighLowPanel(color), cursor);

		cursor.gridx = 3;
		cursor.gridy = 0;
		cursor.gridwidth = 1;
		cursor.gridheight = 3;
		cursor.insets = ZERO_INSETS;
		cursor.fill = GridBagConstraints.VERTICAL;
		panel.add(new JSeparator(JSeparator.VERTICAL), cursor);

		cursor.gridx = 4;
		cursor.gridy = 0;
		cursor.gridwidth = 1;
		cursor.gridheight = 3;
		cursor.fill = GridBagConstraints.BOTH;
		cursor.insets = new Insets(0, 2, 0, 2);
		panel.add(buildPlPanel(color), cursor);

		return panel;
	}

	private JPanel buildPricePanel(Color color) {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBackground(color);

		// The label takes column 0 across two rows and weightx 1; the symbol box takes column 1
		// and keeps gridheight 2.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 2;
		constraints.weightx = 1;
		panel.add(label, constraints);

		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.weightx = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 6, 0, 3);
		panel.add(buildSymbolBox(), constraints);

		// Still gridheight 2 from the label, so this cell spans both rows. The cells after it
		// reset the height to 1.
		BuildFlags2 lastPriceCell = new BuildFlags2(this, null,
				"Last_Price_Tip", 60);
		cells.add(lastPriceCell);
		constraints.gridx = 2;
		constraints.gridy = 0;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 3, 0, 4);
		panel.add(lastPriceCell, constraints);

		LayoutContext bidCell = new LayoutContext(this,
				ActionTags.BID_PRICE.getKey(),
				ActionTags.BID_PRICE_TIP.getKey(), ResolveTarget.PRICE,
				ROW_HEIGHT);
		cells.add(bidCell);
		constraints.insets = new Insets(0, 4, 0, 3);
		constraints.gridheight = 1;
		constraints.gridx = 3;
		constraints.gridy = 0;
		panel.add(bidCell, constraints);

		HistoryRequest askCell = new HistoryRequest(this,
				ActionTags.ASK_PRICE.getKey(), "Ask_Price_Tooltip",
				ResolveTarget.PRICE, ROW_HEIGHT);
		cells.add(askCell);
		constraints.gridx = 4;
		constraints.gridy = 0;
		panel.add(askCell, constraints);

		// Row 1, under the cell in column 3. weightx 1 and the insets carry over from earlier
		// cells.
		QuoteRequest bidSizeCell = new QuoteRequest(this,
				ActionTags.BID_SIZE.getKey(), "Bid_Size",
				ResolveTarget.SIZE, 50);
		cells.add(bidSizeCell);
		constraints.gridx = 3;
		constraints.gridy = 1;
		panel.add(bidSizeCell, constraints);

		SymbolAddPanel askSizeCell = new SymbolAddPanel(this, "Slash",
				"Ask_Size", ResolveTarget.SIZE, 50);
		cells.add(askSizeCell);
		constraints.gridx = 4;
		constraints.gridy = 1;
		panel.add(askSizeCell, constraints);

		return panel;
	}

	private JPanel buildExchangePanel(Color color) {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBackground(color);

		GridBagConstraints constraints = new GridBagConstraints();
		// Row 0 holds this cell, close, percent change and change; row 1 holds the cells at
		// columns 4 and 6; the separators at columns 1, 3 and 5 span both rows.
		BranchFlags exchangeCell = new BranchFlags(this, "Exch",
				ActionTags.EXCHANGE.getKey(), 51);
		// Goes into secondaryCells, so it is filled only when the instrument changes.
		secondaryCells.add(exchangeCell);
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		panel.add(exchangeCell, constraints);

		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 2;
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.insets = new Insets(0, 2, 0, 2);
		panel.add(new JSeparator(JSeparator.VERTICAL), constraints);

		TabGroup closePriceCell = new TabGroup(this,
				ActionTags.CLOSE_PRICE.getKey(), "Close_Price",
				ROW_HEIGHT);
		cells.add(closePriceCell);
		constraints.gridx = 2;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		panel.add(closePriceCell, constraints);

		constraints.gridx = 3;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 2;
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.insets = new Insets(0, 2, 0, 2);
		panel.add(new JSeparator(JSeparator.VERTICAL), constraints);

		LegSelector percentCell = new LegSelector("Prcnt_Change",
				"Percent_Change", 48, ChangeMode.PERCENT);
		cells.add(percentCell);
		constraints.gridx = 4;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = ZERO_INSETS;
		panel.add(percentCell, constraints);

		ExchangeListedCell listedCell = new ExchangeListedCell(this,
				"EXL", "Exchange_Listed", 52);
		secondaryCells.add(listedCell);
		constraints.gridx = 4;
		constraints.gridy = 1;
		panel.add(listedCell, constraints);

		constraints.gridx = 5;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 2;
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.insets = new Insets(0, 2, 0, 2);
		panel.add(new JSeparator(JSeparator.VERTICAL), constraints);

		LegSelector changeCell = new LegSelector("Chg",
				ActionTags.CHANGE.getKey(), 40, ChangeMode.ABSOLUTE);
		cells.add(changeCell);
		constraints.gridx = 6;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = ZERO_INSETS;
		panel.add(changeCell, constraints);

		ContractFundamentalsListener currencyCell = new ContractFundamentalsListener(
				this, "Cur", "Currency_Tip", 38);
		secondaryCells.add(currencyCell);
		constraints.gridx = 6;
		constraints.gridy = 1;
		panel.add(currencyCell, constraints);

		return panel;
	}

	private JComboBox buildSymbolBox() {
		symbolBox.setToolTipText(ActionTags.SYMBOL_TOOLTIP.getText());
		symbolBox.setEditable(true);
		symbolBox.setFont(symbolBox.getFont().deriveFont(Font.BOLD));
		JTextField editorComponent = (JTextField) symbolBox.getEditor()
				.getEditorComponent();
		// Four columns keep the editor narrow, and the width does not depend on the symbols in the
		// list.
		editorComponent.setColumns(4);
		symbolBox.addPopupMenuListener(new Connection(this));
		editorComponent.addFocusListener(new TickFlags(this, editorComponent));
		populateSymbols("");
		// The action listener is added after the first populateSymbols, so filling the box at
		// startup never reaches it.
		symbolBox.addActionListener(new InverseFormat(this));
		return symbolBox;
	}

	/**
	 * Refills the box from the config's quote elements, adding only those whose text
	 * StringUtils.isEligible accepts, and then selects a symbol. updating stays true throughout,
	 * so the item events do not apply a quote.
	 */
	void populateSymbols(String symbol) {
		boolean flag = IntegratedHeaderPanel.enabled;

		updating = true;

		// Read before removeAllItems, which clears the selection.
		Object selectedItem = symbolBox.getSelectedItem();
		symbolBox.removeAllItems();

		TraderConfig traderConfig = config;
		// With the flag clear and no config, the box is left empty.
		if (flag || traderConfig != null) {
			for (Object quote2 : traderConfig.getQuoteElements().toArray()) {
				String symbolText = quote2.toString();
				if (flag)
					break;
				if (StringUtils.isEligible(symbolText)) {
					symbolBox.addItem(quote2);
				}
			}
		}
		Object selected = symbol;
		// keep the previous selection when no symbol is given
		selected = !flag ? (selected == null ? selectedItem : symbol) : selected;
		symbolBox.setSelectedItem(selected);

		updating = false;
	}

	/**
	 * Turns the combo box choice into a contract: a QuoteElement from the list gives its contract
	 * straight to the table, while typed text is resolved through the config.
	 */
	void applySelectedQuote() {
		boolean flag = IntegratedHeaderPanel.enabled;

		if (!flag && updating) {
			return;
		}
		Object selectedItem = symbolBox.getSelectedItem();
		// With nothing selected, the text typed in the editor is used.
		if (!flag && selectedItem == null) {
			selectedItem = ((JTextField) symbolBox.getEditor()
					.getEditorComponent()).getText();
		}

		if (flag || selectedItem instanceof QuoteElement) {
			Contract2 contract = ((QuoteElement) selectedItem).getContract();
			table.accept(contract, null);
		} else if (table != null) {
			// Input such as " ibm " is trimmed to "ibm" and passed to subscribeQuote with a
			// listener bound to this panel and that symbol.
			String symbol = selectedItem.toString().trim();

			SymbolQuoteListener quoteListener = new SymbolQuoteListener(
					this, symbol);

			config.subscribeQuote(symbol, quoteListener);
		}
	}

	private JComponent buildHighLowPanel(Color color) {
		// The cells are stacked vertically, and the glue at the bottom takes up extra height so
		// they stay at the top.
		JPanel panel = SwingUiUtils.createBoxPanel(BoxLayout.Y_AXIS);
		panel.setBackground(color);

		FieldValue highCell = new FieldValue(this, "High", "NHIG",
				ResolveTarget.PRICE, ROW_HEIGHT);
		cells.add(highCell);
		panel.add(highCell);

		OrderListener lowCell = new OrderListener(this, "Low", "NLOW",
				ResolveTarget.PRICE, ROW_HEIGHT);
		cells.add(lowCell);
		panel.add(lowCell);

		ResolvedValue vwapCell = new ResolvedValue(this,
				ActionTags.VWAP.getKey(), "VWAP_Tip", ResolveTarget.VWAP);
		cells.add(vwapCell);
		panel.add(vwapCell);

		EndEventListener volumeCell = new EndEventListener(this, "Vol",
				ActionTags.VOLUME.getKey(), ResolveTarget.SIZE, 58);
		cells.add(volumeCell);
		panel.add(volumeCell);
		panel.add(Box.createVerticalGlue());

		SwingUiUtils.setCellLayout(highCell);
		SwingUiUtils.setCellLayout(lowCell);
		SwingUiUtils.setCellLayout(vwapCell);
		SwingUiUtils.setCellLayout(volumeCell);
		return panel;
	}

	private JComponent buildPlPanel(Color color) {
		JPanel panel = SwingUiUtils.createBoxPanel(BoxLayout.Y_AXIS);
		panel.setBackground(color);

		PlCell plCell = new PlCell(this, "PL", "Profit_and_Loss",
				ResolveTarget.PRICE);
		cells.add(plCell);
		panel.add(plCell);

		FundamentalsSubscriber sharesCell = new FundamentalsSubscriber(this,
				"Shs", ActionTags.SHARES.getKey(), ResolveTarget.SIZE);
		cells.add(sharesCell);
		panel.add(sharesCell);

		AvgPriceCell avgPriceCell = new AvgPriceCell(this, "Av_Px",
				"Average_Price", ResolveTarget.PRICE);
		cells.add(avgPriceCell);
		panel.add(avgPriceCell);
		panel.add(Box.createVerticalGlue());

		// Run after the cells are added, as in buildHighLowPanel.
		SwingUiUtils.setCellLayout(plCell);
		SwingUiUtils.setCellLayout(sharesCell);
		SwingUiUtils.setCellLayout(avgPriceCell);

		return panel;
	}

	@Override
	public void dispose() {
		// Must run before instrument is set to null, since unsubscribe reads that field to detach.
		unsubscribe();
		instrument = null;
		// Removes the handlers that applyTransferHandler put on the panel and the editor.
		setTransferHandler(null);
		((JTextField) symbolBox.getEditor().getEditorComponent())
				.setTransferHandler(null);
	}

	/**
	 * Registers this panel by attach(this, 6), as log handle, as auction-data listener and for
	 * HEADER_TICKS subscriptions, in that order. It does nothing while suspended or for EMPTY, and
	 * without auction data it stops after the first two steps.
	 */
	private void subscribe() {
		boolean flag = IntegratedHeaderPanel.enabled;

		if (!flag && suspended) {
			return;
		}
		Contract2 instrument = this.instrument;
		if (!flag) {
			if (instrument == Contract2.EMPTY) {
				return;
			}
			this.instrument.attach(this, 6);
			this.instrument.attachLogHandle(this);
			instrument = this.instrument;
		}

		if (!flag) {
			if (!instrument.hasAuctionData()) {
				return;
			}
			this.instrument.getAuctionData().addListener(this);
			instrument = this.instrument;
		}

		instrument.getSubscriptions().subscribe(
				TorleRelRegistry.HEADER_TICKS, this);
	}

	/**
	 * Undoes subscribe in the same order. The null check covers the first setInstrument call, when
	 * no contract has been stored yet.
	 */
	private void unsubscribe() {
		boolean flag = IntegratedHeaderPanel.enabled;

		if (!flag && suspended) {
			return;
		}
		Contract2 instrument = this.instrument;
		if (!flag) {
			if (instrument == null || instrument == Contract2.EMPTY) {
				return;
			}
			this.instrument.detach(this);
			instrument = this.instrument;
		}

		if (!flag) {
			if (!instrument.hasAuctionData()) {
				return;
			}
			this.instrument.getAuctionData().removeListener(this);
			instrument = this.instrument;
		}

		instrument.getSubscriptions().unsubscribe(
				TorleRelRegistry.HEADER_TICKS, this);
	}

	/**
	 * Order matters here: unsubscribe must see the old contract, the cells are cleared before the
	 * new one is stored, and subscribe reads the field, so it runs after the assignment.
	 */
	public void setInstrument(Contract2 newInstrument) {
		boolean flag = IntegratedHeaderPanel.enabled;

		unsubscribe();

		clearCells();

		instrument = newInstrument;

		if (!flag) {
			if (newInstrument != Contract2.EMPTY) {
				quoteModel.setDefault();
				subscribe();
				String symbol = newInstrument.getSymbol();

				// Shows the symbol in the box, with updating set so it is not applied again as a
				// user choice.
				populateSymbols(symbol);
				instrumentName = symbol;

				AuctionData auctionData = newInstrument.getAuctionData();

				// The secondary cells get data and refresh once here, because refreshCells never
				// touches them.
				for (Iterator<TickBase> iterator = secondaryCells.iterator(); iterator
						.hasNext();) {
					TickBase cell = (TickBase) iterator.next();
					cell.update(auctionData);
					cell.refresh();
				}

				// Seeds the main cells. lastValue is 0 after clearCells, so this first price only
				// sets the baseline.
				onUpdate((DataUpdate) newInstrument.getAuctionData());

			} else {
				// EMPTY clears the symbol text.
				symbolBox.setSelectedItem("");
			}
		}

		validate();
	}

	/**
	 * Resets the icon, clears the cells and sets lastValue to 0, so the next price starts a new
	 * baseline.
	 */
	private void clearCells() {
		boolean flag = IntegratedHeaderPanel.enabled;

		quoteModel.reset();
		label.repaint();

		for (Iterator<TickBase> iterator = cells.iterator(); iterator
				.hasNext();) {
			TickBase cell = (TickBase) iterator.next();
			cell.clear();
			if (flag)
				return;
		}
		lastValue = 0.0D;
	}

	public void onUpdate(DataUpdate update) {
		boolean flag = IntegratedHeaderPanel.enabled;

		AuctionData data = (AuctionData) update;

		if (flag)
			return;

		// Once there is a baseline, an invalid price record skips the direction check but still
		// goes to the cells. Before that, only the MAX_VALUE marker filters the value.
		if (lastValue != 0.0D) {
			PriceRecord priceRecord = data.getPriceRecord();
			boolean lastPriceRecordValue = priceRecord.isValid();
			if (!lastPriceRecordValue) {
				refreshCells(data);
				return;
			}
		}

		double newValue = data.getPriceRecord().getValue();

		// Double.MAX_VALUE marks a missing price
		if (newValue != Double.MAX_VALUE) {
			double previousValue = lastValue;
			lastValue = newValue;

			// With a previous 10.00 and a new 10.05, setActive(true) runs and changed is set; a
			// repeat of 10.05 changes nothing.
			if (previousValue != 0.0D) {
				if (lastValue != previousValue) {
					boolean value3 = lastValue > previousValue;
					quoteModel.setActive(value3);
					changed = true;
				}
			}

		}

		refreshCells(data);
	}

	private void refreshCells(AuctionData data) {
		boolean flag = IntegratedHeaderPanel.enabled;
		boolean k = false;

		for (Iterator<TickBase> i = cells.iterator(); i.hasNext();) {
			TickBase cell = i.next();
			// update runs before ||, so cells later in the list still get the data after one has
			// reported a change.
			k = cell.update(data) || k;
			if (flag)
				break;
		}

		// Schedules a refresh when any cell changed or the price moved.
		if (k || (!flag && changed)) {
			scheduleRefresh();
		}
	}

	private void scheduleRefresh() {
		// Each call queues its own RefreshRunnable, so several updates before the event thread
		// runs lead to several refreshes.
		SwingUtilities.invokeLater(new RefreshRunnable(this));
	}

	public Component getFocusComponent() {
		return symbolBox;
	}

	public void onRefreshRequest(RefreshRequest request) {
		// Pushes the current auction data to the cells again without touching the price baseline.
		refreshCells(instrument.getAuctionData());
	}

	public void applyTransferHandler(TicketTransferHandler transferHandler) {
		// Puts the handler on both the panel and the symbol editor; dispose removes both.
		setTransferHandler(transferHandler);
		((JTextField) this.symbolBox.getEditor().getEditorComponent())
				.setTransferHandler(transferHandler);
	}

	public void activate() {
		boolean flag = IntegratedHeaderPanel.enabled;

		if (!flag) {
			if (suspended) {
				return;
			}
			// Must run before suspended is set, because unsubscribe returns early once it is true;
			// a second activate returns before this.
			unsubscribe();
		}
		suspended = true;

	}

	public void deactivate() {

		boolean flag = IntegratedHeaderPanel.enabled;

		if (!flag) {
			if (!suspended) {
				return;
			}
			// Cleared before subscribe, which returns early while it is set. Without an earlier
			// activate, this method does nothing.
			suspended = false;
		}

		subscribe();

	}

	static Color getUpColor() {
		return UP_COLOR;
	}

	/**
	 * Static forms of field access and populateSymbols that take the panel as an argument.
	 */
	static InputAccepter getTable(TicketHeaderPanel panel) {
		return panel.table;
	}

	static TraderConfig getConfig(TicketHeaderPanel panel) {
		return panel.config;
	}

	static void repopulateSymbols(TicketHeaderPanel panel, String symbol) {
		panel.populateSymbols(symbol);
	}

}
