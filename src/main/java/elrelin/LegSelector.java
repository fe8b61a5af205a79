package elrelin;

/**
 * A selector of one combo leg field, shown as a column: it knows the column it fills, the name it
 * shows and how to refresh its choices.
 */
public interface LegSelector {

    ColumnIdEnum getColumn();

    String getName();

    void refresh();
}
