/*
 * A Swing panel that edits one algo line's price: a price type chosen in a combo box, plus the
 * controls that type needs (an offset or percent amount, a moving-average time window, or a
 * relative base, increment and share count). Changing the type runs updateVisibility, refreshSign
 * and refreshSubscriptions. The last of these keeps live quote, VWAP tick, trade and
 * moving-average listeners in step with the selected type and shows the resulting price in a
 * label. fillPrice and setPrice copy control values to and from an AlgoPrice, and validate reports
 * bad input. Unset numbers are held as Double.MAX_VALUE or Integer.MAX_VALUE throughout.
 */
package feature.algotrader;

import feature.algotrader.movingaverages.Algorithm;
import feature.algotrader.movingaverages.AlgorithmHolder;
import feature.algotrader.movingaverages.MovingAverageKey2;
import feature.algotrader.movingaverages.MovingAverageRegistry;
import feature.algotrader.validation.ValidationCollector;
import feature.algotrader.validation.ValidationErrors;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Contract2;
import jclient.PriceType;

import jfix.OrderUtil;

import ji18n.Language;

import pelbetec.order.PriceTypeBox;

import syvivio.OrderType;

import veldaren.ComboBoxComponent;
import veldaren.plaf.JtsComboBoxUI;
import veldaren.plaf.LayoutBuilder;
import veldaren.spinner.BasePriceSpinnerModel;
import veldaren.spinner.NumberSpinner;
import veldaren.spinner.PriceSpinnerModel;

import jtoolbar.ToolbarPanel2;

import jutils.NumberParser;
import jutils.StringUtils;

import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.document.DurationField;
import trader.common.tag.TagLabel;

import obtator.trader.common.ConditionComponent;

import torlerel.TorleRelRegistry;

public class AlgoPricePanel extends JPanel implements ConditionComponent {

	private final PriceTypeBox priceTypeBox;
	private final NumberSpinner offsetSpinner;
	private final ComboBoxComponent percentField;
	private final DurationField amountField;
	private final LimitPanel limitPanel;
	private final DurationField priceTimeField;
	private final JComboBox priceTimeUnitBox;
	private final JPanel timePanel;
	private final JPanel warningPanel;
	private final JPanel offsetPanel;
	private final TagLabel plusMinusTag;
	private final Component offsetLabel;
	private final Component offsetHint;
	private final JLabel priceTypeLabel;
	private final JLabel signLabel;
	/**
	 * Bound to offsetPanel in buildLayout and cleared and refilled by every refreshLayout, so it
	 * must exist before refreshLayout first runs.
	 */
	private LayoutBuilder layoutBuilder;

	private final JPanel basePanel;
	private final NumberSpinner relBaseSpinner;
	private final NumberSpinner relIncrementSpinner;
	private final DurationField relSharesField;
	private final JLabel valueLabel;

	private final ToolbarPanel2 deleteLineButton;
	/**
	 * Registered with MovingAverageRegistry only while movingAverageParams is non-null and valid;
	 * destroy and reset remove it.
	 */
	private final AlgorithmHolder maSubscriber;
	private final RefreshNotifier vwapListener;
	private final TradeListener tradeListener;

	/**
	 * Key of the moving average currently listened to, or null when none is registered;
	 * refreshSubscriptions compares it with a freshly built key to decide whether to re-register.
	 */
	private MovingAverageKey2 movingAverageParams;
	/**
	 * Price type the subscriptions were last set up for. Null (as after setPrice) makes the next
	 * refreshSubscriptions treat any type as changed without clearing a stored mark price.
	 */
	private PriceType lastPriceType;
	/**
	 * Stored mark price; Double.MAX_VALUE means none, so refreshSubscriptions subscribes to live
	 * data instead of showing this value in red.
	 */
	private double lastPrice;
	/**
	 * True only while subscribe has added the VWAP tick tag, so unsubscribe removes the tag at
	 * most once per add.
	 */
	private boolean vwapTagged;

	final AlgoLinesPanel context;


	public PriceTypeBox getPriceTypeBox() {
		return priceTypeBox;
	}

	public NumberSpinner getOffsetSpinner() {
		return offsetSpinner;
	}

	public DurationField getPriceTimeField() {
		return priceTimeField;
	}

	public JComboBox getPriceTimeUnitBox() {
		return priceTimeUnitBox;
	}

	public NumberSpinner getRelBaseSpinner() {
		return relBaseSpinner;
	}

	public NumberSpinner getRelIncrementSpinner() {
		return relIncrementSpinner;
	}

	public DurationField getRelSharesField() {
		return relSharesField;
	}

	public ToolbarPanel2 getDeleteLineButton() {
		return deleteLineButton;
	}

