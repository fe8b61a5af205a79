package feature.details.order.ui;

import jclient.RequestCompletionListener;

/**
 * Ends a contract field's search when its typed request is done.
 */
class BuildFlags2 extends RequestCompletionListener {
    final ContractSelectField field;

    BuildFlags2(ContractSelectField field) {
        this.field = field;
    }

    @Override
    public void onCompleted() {
        // Ends the search whether or not any contracts were resolved.
        ContractSelectField.setSearching(field, false);
    }
}
