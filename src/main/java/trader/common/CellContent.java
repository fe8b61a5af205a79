package trader.common;

/**
 * Marks an object that supplies the content of table cells.
 */
public interface CellContent {
}
