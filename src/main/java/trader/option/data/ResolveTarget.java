package trader.option.data;

import jcolumn.Column;
import jcolumn.ColumnKind;

/** A side that shows the column registered for the layout column's id (its default form). */
class ResolveTarget implements ColumnKind {

    public Column columnFor(Column source) {
        if (source == null) {
            return null;
        }
        Column registered = Column.forId(source.getId());
        // When no column is registered for the id, the layout column is copied instead. The result
        // is a copy either way.
        return registered != null ? registered.copy() : source.copy();
    }
}
