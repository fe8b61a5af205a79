/*
 * Edits how FX prices are displayed and previews the result in a preview cell table. The preview
 * uses sample bid and ask prices with tick sizes and a choice between the default price format and
 * custom digit counts. setSource hands in a config node, and refresh copies its PriceDisplayConfig
 * so that edits go to the copy. refresh then either looks the contract up or falls back to the
 * sample values captured at construction. The static accessors push field values and formats into
 * the grid's PriceStore, and saveConfig writes the digits back and commits. detachListeners tears
 * the preview down, after which refresh returns early until setSource is called again.
 */
package feature.configure.data_holders;

import feature.configure.panels.generic.BasePanel;
import feature.fx.FxConfigNode;
import feature.fx.PriceDisplayConfig;
import feature.fx.cell.CellTransferHandler;
import feature.fx.cell.CellView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentListener;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.Contract2;

import jfix.ContractSpec;
import jfix.SecurityType;

import jmarketrules.PriceIncrement;

import belvalio.WindowsSettings;

import veldaren.PriceField;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTag;
import trader.common.tag.TagOption;

public class ConfigPanel extends BasePanel {
	/**
	 * These listeners, like the combos, options and editor declared further down, are created by
	 * field initializers. Those run before the constructor body, so the constructor can attach
	 * them.
	 */
	private final DocumentListener bidFieldListener = new BidFieldListener(this);
	private final ActionListener bidTickListener = new BidTickListener(this);
	private final DocumentListener askFieldListener = new AskFieldListener(this);
	private final ActionListener askTickListener = new AskTickListener(this);


	private final ChangeListener formatListener = new FormatChangeListener(this);
	
	private final ActionListener radioListener = new RadioListener(this);
 
	
	private AppContext session(){
		return AppContext.getInstance();
	}
	
