package belvalio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;
import jclient.Instrument2;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * Content of a rebalance window, kept per account: the contracts (conids) and currencies picked
 * for rebalancing, whether sub-accounts are included and whether FX positions are shown; and, for
 * all accounts, whether every account is shown.
 */
public class RebalanceContent extends AbstractContent {

    /**
     * The maps are keyed by account, and a null account is an ordinary key.
     */
    private final Map<String, List<Integer>> m_conids = new HashMap<String, List<Integer>>();
    private final Map<String, List<String>> m_currencies = new HashMap<String, List<String>>();
    private final Set<String> m_includeSubAccounts = new HashSet<String>();
    private final Set<String> m_fxPositionsShown = new HashSet<String>();
    private boolean m_showAllAccounts;

    /**
     * An empty list is created and stored for an unknown account, so even a read such as
     * containsConid adds a map entry. Callers hold the lock.
     */
    private static <T> List<T> listOf(Map<String, List<T>> map, String account) {
        List<T> list = map.get(account);
        if (list == null) {
            list = new ArrayList<T>();
            map.put(account, list);
        }
        return list;
    }

    /** The conids picked for the account, in the order they were added. */
    public synchronized List<Integer> getConids(String account) {
        // This returns a copy, so callers can use it outside the lock.
        return new ArrayList<Integer>(listOf(m_conids, account));
    }

    public synchronized void addConid(String account, int conid) {
        List<Integer> conids = listOf(m_conids, account);
        // No duplicates: a conid added twice keeps one entry, in its first place.
        if (!conids.contains(conid)) {
            conids.add(conid);
        }
    }

    public synchronized void removeConid(String account, int conid) {
        // Integer.valueOf makes this remove the value; with a plain int, List.remove would take it
        // as an index.
        listOf(m_conids, account).remove(Integer.valueOf(conid));
    }

    public synchronized boolean containsConid(String account, int conid) {
        return listOf(m_conids, account).contains(conid);
    }

    public synchronized boolean containsInstrument(Instrument2 instrument, String account) {
        return instrument != null && containsConid(account, instrument.getConid());
    }

    /** The currencies picked for the account. */
    public synchronized List<String> getCurrencies(String account) {
        return new ArrayList<String>(listOf(m_currencies, account));
    }

    public synchronized void addCurrency(String account, String currency) {
        List<String> currencies = listOf(m_currencies, account);
        if (!currencies.contains(currency)) {
            currencies.add(currency);
        }
    }

    public synchronized void removeCurrency(String account, String currency) {
        listOf(m_currencies, account).remove(currency);
    }

    public synchronized boolean containsCurrency(String account, String currency) {
        return listOf(m_currencies, account).contains(currency);
    }

    /** Whether currency rows are shown: some account has currencies picked. */
    public synchronized boolean isShowCurrencies() {
        // The empty lists left behind by reads do not count.
        for (List<String> currencies : m_currencies.values()) {
            if (!currencies.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public synchronized void setIncludeSubAccounts(boolean include, String account) {
        if (include) {
            m_includeSubAccounts.add(account);
        } else {
            m_includeSubAccounts.remove(account);
        }
    }

    public synchronized boolean isIncludeSubAccounts(String account) {
        return m_includeSubAccounts.contains(account);
    }

    public synchronized void setShowAllAccounts(boolean showAllAccounts) {
        m_showAllAccounts = showAllAccounts;
    }

    public synchronized boolean isShowAllAccounts() {
        return m_showAllAccounts;
    }

    /** Shows the FX positions of the account, or hides them when they are shown. */
    public synchronized void toggleFxPositions(String account) {
        // Set.remove tells whether the account was there: present means hide, absent means show.
        if (!m_fxPositionsShown.remove(account)) {
            m_fxPositionsShown.add(account);
        }
    }

    public synchronized boolean isFxPositionsShown(String account) {
        return m_fxPositionsShown.contains(account);
    }

    public void attach(AppContext session, TradeWindow window) {
    }

    public void attachPanel(TabItem tab) {
    }

    public void refresh() {
    }

    /**
     * The content is always active; attach, attachPanel and refresh do nothing.
     */
    public boolean isActive() {
        return true;
    }
}
