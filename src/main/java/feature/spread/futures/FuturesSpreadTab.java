/*
 * Futures flavor of the strategy spread tab; each constructor fixes the flavor to FUTURES_SPREADS
 * and the security type to FUTURE. buildStrategy wires the combo grid with FuturesColumnSet and
 * FuturesStrategyFilter and fills the exchange and trading-class panels. createFilters builds the
 * FuturesContractLookup kept in filters2 and wraps it in FutureFilters. applyLimit and
 * reloadFilters end by applying a FuturesSpreadStrategy. filtersOf shares filters2 with
 * FuturesContractLookup, and the static toggle is read here and by all three helper classes.
 */
package feature.spread.futures;

import feature.spread.SpreadTab;
import feature.spread.StrategySpreadBase;
import feature.spread.options.FilterState;
import feature.spread.options.OptionFilters;

import javax.swing.SwingUtilities;

import jalrorio.ComboColumn;
import jalrorio.TextColorAction;

import jfix.SecurityType;

import elrelin.ColumnIdEnum;
import elrelin.ColumnIds;
import elrelin.ColumnPanel;

import belvalio.SpreadContent;
import belvalio.SpreadFlavor;

import trader.tab.TradeWindow;

import obtator.jutils.AppFlags;

public class FuturesSpreadTab extends StrategySpreadBase {

	private FilterState filters2;

	/**
	 * FuturesColumnSet prepends these to the base columns, and buildStrategy fills them with
	 * values.
	 */
	public static final ColumnIdEnum[] SPREAD_COLUMNS = { ColumnIdEnum.EXCHANGE,
			ColumnIdEnum.TRADING_CLASS };

	public FilterState getFilters2() {
		return filters2;
	}

	/**
	 * Re-derives filters2 from the new filters, the grid's column set and the pricing context,
	 * handing the previous filters2 to updateState.
	 */
	@Override
	public void setFilters(OptionFilters optionFilters) {
		super.setFilters(optionFilters);
		filters2 = getFilters().updateState(
				(TextColorAction) getCombo().getView().getColumnSet(), getPricingContext(),
				filters2);
	}

	/**
	 * Throws ClassCastException unless the installed filters are a FutureFilters, which is what
	 * createFilters returns.
	 */
	private FutureFilters getFuturesFilters() {
		return (FutureFilters) getFilters();
	}

	public FuturesSpreadTab(TradeWindow tradeWindow, SpreadContent content) {
		super(tradeWindow, content, SpreadFlavor.FUTURES_SPREADS,
				SecurityType.FUTURE);
	}

	public FuturesSpreadTab(SpreadTab spreadTab, String tag, String guid,
			String content) {
		super(spreadTab, tag, guid, content, SpreadFlavor.FUTURES_SPREADS,
				SecurityType.FUTURE);
	}

	public FuturesSpreadTab(TradeWindow tradeWindow, String tag, String guid,
			String content) {
		super(tradeWindow, tag, guid, content, SpreadFlavor.FUTURES_SPREADS,
				SecurityType.FUTURE);
	}

	@Override
	protected void buildStrategy() {
		int toggleValue = toggle;
		FuturesColumnSet colSet = new FuturesColumnSet(this);
		FuturesStrategyFilter f = new FuturesStrategyFilter(this);
		getCombo().setModel(
				colSet.createModel(true, getPricingContext(), null, null, f));
		colSet.bind(getCombo(), getPricingContext(), true);
		jalrorio.strategy.TickFlags request;
		// A default strategy from the quote's source, carrying the pricing context, is installed
		// and the grid is refreshed before the selector is reset; the selector's pick then
		// replaces it.
		request = getQuote().getStrategySource().createDefault();
		request.setContext(getPricingContext());
		getCombo().setStrategy(request);
		getCombo().refresh();
		colSet.getSelector().reset();
		getCombo().setStrategy(
				(jalrorio.strategy.TickFlags) colSet.getSelector().getSelected());
		populateColumn(colSet, ColumnIdEnum.EXCHANGE);
		populateColumn(colSet, ColumnIdEnum.TRADING_CLASS);
		((jalrorio.strategy.TickFlags) colSet.getSelector().getSelected()).setContext(getPricingContext());
		colSet.setStrategy(
				(jalrorio.strategy.TickFlags) colSet.getSelector().getSelected());
		getCombo().refresh();

		if (0 != toggleValue) {
			AppFlags.toggled = !AppFlags.toggled;
		}
	}

