package trader.option.data;

import jclient.PmKind;

/**
 * Registered on an order item shown in the option table; a change of the item refreshes the
 * table's rows.
 */
class OrderListener {
    final OptionTableModel table;
    final PmKind item;

    OrderListener(OptionTableModel table, PmKind item) {
        this.table = table;
        this.item = item;
    }

    void onItemChanged() {
        // Any change of the item refreshes every row, not only the item's own.
        table.refreshAll();
    }
}
