package trader.portfolio;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jalrotor.def.AccountSpec;

/**
 * The account side of the trading session: the accounts in use, the base currency with the
 * exchange rates into it, and the model (advisor) options. The account updates fill it in.
 */
public class TraderSettings {

    /**
     * These static sets are shared by every instance and lock on the set itself; every access must
     * go through those synchronized blocks.
     */
    private static final Set<String> excludedAccounts = new HashSet<>();
    private static final Set<String> groupNames = new HashSet<>();
    private static boolean liteMode;
    private static final SubscriptionManager subscriptions = new SubscriptionManager();

    /**
     * Guarded by this object's lock: setExchangeRate and convertToBase are both synchronized.
     */
    private final Map<String, Double> ratesToBase = new HashMap<>();
    private String baseCurrency;
    private String primaryAccount;
    private String masterAccount;
    private String defaultAccount;
    private AccountSpec currentAccount;
    private boolean multiCurrency;
    private boolean modelEnabled;
    private boolean modelValueEnabled;
    private boolean treeViewEnabled;

    /** The accounts whose account updates are subscribed to. */
    public static SubscriptionManager getSubscriptionManager() {
        return subscriptions;
    }

    /** True for a text that holds something besides blanks. */
    public static boolean isSet(String value) {
        // Blank text counts as unset: null, "" and "   " all give false.
        return value != null && value.trim().length() > 0;
    }

    public static boolean isLiteMode() {
        return liteMode;
    }

    public static void setLiteMode(boolean lite) {
        liteMode = lite;
    }

    /** True for an account that is left out of rebalancing. */
    public static boolean isExcludedAccount(String account) {
        synchronized (excludedAccounts) {
            return excludedAccounts.contains(account);
        }
    }

    public static void setExcludedAccount(String account, boolean excluded) {
        synchronized (excludedAccounts) {
            if (excluded) {
                excludedAccounts.add(account);
            } else {
                excludedAccounts.remove(account);
            }
        }
    }

    /** The order mode of a paper-trading session. */
    public static final char MODE_PAPER = 'P';
    /** The order mode of a simulated (demo) session. */
    public static final char MODE_SIMULATED = 'S';

    /** True for the order mode of a live session: neither paper trading nor simulated. */
    public static boolean isLive(char mode) {
        // Any mode other than 'P' or 'S' counts as live, an unknown one as well.
        return mode != MODE_PAPER && mode != MODE_SIMULATED;
    }

    /** True for the name of an account group rather than of an account. */
    public static boolean isGroupName(String name) {
        synchronized (groupNames) {
            return groupNames.contains(name);
        }
    }

    public static void addGroupName(String name) {
        synchronized (groupNames) {
            groupNames.add(name);
        }
    }

    /** True once the account's base currency is known. */
    public boolean isAvailable() {
        return baseCurrency != null;
    }

