package solleza;

import solleza.freechartbridge.ChartSeries;
import solleza.misc.Series;

/**
 * Encapsulates target information required to display tick data.
 *
 */
class TickResponseTarget
    implements ResponseTarget
{

    private final String symbol;
    private final boolean combo;
    private ChartSeries target;
    private ChartSeries secondTarget;
    private ChartSeries openClose;
    final SeriesStore owner;
    private boolean pending;

    /**
     * Returns the contract symbol to which this target applies.
     *
     */
    public String getSymbol()
    {
        return symbol;
    }

    /**
     * Indicates when the target is defined by a pair of contracts.
     *
     * @return <code>true</code> when the target is defined by a pair of contracts
     */
    public boolean isCombo()
    {
        return combo;
    }

    /**
     * Returns a flag indicating when the target has not yet been resolved.
     *
     * @return <code>true</code> when the series for the target has not yet been resolved
     */
    public boolean isPending()
    {
        return pending;
    }

    /**
     * Returns the underlying collection used to store data.
     *
     */
    public ChartSeries getTarget()
    {
        return target;
    }

    /**
     * Returns the line series for the symbol, or <code>null</code> for combos.
     *
     */
    public ChartSeries getSecondTarget()
    {
        return secondTarget;
    }

    /**
     * Returns the underlying collection used to open-close data.
     *
     */
    public ChartSeries getOpenClose()
    {
        return openClose;
    }

    /**
     * Returns <code>true</code> if the target series is set and its interval is shorter
     * than a day.
     *
     * @return <code>true</code> if the target series is set and its interval is shorter
     * than a day
     */
    public boolean hasData()
    {
        return target != null &&
            target.getInterval() < 86400L;
    }
    
    /**
     * Constructs target definition with defined symbol and series.
     *
     * @param symbol the symbol to which this target applies
     */
    TickResponseTarget(final SeriesStore seriesstore, final String symbol)
    {
        owner = seriesstore;
        this.symbol = symbol;
        combo = SymbolClassifier.isCombo(symbol);
        // Combos read the combo tick map and have no second target; open/close marks use the
        // primary contract's tick series when present.
        if(combo)
        {
            pending = SeriesStore.getSource(seriesstore).isPending(symbol);
            target = (ChartSeries)SeriesStore.getSource(seriesstore).getComboTickSeries().get(symbol);
            secondTarget = null;
            if(target != null)
            {
                final String primaryContractSymbol = SeriesStore.getSource(seriesstore).getPrimarySymbol(
                    target.getContractId());
                final ChartSeries secondContractSeries =
                    (ChartSeries)SeriesStore.getSource(seriesstore).getTickSeries().get(primaryContractSymbol);
                // Falls back to the combo series when the primary contract has no tick series.
                openClose = secondContractSeries != null ? secondContractSeries : target;
            } else
            {
                openClose = null;
            }
        } else
        {
            // Non-combo targets always start pending and mark open/close on their own tick series.
            pending = true;
            target = (ChartSeries)SeriesStore.getSource(seriesstore).getTickSeries().get(symbol);
            secondTarget = (ChartSeries)SeriesStore.getSource(seriesstore).getLineSeries().get(symbol);
            openClose = target;
        }
    }

    @Override
    public String toString()
    {
        StringBuilder description = new StringBuilder();
        description.append("TickResponseTarget[").append(symbol).append(" target:").append(target);
        if(!HmdsDataMgr.db)
        {
            description.append(" openClose:").append(openClose);
            description.append(combo ? " +combo" : "");
        }
        description.append("]");
        return description.toString();
    }

    public Series getOpenCloseTarget()
    {
        return getOpenClose();
    }

    public Series getChartTarget()
    {
        return getSecondTarget();
    }

    public Series getTargetValue()
    {
        return getTarget();
    }
}
