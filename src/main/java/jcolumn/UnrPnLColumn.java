package jcolumn;

/**
 * The unrealized profit and loss of a position row, drawn as the P&L column is.
 */
public class UnrPnLColumn extends PAndLColumn {

    public UnrPnLColumn() {
        super(17, 1188);
        // Set after super, so it replaces any preferred width the P&L constructor gives.
        setPreferredWidth(69);
    }
}
