package trader.common;

/**
 * Marks a formatter or component that adapts to the columns of the table it serves.
 */
public interface ColumnsAware {
}
