package trader.common.data.table;

/**
 * Handles the action a user runs on a row of a table (such as removing the row); the table is
 * handed one when it is made.
 */
public interface RowActionHandler {
}
