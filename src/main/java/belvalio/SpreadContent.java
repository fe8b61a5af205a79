package belvalio;

import feature.spread.SpreadWorkspace;
import feature.spread.gui.SpreadPanel;
import feature.spread.options.OptionFilters;

import java.io.Serializable;

import jclient.AppContext;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * Tab content describing a spread workspace by its underlying, currency, exchange,
 * option filters and spread flavor.
 */	
public class SpreadContent extends AbstractContent implements DontObfuscate, Serializable
{   
    /**
     * Serializable tab content whose state is cleared through refresh, which nulls the underlying.
     */
    private static final long serialVersionUID = 1L;

    /** identifies the underlying instrument for which the workspace was built. */
    private String m_underlying;
    private String m_currency;
    private String m_exchange;
    private OptionFilters m_optionFilters;
    private SpreadFlavor m_flavor;
    /** Whether the tab takes the focus once it is shown. */
    private boolean m_focusOnOpen = true;
    /** Whether a strategy's legs are shown expanded when it is refreshed. */
    private boolean m_strategyExpanded = true;
    
    public SpreadContent()
    {
    }

    public boolean isFocusOnOpen()
    {
        return m_focusOnOpen;
    }

    public boolean getStrategyDefault()
    {
        return m_strategyExpanded;
    }

    public OptionFilters getOptionFilters()
    {
        return m_optionFilters;
    }

    /** The underlying symbol of the spread, as getUnderlying gives it. */
    public String underlyingSymbol() {
        return getUnderlying();
    }

    public String getUnderlying()
    {
        return m_underlying;
    }

    public String getCurrency()
    {
        return m_currency;
    }

    public String getExchange()
    {
        return m_exchange;
    }

    public void setOptionFilters(OptionFilters filters)
    {
        m_optionFilters = filters;
    }

    @Override
    public void attach(AppContext context, TradeWindow tabs)
    {
        // Content saved without a flavor opens as futures spreads.
        if (m_flavor == null)
            m_flavor = SpreadFlavor.FUTURES_SPREADS;
        
        m_flavor.runSpread(tabs, this);
    }

    public void configure(String symbol, String currency, String exchange, SpreadFlavor flavor)
    {
        m_underlying = symbol;
        m_currency = currency;
        m_exchange = exchange;
        m_flavor = flavor;
    }

    @Override
    public void attachPanel(TabItem tab)
    {
        // Assumes the tab is a SpreadPanel; any other TabItem throws ClassCastException.
        SpreadPanel panel = (SpreadPanel) tab;
        SpreadWorkspace wksp = panel.getSpreadContext().getWorkspace();

        // Only a real workspace is persisted; any other workspace only logs a warning.
        if (wksp.isReal())
        {
            panel.getSpreadContext().getWorkspace().getStore().save(this);
        }
        else
        {
            StringUtils.warn("this tab should not be saved because it is not real");
        }
    }

    /**
     * Sets Spread state to nonexistant, so that it saves itself as such.
     */
    @Override
	public void refresh()
    {
        // With the underlying cleared, isActive becomes false, so this content is no longer
        // treated as worth saving.
        m_underlying = null;
    }

    @Override
    public boolean isActive()
    {
        // Active only while the underlying has a value, so content that is unconfigured or
        // refreshed counts as inactive.
        return StringUtils.hasValue(m_underlying);
    }

    @Override
    public String toString()
    {
        return "SpreadContent: m_underlying [" + m_underlying +"] " + super.toString();
    }
}
