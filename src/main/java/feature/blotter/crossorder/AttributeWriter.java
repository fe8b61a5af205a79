package feature.blotter.crossorder;

import ji18n.Language;

/**
 * Tells the user there is nothing to transmit: the orders table of the cross order dialog is empty.
 * The notices for preview and accept (PreviewTask, BulkQuery) are this one.
 */
class AttributeWriter extends FormattedValueColumn {

    AttributeWriter(BlotterCrossOrderDialog owner) {
        // The notice text is the localized No_cross_orders entry.
        super(owner, Language.get("No_cross_orders"));
    }
}
