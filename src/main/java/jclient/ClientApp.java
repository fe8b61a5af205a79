package jclient;

public class ClientApp {
    private static jclient.ClientApp instanceValue;
    private trader.portfolio.TraderSettings settings;
    private trader.order.OrderManager orderManager;

    /** The application object; one is made on first use when none was set. */
    public static synchronized jclient.ClientApp getInstance() {
        if (instanceValue == null) {
            instanceValue = new ClientApp();
        }
        return instanceValue;
    }

    /**
     * A value set here replaces any instance getInstance made, and null makes the next getInstance
     * create a new one.
     */
    public static void setInstanceValue(jclient.ClientApp instanceValue) {
        ClientApp.instanceValue = instanceValue;
    }

    public trader.portfolio.TraderSettings getSettings() {
        return settings;
    }

    public void setSettings(trader.portfolio.TraderSettings settings) {
        this.settings = settings;
    }

    public trader.order.OrderManager getOrderManager() {
        return orderManager;
    }

    public void setOrderManager(trader.order.OrderManager orderManager) {
        this.orderManager = orderManager;
    }

    /** The manager of the session's order tickets. */
    public OrderTicketManager getTicketManager() {
        // The ticket manager and portfolio come from AppContext, not from this object's fields, so
        // setSettings and setOrderManager do not affect them.
        return AppContext.getInstance().getOrderTicketManager();
    }

    /** The portfolio the session works on, with its positions. */
    public app.brabeto.Portfolio getPortfolioData() {
        return jclient.AppContext.getInstance().getActivePortfolio();
    }

    /** Runs the task away from the caller, on the session's background thread. */
    public void execute(Runnable task) {
        jutils.StringUtils.runAsync(task);
    }

    private boolean helpEnabled;

    public boolean isHelpEnabled() {
        return helpEnabled;
    }

    public void setHelpEnabled(boolean helpEnabled) {
        this.helpEnabled = helpEnabled;
    }
}
