package jclient;

/**
 * A row that follows the change source of its table and its position in the table's order.
 */
public interface SourceAware {

    /**
     * Gives the row its table's change source together with the row's position in the table's
     * order.
     */
    void setSource(ChangeListener2 source, int sortIndex);

    /**
     * Unlike setSource, this takes no sort index.
     */
    void updateSource(ChangeListener2 source);
}
