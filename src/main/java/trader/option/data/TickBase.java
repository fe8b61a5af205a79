package trader.option.data;

import jcolumn.Column;
import jcolumn.ColumnKind;

/** The put side of the chain: a copy of each layout column, so the two sides size apart. */
class TickBase implements ColumnKind {

    public Column columnFor(Column source) {
        // A null column gives null.
        return source != null ? source.copy() : null;
    }
}
