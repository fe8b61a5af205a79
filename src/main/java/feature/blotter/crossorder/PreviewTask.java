package feature.blotter.crossorder;

/**
 * Tells the user there is nothing to preview: the orders table of the cross order dialog is empty.
 */
class PreviewTask extends AttributeWriter {

    PreviewTask(BlotterCrossOrderDialog owner) {
        super(owner);
    }
}
