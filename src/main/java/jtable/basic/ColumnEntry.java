package jtable.basic;

/**
 * An entry of a column chooser list: the column's header, whether it is shown, and whether it is
 * required (always shown).
 */
public interface ColumnEntry extends ShownListItem {

    /**
     * The column's header text, as the chooser lists it.
     */
    String getHeaderText();

    boolean isRequired();
}
