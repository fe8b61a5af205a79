package trader.common;

/**
 * Marks a model that holds the data of a view.
 */
public interface DataModel {
}
