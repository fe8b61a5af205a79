package trader.common.document;

/**
 * Marks a panel that shows a document of the window it is in, such as an order.
 */
public interface DocumentHandler {
}
