package portfolio.model;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Filters the contract lists again on each change of the filter text.
 */
class DebuggableComponent implements DocumentListener {

    final ContractSelectionPage page;
    final AppContext owner;

    DebuggableComponent(ContractSelectionPage page, AppContext owner) {
        this.page = page;
        this.owner = owner;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Every kind of document change refilters, attribute changes included, so the lists always
        // match the text.
        ContractSelectionPage.refresh(page);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        ContractSelectionPage.refresh(page);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        ContractSelectionPage.refresh(page);
    }
}
