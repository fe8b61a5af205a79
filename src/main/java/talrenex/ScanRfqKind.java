package talrenex;

/** Writes executions to a file: the given columns of each execution, after a header line. */
public interface ScanRfqKind {

    /**
     * Declared to throw any Exception, so callers must handle every kind.
     */
    int exportTrades(String fileName, int[] visibleColumns, ExecTableColumnCollection visibleColumnInfo,
            int timeColumn, boolean includePositions, int minSizeToIncludePositions,
            boolean neverSetTimeFromCurrentTime, String currentDateTimeStr, TradeList rows) throws Exception;
}
