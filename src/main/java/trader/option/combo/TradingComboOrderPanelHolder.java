package trader.option.combo;

import jcolumn.LayoutKind;
import jcolumn.StandardLayoutKind;

/**
 * Holds the combo order panel of the option trader; its table has a layout kind of its own.
 */
public class TradingComboOrderPanelHolder {
    /**
     * Both column id lists of this layout kind start empty.
     */
    public static final LayoutKind LAYOUT = new StandardLayoutKind("Trading Combo Order Panel",
            LayoutKind.EMPTY_COLUMN_IDS, LayoutKind.EMPTY_COLUMN_IDS);
}
