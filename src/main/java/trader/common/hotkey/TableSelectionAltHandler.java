package trader.common.hotkey;

import jtable.basic.TableFlags;

/** The alternate variant of TableSelectionHandler: clicks the cells of column 3180. */
class TableSelectionAltHandler extends TableSelectionHandler {
    static final int ALT_COLUMN_ID = 3180;

    TableSelectionAltHandler(TableFlags flags) {
        // Only the column id differs from the base handler.
        super(flags, ALT_COLUMN_ID);
    }
}
