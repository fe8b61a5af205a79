package norveza.columns.renders;

import java.awt.Cursor;

/**
 * The cursors shown over a price cell: creating an order in the column the price point belongs to
 * or in another one, and modifying an order already there.
 */
public final class Cursors {
    /**
     * Hand over the price point's own column, crosshair over another column, move over an existing
     * order.
     */
    public static final Cursor CREATE_PRIMARY = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static final Cursor CREATE_SECONDARY = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    public static final Cursor MODIFY = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);

    private Cursors() {
    }
}
