package feature.algotrader;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

import jcolumn.Columns;
import jcolumn.LayoutKind;

import belvalio.TraderSettings;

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
        return order == null ? null : new AlgoDataSettings(order);
    }

    public TraderSettings getTraderConfig() {
        return AppContext.getInstance().getConfiguration().getTraderConfig();
    }

    public Columns getQuoteColumns() {
        return LayoutKind.PORTFOLIO_KIND.getQuoteColumns();
    }

    /** The unit the contract is counted in (shares, contracts...). */
    public static String getInstrumentLabel(Contract2 contract) {
        return PortfolioKind.getUnitName(contract);
    }

    /** The name the contract is shown under; empty for no contract. */
    public static String getMarketName(Contract2 contract) {
        if (Contract2.isEmpty(contract)) {
            return "";
        }
        return contract.getSymbol();
    }
}
