package pelbetec.selection;

import jclient.ColumnRow;

/**
 * A button target whose label and tooltip are built from the selection: the row that holds the
 * selected item and the item itself.
 */
public interface FieldBinder {
    /** The text of the button (forLabel) or of its tooltip. */
    String buildText(ColumnRow parent, SelectedItem child, boolean forLabel);
}
