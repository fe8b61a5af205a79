package feature.blotter;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigKind;

/**
 * The hotkeys of a blotter orders table, kept under the table's hotkey scope.
 */
class OrdersPanel$OrdersTable$1 extends HotkeyMgr {

    final OrdersPanel$OrdersTable table;

    OrdersPanel$OrdersTable$1(OrdersPanel$OrdersTable table, ConfigKind scope) {
        super(scope);
        this.table = table;
    }
}
