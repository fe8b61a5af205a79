package jalrotor;

/**
 * An account shown by a table; only an active account takes account changes. It also gives the
 * table the session's services for the account: its positions, settings, models, contracts and
 * market data.
 */
public class Account {
    /**
     * Starts false, so a new account takes no changes until it is made active.
     */
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    private static jclient.AppContext session() {
        return jclient.AppContext.getInstance();
    }

    /** The positions of the session's accounts. */
    public app.brabeto.PortfolioModel getPortfolio() {
        return session().getPortfolio();
    }

    /** The account selected in the session. */
    public jalrotor.def.AccountSpec getCurrentAccount() {
        // A static lookup on the session class, not through session().
        return jclient.AppContext.getCurrentAccount();
    }

    /** The account settings used by the rebalance tool: base currency, NLV and model options. */
    public trader.portfolio.TraderSettings getRebalanceSettings() {
        return session().getTraderSettings();
    }

    public jclient.SessionConfig getConfig() {
        return session().getConfig();
    }

    public jclient.FaData getFaData() {
        return session().getFaData();
    }

    public jclient.SessionOptions getUserOptions() {
        return session().getOptions();
    }

    public jclient.AccountManager getAccountManager() {
        return session().getAccountManager();
    }

    /** Whether orders may be placed for chameleon groups; a session flag, off by default. */
    public boolean isChameleonEnabled() {
        // Returns false whatever the session holds.
        return false;
    }

    /** Runs the session's action of the name (such as the buy/sell ticket); an unknown name does nothing. */
    public void performAction(String name) {
        javax.swing.Action action = session().getActions().getAction(name);
        // A disabled action is skipped like an unknown name.
        if (action != null && action.isEnabled()) {
            // The account is the event source and the name is the command.
            action.actionPerformed(new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, name));
        }
    }

    public jclient.ContractManager getContractManager() {
        return session().getContractManager();
    }

    public jclient.MarketDataManager getMarketDataManager() {
        return session().getMarketDataManager();
    }

    /** Sends the message to the server through the session's message sender. */
    public boolean send(jfix.MessageWriter message) {
        // The result is the sender's, sent in the DEFAULT mode.
        return session().getMessageSender().send(message, jclient.SendMode.DEFAULT);
    }

    /** The options of the session's currency pair requests. */
    public rallero.MarketDataSettings getFxRequestOptions() {
        // Read from the session config's data options.
        return session().getConfig().getDataOptions();
    }
}
