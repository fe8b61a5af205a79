package feature.details.order.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jutils.StringUtils;

/**
 * Enter in a contract field searches for the typed text, unless a search runs or the text is
 * unchanged or blank.
 */
class CurrencyListener extends AbstractAction {
    final ContractSelectField field;

    CurrencyListener(ContractSelectField field, String name) {
        super(name);
        this.field = field;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A running search or unchanged text makes Enter do nothing, so repeated presses start no
        // second search.
        if (ContractSelectField.isSearching(field) || !ContractSelectField.textChanged(field)) {
            return;
        }
        // Text that is only whitespace starts no search.
        if (StringUtils.isNotEmpty(field.getTextField().getText().trim())) {
            ContractSelectField.startSearch(field);
        }
    }
}