	public ConfigPanel(){
		// The preview table's data source supplies the starting sample prices. It is cast to
		// PriceStore elsewhere, so it must be one.
		cellContext = ColorSettingsPanel.createPreviewTable(new CellTransferHandler(1, false),
				new String[] { "USD", "EUR" },
				session().getSettings().getWorkspaceSettings().getDisplaySettings().getCellColors());

		
		// These four values are kept as the stored samples that resetFields restores whenever no
		// market price is shown.
		bidPrice = cellContext.getGrid().getDataSource().getBid().getPrice();
		askPrice = cellContext.getGrid().getDataSource().getAsk().getPrice();
		bidTick = cellContext.getGrid().getDataSource().getBid().getIncrement();
		askTick = cellContext.getGrid().getDataSource().getAsk().getIncrement();
		
		bidField = new PriceField();
		bidField.setPrice(cellContext.getGrid().getDataSource().getBid().getPrice());
		bidField.setColumns(10);
		bidField.getDocument().addDocumentListener(bidFieldListener);
		// A non-editable JComboBox leaves its selection unchanged when the item is not found in
		// its list.
		bidTickCombo.setSelectedItem(cellContext.getGrid().getDataSource().getBid().getIncrement());
		bidTickCombo.addActionListener(bidTickListener);
	
		JPanel bidRow = new BidRowPanel(this);
	
		bidRow.setLayout(new BoxLayout(bidRow, BoxLayout.X_AXIS));
		JLabel bidLabel = new ActionTag("Bid").createLabel();
		bidLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		bidRow.add(bidLabel);
		bidRow.add(Box.createHorizontalGlue());
		bidRow.add(SwingUiUtils.createSpacer());
		bidRow.add(bidField);
		bidRow.add(SwingUiUtils.createSpacer());
		bidRow.add(new ActionTag("Tick_Size").createLabel());
		bidRow.add(SwingUiUtils.createSpacer());
		bidRow.add(bidTickCombo);

		askField = new PriceField();
		askField.setPrice(cellContext.getGrid().getDataSource().getAsk().getPrice());
		askField.setColumns(10);
		askField.getDocument().addDocumentListener(askFieldListener);
		askTickCombo.setSelectedItem(cellContext.getGrid().getDataSource().getAsk().getIncrement());
		askTickCombo.addActionListener(askTickListener);
	
		JPanel askRow = new AskRowPanel(this);

		askRow.setLayout(new BoxLayout(askRow, BoxLayout.X_AXIS));

		final JLabel askLabel = new ActionTag("Ask").createLabel();
		askLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		askRow.add(askLabel);
		askRow.add(Box.createHorizontalGlue());
		askRow.add(SwingUiUtils.createSpacer());
		askRow.add(askField);
		askRow.add(SwingUiUtils.createSpacer());
		askRow.add(new ActionTag("Tick_Size").createLabel());
		askRow.add(SwingUiUtils.createSpacer());
		askRow.add(askTickCombo);

		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
		leftPanel.add(bidRow);
		leftPanel.add(SwingUiUtils.createSpacer());
		leftPanel.add(askRow);
		leftPanel.setBorder(SwingUiUtils.createTitledBorder("Sample_Prices"));
		
		JPanel rightPanel = new JPanel();

		rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
		rightPanel.add(leftPanel);
		rightPanel.add(SwingUiUtils.createSpacer());
		JPanel formatPanel = new JPanel();
		formatPanel.setBorder(SwingUiUtils.createTitledBorder("Price_Format"));

		formatPanel.setLayout(new BoxLayout(formatPanel, BoxLayout.Y_AXIS));
		ButtonGroup formatGroup = new ButtonGroup();
		formatGroup.add(defaultOption);
		formatGroup.add(customOption);
		roundingEditor.addFormatListener(formatListener);
		defaultOption.addActionListener(radioListener);
		customOption.addActionListener(radioListener);
		JPanel defOptPanel = new JPanel();
		defOptPanel.setLayout(new BoxLayout(defOptPanel, BoxLayout.X_AXIS));
		defOptPanel.add(defaultOption);
		defOptPanel.add(Box.createHorizontalGlue());
		JPanel cstOptPanel = new JPanel();
		 cstOptPanel.setLayout(new BoxLayout(cstOptPanel, BoxLayout.X_AXIS));		 
		 cstOptPanel.add(customOption);
		 cstOptPanel.add(Box.createHorizontalGlue());


		formatPanel.add(defOptPanel);
		formatPanel.add(SwingUiUtils.createSmallSpacer());
		formatPanel.add(SwingUiUtils.createSpacer());
		formatPanel.add(cstOptPanel);	
		formatPanel.add(roundingEditor);
		rightPanel.add(formatPanel);
		rightPanel.add(Box.createVerticalGlue());
		PricePreview preview = new PricePreview(cellContext, new Dimension(350, 200));
	
		JPanel topPanel = new PreviewRowPanel(this);
		JPanel previewPanel = new JPanel();
		previewPanel.setLayout(new BoxLayout(previewPanel, BoxLayout.Y_AXIS));
		previewPanel.add(preview);
		previewPanel.add(Box.createVerticalGlue());
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		topPanel.add(rightPanel);
		topPanel.add(SwingUiUtils.createSpacer());
		topPanel.add(previewPanel);
		topPanel.add(Box.createHorizontalGlue());
		JPanel localPanel = new JPanel();
		localPanel.setLayout(new BoxLayout(localPanel, BoxLayout.Y_AXIS));
		// A zero preferred size keeps this panel from pushing its container wider or taller, while
		// BorderLayout's CENTER still stretches it over the remaining space.
		localPanel.setPreferredSize(new Dimension(0, 0));
		localPanel.add(topPanel);
		localPanel.add(Box.createVerticalGlue());

		this.setLayout(new BorderLayout());
		this.add(localPanel, BorderLayout.CENTER);
	}
	
	private FxConfigNode priceSource;

	public void setSource(FxConfigNode node) {
		priceSource = node;
		this.refresh();
	}
	
