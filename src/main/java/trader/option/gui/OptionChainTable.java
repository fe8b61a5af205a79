package trader.option.gui;

import trader.common.ui.JtsEditableTable;
import trader.option.data.OptionTableModel;

/**
 * The option chain table: calls on the left half, puts on the right half of its non-greek
 * columns, each half with a row selection of its own kept in the twin model.
 */
public class OptionChainTable extends JtsEditableTable {

    /**
     * This is the same object as the table's model, kept as an OptionTableModel so the two
     * selections are reached without a cast.
     */
    private final OptionTableModel twinModel;
    private final int nonGreekColumnCount;

    public OptionChainTable(OptionTableModel model, int nonGreekColumnCount) {
        super(model);
        this.twinModel = model;
        this.nonGreekColumnCount = nonGreekColumnCount;
    }

    /** The model that keeps the left and right selections. */
    public OptionTableModel twinModel() {
        return twinModel;
    }

    /** The number of columns before the greek columns; the two halves split them. */
    public int getNonGreekColumnCount() {
        return nonGreekColumnCount;
    }

    /**
     * Fits the columns to the table's width when on, or lets them keep their own widths when
     * off, and lays the table out again.
     */
    public void executeAutoResize(boolean autoResize) {
        // Subsequent-columns mode keeps the total at the table's width by resizing the columns
        // after the dragged one; off lets the table grow wider and scroll.
        setAutoResizeMode(autoResize ? AUTO_RESIZE_SUBSEQUENT_COLUMNS : AUTO_RESIZE_OFF);
        // Revalidation lets the enclosing scroll pane pick up the new width.
        revalidate();
        repaint();
    }
}
