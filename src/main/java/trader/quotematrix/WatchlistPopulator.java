/*
 * Populates quote matrix columns from the contracts held in accounts. It collects conids from
 * every account when the session is multi-account, otherwise from the current account, and
 * requests those contracts from the contract service. A PointList built from this populator and
 * the callback is passed as the request's listener.
 */
package trader.quotematrix;

import jalrotor.def.AccountSpec;

import java.util.HashSet;
import java.util.Set;

import jclient.AppContext;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import jtable.row.AccountRowView;

public class WatchlistPopulator extends DistributingQuoteMatrixBase {

    private final String watchlistName;

    public String getWatchlistName() {
        return watchlistName;
    }

    /**
     * Every session lookup in this class goes through the AppContext instance.
     */
    public static final AppContext getSession() {
        return AppContext.getInstance();
    }

    /**
     * Reads the auto-populate setting of the active configuration on each call.
     */
    static boolean isWatchlistEnabled() {
        return WatchlistPopulator.isAutoPopulateEnabled();
    }

    private static boolean isAutoPopulateEnabled() {
        return getSession().getConfigManager().getActiveConfig().getWatchlistConfig().isAutoPopulate();
    }

    public WatchlistPopulator(String watchlistName) {
        this.watchlistName = watchlistName;

    }

    public void populate(final PrepopulateCallback callback) {
        // A set, so a conid held in several accounts is requested only once.
        Set<Integer> conids = new HashSet<Integer>();
        
        if(!QuoteMatrixTab.noop){
            if (getSession().isMultiAccount()) {
            for (String name : (Iterable<String>) getSession().getAccountManager().getAccountIds()) {
                conids.addAll(AccountRowView.forAccount(new AccountSpec(name)).getConids());
            }
        } else {
            conids.addAll(AccountRowView.forAccount(getSession().getCurrentAccount()).getConids());
        }
        } else {
            conids.addAll(AccountRowView.forAccount(getSession().getCurrentAccount()).getConids());
        }

        ArConidExchangePair pairs = new ArConidExchangePair();

        // Each conid becomes one pair built by ConidExchangePair.fromConid.
        for (Integer ii : conids) {
            pairs.add(ConidExchangePair.fromConid(ii));
        }

        PointList listener = new PointList(this, callback);
        getSession().getContractService().requestContracts(pairs, "WatchlistPopulator", listener);
    }
}