	/**
	 * The twenty increments are fixed. Each call builds a new array and combo, so the bid and ask
	 * selections stay independent.
	 */
	private JComboBox createTickCombo() {
		PriceIncrement[] data = {
				new PriceIncrement(1, 100000), 
				new PriceIncrement(1, 50000), 
				new PriceIncrement(1, 20000),
				new PriceIncrement(1, 10000),
				new PriceIncrement(1, 5000), 
				new PriceIncrement(1, 1000), 
				new PriceIncrement(1, 500), 
				new PriceIncrement(1, 200),
				new PriceIncrement(1, 128),
				new PriceIncrement(1, 100),
				new PriceIncrement(1, 64),
				new PriceIncrement(1, 32),
				new PriceIncrement(1, 10),
				new PriceIncrement(1, 4),
				new PriceIncrement(1, 3), 
				new PriceIncrement(1, 2), 
				new PriceIncrement(1, 1), 
				new PriceIncrement(2, 1),
				new PriceIncrement(5, 1),
				new PriceIncrement(10, 1)
			};
		return new JComboBox<PriceIncrement>(data);
	}


	@Override
	protected void refresh() {
		// The identity check makes repeated refreshes for the same config object do nothing.
		// clearConfig nulls currentConfig, so the next refresh reloads even the same object.
		if (this.priceSource == null
				|| this.currentConfig == priceSource.getPriceDisplayConfig()) {
			return;
		}
		cellContext.getGrid().setCellColors(
				session().getSettings().getWorkspaceSettings().getDisplaySettings().getCellColors());
		this.currentConfig = priceSource.getPriceDisplayConfig();
		// Edits are made on this copy. currentConfig stays the source's own object until
		// saveConfig writes the digits into it.
		this.config = (PriceDisplayConfig) WindowsSettings.copy(this.currentConfig);
		askField.setEnabled(true);
		bidField.setEnabled(true);
		askTickCombo.setEnabled(true);
		bidTickCombo.setEnabled(true);
		this.refreshLabels();
		// With a local symbol, the contract is looked up by symbol, local symbol and security type
		// with contract id 0, and the answer goes to ContractLookupCallback. Only without a local
		// symbol are the stored samples shown at once.
		if (StringUtils.isNotEmpty(config.getLocalSymbol())) {
			ContractSpec secType = new ContractSpec();
			secType.setLocalSymbol(config.getLocalSymbol());
			secType.setSymbol(config.getSymbol());
			secType.setSecurityType(SecurityType.parse(config.getSecurityType()));
			secType.setContractId(0);
			session().requestContractDetails(secType, new ContractLookupCallback(this));
		} else {
			resetFields();
		}
		if (currentConfig.isDefaultFormat()) {
			defaultOption.setSelected(true);
		} else {
			customOption.setSelected(true);
			// Digits are loaded only for the custom format. For the default format the editor
			// keeps its previous digits but is disabled below.
			roundingEditor.setDigits(currentConfig.getPrimaryDigits(), currentConfig.getSecondaryDigits());
		}
		roundingEditor.setEnabled(customOption.isSelected());
	}
	
	private final TagOption defaultOption = new TagOption("Default");
	private final TagOption customOption = new TagOption("Custom");

	private final TickEditor roundingEditor = new TickEditor();

	@Override
	protected void save(boolean active) {}

	@Override
	public void reset() {
		// This does nothing once detachListeners has nulled the preview.
		if(cellContext == null || cellContext.getHandler() == null){
		  return;
		}
		cellContext.getHandler().clear();
	}

	private PriceDisplayConfig currentConfig;
	private CellView cellContext;
	private final PriceField bidField;
	private final PriceField askField;
	private final JComboBox bidTickCombo = this.createTickCombo();
	private final JComboBox askTickCombo = this.createTickCombo();

	private PriceDisplayConfig config;
	private Contract2 instrument;
	private double bidPrice;
	private double askPrice;
	private PriceIncrement bidTick;
	private PriceIncrement askTick;

