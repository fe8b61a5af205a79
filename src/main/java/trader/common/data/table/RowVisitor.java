package trader.common.data.table;

/**
 * Work done on each row of a table.
 */
public interface RowVisitor extends RowFunction {
}
