/*
 * Abstract order-entry panel that answers the OrderEntryContext questions for an integrated
 * ticket. Most answers come from three sources that subclasses supply: the TicketPanel (its form
 * and, through its controller, the current order), the entry model and the session state panel.
 * Order-based getters reach Order.EMPTY rather than null while nothing is loaded. The scale,
 * spread, algo and similar getters return null and the event hooks do nothing here, so a subclass
 * overrides the ones it supports.
 */
package feature.integratedticket.orderentry;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Order;

import jfix.FixOrderState;

import belvalio.IContentProvider;

import trader.order.entry.AdvancedEntry;
import trader.order.entry.AlertEntry;
import trader.order.entry.AlgoEntry;
import trader.order.entry.BracketEntry;
import trader.order.entry.OrderUpdateType;
import trader.order.entry.PriceEntry;
import trader.order.entry.QuickEntry;
import trader.order.entry.SpreadEntry;
import trader.order.entry.StopEntry;

import jfa.profiles.Profile;

public abstract class OrderEntryPanel3 extends JPanel implements trader.order.entry.OrderEntryContext {
    /**
     * Built during field initialisation with this panel, before any subclass constructor runs; the
     * profile reads through the panel on every call, so it follows the current order.
     */
    private final Profile profile = new OrderEntryProfile(this);

    public trader.order.newfa.OrderForm getOrderForm() {
        return getTicketPanel().getForm();
    }

    public Profile getProfile() {
        return profile;
    }

    public Window getWindow() {
        // Null until the panel is placed in a window.
        return SwingUtilities.getWindowAncestor(OrderEntryPanel3.this);
    }

    public boolean isLocked() {
        return getEntryModel().isLocked();
    }

    public trader.order.newfa.OrderFormData getOrder() {
        return getOrderForm().getOrderData();
    }

    public feature.clearing.ClearingContext2 getClearing() {
        // The form's order data doubles as the clearing context.
        return getOrder();
    }

    public IContentProvider getContentProvider() {
        // The hosting window must be an IntegratedTicketWindow, which serves as the content
        // provider; any other window type fails the cast.
        return (feature.integratedticket.IntegratedTicketWindow) getWindow();
    }

    public syvivio.OrderType getTradeState() {
        return getSessionState().getOrderType();
    }

    public String getSymbol() {
        return getCurrentOrder().getContract().getSymbol();
    }

    public jfix.SecurityType getFixContext() {
        return getCurrentOrder().getSecurityType();
    }

    public char getSideCode() {
        // A new order reports side '0' whatever side it carries; other orders report their own
        // side.
        if (getCurrentOrder().getState() == FixOrderState.N) return '0';
        return getCurrentOrder().getSide();
    }

    public syvivio.ExecutionContext getPriceQuote() {
        return AppContext.getInstance().getExecutionContext(getCurrentOrder());
    }

    public String getSecurityId() {
        return getCurrentOrder().getContract().getSecurityId();
    }

    public String getDisplayName() {
        return getCurrentOrder().getContract().getDisplayName();
    }

    public boolean isMultiLeg() {
        // The EMPTY check comes first, so the contract is asked about multi-leg only when there is
        // a real order.
        return getCurrentOrder() != Order.EMPTY && getCurrentOrder().getContract().isMultiLeg();
    }

    public syvivio.OrderType getTradeInfo() {
        return getSelectedOrderType();
    }

    public boolean allowsEdit() {
        // Editing is allowed unconditionally here, while quantity changes and auto-pricing answer
        // false.
        return true;
    }

    public boolean isNewOrder() {
        return getCurrentOrder().getState() == FixOrderState.N;
    }

    public boolean hasPendingChanges() {
        return getCurrentOrder().isModified();
    }

    public boolean isAutoPriced() {
        return false;
    }

    public jmarketrules.MarketRuleContext getMarketRules() {
        return getCurrentOrder().getMarketRules();
    }

    public boolean allowsQuantityChange() {
        return false;
    }

    public PriceEntry getPriceEntry() {
        // Unlike the other ticket-panel getters, this one tolerates a missing TicketPanel and
        // returns null.
        return getTicketPanel() != null ? getTicketPanel().getActionPanel() : null;
    }

    public boolean isEditable() {
        return getEntryModel().isEditable();
    }

    public feature.clearing.ClearingRuleSet getAccountClearing() {
        // Goes through getClearing, that is, through the form's order data.
        return getClearing().getClearingRules();
    }


    /** The order the ticket edits: its window's current order, Order.EMPTY while there is none. */
    public Order getCurrentOrder() {
        Order order = TicketPanel.getController(getTicketPanel()).getCurrentOrder();
        // A null from the controller becomes Order.EMPTY.
        return order != null ? order : Order.EMPTY;
    }

    public syvivio.OrderType getSelectedOrderType() {
        return TicketPanel.getController(getTicketPanel()).getSelectedOrderType();
    }

    /** Where the current order is routed; null while there is no order. */
    public feature.destination.Destination getDestination() {
        Order order = getCurrentOrder();
        return order == Order.EMPTY ? null : feature.destination.Destination.of(order.getRoute());
    }

    protected abstract SessionStatePanel getSessionState();

    protected abstract OrderEntryPanel getEntryModel();

    protected abstract TicketPanel getTicketPanel();

    public boolean isSupported() {
        return false;
    }

    public trader.order.entry.EntryModel getModel() {
        return getEntryModel();
    }


    public void onHide() {
    }

    public void setComponentEnabled(Component component, boolean enabled) {
        // Text fields also switch editability, so a disabled field cannot be typed in; in every
        // case the component's enabled flag ends equal to enabled.
        if (component instanceof JTextField) {
            ((JTextField) component).setEditable(enabled);
        }
        if (enabled) {
            component.setEnabled(enabled);
            return;
        }
        component.setEnabled(false);
    }

    public double getMaxPrice() {
        // Double.MAX_VALUE sets no upper price limit from this panel.
        return Double.MAX_VALUE;
    }


    public SpreadEntry getSpreadEntry() {
        return null;
    }

    public trader.order.entry.scale.OrderPanel getScaleEntry() {
        return null;
    }

    public QuickEntry getQuickEntry() {
        return null;
    }

    public AlgoEntry getAlgoEntry() {
        return null;
    }

    public StopEntry getStopEntry() {
        return null;
    }

    public BracketEntry getBracketEntry() {
        return null;
    }

    public trader.order.entry.scale.ScaleModel getScaleOrder() {
        return null;
    }

    public trader.order.entry.scale.ScaleSummary getScaleSummary() {
        return null;
    }

    public AdvancedEntry getAdvancedEntry() {
        return null;
    }

    public trader.common.order.OrderSummary getOrderSummary() {
        return null;
    }

    public AlertEntry getAlertEntry() {
        return null;
    }

    public trader.order.entry.scale.ScaleDetail getScaleDetail() {
        return null;
    }

    public void onDestinationChanged(feature.destination.Destination destination) {
    }

    public void onFlipToScaleTrader() {
    }

    public void onFlipBackToTicket() {
    }

    public void onPreviewClosed() {
    }

    public void onComponentToggled(Component c, boolean enabled) {
    }

    public boolean isCancelEnabled() {
        return false;
    }

    public void onReset() {
    }

    public void onRefresh() {
    }

    public void onOrderUpdate(OrderUpdateType updateType) {
    }

    public void onFieldChanged(String s, JComponent component) {
    }

    public void onMarketRulesChanged(jmarketrules.MarketRuleContext marketRuleContext) {
    }

    public String getOrderLabel() {
        // The label of the ticket's order form.
        return getOrderForm().getLabel();
    }
}
