package trader.common.data.table;

import jclient.AppContext;
import jclient.ColumnRow;

import jcolumn.Column;
import jcolumn.ColumnContextList;
import jcolumn.Layout;

/**
 * A column of a two-sided table that shows another column, set up for the session and the
 * layout of the table: same id, header and values.
 */
public class NewswireOwner extends Column {
    private final Column shown;

    public NewswireOwner(AppContext client, Column shown, Layout config) {
        // A shown column without categories gets an empty list here instead of null.
        super(shown.getId(), shown.getCategories() != null ? shown.getCategories() : new ColumnContextList());
        this.shown = shown;
        setHeaderText(shown.getHeaderText());
        // Both this column and the shown one are set up for the same session and layout, since the
        // values come from the shown column.
        initColumn(client, config, -1);
        shown.initColumn(client, config, -1);
    }

    public Column getShownColumn() {
        return shown;
    }

    @Override
    public Object getValue(ColumnRow row) {
        // Values and display values are read from the shown column, never held here.
        return shown.getValue(row);
    }

    @Override
    public Object getDisplayValue(ColumnRow row) {
        return shown.getDisplayValue(row);
    }
}
