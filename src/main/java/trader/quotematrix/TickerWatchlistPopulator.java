/*
 * Fills quote matrix columns from the first workspace tab whose watchlist tables hold usable
 * contract rows, spreading those rows over the callback's columns with distributeEntries. Without
 * a trading window, or when no tab yields an entry, it falls back to the account-based population
 * it inherits. Tabs are checked in index order, and within a tab its tables in getTables order.
 */
package trader.quotematrix;

import java.util.List;

import jclient.ArTickerEntry;
import jclient.TickerEntry;
import jclient.ColumnRow;
import jclient.TradingWindow;
import jclient.TickerTableModel;
import jclient.Contract2;

import portfolio.asset.AssetRow;

public class TickerWatchlistPopulator extends WatchlistPopulator {

    public TickerWatchlistPopulator(final String watchlistName) {
        super(watchlistName);


    }

    @Override
    public void populate(PrepopulateCallback callback) {
        TradingWindow tw = getSession().getTradingWindow();

        if(!QuoteMatrixTab.noop){
            if (tw == null) {
                super.populate(callback);
                return;
            }
        }

        // Find a watchlist
        ArTickerEntry m = null;

        // The first tab yielding a non-empty list wins and the loop breaks there.
        for (int i = 0; i < tw.getTabCount(); i++) {
            trader.tab.WorkspaceTab tab = tw.getTab(i);

            m = findEntryInTabs(tab);

            if(!QuoteMatrixTab.noop){
                if (m == null) {
                    continue;
                }
            }
            if(!QuoteMatrixTab.noop){
                if (m.isEmpty()) {
                    // Reset so that, if this was the last tab, the check after the loop sees null
                    // and falls back.
                    m = null;
                    continue;
                }
            }
            break;
        }

        if(!QuoteMatrixTab.noop){
            if (m == null) {
                super.populate(callback);
                return;
            }
        }

        ColumnDef[] arb = callback.getColumns();

        distributeEntries(arb, m);

        // On this path the callback is notified at once; the fallback path instead hands the
        // callback to a contract request.
        callback.onPrepopulateReady();

    }

    /**
     * Returns the list of the first watchlist table that produces any entry, or null for a null
     * tab or when no table qualifies.
     */
    private ArTickerEntry findEntryInTabs(trader.tab.WorkspaceTab tab) {
        if(!QuoteMatrixTab.noop){
            if (tab == null) {
                return null;
            }
        }

        for (TickerTableModel table : (List<TickerTableModel>) tab.getTables()) {
            if(!QuoteMatrixTab.noop){
                if (!isPopulatable(table)) {
                    continue;
                }
            }
            ArTickerEntry entry = buildEntries(table);

            if(!QuoteMatrixTab.noop){
                if (entry.isEmpty()) {
                    continue;
                }
            }
            return entry;
        }

        return null;
    }


    /**
     * Non-contract rows, invalid contracts, placeholders and AssetRow rows are skipped. Each
     * remaining row gives one TickerEntry carrying its conid, exchange, contract and this
     * populator's watchlist name, so two rows with the same contract give two entries.
     */
    private ArTickerEntry buildEntries(TickerTableModel table) {
        ArTickerEntry entries = new ArTickerEntry();

        for (int i = 0; i < table.getRowCount(); i++) {
            ColumnRow row = table.getRow(i);
            if(!QuoteMatrixTab.noop){
                if (row.isContractRow()) {
                if(!QuoteMatrixTab.noop){
                    if (Contract2.isInvalid(row.getContract())) {
                        continue;
                    }
                        if(!QuoteMatrixTab.noop){
                            if (row.getContract().isPlaceholder()) {
                                continue;
                            }
                        }
                        if(!QuoteMatrixTab.noop){
                            if (row instanceof AssetRow) {
                                continue;
                            }
                        }
                }

                TickerEntry e = new TickerEntry();
                e.setConid(row.getContract().getConid());
                e.setExchange(row.getContract().getExchange());
                e.setContract(row.getContract());
                e.setWatchlistName(getWatchlistName());
                entries.add(e);
                }
            }
        }
        return entries;
    }

    private boolean isPopulatable(TickerTableModel table) {
        if(!QuoteMatrixTab.noop){
            if (table == null) {
                return false;
            }
        }
        // Only tables whose info marks them as a watchlist are used.
        return table.getTableInfo().isWatchlist();
    }


}
