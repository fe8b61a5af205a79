package portfolio.model;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import trader.common.document.DurationField;

/**
 * Takes the percent typed on the withdraw page as the share to withdraw (25 gives 0.25); text
 * that is no whole number up to 100 gives 0, which keeps the wizard from going on.
 */
class WithdrawPercentageListener implements DocumentListener {

    final WithdrawPercentagePage page;
    final WithdrawCashWizard wizard;

    WithdrawPercentageListener(WithdrawPercentagePage page, WithdrawCashWizard wizard) {
        this.page = page;
        this.wizard = wizard;
    }

    private void update() {
        int percent = WithdrawPercentagePage.getPercentField(page).getInt();
        // NO_INT gives 0; otherwise the share, so 40 gives 0.4. Dividing by 100d keeps 40 / 100
        // from truncating to 0.
        WithdrawPercentagePage.setPercentage(page, percent == DurationField.NO_INT ? 0 : percent / 100d);
        // The buttons follow the new share, so a 0 keeps the wizard from going on.
        wizard.updateButtons();
    }

    /**
     * Every kind of edit runs the same update.
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        update();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        update();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        update();
    }
}
