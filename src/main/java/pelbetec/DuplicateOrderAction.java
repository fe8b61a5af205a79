package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Order;

import pelbetec.selection.SelectionItem;

import trader.order.proc.CloningType;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that adds a copy of each selected order to the session, for the same contract.
 */
public class DuplicateOrderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Duplicate_Order";

    public DuplicateOrderAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            for (SelectionItem item : findSelection(source).getItems()) {
                // Items without an order, such as plain contract rows, are skipped.
                if (item.getOrder() != null) {
                    // The copy is made with CloningType.DUPLICATE and handed to modifyOrder. The
                    // selected order itself is not touched here.
                    handler.modifyOrder(new Order(item.getOrder(), CloningType.DUPLICATE));
                }
            }
        }
    }
}
