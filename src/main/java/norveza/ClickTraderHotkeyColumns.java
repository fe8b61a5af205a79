package norveza;

import jcolumn.Columns;

/**
 * The columns a click trader offers for hotkey targets: its status and type columns.
 */
class ClickTraderHotkeyColumns extends Columns {

    ClickTraderHotkeyColumns() {
        // Status is added before type, each as a new column.
        add(new norveza.columns.ClickTraderStatusColumn());
        add(new norveza.columns.ClickTraderTypeColumn());
    }
}
