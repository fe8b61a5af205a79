/*
 * Filters the default-ticker scans of a scanner parameter response in place. A scan is kept only
 * when some instrument in the response has a kind equal to the scan's instrument type, and each
 * dropped scan is logged.
 */
package scanner;

import java.util.Iterator;

import scanner.defaulttickers.DefaultTickersScan;
import scanner.defaulttickers.MainScreenDefaultTickers;

import jutils.StringUtils;

/**
 * Prepares received scanner parameters for use: default-ticker scans over an instrument type the
 * parameters do not offer are dropped.
 */
public final class ScanParameterProcessor {
    /**
     * Only static use; no instances are made.
     */
    private ScanParameterProcessor() {
    }

    public static void process(ScanParameterResponse response) {
        MainScreenDefaultTickers tickers = response.getMainScreenDefaultTickers();
        // Without default tickers or their scans there is nothing to filter.
        if (tickers == null || tickers.getScans() == null) {
            return;
        }
        for (Iterator it = tickers.getScans().iterator(); it.hasNext();) {
            DefaultTickersScan scan = (DefaultTickersScan) it.next();
            if (!offers(response, scan.getInstrumentType())) {
                StringUtils.log("Scanner instrument not offered, default-ticker scan dropped:" + scan.describe());
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                it.remove();
            }
        }
    }

    private static boolean offers(ScanParameterResponse response, String kind) {
        InstrumentList instruments = response.getInstruments();
        for (int i = 0; i < instruments.size(); i++) {
            // Linear search per scan; the first equal kind ends it.
            if (StringUtils.isEqual(instruments.get(i).getKind(), kind)) {
                return true;
            }
        }
        return false;
    }
}
