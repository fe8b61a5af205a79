package portfolio.model;

import feature.wizard.Step;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * The last step of the withdraw wizard: names the model and lists the accounts the cash is taken
 * from before Finish sends the withdrawals.
 */
class ClickTraderPanel extends WizardPage {

    final WithdrawCashWizard wizard;

    ClickTraderPanel(WithdrawCashWizard wizard) {
        super(wizard.getMessage(), wizard.getPreferredSize());
        this.wizard = wizard;
    }

    @Override
    public Step getPreviousPage() {
        // Back always returns to the cash input page.
        return wizard.cashInput;
    }

    @Override
    void buildContent() {
        super.buildContent();
        getContent().add(new JLabel(wizard.getMessage()), "North");
        // The account list is read when the content is built, so it shows the accounts chosen at
        // that moment.
        getContent().add(new JScrollPane(new JList(wizard.getSelectedAccounts().toArray())), "Center");
    }
}
