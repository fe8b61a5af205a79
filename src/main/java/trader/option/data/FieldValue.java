package trader.option.data;

import jcolumn.Column;
import jcolumn.ColumnKind;

/** The call side of the chain: it shows the layout's own columns. */
class FieldValue implements ColumnKind {

    public Column columnFor(Column source) {
        // The same column is returned, so the call side shares the layout's column objects.
        return source;
    }
}
