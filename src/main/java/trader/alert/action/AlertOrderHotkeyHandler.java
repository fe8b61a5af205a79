/*
 * Adapts the generic HotkeyHandler to the alert window. Frame, hotkey manager and columns come
 * from the AlertLocator. Order modification and transmission go to the context's order service.
 * Operations the alert window does not handle only log an error or do nothing. The selection
 * context is UNKNOWN, and ALERT is the alternate context.
 */
package trader.alert.action;

import java.awt.Component;

import javax.swing.JFrame;

import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.Order;

import jcolumn.Columns;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectedItem;

import jutils.StringUtils;

import trader.alert.AlertLocator;
import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeyHandler.TransmitStatus;
import trader.order.ModifyType;
import trader.order.WindowType;

public class AlertOrderHotkeyHandler extends HotkeyHandler {
    /**
     * Not final because clearLocator sets it to null. Call clearLocator only once frame, hotkey
     * manager and column lookups are no longer needed, since those dereference this field.
     */
    private AlertLocator locator;

    public AlertOrderHotkeyHandler(AlertLocator locator) {
        super(WindowType.ALERT);
        this.locator = locator;
    }

    @Override
    public Context getSelectionContext() {
        return Context.UNKNOWN;
    }

    @Override
    public Context getAlternateContext() {
        return Context.ALERT;
    }

    @Override
    public JFrame getFrame() {
        return this.locator.getFrame();
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return this.locator.getHotkeyMgr();
    }

    @Override
    public Columns getColumns() {
        return this.locator.getTable().getColumns();
    }

    @Override
    public void refresh() {
        //nothing to do
    }

    @Override
    public void onOrderTicket() {
    }

    @Override
    public void openTicketFor(Instrument2 instrument) {
    }

    /**
     * This method and the unsupported calls below only log an error; they neither throw nor change
     * state.
     */
    @Override
    public void createOrder(CreateOrderAction action, SelectedItem[] instruments) {
        StringUtils.logError("should not be called for alert window");
    }

    @Override
    public void modifyOrder(Order order) {
        getContext().getOrderService().getModifier().modify(order);
    }

    @Override
    public void transmitOrders(Order[] orders) {
        StringUtils.logError("should not be called for alert window");
    }

    @Override
    public void submitCreator(OrderCreator creator, Instrument2 instrument, ModifyType modifyType) {
        StringUtils.logError("should not be called for alert window");
    }

    @Override
    public void applyToActiveLocator(Component initiator, boolean applyAll, boolean clear) {
        StringUtils.logError("should not be called for alert window");
    }

    @Override
    public void showSection() {
        StringUtils.logError("should not be called for alert window");
    }

    @Override
    public void onRemoveZeroPosition() {
        StringUtils.logError("should not be called for alert window");
    }

    @Override
    public void onRecenter() {
        StringUtils.logError("should not be called for alert window");
    }

    public void clearLocator() {
        this.locator = null;
    }
    
    /**
     * Returns FAILED_TO_TRANSMIT when the order is not submittable. When precheck is true, it
     * sends the order at once and returns TRANSMITTED. Otherwise it returns TRANSMIT_ALLOWED
     * without sending anything.
     */
    @Override
    protected TransmitStatus performTransmit(Order order, boolean precheck) {
        if (!order.isSubmittable()) {
            StringUtils.warn("order can't be submitted this this context");
            return TransmitStatus.FAILED_TO_TRANSMIT;
        }

        if (precheck) {
            context.getOrderService().transmit(order);
            return TransmitStatus.TRANSMITTED;
        }

        return TransmitStatus.TRANSMIT_ALLOWED;
    }
}