    /** Same as isAvailable: true once the account's base currency is known. */
    public boolean hasBaseCurrency() {
        return isAvailable();
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    /** The base currency of the account, as a currency; the default one while it is not known. */
    public com.ib.jolt.ref.interest.Currency getCurrency() {
        return com.ib.jolt.ref.interest.Currency.parse(baseCurrency);
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    /** Records how many units of the base currency one unit of the currency is worth. */
    public synchronized void setExchangeRate(String currency, double rateToBase) {
        ratesToBase.put(currency, rateToBase);
    }

    /**
     * The amount in the base currency; an amount already in it is returned as it is, and one in a
     * currency without a known rate gives Double.MAX_VALUE.
     */
    public synchronized double convertToBase(double amount, String currency) {
        // Null, the base currency itself and "BASE" are all already base amounts and pass through
        // as they are.
        if (currency == null || currency.equals(baseCurrency) || "BASE".equals(currency)) {
            return amount;
        }
        Double rate = ratesToBase.get(currency);
        // Example: with a rate of 1.1 recorded for the currency, 100 converts to 110.0. Without a
        // rate the result is Double.MAX_VALUE, not 0, so callers must check for it.
        return rate == null ? Double.MAX_VALUE : amount * rate;
    }

    public AccountCache getAccountCache() {
        return AccountCache.instance;
    }

    /** The net liquidation value of the account, or Double.MAX_VALUE while unknown. */
    public double getNetLiquidation() {
        return AccountCache.instance.getNetLiquidation();
    }

    public String getPrimaryAccount() {
        return primaryAccount;
    }

    public void setPrimaryAccount(String primaryAccount) {
        this.primaryAccount = primaryAccount;
    }

    public String getMasterAccount() {
        return masterAccount;
    }

    public void setMasterAccount(String masterAccount) {
        this.masterAccount = masterAccount;
    }

    /** The account orders go to when none is chosen; the primary account unless set. */
    public String getDefaultAccount() {
        // Set to null to go back to following the primary account.
        return defaultAccount != null ? defaultAccount : primaryAccount;
    }

    public void setDefaultAccount(String defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public AccountSpec getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(AccountSpec currentAccount) {
        this.currentAccount = currentAccount;
    }

    public boolean isMultiCurrency() {
        return multiCurrency;
    }

    public void setMultiCurrency(boolean multiCurrency) {
        this.multiCurrency = multiCurrency;
    }

    public boolean isModelEnabled() {
        return modelEnabled;
    }

    public void setModelEnabled(boolean modelEnabled) {
        this.modelEnabled = modelEnabled;
    }

    public boolean isModelValueEnabled() {
        return modelValueEnabled;
    }

    public void setModelValueEnabled(boolean modelValueEnabled) {
        this.modelValueEnabled = modelValueEnabled;
    }

    private final jalrotor.models.ModelsManager modelsManager = new jalrotor.models.ModelsManager();
    private final jalrotor.models.AccountModels accountModels = new jalrotor.models.AccountModels();

    /** The account models the investments transfer to and from. */
    public jalrotor.models.AccountModels getAccountModels() {
        return accountModels;
    }

    /** The account models of the session and their member accounts. */
    public jalrotor.models.ModelsManager getModelsManager() {
        return modelsManager;
    }

    public boolean isTreeViewEnabled() {
        return treeViewEnabled;
    }

    public void setTreeViewEnabled(boolean treeViewEnabled) {
        this.treeViewEnabled = treeViewEnabled;
    }

    private final ViewOptions viewOptions = new ViewOptions();

    /** How the account tables are shown. */
    public ViewOptions getViewOptions() {
        return viewOptions;
    }

    /** How the account tables are shown: as a tree, or flat with no detail rows folded. */
    public static class ViewOptions {
        private boolean flatView;

        public boolean isFlatView() {
            return flatView;
        }

        public void setFlatView(boolean flatView) {
            this.flatView = flatView;
        }
    }

    /** Which accounts are subscribed to. */
    public static class SubscriptionManager {

        /**
         * Guarded by the manager's lock: both methods are synchronized.
         */
        private final Set<String> subscribed = new HashSet<>();

        public synchronized void setSubscribed(String account, boolean on) {
            if (on) {
                subscribed.add(account);
            } else {
                subscribed.remove(account);
            }
        }

        public synchronized boolean isSubscribed(String account) {
            return subscribed.contains(account);
        }
    }

    /** The base-currency part of the settings. */
    public TraderSettings getBaseSettings() {
        // Returns this object, so changes through it change these settings.
        return this;
    }

    /** The name of the base currency. */
    public String getCurrencyName() {
        return baseCurrency;
    }

    /** The account part of the settings. */
    public TraderSettings account() {
        // Returns this object as well.
        return this;
    }

    /** The session of the logged-in user, which names the user. */
    public jclient.AppContext getUser() {
        return jclient.AppContext.getInstance();
    }

    /** The code of the account's base currency. */
    public String baseCurrencyCode() {
        return baseCurrency;
    }

    private final java.util.List<Object> accountListeners = new java.util.concurrent.CopyOnWriteArrayList<Object>();
    private final java.util.Map<String, java.util.List<Object>> requestListeners = new java.util.HashMap<String, java.util.List<Object>>();

    /** Registers a listener of the account events, such as the end of an account's data. */
    public void addListener(Object listener) {
        // A listener already held is not added again.
        if (!accountListeners.contains(listener)) {
            accountListeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        accountListeners.remove(listener);
    }

    /** Has the listener read the account data again, as when it has just been registered. */
    public void notifyListener(trader.common.data.DataListener listener) {
        // Called at once on the caller's thread.
        listener.refresh();
    }

    /** The summary of the account: the currency its values are in. */
    public AccountSummary getAccountSummary() {
        // A new summary on each call, holding the base currency as it is at that moment.
        return new AccountSummary(baseCurrency);
    }

    /** The summary of an account as the account updates give it. */
    public static class AccountSummary {
        private final String currency;

        AccountSummary(String currency) {
            this.currency = currency;
        }

        /** The code of the currency the account's values are in, its base currency. */
        public String getCurrency() {
            return currency;
        }
    }

    /** Registers a listener of the answers to the request of the id. */
    public synchronized void addListener(String requestId, Object listener) {
        java.util.List<Object> list = requestListeners.get(requestId);
        if (list == null) {
            requestListeners.put(requestId, list = new java.util.ArrayList<Object>());
        }
        // The same listener may be added twice for one request id, and is then held twice.
        list.add(listener);
    }

    public synchronized void removeListener(String requestId, Object listener) {
        java.util.List<Object> list = requestListeners.get(requestId);
        // removeListener takes out one occurrence; the id's entry is dropped once its list is
        // empty, so no empty lists stay in the map.
        if (list != null && list.remove(listener) && list.isEmpty()) {
            requestListeners.remove(requestId);
        }
    }
}
