package trader.option.gui;

import javax.swing.SwingConstants;

import jclient.ColumnRow;

import jcolumn.Column;
import jcolumn.ColumnContextList;

/**
 * The expirations column of the chain shown as plain left-aligned text: the description of the
 * row that the wrapped column gives.
 */
public class SimpleDescriptionColumn extends Column {
    private final Column description;

    public SimpleDescriptionColumn(Column description) {
        // Without a wrapped column, id 2 and an empty category list are used, and the header text
        // stays unset.
        super(description != null ? description.getId() : 2,
                description != null && description.getCategories() != null ? description.getCategories() : new ColumnContextList());
        this.description = description;
        if (description != null) {
            setHeaderText(description.getHeaderText());
        }
        // Left alignment is set after the base constructor, so it holds whatever the base chose.
        m_alignment = SwingConstants.LEFT;
    }

    @Override
    public Object getDisplayValue(ColumnRow row) {
        Object value = description != null ? description.getValue(row) : null;
        // Values show as their toString text; null stays null.
        return value != null ? value.toString() : null;
    }
}
