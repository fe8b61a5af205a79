package qmor.tickdot;

import jtable.basic.CellDecoration;

/**
 * The tick dot a column draws on its cells, at one side of the cell.
 */
public class TickDotDecoration implements CellDecoration {
    private final TickDotLocation location;

    public TickDotDecoration(TickDotLocation location) {
        // A null location is kept as NONE, so getLocation never returns null.
        this.location = location != null ? location : TickDotLocation.NONE;
    }

    public TickDotLocation getLocation() {
        return location;
    }
}