	/**
	 * Control values are set by buildLayout, updateForSide and updateVisibility before any
	 * listener is attached, so those initial values never reach the line's own listeners.
	 * updateForSide already calls refreshSubscriptions at this point.
	 */
	public AlgoPricePanel(AlgoLinesPanel algoLinesPanel, PriceTypeValidator validator, Contract2 contract) {
		this.maSubscriber = new MovingAverageListener(this);
		this.vwapListener = new RefreshNotifier(this);
		this.tradeListener = new TradeListener(this);
		this.movingAverageParams = null;
		this.lastPriceType = null;
		this.lastPrice = Double.MAX_VALUE;
		this.context = algoLinesPanel;

		this.priceTypeBox = new PriceTypeBox(AppContext.getInstance().isLive() ? AlgoLinesPanel.getLiveItems() : AlgoLinesPanel.getPaperItems(),
				AlgoLinesPanel.getModelFor(this.context));
		this.offsetSpinner = new NumberSpinner();
		this.percentField = new ComboBoxComponent();
		this.amountField = DurationField.createDecimalField(5, true);
		this.limitPanel = new LimitPanel();
		this.priceTimeField = DurationField.createIntegerField(4);
		this.priceTimeUnitBox = new JComboBox(new TimeUnit[]{TimeUnit.SECONDS, TimeUnit.MINUTES, TimeUnit.HOURS, TimeUnit.DAYS, TimeUnit.WEEKS, TimeUnit.MONTHS, TimeUnit.YEARS});
		this.timePanel = new JPanel();
		this.warningPanel = new JPanel();
		this.offsetPanel = new JPanel();
		this.plusMinusTag = new TagLabel("plus_minus_offset");
		this.offsetLabel = SwingUiUtils.createVerticalGap();
		this.offsetHint = SwingUiUtils.createVerticalGap();
		this.priceTypeLabel = new JLabel(ConditionContext.getInstrumentLabel(AlgoLinesPanel.getContext(this.context).getContract()).toLowerCase());
		this.signLabel = new JLabel("-");
		this.basePanel = new JPanel();
		this.relBaseSpinner = new NumberSpinner();
		this.relIncrementSpinner = new NumberSpinner();
		this.relSharesField = DurationField.createIntegerField(6);
		this.valueLabel = new JLabel();
		this.deleteLineButton = new ToolbarPanel2(new DeleteLineAction(this.context, this), ImageCatalog.DELETE_ICON, "Delete_Line");

		// Names carry the line's index (e.g. "Offset2" for index 2) so each line's controls can be
		// told apart by name.
		nameComponents(AlgoLinesPanel.getComponentIndex(algoLinesPanel));

		buildLayout();
		// Starts with side '1'; callers pass the real side later through updateForSide or
		// refreshSign.
		updateForSide(contract, '1');
		updateVisibility();

		JtsComboBoxUI comboBoxUI = new JtsComboBoxUI();
		comboBoxUI.setBordered(false);

		this.priceTypeBox.setUI(comboBoxUI);

		this.priceTypeBox.addActionListener(new PriceTypeActionListener(this, algoLinesPanel));

		this.priceTimeField.addFocusListener(new OrderFieldFocusListener(this, algoLinesPanel));
		this.priceTimeField.addActionListener(new OrderPanelCancelListener(this));
		this.priceTimeUnitBox.addActionListener(new OrderPanelCloseListener(this));

		this.relBaseSpinner.addFocusListener(new RelBaseFocusListener(this, algoLinesPanel));
		this.relBaseSpinner.addChangeListener(new RelBaseChangeListener(this));
		this.relIncrementSpinner.addFocusListener(new RelIncrementFocusListener(this, algoLinesPanel));
		this.relIncrementSpinner.addChangeListener(new PanelChangeListener(this));

		this.relSharesField.addFocusListener(new TextFocusListener(this, algoLinesPanel));
		this.relSharesField.addActionListener(new RelSharesActionListener(this));

		this.percentField.addActionListener(new OrderDialogVisibilityListener(this, algoLinesPanel));

		// Registers these controls with the validator; valueLabel, limitPanel and the delete
		// button are not included.
		validator.bindControls(new JComponent[]{
				this.priceTypeBox,

				this.offsetSpinner,
				this.priceTimeField,
				this.priceTimeUnitBox,
				this.relBaseSpinner,
				this.relIncrementSpinner,
				this.relSharesField,

				this.percentField,
				this.amountField});

	}

	private void nameComponents(int index) {
		this.priceTypeBox.setName("PriceType" + index);
		this.offsetSpinner.setName("Offset" + index);
		this.priceTimeField.setName("PriceTime" + index);
		this.priceTimeUnitBox.setName("PriceTimeUnit" + index);
		this.relBaseSpinner.setName("RelBase" + index);
		this.relIncrementSpinner.setName("RelIncrement" + index);
		this.relSharesField.setName("RelShares" + index);
		this.deleteLineButton.getButton().setName("DeleteLine" + index);
	}

