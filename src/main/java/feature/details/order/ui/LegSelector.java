package feature.details.order.ui;

/**
 * Selects the text of a contract field that still has the focus once its search has started, so
 * typing replaces it.
 */
class LegSelector implements Runnable {
    final ContractSelectField field;

    LegSelector(ContractSelectField field) {
        this.field = field;
    }

    @Override
    public void run() {
        // By the time this runs the focus may have moved on, and then the text is left as it is.
        if (field.getTextField().isFocusOwner()) {
            field.getTextField().selectAll();
        }
    }
}
