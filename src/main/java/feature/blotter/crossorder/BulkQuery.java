package feature.blotter.crossorder;

/**
 * Tells the user there is nothing to accept: the orders table of the cross order dialog is empty.
 */
class BulkQuery extends AttributeWriter {

    BulkQuery(BlotterCrossOrderDialog owner) {
        // Same notice as its parent. The class only names the accept case.
        super(owner);
    }
}