	/**
	 * New spinner models are applied for the contract each time, so the offset, base and increment
	 * spinners follow that contract's price format. An untradable contract with an absolute price
	 * is seeded from its quote: the ask for a sell side, the bid otherwise.
	 */
	public void updateForSide(Contract2 contract, char side) {
		this.priceTypeLabel.setText(ConditionContext.getInstrumentLabel(contract).toLowerCase());

		this.offsetSpinner.applyModel(new PriceSpinnerModel(contract, this.offsetSpinner, true));

		AlgoLinesPanel.setOrderSide(this.percentField, contract);
		LimitPanel.setInstrument(this.limitPanel, contract);

		this.relBaseSpinner.applyModel(new BasePriceSpinnerModel(contract, this.relBaseSpinner));
		this.relIncrementSpinner.applyModel(new PriceSpinnerModel(contract, this.relIncrementSpinner, true));

		if (this.priceTypeBox.getPriceType() == PriceType.ABSOLUTE &&
				!contract.isTradable()) {

			double price;
			if (OrderUtil.isSell(side)) {
				price = contract.getQuote().getAsk();
			} else {
				price = contract.getQuote().getBid();
			}
			this.offsetSpinner.setValue(price);
		}

		refreshSubscriptions();
	}

	public void refreshSign(char side) {
		PriceType priceType = this.priceTypeBox.getPriceType();
		updateSignLabel(priceType, side);
	}

	/**
	 * The sign is "+" only for RELATIVE_TO_TRADED on a sell side. Every other type or side shows
	 * "-", which matches the minus that computeRelativePrice applies for side '1'.
	 */
	private void updateSignLabel(PriceType priceType, char side) {
		boolean sell = priceType == PriceType.RELATIVE_TO_TRADED ? OrderUtil.isSell(side) : false;
		this.signLabel.setText(sell ? "+" : "-");
	}