	public void detachListeners() {
		bidField.getDocument().removeDocumentListener(bidFieldListener);
		bidTickCombo.removeActionListener(bidTickListener);
		askField.getDocument().removeDocumentListener(askFieldListener);
		askTickCombo.removeActionListener(askTickListener);
		roundingEditor.removeFormatListener(formatListener);
		defaultOption.removeActionListener(radioListener);
		customOption.removeActionListener(radioListener);
		// A second call skips this block because cellContext is then null.
		if (cellContext != null) {
			cellContext.getHandler().stop();
			cellContext.unregister();
			cellContext.getHandler().clear();
			cellContext.getGrid().destroy();
			cellContext = null;
		}
		// With priceSource null, refresh returns at its first check until setSource is called
		// again.
		currentConfig = null;
		priceSource = null;
	}

	@Override
	protected void clearConfig() {
		currentConfig = null;
	}
	
	/**
	 * Requires refresh to have loaded a config and the preview to still be live. The digits go to
	 * the source's config first and are then mirrored into the copy, so both agree before the copy
	 * is committed. The sample prices are pushed to the preview last.
	 */
	public void saveConfig() {
		if (defaultOption.isSelected()) {
			currentConfig.setPrimaryDigits(-1);
			currentConfig.setSecondaryDigits(-1);
		} else {
			currentConfig.setPrimaryDigits(roundingEditor.getPrimaryDigits());
			currentConfig.setSecondaryDigits(roundingEditor.getSecondaryDigits());
		}
		
		config.setPrimaryDigits(currentConfig.getPrimaryDigits());
		config.setSecondaryDigits(currentConfig.getSecondaryDigits());
		config.commit();
		applyBidPrice();
		applyAskPrice();
	}

	@Override
	public void onHide() {}

	@Override
	public boolean canClose() {
		return true;
	}

	/**
	 * The grid's data source must be a PriceStore. The price comes from the field and the
	 * increment from the combo, and both are formatted with the edited copy.
	 */
	private void applyBidPrice() {
		((PriceStore) this.cellContext.getGrid().getDataSource()).setBid(bidField.getPrice(), this.config,
				(PriceIncrement) this.bidTickCombo.getSelectedItem());
	}

	private void applyAskPrice() {
		((PriceStore) this.cellContext.getGrid().getDataSource()).setAsk(askField.getPrice(), this.config,
				(PriceIncrement) this.askTickCombo.getSelectedItem());
	}
	
	private void applyBidFormat() {
		((PriceStore) this.cellContext.getGrid().getDataSource()).setBidFormat(this.config);
	}

	private void applyAskFormat() {
		((PriceStore) this.cellContext.getGrid().getDataSource()).setAskFormat(this.config);
	}

	/**
	 * Labels follow the most specific name that is set: symbol plus local symbol, else the symbol
	 * alone, else the security type. For example, symbol EUR with an empty local symbol gives the
	 * single label EUR.
	 */
	private void refreshLabels() {
		PriceStore priceStore = ((PriceStore) this.cellContext.getGrid().getDataSource());
		if (StringUtils.isNotEmpty(this.config.getLocalSymbol())) {
			priceStore.setLabels(new String[] { this.config.getSymbol(), this.config.getLocalSymbol() });
		} else if (StringUtils.isNotEmpty(this.config.getSymbol())) {
			priceStore.setLabels(new String[] { this.config.getSymbol() });
		} else {
			priceStore.setLabels(new String[] { this.config.getSecurityType() });
		}
		cellContext.setHeaderVisible(true);
	}
	
