package feature.details.order.ui;

import jutils.BooleanHolder;
import jutils.StringUtils;

import trader.common.TraderException;

/**
 * When a contract field loses the focus: changed text is searched for, a pending result is
 * committed; the holder records that the editing is done.
 */
class FocusRunnable implements Runnable {
    final ContractSelectField field;
    final BooleanHolder editingCompleted;

    FocusRunnable(ContractSelectField field, BooleanHolder editingCompleted) {
        this.field = field;
        this.editingCompleted = editingCompleted;
    }

    @Override
    public void run() {
        // While a search runs nothing is done, and the editing is not marked completed.
        if (ContractSelectField.isSearching(field)) {
            return;
        }
        // Changed non-blank text starts a search. Changed blank text starts nothing, yet the
        // editing still counts as completed.
        if (ContractSelectField.textChanged(field)) {
            if (StringUtils.isNotEmpty(field.getTextField().getText().trim())) {
                ContractSelectField.startSearch(field);
            }
        } else {
            // Unchanged text commits the pending result; a refusal is only logged.
            try {
                field.verify();
            } catch (TraderException e) {
                StringUtils.warn("contract not taken: " + e.getMessage());
            }
        }
        editingCompleted.set(true);
    }
}