	/**
	 * Storing a price and refreshing lets a MARK_PRICE line show this fixed value in red instead
	 * of live data.
	 */
	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
		refreshSubscriptions();
	}

	/**
	 * Percent mode needs the percent combo to be visible and its value to contain "%". A hidden
	 * combo always counts as not percent, whatever value it holds.
	 */
	private boolean isPercentMode() {
		if (this.percentField.isVisible()) {
			return StringUtils.contains((String) this.percentField.getValue(), "%");
		} else {
			return false;
		}
	}

	/**
	 * Rebuilds the offset row from scratch. In percent mode the amount field takes the spinner's
	 * place and the spinner is passed to the limit panel, which limitPanel.removeAll has just
	 * emptied.
	 */
	private void refreshLayout() {
		this.layoutBuilder.clear();
		this.limitPanel.removeAll();

		boolean percentMode = isPercentMode();

		this.layoutBuilder.add(this.plusMinusTag);
		this.layoutBuilder.add(this.offsetLabel);
		this.layoutBuilder.add(percentMode ? this.amountField : this.offsetSpinner);
		this.layoutBuilder.add(this.offsetHint);
		this.layoutBuilder.add(this.percentField);
		this.layoutBuilder.add(this.limitPanel);
		this.layoutBuilder.add(SwingUiUtils.createFiller());

		if (percentMode) {
			LimitPanel.setOffsetVisible(this.limitPanel, this.offsetSpinner);
		}
		this.limitPanel.setVisible(percentMode);
	}

	/**
	 * Rows are added top to bottom: price type box, time window, relative base, value label, then
	 * the offset row. The offset row's builder is created first because refreshLayout fills it.
	 */
	private void buildLayout() {
		SwingUiUtils.setPreferredWidthRatio(this.offsetSpinner, 0.6);
		SwingUiUtils.createCenteredPanel(this.priceTimeField);

		this.layoutBuilder = LayoutBuilder.create(this.offsetPanel);
		refreshLayout();

		LayoutBuilder warningPanelLayouter = LayoutBuilder.create(this.warningPanel);
		warningPanelLayouter.add(this.valueLabel);
		warningPanelLayouter.add(SwingUiUtils.createVerticalGap());

		LayoutBuilder timePanelLayouter = LayoutBuilder.create(this.timePanel);
		timePanelLayouter.add(this.priceTimeField);
		timePanelLayouter.add(SwingUiUtils.createVerticalGap());
		timePanelLayouter.add(this.priceTimeUnitBox);
		timePanelLayouter.add(SwingUiUtils.createVerticalGap());

		SwingUiUtils.setPreferredWidthRatio(this.relBaseSpinner, 0.6);
		SwingUiUtils.setPreferredWidthRatio(this.relIncrementSpinner, 0.6);

		LayoutBuilder basePanelLayouter = LayoutBuilder.create(this.basePanel);
		basePanelLayouter.addText(Language.get("AlgoTrader.Base"));
		basePanelLayouter.add(SwingUiUtils.createVerticalGap());
		basePanelLayouter.add(this.relBaseSpinner);
		basePanelLayouter.add(SwingUiUtils.createVerticalGap());
		basePanelLayouter.add(this.signLabel);
		basePanelLayouter.add(SwingUiUtils.createVerticalGap());
		basePanelLayouter.add(this.relIncrementSpinner);
		basePanelLayouter.add(SwingUiUtils.createVerticalGap());
		basePanelLayouter.addText(Language.get("AlgoTrader.per"));
		basePanelLayouter.add(SwingUiUtils.createVerticalGap());
		basePanelLayouter.add(this.relSharesField);
		basePanelLayouter.add(SwingUiUtils.createVerticalGap());
		basePanelLayouter.add(this.priceTypeLabel);
		basePanelLayouter.add(SwingUiUtils.createVerticalGap());

		LayoutBuilder priceTypeLayouter = LayoutBuilder.create(this);
		priceTypeLayouter.add(this.priceTypeBox);
		priceTypeLayouter.add(SwingUiUtils.createVerticalGap());
		priceTypeLayouter.add(timePanelLayouter.build());
		priceTypeLayouter.add(basePanelLayouter.build());
		priceTypeLayouter.add(warningPanelLayouter.build());
		priceTypeLayouter.add(this.layoutBuilder.build());
	}

	/**
	 * Shows the controls of the selected type and resets the values of the others to their unset
	 * markers, so that fillPrice and validate read no leftovers from a previous type.
	 */
	private void updateVisibility() {
		PriceType priceType = this.priceTypeBox.getPriceType();

		boolean none = priceType == PriceType.NONE;
		boolean relative = priceType == PriceType.RELATIVE_TO_TRADED || priceType == PriceType.RELATIVE_TO_POSITION;
		boolean absolute = priceType == PriceType.ABSOLUTE;
		boolean movingAverage = priceType == PriceType.MOVING_AVG || priceType == PriceType.EXP_MOVING_AVG
				|| priceType == PriceType.MOVING_VWAP;

		// The offset row shows for every type except NONE and the two relative types; the
		// plus/minus, percent and amount parts inside it are hidden for ABSOLUTE as well.
		this.offsetPanel.setVisible(none ? false : !relative);

		boolean visible = none ? false : (relative ? false : !absolute);
		this.plusMinusTag.setVisible(visible);
		this.offsetLabel.setVisible(visible);
		this.offsetHint.setVisible(visible);
		this.percentField.setVisible(visible);
		this.amountField.setVisible(visible);
		this.limitPanel.setVisible(visible ? isPercentMode() : false);
		this.timePanel.setVisible(movingAverage);

		updateWarningVisibility();
		this.basePanel.setVisible(relative);

		// An unset time (Integer.MAX_VALUE) makes createMovingAverage return null, so leaving a
		// moving-average type also stops its moving-average subscription.
		if (!movingAverage) {
			this.priceTimeField.setIntValue(Integer.MAX_VALUE);
			this.priceTimeUnitBox.setSelectedItem(TimeUnit.SECONDS);
		}

		// Relative types are seeded from the contract's last quote, an increment of 0.01 and the
		// order's default share count.
		if (relative) {
			this.relBaseSpinner.setValue(AlgoLinesPanel.getContext(this.context).getContract().getQuote().getLast());
			this.relIncrementSpinner.setValue(0.01);
			this.relSharesField.setIntValue(AlgoLinesPanel.getOrderInfo(this.context).getDefaultShares());
		} else {
			this.relBaseSpinner.setValue(Double.MAX_VALUE);
			this.relIncrementSpinner.setValue(Double.MAX_VALUE);
			this.relSharesField.setIntValue(Integer.MAX_VALUE);
		}

		// For an untradable ABSOLUTE line the offset is seeded from the bid on side '1' and the
		// ask otherwise, and the spinner is then made read-only just below. A tradable ABSOLUTE
		// line keeps the value the user typed.
		if (((priceType == PriceType.ABSOLUTE)
				&& (!AlgoLinesPanel.getInstrument(this.context).isTradable()))) {
			double price;

			if (AlgoLinesPanel.getOrderInfo(this.context).getSideChar() == '1') {
				price =
						AlgoLinesPanel.getInstrument(this.context).getQuote().getBid();
			} else {
				price = AlgoLinesPanel.getInstrument(this.context).getQuote().getAsk();
			}
			this.offsetSpinner.setValue(price);
		} else if (priceType != PriceType.ABSOLUTE) {
			this.offsetSpinner.setValue(Double.MAX_VALUE);
		}

		PriceSpinnerModel priceModel = (PriceSpinnerModel) this.offsetSpinner.getPriceModel();
		priceModel.setEditable(priceType == PriceType.ABSOLUTE ? AlgoLinesPanel.getInstrument(this.context).isTradable()
				: true);
	}

	/**
	 * Copies raw control values, unset markers included; validate is where those markers are
	 * turned into errors.
	 */
	public void fillPrice(AlgoPrice linePrice) {
		linePrice.setPriceType(this.priceTypeBox.getPriceType());
		linePrice.setPercentMode(isPercentMode());
		linePrice.setAmount(NumberParser.parseDouble(this.amountField.getText()));
		linePrice.setOffset(this.offsetSpinner.getDoubleValue());
		linePrice.setTimeValue(this.priceTimeField.getIntValue());
		linePrice.setDurationMillis(((TimeUnit) this.priceTimeUnitBox.getSelectedItem()).durationInMillis());
		linePrice.setRelBase(this.relBaseSpinner.getDoubleValue());
		linePrice.setRelIncrement(this.relIncrementSpinner.getDoubleValue());
		linePrice.setRelShares(this.relSharesField.getIntValue());
	}

	/**
	 * Clearing lastPriceType first makes the refreshSubscriptions triggered by the restored type
	 * treat it as a change, without discarding a stored mark price.
	 */
	public void setPrice(AlgoPrice linePrice) {
		this.lastPriceType = null;

		this.priceTypeBox.setPriceType(linePrice.getPriceType());
		if (linePrice.isPercentMode()) {
			this.percentField.setValue("%");
		} else {
			this.percentField.selectIndex(0);
		}

		this.amountField.setDisplayText(linePrice.getAmountText());
		this.offsetSpinner.setValue(linePrice.getOffset());
		this.limitPanel.setVisible(linePrice.isPercentMode());

		this.priceTimeField.setIntValue(linePrice.getTimeValue());
		this.priceTimeUnitBox.setSelectedItem(TimeUnit.getFromDuration(linePrice.getDurationMillis()));

		this.relBaseSpinner.setValue(linePrice.getRelBase());
		this.relIncrementSpinner.setValue(linePrice.getRelIncrement());
		this.relSharesField.setIntValue(linePrice.getRelShares());

		// Runs after the percent combo and amount are restored, so the row shows either the amount
		// field or the spinner to match.
		refreshLayout();

		refreshSign(linePrice.getSide());
	}

	/**
	 * Unlike reset, this also drops the trade listener and leaves the value label as it is.
	 */
	public void destroy() {
		MovingAverageRegistry.removeListener(this.maSubscriber);
		unsubscribe();
		this.tradeListener.unsubscribe();
	}

	/**
	 * Returns early when the lines panel is disabled, leaving movingAverageParams and
	 * lastPriceType untouched, so the next call still sees the old state as changed. The steps run
	 * in order: drop a stale moving average, drop quote listeners on a type change, subscribe for
	 * the new type, then set the value label. Each subscribe branch sets lastPriceType first so
	 * that repeated calls with the same type do not subscribe twice.
	 */
	public void refreshSubscriptions() {
		PriceType priceType = this.priceTypeBox.getPriceType();

		// Built before the disabled check because createMovingAverage also runs validate; a null
		// key means no moving average should be registered.
		MovingAverageKey2 newMovingAverageParams = createMovingAverage();

		if (AlgoLinesPanel.isDisabled(this.context)) {
			return;
		}
		if (((this.movingAverageParams != null)
				&& (!this.movingAverageParams.equals(newMovingAverageParams)))) {
			MovingAverageRegistry.removeListener(this.maSubscriber);
			// Pushing the unset marker through the listener clears the value of the old average
			// before a new one arrives.
			this.maSubscriber.priceChanged(Double.MAX_VALUE);
		}

		if (priceType != this.lastPriceType) {
			unsubscribe();
			setValueText(Double.MAX_VALUE);
		}

		// Leaving RELATIVE_TO_POSITION stops the trade listener. lastPriceType becomes NONE rather
		// than staying equal to the old type, so the comparisons below still see the new type as
		// changed.
		if ((priceType != this.lastPriceType)
				&& (this.lastPriceType == PriceType.RELATIVE_TO_POSITION)) {
			this.lastPriceType = PriceType.NONE;
			this.tradeListener.unsubscribe();
		}

		if ((newMovingAverageParams != null)
				&& (!newMovingAverageParams.equals(this.movingAverageParams))) {
			MovingAverageRegistry.addListener(this.maSubscriber, newMovingAverageParams);
		}

		if ((priceType == PriceType.BID)
				|| (priceType == PriceType.ASK)
				|| (priceType == PriceType.LAST)
				|| (priceType == PriceType.VWAP)) {
			if (priceType != this.lastPriceType) {
				this.lastPriceType = priceType;
				subscribe();
			}
		}
		this.valueLabel.setForeground(null);

		if (priceType == PriceType.MARK_PRICE) {
			// a stored price only applies while the line stays on the mark price
			if ((this.lastPriceType != null)
					&& (this.lastPriceType != priceType)) {
				this.lastPrice = Double.MAX_VALUE;
			}
			// No stored price: subscribe to live data once. A stored price: stop live updates and
			// show the stored one in red.
			if (this.lastPrice == Double.MAX_VALUE) {
				if (priceType != this.lastPriceType) {
					this.lastPriceType = priceType;
					subscribe();
				}
			} else {
				unsubscribe();
				setValueText(this.lastPrice);
				this.valueLabel.setForeground(Color.red);
			}
		}

		if (priceType == PriceType.RELATIVE_TO_POSITION) {
			if (priceType != this.lastPriceType) {
				this.lastPriceType = priceType;
				this.tradeListener.subscribe();
			}
			// Seeds the trade listener with the contract's last trade price whenever a contract is
			// set, not only when the type changes.
			if (!Contract2.isEmpty(AlgoLinesPanel.getContext(this.context).getContract())) {
				this.tradeListener.setLastTradePrice(AlgoLinesPanel.getContext(this.context).getContract().getTradeInfo().getLastPrice());
			}
		}

		if (priceType == PriceType.MY_LAST_TRADE) {
			setValueText(AlgoLinesPanel.getTickData(this.context).getLastTradePrice());
		}

		if (priceType == PriceType.RELATIVE_TO_TRADED) {
			setValueText(computeRelativePrice());
		}

		// NONE and ABSOLUTE have no derived price to show, so the label is emptied and the warning
		// row hides.
		if (priceType == PriceType.NONE) {
			setValueText(Double.MAX_VALUE);
		} else if (priceType == PriceType.ABSOLUTE) {
			setValueText(Double.MAX_VALUE);
		}

		this.movingAverageParams = newMovingAverageParams;
		this.lastPriceType = priceType;
	}

	/**
	 * Shows a value wrapped in "[ " and " ]" using the instrument's formatter. The unset marker or
	 * a missing formatter gives an empty text, which hides the warning panel.
	 */
	private void setValueText(double value) {
		String price;
		if ((value != Double.MAX_VALUE) && (AlgoLinesPanel.getInstrument(this.context).getFormatter() != null)) {
			price = "[ " + AlgoLinesPanel.getInstrument(this.context).getFormatter().format(value, AlgoLinesPanel.getInstrument(this.context)) + " ]";
		} else {
			price = "";
		}

		this.valueLabel.setText(price);

		updateWarningVisibility();
	}

	/**
	 * The warning panel is visible exactly when the value label has text, so every path that
	 * changes the label must call this.
	 */
	private void updateWarningVisibility() {
		if (this.valueLabel.getText().length() < 1) {
			this.warningPanel.setVisible(false);
		} else {
			this.warningPanel.setVisible(true);
		}
	}

	public void reset() {
		MovingAverageRegistry.removeListener(this.maSubscriber);
		unsubscribe();
		setValueText(Double.MAX_VALUE);
	}

	/**
	 * The VWAP tick tag is added only for the VWAP type. The listener is seeded with the
	 * contract's current quote so a value can show before the next update.
	 */
	private void subscribe() {
		PriceType priceType = this.priceTypeBox.getPriceType();
		AlgoLinesPanel.getContext(this.context).getContract().addListener(this.vwapListener, 9);
		if (priceType == PriceType.VWAP) {
			AlgoLinesPanel.getContext(this.context).getContract().getTickSubscriptions().addTag(TorleRelRegistry.VWAP_TICK, this.vwapListener);
			this.vwapTagged = true;
		}
		this.vwapListener.setQuote(AlgoLinesPanel.getContext(this.context).getContract().getQuote());
	}

	/**
	 * The VWAP tag is removed when subscribe added it.
	 */
	private void unsubscribe() {
		AlgoLinesPanel.getContext(this.context).getContract().removeListener(this.vwapListener);
		if (this.vwapTagged) {
			this.vwapTagged = false;
			AlgoLinesPanel.getContext(this.context).getContract().getTickSubscriptions().removeTag(TorleRelRegistry.VWAP_TICK, this.vwapListener);
		}
	}

	/**
	 * Returns Double.MAX_VALUE whenever an input is unset or shares is zero, which also avoids the
	 * integer division by zero below. Side '1' gives -1 and every other side +1.
	 */
	private double computeRelativePrice() {
		try {
			double side = AlgoLinesPanel.getOrderInfo(this.context).getSideChar() != '1' ? 1.0D : -1.0D;

			double base = this.relBaseSpinner.getDoubleValue();
			double increment = this.relIncrementSpinner.getDoubleValue();
			int shares = this.relSharesField.getIntValue();
			int precision = AlgoLinesPanel.getTickData(this.context).getPrecision();

			boolean unavailable = (base == Double.MAX_VALUE) || (increment == Double.MAX_VALUE) || (shares == Integer.MAX_VALUE)
					|| (shares == 0) || (precision == Integer.MAX_VALUE);

			// the base moves by one increment for every full block of shares
			double limitPrice = unavailable ? Double.MAX_VALUE : base + side * increment * (precision / shares);

			return limitPrice;
		} catch (NumberFormatException e) {
		}
		return Double.MAX_VALUE;
	}

	/**
	 * Returns null, and so registers no moving average, when the contract is empty, the time unit
	 * or time value is unset, no algorithm matches the price type, or the line fails validate for
	 * the context's order type.
	 */
	private MovingAverageKey2 createMovingAverage() {
		Contract2 contract = AlgoLinesPanel.getContext(this.context).getContract();
		int timeValue = this.priceTimeField.getIntValue();
		TimeUnit timeUnit = (TimeUnit) this.priceTimeUnitBox.getSelectedItem();
		Algorithm indicator = Algorithm.getByPricetype(this.priceTypeBox.getPriceType());

		if ((Contract2.isEmpty(contract))
				|| (timeUnit == null)
				|| (timeValue == Integer.MAX_VALUE)
				|| (indicator == null)) {
			return null;
		}

		ValidationCollector errorCollector = new ValidationCollector();
		validate(errorCollector, this.context.getOrderType());
		if (!errorCollector.isValid()) {
			return null;
		}

		// The key also carries the order settings' outside-RTH flag, so toggling that flag gives a
		// different key and a re-subscription.
		return new MovingAverageKey2(contract, indicator, timeValue, timeUnit, AlgoLinesPanel.getOrderInfo(this.context).getSettings().isOutsideRth());
	}

	/**
	 * Collects errors without throwing; markInvalid flags a field that is unset, while addError
	 * and addFieldError add a message text as well.
	 */
	public void validate(ValidationErrors errorCollector, OrderType orderType) {
		PriceType priceType = getPriceTypeBox().getPriceType();

		double offset = getOffsetSpinner().getDoubleValue();
		double baseMidpoint = getRelBaseSpinner().getDoubleValue();
		double increment = getRelIncrementSpinner().getDoubleValue();
		int shares = getRelSharesField().getIntValue();
		int priceTime = getPriceTimeField().getIntValue();
		TimeUnit timeUnit = (TimeUnit) getPriceTimeUnitBox().getSelectedItem();

		if ((orderType == OrderType.LIMIT)
				&& (priceType == PriceType.NONE)) {
			errorCollector.addError(Language.get("Warn_limit_not_null"));
			errorCollector.addFieldError(getPriceTypeBox(), Language.get("Warn_limit_not_null"));
		}

		// An ABSOLUTE price with an unset offset is flagged only for LIMIT and STOP_LIMIT orders.
		if (((orderType == OrderType.LIMIT)
				|| (orderType == OrderType.STOP_LIMIT))
				&& (priceType == PriceType.ABSOLUTE)
				&& (offset == Double.MAX_VALUE)) {
			errorCollector.markInvalid(getOffsetSpinner());
		}

		// For a limit-priced order that is not a stop type, a buy (side '1') pegged to the bid or
		// a sell pegged to the ask is rejected. This applies only when the instrument's own order
		// type is also limit-priced.
		if (((!orderType.isStopType()))
				&& (orderType.isLimitPriced())) {
			if ((AlgoLinesPanel.getOrderInfo(this.context).getSideChar() == '1') && (priceType == PriceType.BID)
					&& (AlgoLinesPanel.getInstrument(this.context).getOrderType().isLimitPriced())) {
				errorCollector.addError(Language.get("Warn_buy_bid"));
				errorCollector.addFieldError(getPriceTypeBox(), Language.get("Warn_buy_bid"));
			} else if ((OrderUtil.isSell(AlgoLinesPanel.getOrderInfo(this.context).getSideChar()))
					&& (priceType == PriceType.ASK)
					&& (AlgoLinesPanel.getInstrument(this.context).getOrderType().isLimitPriced())) {
				errorCollector.addError(Language.get("Warn_sell_ask"));
				errorCollector.addFieldError(getPriceTypeBox(), Language.get("Warn_sell_ask"));
			}
		}

		if (orderType.isLimitPriced()) {
			if ((priceType == PriceType.MOVING_AVG)
					|| (priceType == PriceType.EXP_MOVING_AVG)
					|| (priceType == PriceType.MOVING_VWAP)) {
				// Checked in order: unset, then under 5 seconds (3 SECONDS fails while 3 MINUTES
				// passes this check), then above the unit's maximum quantity, whose message names
				// both that maximum and the unit.
				if (priceTime == Integer.MAX_VALUE) {
					errorCollector.markInvalid(getPriceTimeField());
				} else if ((priceTime < 5)
						&& (timeUnit == TimeUnit.SECONDS)) {
					errorCollector.addError(Language.get("Warn_less_five_seconds"));
					errorCollector.addFieldError(getPriceTimeField(), Language.get("Warn_less_five_seconds"));
				} else if (priceTime > timeUnit.maxQuantity()) {
					String errorText = Language.format("Requested_time_exceeds_max", new String[]{"" + timeUnit.maxQuantity(), timeUnit.text()});
					errorCollector.addError(errorText);
					errorCollector.addFieldError(getPriceTimeField(), errorText);
					errorCollector.addFieldError(getPriceTimeUnitBox(), errorText);
				}
			}
		}

		if (orderType.isLimitPriced()) {
			if ((priceType == PriceType.RELATIVE_TO_TRADED)
					|| (priceType == PriceType.RELATIVE_TO_POSITION)) {
				if (baseMidpoint == Double.MAX_VALUE) {
					errorCollector.markInvalid(getRelBaseSpinner());
				}
				if (increment == Double.MAX_VALUE) {
					errorCollector.markInvalid(getRelIncrementSpinner());
				}
				// Zero shares gets its own message because computeRelativePrice divides by the
				// share count; an unset count is only marked invalid.
				if (shares == 0) {
					errorCollector.addError(Language.get("Warn_cannot_be_zero"));
					errorCollector.addFieldError(getRelSharesField(), Language.get("Warn_cannot_be_zero"));
				} else if (shares == Integer.MAX_VALUE) {
					errorCollector.markInvalid(getRelSharesField());
				}
			}
		}

		// The amount checks below apply only in percent mode.
		if (!isPercentMode()) {
			return;
		}

		if (this.amountField.isEmpty()) {
			errorCollector.markInvalid(this.amountField);
		}

		double offsetVal = this.offsetSpinner.getDoubleValue();
		double amount = NumberParser.parseDouble(this.amountField.getText());
		// The offset and amount must not have opposite signs. An offset of -0.5 with an amount of
		// 2 gives -1.0 < 0, so both fields are flagged as one group error.
		if ((offsetVal != Double.MAX_VALUE)
				&& (offsetVal * amount < 0.0D)) {
			errorCollector.addGroupError(AlgoLinesPanel.getErrorTitle(), new JComponent[]{this.offsetSpinner, this.amountField});
		}
	}

	// -- Access for the line's listeners and validator

	/** The line's price is computed again from its current input. */
	public void updatePrice() {
		refreshSubscriptions();
	}

	public PriceTypeBox getPriceTypeCombo() {
		return this.priceTypeBox;
	}

	/** The same as validate. */
	public void validatePrice(ValidationErrors errors, OrderType orderType) {
		validate(errors, orderType);
	}

	/** The field TextFocusListener watches: the relative share count. */
	static DurationField getPriceTypeBox(AlgoPricePanel panel) {
		return panel.relSharesField;
	}

	/** The field OrderFieldFocusListener watches: the moving average's time. */
	static DurationField getPriceField(AlgoPricePanel panel) {
		return panel.priceTimeField;
	}

	/**
	 * Gives the line's listeners access to the price type combo.
	 */
	static PriceTypeBox getPriceTypeBoxOf(AlgoPricePanel panel) {
		return panel.priceTypeBox;
	}

	/** A new amount unit (currency or percent) lays the offset row out again. */
	static void toggleDetails(AlgoPricePanel panel) {
		panel.refreshLayout();
	}

	/** The limit part shown in percent mode. */
	static JPanel getDetailsPanel(AlgoPricePanel panel) {
		return panel.limitPanel;
	}

	/**
	 * True when the limit part is shown, that is in percent mode.
	 */
	static boolean isDetailsVisible(AlgoPricePanel panel) {
		return panel.isPercentMode();
	}

	/**
	 * Lets the line's listeners show a price through the same formatting and empty-value rules as
	 * setValueText.
	 */
	static void setValueTextOf(AlgoPricePanel panel, double value) {
		panel.setValueText(value);
	}

	/** Shows a text (such as an error of the moving average) as the line's value. */
	static void setValueLabelOf(AlgoPricePanel panel, String text) {
		panel.valueLabel.setText(text == null ? "" : text);
		panel.updateWarningVisibility();
	}

	/** A new price type: the controls of the type, the sign for the side and its subscriptions. */
	static void onPriceTypeChanged(AlgoPricePanel panel, char side) {
		// The order matters: updateVisibility resets the values of hidden controls before
		// refreshSubscriptions reads them to build the moving-average key and the relative price.
		panel.updateVisibility();
		panel.refreshSign(side);
		panel.refreshSubscriptions();
	}

	/**
	 * Gives the line's listeners the relative base spinner.
	 */
	static NumberSpinner getRelBaseSpinnerOf(AlgoPricePanel panel) {
		return panel.relBaseSpinner;
	}

	/**
	 * Gives the line's listeners the relative increment spinner.
	 */
	static NumberSpinner getRelIncrementSpinnerOf(AlgoPricePanel panel) {
		return panel.relIncrementSpinner;
	}

	/**
	 * Returns the same relative share field as getPriceTypeBox(AlgoPricePanel).
	 */
	static DurationField getRelSharesFieldOf(AlgoPricePanel panel) {
		return panel.relSharesField;
	}
}
