package norveza.columns.renders;

import java.awt.Cursor;
import java.awt.dnd.DragSource;

/**
 * The cursors shown while an order's price point is dragged over the price ladder: whether the
 * drop is allowed there, for the primary, secondary and alternate price points, for a size change,
 * and when the order cannot be moved at all.
 */
public final class RenderCursors {
    /**
     * The move, copy and link drag cursors keep primary, secondary and alternate points apart. A
     * denied resize reuses the move no-drop cursor. BLOCKED is the ordinary arrow.
     */
    public static final Cursor ALLOWED = DragSource.DefaultMoveDrop;
    public static final Cursor DENIED = DragSource.DefaultMoveNoDrop;
    public static final Cursor ALLOWED_SECONDARY = DragSource.DefaultCopyDrop;
    public static final Cursor DENIED_SECONDARY = DragSource.DefaultCopyNoDrop;
    public static final Cursor ALT_ALLOWED = DragSource.DefaultLinkDrop;
    public static final Cursor ALT_DENIED = DragSource.DefaultLinkNoDrop;
    public static final Cursor RESIZE_ALLOWED = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
    public static final Cursor RESIZE_DENIED = DragSource.DefaultMoveNoDrop;
    public static final Cursor BLOCKED = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    private RenderCursors() {
    }
}
