/*
 * Writes rows to a file as lines ending in CRLF: a header from ExecController.formatHeader, then
 * one line per row from ExecController.formatRow, each encoded with the platform default charset.
 */
package talrenex;

import java.io.FileOutputStream;
import java.util.Iterator;

public class TradeFileExporter implements ScanRfqKind {

    /** Writes a header line and one line per row to the file; returns the number of rows. */
    public int exportTrades(String fileName, int[] visibleColumns, ExecTableColumnCollection visibleColumnInfo, 
            int timeColumn, boolean includePositions, int minSizeToIncludePositions, 
            boolean neverSetTimeFromCurrentTime, String currentDateTimeStr, TradeList rows) throws Exception {
        final int nTrades = rows.size();
        // Nothing is written when there are no more rows than timeColumn (for example 3 rows with
        // timeColumn 5) or when no columns are visible; the row count is still returned.
        if (nTrades <= timeColumn) return nTrades;
        int nColumns = visibleColumns.length;
        if (nColumns <= 0) return nTrades;

        try {
            FileOutputStream out = new FileOutputStream( fileName);
            try {
                out.write( (ExecController.formatHeader(visibleColumns, visibleColumnInfo, minSizeToIncludePositions, currentDateTimeStr) + "\r\n").getBytes() );
                Iterator iterator = rows.iterator();
                while (iterator.hasNext()) {
                    Trade row = (Trade) iterator.next();
                    String rowStr = ExecController.formatRow( row, visibleColumns, includePositions, minSizeToIncludePositions, neverSetTimeFromCurrentTime, currentDateTimeStr) + "\r\n";
                    out.write( rowStr.getBytes() );
                }
            }
            finally {
                // The stream is closed even when a write throws.
                out.close();
            }
        } catch (Exception e) {
            // Failures are logged and rethrown, so the caller still sees the exception.
            jutils.StringUtils.logError("Error exporting", e);
            throw e;
        }
        return nTrades;
    }
}
