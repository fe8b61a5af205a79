/*
 * Quote panel for the algo trader that also adds reset-orders and reset-counters entries to its
 * menu, each wired to a listener that receives this panel. Other classes in the package read and
 * replace the panel's combo proxy and arbitrage combo through static accessors, so that state
 * lives here but is set from outside. activate and deactivate toggle the header's active look, and
 * updateItems reloads the contract from the owner's order manager.
 */
package feature.algotrader;

import feature.combo.arbitrage.ArbitrageCombo;

import javax.swing.JMenuItem;

import jclient.Contract2;

import jalrorio.proxy.ComboProxy;

import jutils.StringUtils;

import trader.common.quote.QuotePanel;
import trader.common.tag.ActionTags;
import trader.common.tag.TagMenuItem;

public class AlgoPopupMenu extends QuotePanel {
    private final ConditionContext owner;
    /**
     * Combo proxy for the algo's orders; it starts null and changes only through setOrdersProxy.
     */
    private ComboProxy ordersProxy;
    private ArbitrageCombo arbitrageCombo;
    /** The algo trader window the panel is shown in; set by the frame. */
    AlgoTraderFrame frame;

    public AlgoPopupMenu(ConditionContext context) {
        super(context, context.getTraderConfig(), context, context.getQuoteColumns());
        owner = context;
        TagMenuItem resetOrdersItem = new TagMenuItem(ActionTags.RESET_ORDERS, true);
        resetOrdersItem.addActionListener(new ResetOrdersListener(this));
        TagMenuItem resetCountersItem = new TagMenuItem(ActionTags.RESET_COUNTERS, true);
        resetCountersItem.addActionListener(new ResetCountersListener(this));
        addMenuItems(new JMenuItem[]{resetOrdersItem, resetCountersItem});
    }

    /**
     * Returns true when row 0 has no contract or its contract's symbol is empty, and false only
     * when a symbol is present; the table must hold a first row, since getRow(0) is read before
     * any check.
     */
    public boolean hasPosition() {
        Contract2 contract = getTableModel().getRow(0).getContract();
        if (contract == null) {
            return true;
        }
        return StringUtils.isEmpty(getTableModel().getRow(0).getContract().getSymbol());
    }

    static ComboProxy getOrdersProxy(AlgoPopupMenu algoPopupMenu) {
        return algoPopupMenu.ordersProxy;
    }

    /**
     * Stores the proxy and returns it, so a caller can assign and use it in one expression.
     */
    static ComboProxy setOrdersProxy(AlgoPopupMenu algoPopupMenu, ComboProxy proxy) {
        algoPopupMenu.ordersProxy = proxy;
        return proxy;
    }

    static ConditionContext getOwner(AlgoPopupMenu algoPopupMenu) {
        return algoPopupMenu.owner;
    }

    static ArbitrageCombo getArbitrageCombo(AlgoPopupMenu algoPopupMenu) {
        return algoPopupMenu.arbitrageCombo;
    }

    static ArbitrageCombo setArbitrageCombo(AlgoPopupMenu algoPopupMenu, ArbitrageCombo combo) {
        algoPopupMenu.arbitrageCombo = combo;
        return combo;
    }

    /** The header bar of the panel; it is shown active while the algo page is. */
    public AlgoPopupMenu getToolbar() {
        return this;
    }

    public void activate() {
        getHeader().setActive(true);
    }

    public void deactivate() {
        getHeader().setActive(false);
    }

    /** Shows the algo's contract again before the menu opens. */
    public void updateItems() {
        Contract2 contract = owner.getOrderManager().getMarketContext();
        // An empty market context leaves the panel on whatever contract it already shows.
        if (!Contract2.isEmpty(contract)) {
            setContract(contract);
        }
    }
}
