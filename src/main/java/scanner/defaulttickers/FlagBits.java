package scanner.defaulttickers;

/**
 * Asks for the default tickers and gets the real-time, delayed and forex groups once they are
 * known.
 */
public interface FlagBits {
    /**
     * When called from InverseFormat, a group that has not arrived is replaced by the manager's
     * default tickers.
     */
    void onTickers(ChartOrder realtime, ChartOrder delayed, ChartOrder forex);
}
