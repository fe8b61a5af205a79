package feature.configure.data_holders;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * One cell of a 4x4 colour grid; its place follows from its index, row by row.
 */
class TickCell extends JPanel {
    private static final int COLUMNS = 4;
    private static final Dimension SIZE = new Dimension(20, 20);

    private final ColorGrid grid;
    private final int index;

    TickCell(ColorGrid grid, int index) {
        this.grid = grid;
        this.index = index;
        setOpaque(true);
        // Only the preferred size is set; a layout may still give the cell another size.
        setPreferredSize(SIZE);
    }

    int getCellX() {
        // Index 6 sits at column 2, row 1 (6 % 4 and 6 / 4).
        return index % COLUMNS;
    }

    int getCellY() {
        return index / COLUMNS;
    }

    int getColumn() {
        return getCellX();
    }

    int getRow() {
        return getCellY();
    }
}
