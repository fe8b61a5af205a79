/*
 * Receives scanner parameters for a DefaultTickersManager, stores and processes them, then adds
 * each configured default-ticker scan to the manager's InverseFormat and starts the queries. Each
 * failure path, meaning no response, an invalid response, a processing error or a later exception,
 * logs and then calls InverseFormat.finish on the manager's queue. finish is also called when
 * startQueries returns false.
 */
package scanner.defaulttickers;

import jutils.StringUtils;

import scanner.ScanParameterResponse;
import scanner.ScanResponse;
import scanner.ScannerListItem;
import scanner.ScanParameterProcessor;

/**
 * Created by enqueue and passed to fetchParameters; it holds its manager so it can use the static
 * accessors.
 */
class DefaultTickersResponseHandler implements TickFlags
{
    final DefaultTickersManager owner;
    
    DefaultTickersResponseHandler(final DefaultTickersManager owner) {
        this.owner = owner;
    }
    
    /**
     * The response is stored on the manager before ScanParameterProcessor runs, so responseOf
     * returns the processed object and later fetchParameters calls reuse it. Example: a valid
     * response whose MainScreenDefaultTickers is null logs, adds no scans and still reaches
     * startQueries.
     */
    @Override
    public void onParameterResponse(final ScanParameterResponse response) {
        final boolean reversed = DefaultTickersManager.reversed;
        ScanParameterResponse current = response;
        if (!reversed) {
            if (current == ScanParameterResponse.NONE) {
                InverseFormat.finish(DefaultTickersManager.getTickerQueue(this.owner));
                StringUtils.warning("MainScreenDefaultTickersMgr.Scanner instrument response is NULL or not valid.");
                return;
            }
            current = response;
        }
        Exception ex;
        if (!reversed) {
            if (!current.isValid()) {
                InverseFormat.finish(DefaultTickersManager.getTickerQueue(this.owner));
                StringUtils.warning("MainScreenDefaultTickersMgr.Scanner instrument response is NULL or not valid.");
                return;
            }
            DefaultTickersManager.setResponse(this.owner, response);
            try {
                ScanParameterProcessor.process(DefaultTickersManager.responseOf(this.owner));
                current = DefaultTickersManager.responseOf(this.owner);
            }
            catch (final Exception e) {
                ex = e;
                StringUtils.error("MainScreenDefaultTickersMgr.Can't load default tickers.", ex);
                InverseFormat.finish(DefaultTickersManager.getTickerQueue(this.owner));
                return;
            }
        }
        try {
            final MainScreenDefaultTickers tickers = current.getMainScreenDefaultTickers();
            MainScreenDefaultTickers checked = tickers;
            // Missing tickers or a missing scan list only skip adding scans; control still falls
            // through to startQueries below.
            request: {
                if (!reversed) {
                    if (checked == null) {
                        StringUtils.log("MainScreenDefaultTickersMgr.Scanner request for default tickers can't start: 'MainScreenDefaultTickers' is empty.");
                        break request;
                    }
                    checked = tickers;
                }
                DefaultTickersScans scans = checked.getScans();
                if (!reversed) {
                    if (scans == null) {
                        StringUtils.log("MainScreenDefaultTickersMgr.Scanner request for default tickers can't start: 'MainScreenDefaultTickers' is empty.");
                        break request;
                    }
                    scans = tickers.getScans();
                }
                // Every list item is cast to DefaultTickersScan; an item of another type throws,
                // and the catch below logs it and finishes the queue.
                for (final ScannerListItem item : (Iterable<ScannerListItem>)scans) {
                    final DefaultTickersScan defaultTickersScan = (DefaultTickersScan)item;
                    InverseFormat.addScan(DefaultTickersManager.getTickerQueue(this.owner), defaultTickersScan);
                    StringUtils.log("MainScreenDefaultTickersMgr.Scanner request for default tickers:" + defaultTickersScan.describe());
                    if (reversed) {
                        break request;
                    }
                }
                if (reversed) {
                    StringUtils.log("MainScreenDefaultTickersMgr.Scanner request for default tickers can't start: 'MainScreenDefaultTickers' is empty.");
                }
            }
            InverseFormat inverseFormat = DefaultTickersManager.getTickerQueue(this.owner);
            if (!reversed) {
                // On true the method returns without finishing the queue; on false the queue is
                // finished right away.
                if (InverseFormat.startQueries(inverseFormat)) {
                    return;
                }
                inverseFormat = DefaultTickersManager.getTickerQueue(this.owner);
            }
            InverseFormat.finish(inverseFormat);
            return;
        }
        catch (final Exception e) {
            ex = e;
        }
        StringUtils.error("MainScreenDefaultTickersMgr.Can't load default tickers.", ex);
        InverseFormat.finish(DefaultTickersManager.getTickerQueue(this.owner));
    }
    
    /**
     * Scan responses are ignored by this handler.
     */
    public void onScanResponse(final ScanResponse scanResponse) {
    }
}
