package feature.algotrader;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

import jcolumn.Columns;
import jcolumn.LayoutKind;

import trader.tab.TabItem;

/**
 * A page that works one algo order: it holds the order and the manager that runs the algo, and
 * gives the settings its panels are built from.
 */
public abstract class ConditionContext extends TabItem {
    private final Order order;
    private final AlgoOrderManager manager;

    protected ConditionContext(Order order) {
        super(null);
        this.order = order;
        // Each page makes its own manager for its order; getOrderManager and getOrderInfo return
        // this same instance.
        this.manager = new AlgoOrderManager(order);
    }

    public Order getOrder() {
        return order;
    }

    public AlgoOrderManager getOrderManager() {
        return manager;
    }

    /** The manager that runs the algo order; its order is the one this page works. */
    public AlgoOrderManager getOrderInfo() {
        return manager;
    }

    /** The contract of the order; null without an order. */
    public Contract2 getContract() {
        return order == null ? null : order.getContract();
    }

    /** The order, which gives the market rule prices are formatted by. */
    public Order getContractInfo() {
        return manager.getOrder();
    }

    /** The data settings of the page's algo: the hours its order works in; null without an order. */
    public AlgoDataSettings getSettings() {
        // A new settings object is built on every call.
        return order == null ? null : new AlgoDataSettings(order);
    }

    public trader.configuration.data.TraderConfig getTraderConfig() {
        // Reads the current configuration on every call, so a changed configuration is seen at
        // once.
        return AppContext.getInstance().getConfiguration().getCurrent().getTraderConfig();
    }

    /**
     * Never null for a page, while the trade filter and hotkey handler stay null until they are
     * set.
     */
    private final trader.common.order.OrderDefaults orderDefaults = new trader.common.order.OrderDefaults();
    private talrenex.TradeFilter tradeFilter;
    private trader.common.hotkey.HotkeyHandler hotkeyHandler;

    /** The filter of the trades the page lists; null for all. */
    public void setTradeFilter(talrenex.TradeFilter tradeFilter) {
        this.tradeFilter = tradeFilter;
    }

    /** The handler of the page's hotkeys; null for none. */
    public void setHotkeyHandler(trader.common.hotkey.HotkeyHandler hotkeyHandler) {
        this.hotkeyHandler = hotkeyHandler;
    }

    /**
     * These static accessors give the package's classes the page's private fields.
     */
    static trader.common.order.OrderDefaults getOrderDefaultsOf(ConditionContext context) {
        return context.orderDefaults;
    }

    static talrenex.TradeFilter getTradeFilterOf(ConditionContext context) {
        return context.tradeFilter;
    }

    static trader.common.hotkey.HotkeyHandler getHotkeyHandlerOf(ConditionContext context) {
        return context.hotkeyHandler;
    }

    public Columns getQuoteColumns() {
        return LayoutKind.PORTFOLIO_KIND.getQuoteColumns();
    }

    /** The unit the contract is counted in (shares, contracts...). */
    public static String getInstrumentLabel(Contract2 contract) {
        // Shares for an empty contract or one without a security type, and the currency for forex
        // (see PortfolioKind.getUnitName).
        return PortfolioKind.getUnitName(contract);
    }

    /** The name the contract is shown under; empty for no contract. */
    public static String getMarketName(Contract2 contract) {
        // The symbol is read only from a contract that is not empty.
        if (Contract2.isEmpty(contract)) {
            return "";
        }
        return contract.getSymbol();
    }
}