	/**
	 * Undoes the read-only look that updateFromInstrument applies and restores the samples
	 * captured by the constructor. It then pushes both prices and both formats to the preview.
	 */
	private void resetFields() {
		bidField.setBackground(Color.WHITE);
		askField.setBackground(Color.WHITE);
		bidTickCombo.setBackground(Color.WHITE);
		askTickCombo.setBackground(Color.WHITE);
		
		bidField.setForeground(Color.BLACK);
		bidTickCombo.setForeground(Color.BLACK);
		askField.setForeground(Color.BLACK);
		askTickCombo.setForeground(Color.BLACK);
		
		bidField.setPrice(bidPrice);
		askField.setPrice(askPrice);
		bidTickCombo.setSelectedItem(bidTick);
		askTickCombo.setSelectedItem(askTick);
		applyAskPrice();
		applyBidPrice();
		applyBidFormat();
		applyAskFormat();
	}
	
	/**
	 * Each side with a market price is rounded by the contract's price rules, shown in its field
	 * and styled read-only. A side without one keeps its current value. Returns true only when
	 * both a bid and an ask exist.
	 */
	private boolean updateFromInstrument(Contract2 selectedFuture) {
		AuctionData marketData = selectedFuture.getAuctionData();
		boolean priceExists = marketData.hasBid();
		if (priceExists) {
			bidField.setBackground(SwingUiUtils.readOnlyBackground());
			bidTickCombo.setBackground(SwingUiUtils.readOnlyBackground());
			bidField.setDisabledTextColor(Color.GRAY);
			bidTickCombo.setForeground(Color.GRAY.brighter());
			
			bidField.setPrice(selectedFuture.getPriceRules().round(marketData.getBid()));
			applyBidPrice();
		}
		priceExists = marketData.hasAsk();
		if (priceExists) {
			askField.setBackground(SwingUiUtils.readOnlyBackground());
			askTickCombo.setBackground(SwingUiUtils.readOnlyBackground());
			askField.setDisabledTextColor(Color.GRAY);
			askTickCombo.setForeground(Color.GRAY.brighter());
			
			askField.setPrice(selectedFuture.getPriceRules().round(marketData.getAsk()));
			applyAskPrice();
		}
		// Formats are reapplied for both sides even when neither price was present.
		applyBidFormat();
		applyAskFormat();
		priceExists = marketData.hasAsk();
		if(!priceExists) return false;
		priceExists = marketData.hasBid();
		return priceExists? true: false;
	}

	// Accessors used by the listeners of this package; they do nothing once the preview is torn
	// down.

	static void applyBidPrice(ConfigPanel panel) {
		if (panel.cellContext != null) {
			panel.applyBidPrice();
		}
	}

	static void applyAskPrice(ConfigPanel panel) {
		if (panel.cellContext != null) {
			panel.applyAskPrice();
		}
	}

	/**
	 * Takes the digits of the format choice into the edited config (-1 for the default format)
	 * and shows them; the rounding editor is editable only for the custom format.
	 */
	static void applyFormat(ConfigPanel panel) {
		boolean custom = panel.customOption.isSelected();
		panel.roundingEditor.setEnabled(custom);
		// The editor's enabled state is updated before this check, so the radio buttons still
		// toggle it after teardown.
		if (panel.cellContext == null || panel.config == null) {
			return;
		}
		// For example, with custom selected and editor digits 4 and 1, the config gets 4 and 1.
		// With default selected it gets -1 and -1.
		panel.config.setPrimaryDigits(custom ? panel.roundingEditor.getPrimaryDigits() : -1);
		panel.config.setSecondaryDigits(custom ? panel.roundingEditor.getSecondaryDigits() : -1);
		panel.applyBidFormat();
		panel.applyAskFormat();
	}

	/**
	 * Shows the stored sample prices, then the contract's market prices where it has them; with
	 * no contract only the stored prices.
	 */
	static void showInstrument(ConfigPanel panel, Contract2 contract) {
		if (panel.cellContext == null) {
			return;
		}
		// Resetting first means a side without a market price shows its stored sample rather than
		// the previous contract's price.
		panel.resetFields();
		if (contract != null && contract.getAuctionData() != null) {
			// instrument changes only when the contract has auction data, so a null contract
			// leaves the last one in place.
			panel.instrument = contract;
			panel.updateFromInstrument(contract);
		}
	}
}
