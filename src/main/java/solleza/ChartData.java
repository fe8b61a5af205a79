package solleza;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import solleza.misc.Series;

/**
 * The series of a chart, by symbol: bars, ticks, lines and indicators, the combo series apart,
 * with the symbols still waiting for data and the primary symbol of each contract.
 */
public class ChartData {

    private final Map<String, Series> barSeries = new HashMap<>();
    private final Map<String, Series> comboBarSeries = new HashMap<>();
    private final Map<String, Series> indicatorSeries = new HashMap<>();
    private final Map<String, Series> lineSeries = new HashMap<>();
    private final Map<String, Series> tickSeries = new HashMap<>();
    private final Map<String, Series> comboTickSeries = new HashMap<>();
    private final Set<String> pending = new HashSet<>();
    private final Map<Integer, String> primarySymbols = new HashMap<>();

    /**
     * The maps are handed out unlocked; callers synchronize on this object, as ChartDataModel
     * does.
     */
    public Map<String, Series> getBarSeries() { return barSeries; }
    public Map<String, Series> getComboBarSeries() { return comboBarSeries; }
    public Map<String, Series> getIndicatorSeries() { return indicatorSeries; }
    public Map<String, Series> getLineSeries() { return lineSeries; }
    public Map<String, Series> getTickSeries() { return tickSeries; }
    public Map<String, Series> getComboTickSeries() { return comboTickSeries; }

    /**
     * pending and primarySymbols are only touched under this object's lock.
     */
    public synchronized boolean isPending(String symbol) { return pending.contains(symbol); }

    /**
     * Adding a symbol that is already pending, or removing one that is absent, changes nothing.
     */
    public synchronized void setPending(String symbol, boolean isPending) {
        if (isPending) {
            pending.add(symbol);
        } else {
            pending.remove(symbol);
        }
    }

    /**
     * Null when no primary symbol was set for the contract id.
     */
    public synchronized String getPrimarySymbol(int contractId) { return primarySymbols.get(contractId); }

    public synchronized void setPrimarySymbol(int contractId, String symbol) { primarySymbols.put(contractId, symbol); }

    /** Drops every series and state. */
    public synchronized void clear() {
        // Clears the series maps under the same lock that ChartDataModel holds while reading and
        // writing them.
        barSeries.clear();
        comboBarSeries.clear();
        indicatorSeries.clear();
        lineSeries.clear();
        tickSeries.clear();
        comboTickSeries.clear();
        pending.clear();
        primarySymbols.clear();
    }
}
