package solleza;

import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;
import solleza.indicator.IndicatorRegistry;
import solleza.misc.Series;
import solleza.settings.hypothetical.HypotheticalSymbols;

/**
 * Encapsulates target information required to display data.
 */
class BarResponseTarget implements ResponseTarget {

    private final String symbol;
    private final boolean combo;
    private HighLowDataSeries target;
    private ChartSeries chart;
    private HighLowDataSeries openClose;
    final SeriesStore owner;
    private boolean pending;

    /**
     * Returns the symbol to which this target applies.
     */
	public String getSymbol() {
        return symbol;
    }

    /**
     * Indicates when the target is defined by a pair of contracts.
     *
     * @return <code>true</code> when the target is defined by a pair of contracts
     */
    public boolean isCombo() {
        return combo;
    }

    /**
     * Returns a flag indicating when the target has not yet been resolved.
     *
     * @return <code>true</code> when the series for the target has not yet been resolved
     */
	public boolean isPending() {
        return pending;
    }
    
    /**
     * Returns the underlying collection used to store bar (high-low) data.
     */
    public HighLowDataSeries getTarget()
    {
    	return target;
    }

    /**
     * Returns the line series of the target, or <code>null</code> when none.
     */
    public ChartSeries getChart()
    {
    	return chart;
    }

    /**
     * Returns the underlying collection used to open close marks.
     */
    public HighLowDataSeries getOpenClose()
    {
    	return openClose;
    }
    
    /**
     * Returns <code>true</code> if the series has been initialized and contains more than
     * one data item.
     *
     * @return <code>true</code> if the series has been initialized and contains more than
     * one data item
     */
	public boolean hasData()
    {
        // A single item is not counted as data; at least two items are needed.
        return target != null &&
            target.hasMultipleItems();
    }
    
    /**
     * Constructs target definition with defined symbol and series.
     *
     * @param symbol the symbol to which this target applies
     */
    BarResponseTarget(final SeriesStore seriesstore, final String symbol)
    {
        owner = seriesstore;
        this.symbol = symbol;
        // Combo targets read from the combo series maps and get no line series; other targets read
        // from the plain maps.
        combo = SymbolClassifier.isCombo(symbol);

        // Resolve combo target
        if(combo)
        {
            // Only combos take their pending state from the source; every other target starts
            // pending.
            pending = SeriesStore.getSource(seriesstore).isPending(symbol);
            target = (HighLowDataSeries)SeriesStore.getSource(seriesstore).getComboBarSeries().get(symbol);
            chart = null;
            if(target != null)
            {
                // Open/close marks come from the primary contract's series, falling back
                // to the combo series.
                final String primaryContractSymbol = SeriesStore.getSource(seriesstore).getPrimarySymbol(
                    target.getContractId());
                // The primary contract's series is looked up in the plain bar map by the primary
                // symbol of the combo's contract id.
                final HighLowDataSeries secondContractSeries =
                    (HighLowDataSeries)SeriesStore.getSource(seriesstore).getBarSeries().get(primaryContractSymbol);
                // Falls back to the combo series itself when the primary contract has no bar
                // series.
                openClose = secondContractSeries != null ? secondContractSeries : target;
            } else
            {
                // Without a combo series there is nothing to mark, so open/close stays null.
                openClose = null;
            }

        // Initialize otherwise
        } else
        {
            // Determine pending state
            pending = true;

            // Check for hypothetical symbol
            final boolean isHypothetical = HypotheticalSymbols.contains(symbol);

            // Lookup series
            if(isHypothetical)
            {
                target = (HighLowDataSeries)SeriesStore.getSource(seriesstore).getBarSeries().get(symbol);
                chart = null;
                // Hypothetical symbols get no line series and mark open/close on their own bar
                // series.
                openClose = target;
            }
            else if(IndicatorRegistry.isIndicator(symbol))
            {
                // Indicators take bars from the indicator map unless HmdsDataMgr.db is set, in
                // which case the plain bar map is used.
                target = (HighLowDataSeries)SeriesStore.getSource(seriesstore).getIndicatorSeries().get(symbol);
                chart = (ChartSeries)SeriesStore.getSource(seriesstore).getLineSeries().get(symbol);
                if(HmdsDataMgr.db)
                {
                    target = (HighLowDataSeries)SeriesStore.getSource(seriesstore).getBarSeries().get(symbol);
                    chart = (ChartSeries)SeriesStore.getSource(seriesstore).getLineSeries().get(symbol);
                }
            } else
            {
                target = (HighLowDataSeries)SeriesStore.getSource(seriesstore).getBarSeries().get(symbol);
                chart = (ChartSeries)SeriesStore.getSource(seriesstore).getLineSeries().get(symbol);
            }
            // Non-combo targets always mark open/close on their own bar series, which may be null.
            openClose = target;
        }
    }
    
    @Override
    public String toString()
    {
        StringBuilder description = new StringBuilder();
        description.append("BarResponseTarget[").append(symbol).append(" target:").append(target);
        if(!HmdsDataMgr.db)
        {
        	description.append(" openClose:").append(openClose);
        	description.append(combo ? " +combo" : "");
        }
        description.append("]");
        return description.toString();
    }

	public Series getOpenCloseTarget() {
		return getOpenClose();
	}

	public Series getChartTarget() {
		return getChart();
	}

	public Series getTargetValue() {
		return getTarget();
	}
}
