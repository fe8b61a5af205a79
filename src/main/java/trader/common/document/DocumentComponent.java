package trader.common.document;

/**
 * Marks a component that edits a document (an order) of the trader windows.
 */
public interface DocumentComponent {
}
