package feature.spread.options;

import feature.spread.SpreadTab;
import feature.spread.StrategySpreadBase;
import feature.spread.strategy.SpreadStrategy;
import feature.spread.strategy.options.OptionSpreadStrategy;

import jalrorio.TextColorAction;
import jalrorio.strategy.Strategy;

import jfix.SecurityType;

import belvalio.SpreadContent;
import belvalio.SpreadFlavor;

import trader.tab.TradeWindow;

/**
 * Options flavour of the strategy spread tab: the combos of one strategy over an underlying's
 * option chain, narrowed by the spread's filters.
 */
public class OptionSpreadModel extends StrategySpreadBase
{
	public OptionSpreadModel( TradeWindow window, SpreadContent content)
	{
		super( window, content, SpreadFlavor.OPTIONS, SecurityType.OPTION);
	}

	public OptionSpreadModel( SpreadTab tab, String name, String key, String underlying)
	{
		super( tab, name, key, underlying, SpreadFlavor.OPTIONS, SecurityType.OPTION);
	}

	/** The security type of the spread's legs. */
	public SecurityType getSecurityType()
	{
		// The pricing context is a security type, and both constructors pass OPTION to the base.
		return getPricingContext();
	}

	/** The line shown after the security type in the strategy's name: the underlying. */
	public String getSubtitle()
	{
		return getName();
	}

	/** The legs the filters pin to one value, as " [Expiry - MAR, Strike - 100]"; empty when none. */
	public String getSuffix()
	{
		// Empty while either the combo or the filters are missing.
		return getCombo() == null || getFilters() == null ? "" : buildLegDescription().toString();
	}

	/** The underlying and the strategy the spread searches. */
	public String getDescription()
	{
		Strategy strategy = getFilters() != null ? getFilters().getStrategy() : null;
		// Without filters or a strategy, the description is the name alone.
		return strategy != null ? getName() + " " + strategy.getName() : getName();
	}

	/** The search's columns over the quote's chain, run with the quote's default strategy. */
	@Override
	protected void buildStrategy()
	{
		TextColorAction columns = new TextColorAction();
		// The model is set, then the columns are bound, then the strategy applied. The refresh
		// comes last, so it runs with all three in place.
		getCombo().setModel( columns.createModel( true, getPricingContext(), null, null, null));
		columns.bind( getCombo(), getPricingContext(), true);
		Strategy strategy = getQuote().getStrategySource().createDefault();
		// The default strategy gets the pricing context before it is applied to the combo.
		strategy.setContext( getPricingContext());
		getCombo().applyStrategy( strategy);
		getCombo().refresh();
	}

	@Override
	protected OptionFilters createFilters()
	{
		return new OptionFilters();
	}

	@Override
	protected void applyLimit()
	{
		// A limit change and a filter reload both build a new strategy and hand it to the tab.
		getStrategyHandle().apply( createStrategy());
	}

	@Override
	protected void reloadFilters()
	{
		getStrategyHandle().apply( createStrategy());
	}

	@Override
	public SpreadStrategy createStrategy()
	{
		// A new strategy on each call, built over this spread.
		return new OptionSpreadStrategy( this);
	}
}
