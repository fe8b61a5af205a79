package norveza.columns.renders;

/**
 * How a cell of the click trader's ladder is drawn: the type is 0 for the whole cell, or the number
 * (from 1) of the order component slot under the mouse; DEFAULT draws a cell without price points.
 */
public class CellRenderer {
    /**
     * Immutable, so one shared instance serves every cell with no orders: type 0, plain.
     */
    public static final CellRenderer DEFAULT = new CellRenderer(0, true);

    private final int type;
    private final boolean plain;

    public CellRenderer(int type, boolean plain) {
        this.type = type;
        this.plain = plain;
    }

    public int getType() {
        return type;
    }

    /** True for a cell that shows no price point. */
    public boolean isPlain() {
        return plain;
    }
}
