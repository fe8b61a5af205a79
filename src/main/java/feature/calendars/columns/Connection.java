package feature.calendars.columns;

import java.awt.Color;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotSource;

import veldaren.QuoteDetailsNewKind;

/**
 * The tick dot of the underlying column's cell being painted: as the column set it for that cell.
 */
class Connection implements QuoteDetailsNewKind {
    /**
     * Each getter reads the column's current state, so the values hold only while that cell is
     * being painted.
     */
    private final UnderlyingColumn column;

    Connection(UnderlyingColumn column) {
        this.column = column;
    }

    public TickDotLocation getTickDotLocation() {
        return UnderlyingColumn.getTickDotLocation(column);
    }

    public Color getTickDotColor() {
        return UnderlyingColumn.getTickDotColor(column);
    }

    public TickDotSource getTickDotSource() {
        return UnderlyingColumn.getTickDotSource(column);
    }
}
