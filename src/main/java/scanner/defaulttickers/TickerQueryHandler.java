/*
 * Handles the result of one default-ticker query for a scan. It turns the returned security
 * entries into conid/exchange pairs, capped at the scan's limit, and requests those contracts from
 * the client's contract service through an AttributeWriter. If the forex step fails instead, it
 * stores the empty default contract list under its query type in the InverseFormat results and
 * asks the queue to check completion.
 */
package scanner.defaulttickers;

import jclient.TradeRecord;
import jclient.AppContext;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import elrelin.SecurityEntry;
import elrelin.AlgoTraderKind;
import elrelin.ComponentRequest;

import jutils.StringUtils;

class TickerQueryHandler implements AlgoTraderKind
{
    final MainScreenDefaultTickersMgr$DefaultTickerQueryType queryType;
    final DefaultTickersScan scan;
    final InverseFormat manager;
    
    TickerQueryHandler(final InverseFormat manager, final MainScreenDefaultTickersMgr$DefaultTickerQueryType queryType, final DefaultTickersScan scan) {
        this.manager = manager;
        this.queryType = queryType;
        this.scan = scan;
    }
    
    /**
     * Fixed window name reported for these requests.
     */
    public String getWindowName() {
        return "MAINWIN";
    }
    
    public void onForexFailed(final AppContext appContext, final String str) {
        StringUtils.log("MainScreenDefaultTickersMgr.Can't populate by forex -" + str);
        InverseFormat.getResults(this.manager).put(this.queryType, DefaultTickersManager.getDefaultTickers());
        InverseFormat.checkComplete(this.manager);
    }
    
    /**
     * maxItems is the scan's own limit when StringUtils.isSet accepts it, and 3 otherwise. Entries
     * are read in order and the loop stops as soon as the set holds maxItems pairs. Example: a
     * limit of 2 with five entries requests the first two entries, while the default 3 with one
     * entry requests just that one.
     */
    public void process(final ComponentRequest componentRequest, final AppContext appContext, final TradeRecord tradeRecord) {
        final boolean reversed = DefaultTickersManager.reversed;
        final ArConidExchangePair set = new ArConidExchangePair();
        int limit = StringUtils.isSet((long)this.scan.getMaxItems()) ? 1 : 0;
        if (!reversed) {
            limit = (limit != 0) ? this.scan.getMaxItems() : 3;
        }
        final int maxItems = limit;
        final SecurityEntry[] entries = componentRequest.getResult().getEntries();
        final int length = entries.length;
        int i = 0;
        while (i < length) {
            final SecurityEntry entry = entries[i];
            set.add(new ConidExchangePair(entry.getConid(), entry.getExchange()));
            if (reversed) {
                return;
            }
            if (set.size() == maxItems) {
                break;
            }
            ++i;
        }
        DefaultTickersManager.client().contractService().request(set, new AttributeWriter(this));
    }
}
