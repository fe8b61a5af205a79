package feature.configure.data_holders;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on a cell of the colour grid selects the grid up to that cell.
 */
class CellClickListener extends MouseAdapter {
    private final ColorGrid grid;

    CellClickListener(ColorGrid grid) {
        this.grid = grid;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.getSource() instanceof TickCell) {
            TickCell cell = (TickCell) e.getSource();
            // The cell's grid coordinates, not the mouse position, decide how far the selection
            // reaches.
            grid.select(cell.getCellX(), cell.getCellY());
        }
    }
}