	public boolean isStrategyReady() {
		return getFuturesFilters().isReady();
	}

	/**
	 * Adds every value the column yields for the current quote and pricing context between
	 * beginUpdate and endUpdate. With toggle zero, a column with no panel makes this a no-op. Each
	 * value must be a String, or the cast throws.
	 */
	private void populateColumn(TextColorAction colSet, ColumnIdEnum columnId) {
		int toggleValue = toggle;
		ColumnPanel panel = colSet.getColumnMap().getPanel(columnId);
		if (0 == toggleValue) {
			if (panel == null)
				return;
		}
		panel.beginUpdate();
		for (Object value : columnId.getValues(getQuote(), getPricingContext())) {
			panel.addValue((String) value);
			if (0 != toggleValue) {
				return;
			}
		}
		panel.endUpdate();
	}

	/**
	 * Back filters come from the back, exchange and trading-class columns, and front filters from
	 * the front and trading-class columns. FuturesContractLookup tests contracts against the front
	 * ones only.
	 */
	@Override
	protected OptionFilters createFilters() {
		int toggleValue = toggle;
		filters2 = new FuturesContractLookup(this, getCombo()
				.getStrategy());
		filters2.getBackFilters().add(
				(ComboColumn) getCombo().getView().getColumnSet()
						.getColumnMap().getColumn(ColumnIds.BACK_COLUMN));
		filters2.getBackFilters().add(
				(ComboColumn) getCombo().getView().getColumnSet()
						.getColumnMap().getColumn(ColumnIds.EXCHANGE_COLUMN));
		filters2.getBackFilters().add(
				(ComboColumn) getCombo().getView().getColumnSet()
						.getColumnMap().getColumn(ColumnIds.TRADING_CLASS_COLUMN));

		filters2.getFrontFilters().add(
				(ComboColumn) getCombo().getView().getColumnSet()
						.getColumnMap().getColumn(ColumnIds.FRONT_COLUMN));
		filters2.getFrontFilters().add(
				(ComboColumn) getCombo().getView().getColumnSet()
						.getColumnMap().getColumn(ColumnIds.TRADING_CLASS_COLUMN));

		FutureFilters directionSet = new FutureFilters(filters2);
		if(AppFlags.toggled){
			
			toggleValue++;
			toggle = toggleValue;
		}
		return directionSet;

	}

	/**
	 * Static and shared by every instance; createFilters raises it by one each time it runs while
	 * AppFlags.toggled is set.
	 */
	public static int toggle;

	/**
	 * With toggle zero, a grid larger than the client's row limit marks the filters as too large,
	 * queues a LimitWarningTask on the Swing event thread and applies nothing. For example, with a
	 * limit of 500, a grid of 501 rows stops here, while 500 rows clear the flag and apply the
	 * strategy.
	 */
	@Override
	protected void applyLimit() {
		int toggleValue = toggle;
		if (0 == toggleValue) {
			if (getCombo().size() > getClient().getLimits()
					.getMaxRows()) {
				getFuturesFilters().setTooLarge(true);
				SwingUtilities.invokeLater(new LimitWarningTask(this));
				return;
			}
			getFuturesFilters().setTooLarge(false);
		}
		getStrategyHandle().apply(
				(new feature.spread.strategy.futures.FuturesSpreadStrategy(this)));
	}

	/**
	 * Unlike setFilters, this starts updateState from a fresh lookup on the current strategy
	 * rather than from the old filters2.
	 */
	@Override
	protected void reloadFilters() {
		FuturesContractLookup filters = new FuturesContractLookup(this,
				getFilters().getStrategy());
		filters2 = getFilters().updateState(
				(TextColorAction) getCombo().getView().getColumnSet(), getPricingContext(),
				filters);
		getStrategyHandle().apply(
				(new feature.spread.strategy.futures.FuturesSpreadStrategy(this)));
	}

	@Override
	public feature.spread.strategy.SpreadStrategy createStrategy() {
		return new feature.spread.strategy.futures.FuturesSpreadStrategy(this);
	}

	/**
	 * Lets FuturesContractLookup read the private filters2 of its owner.
	 */
	static FilterState filtersOf(FuturesSpreadTab tab) {
		return tab.filters2;
	}
}
