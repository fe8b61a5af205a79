package portfolio.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the contract filter applies the filter to the lists at once.
 */
class OrderSource implements ActionListener {

    final ContractSelectionPage page;

    OrderSource(ContractSelectionPage page) {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs on each Enter, so the lists follow the filter without any other action.
        ContractSelectionPage.refresh(page);
    }
}
