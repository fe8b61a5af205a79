package jcolumn;

/**
 * The realized profit and loss of a position row, drawn as the P&L column is.
 */
public class RealizedPAndLColumn extends PAndLColumn {

    public RealizedPAndLColumn() {
        super(16, 1188);
        // This is set after the super constructor, so it replaces any width PAndLColumn set.
        setPreferredWidth(69);
    }
}
