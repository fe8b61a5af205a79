/*
 * Menu with transmit, trades and ticker items. buildMenu shows the unsent orders and adds a
 * transmit item from the TransmitContext's builder, plus the two page items. refreshMenu reads the
 * current selection and pushes it into the TransmitContext. It then relabels and enables the
 * trades item from the selected table's orders and permissions.
 */
package jclient.action.ui2menu;

import java.util.Collections;
import java.util.List;

import javax.swing.JMenuItem;

import jclient.Order;
import jclient.ColumnRow;
import jclient.Permission;
import jclient.TradingWindow;
import jclient.OrderTable;
import jclient.TransmitContext;

import jclient.action.BaseMenu;
import jclient.page.PageActions;

import pelbetec.TransmitAllAction;
import pelbetec.selection.Context;

import ji18n.Language;

import trader.common.tag.ActionTags;

/**
 * Menu which supports a transmit many option
 */
public class TransmitAllMenu extends BaseMenu {
    private JMenuItem tradesItem;
    private JMenuItem tickerItem;

    public TransmitAllMenu(TradingWindow window) {
        super(window, ActionTags.transmitAllMenuTag);
    }

    @Override
    public void buildMenu() {
        super.buildMenu();
        // the window's table of the session's orders not sent yet, whose newest order transmit sends
        getWindow().getTableManager().showUnsentOrders(getAppContext().getOrders());

        // The TransmitContext is fetched from the Level1Data service here and again in
        // refreshMenu.
        TransmitContext transmitContext = getWindow().getServiceLocator().getService(Level1Data.class).getTransmitContext();
        JMenuItem transmitItem = transmitContext.getMenuBuilder().buildItem(ActionTags.transmitTag);
        add(transmitItem);

        tradesItem = TradingWindow.createItem(ActionTags.tradesTag, PageActions.tradesAction);
        tickerItem = TradingWindow.createItem(ActionTags.tickerTag, PageActions.tickerAction);
        add(tradesItem);
        add(tickerItem);

        finishBuild();
    }

    @Override
    public void refreshMenu() {
        int row = getSelection().getRow();
        OrderTable focusTable = getSelection().getTable();

        // A row of -1 or no focus table gives a null cell, and therefore a null order below.
        ColumnRow cellLocation = row != -1 ? (focusTable == null ? null : focusTable.getRowAt(row) ) : null ;
        Order order = cellLocation != null ? cellLocation.getOrder() : null;
        // False when no table has focus.
        boolean orderPage = focusTable == null ? false : focusTable.getState().isValid();

        TransmitContext transmitContext = getWindow().getServiceLocator().getService(Level1Data.class).getTransmitContext();
        transmitContext.update(order, focusTable);
        // The context is updated twice: first with the order and table, then with the cell, the
        // page context and the current table id.
        transmitContext.update(cellLocation, Context.getByPage(focusTable), getWindow().getTableManager().getCurrentId());

        OrderTable orderTable = getWindow().getTableManager().getTableFor(getSelection().getId());
        // Empty when no table matches the selection id or that table is not active; the label is
        // then built from an empty list.
        List<Order> allOrders = orderTable == null ? Collections.<Order>emptyList() : (orderTable.getState().isActive() ? orderTable.getOrderList() : Collections.<Order>emptyList());
        tradesItem.setText(TransmitAllAction.buildLabel(allOrders, ActionTags.tradesTag.toString()));
        // Enabled only with a focused table whose state is not valid, market data off and TRADE
        // permission on that table. For example, a focused table with a valid state gives
        // orderPage true, so the item is disabled and the waiting tooltip is shown.
        tradesItem.setEnabled(focusTable != null && !orderPage && !getAppContext().isMarketDataEnabled() && focusTable.hasPermission(Permission.TRADE));

        // Both branches set the ticker item from the app-wide TRADE permission and call
        // super.refreshMenu last.
        if( !tradesItem.isEnabled() && orderPage ) {
            tradesItem.setToolTipText(Language.translate("Waiting_For_Tickers_Tip"));
        } else {
            tradesItem.setToolTipText(null);
            tickerItem.setEnabled(getAppContext().hasPermission(Permission.TRADE));
            super.refreshMenu();
            return;
        }
        tickerItem.setEnabled(getAppContext().hasPermission(Permission.TRADE));
        super.refreshMenu();
    }
}
