package pelbetec;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import feature.clearing.ClearingDefaults;
import feature.details.order.components.DataPublisher;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Contract2;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixOrderState;
import jfix.OrderUtil;

import syvivio.OrderType;

import pelbetec.selection.SelectionItem;

import trader.common.tag.ActionTags;
import trader.order.WindowType;

/**
 * Hotkey action that opens the order wizard on the first selected order, or on a new order for
 * the first selected contract (from the toolbar, of what was selected last in a view), else on the
 * active contract; without one the wizard shows its hint. A new order takes the contract's order
 * defaults (a limit order when they name no type, as the wizard takes a price) and the default
 * account. The wizard's window is made once and brought to the front on later presses.
 */
public class ShowOrderWizardAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    /**
     * One wizard window for the whole program, shared by all instances and guarded by the class
     * lock in execute.
     */
    private static JFrame s_window;
    private static DataPublisher s_wizard;

    public ShowOrderWizardAction() {
        super(ActionTags.ORDER_WIZARD, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        SelectionItem[] items = findSelection(source).getItems();
        if (items.length == 0) {
            // from the toolbar: what was selected last in a view of the session, as for a new order
            items = context.getViewRegistry().getSelectionProvider().getSelections2();
        }
        Order order = items.length == 0 ? null : items[0].getOrder();
        // with nothing selected, the active contract, as for a new order
        Contract2 contract = items.length > 0 ? items[0].getContract() : context.getActiveContract();
        // A selected order is used as it is; a new order is made only when there is none and the
        // contract is valid.
        if (order == null && contract != null && contract.isValid()) {
            order = new Order(contract, WindowType.ORDER_WIZARD);
            belvalio.OrderDefault defaults = order.getOrderDefault();
            if (defaults != null) {
                // the order starts as the contract's order defaults set it, as the ticket's does
                order.setSide(defaults.getSide() != '0' ? defaults.getSide() : OrderUtil.BUY_CODE);
                order.setQuantity(contract.toQuantity(defaults.getQuantity()));
                order.setOrderType(defaults.getOrderType() != null ? defaults.getOrderType() : OrderType.LIMIT);
                ClearingDefaults.apply(order, new OrderCreator(WindowType.ORDER_WIZARD), context.getAccountSettings(),
                        contract, defaults);
            }
            // made and not sent, as the order manager makes a new order
            order.setState(FixOrderState.NEW);
            // The new order may be transmitted from the wizard.
            order.setCanTransmit(true);
        }
        // The class lock covers both statics, so two presses cannot build two windows.
        synchronized (ShowOrderWizardAction.class) {
            // Built again when never made or when disposed on close, which makes it undisplayable;
            // a hidden but live window is reused.
            if (s_window == null || !s_window.isDisplayable()) {
                // The source's window only places the new frame; it does not own it.
                Window owner = source == null ? null : SwingUtilities.getWindowAncestor(source);
                DataPublisher wizard = new DataPublisher();
                s_wizard = wizard;
                s_window = new JFrame(ActionTags.ORDER_WIZARD.text());
                s_window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                // a closed wizard lets go of its order and of the session's order events
                s_window.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosed(WindowEvent e) {
                        // Resets the local wizard, so closing an old window never resets a wizard
                        // made later.
                        wizard.reset();
                    }
                });
                s_window.getContentPane().add(wizard);
                s_window.setSize(600, 420);
                s_window.setLocationRelativeTo(owner);
            }
            // Called on every press, also with a null order, so the wizard follows the current
            // selection.
            s_wizard.showForOrder(order);
            s_window.setVisible(true);
            // Brings an already open window forward.
            s_window.toFront();
        }
    }
}
