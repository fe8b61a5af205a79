package trader.quotematrix;

import jclient.ArTickerEntry;
import jclient.Contract2;
import jclient.ContractsListener;
import jclient.TickerEntry;

import jutils.StringUtils;

/**
 * Takes the contracts of the positions a watchlist asked for, spreads them as tickers over the
 * watchlist's columns and tells the watchlist it is filled.
 */
class PointList implements ContractsListener {

    final WatchlistPopulator owner;
    final PrepopulateCallback callback;

    PointList(WatchlistPopulator owner, PrepopulateCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onContracts(Contract2[] contracts) {
        ArTickerEntry entries = new ArTickerEntry();
        for (int i = 0; i < contracts.length; i++) {
            Contract2 contract = contracts[i];
            // Invalid contracts are skipped, so fewer entries than contracts may be spread.
            if (Contract2.isInvalid(contract)) {
                continue;
            }
            TickerEntry entry = new TickerEntry();
            entry.setConid(contract.getConid());
            entry.setExchange(contract.getExchange());
            entry.setContract(contract);
            entry.setWatchlistName(owner.getWatchlistName());
            entries.add(entry);
        }
        // Entries are spread before ready is signalled, so the watchlist opens already filled.
        owner.distributeEntries(callback.getColumns(), entries);
        callback.onPrepopulateReady();
    }

    @Override
    public void onError(String message) {
        StringUtils.warn("Watchlist " + owner.getWatchlistName() + " not filled: " + message);
        // On error the watchlist still opens, with its columns left unfilled.
        callback.onPrepopulateReady();
    }
}
