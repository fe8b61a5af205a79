/*
 * Withdraws a percentage of cash from a named model across the accounts the user selects. The
 * account selection page picks the accounts, and WithdrawPercentagePage holds the percentage.
 * execute starts one OrderSender per selected account, all sharing one request id, and each sender
 * begins by loading that account's positions.
 */
package portfolio.model;

import feature.configure.AccountItem;
import feature.wizard.Wizard;
import portfolio.model.WizardPage;
import feature.wizard.WizardTask;

import jalrotor.def.AccountSpec;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;

import ji18n.Language;

import portfolio.Portfolio;

import trader.common.TraderException;

public class WithdrawCashWizard extends Wizard {

    private final String modelName;
    private final GroupAccountSelectionPage2 accountsTable; // select the accounts
    protected final WithdrawPercentagePage cashInput; // input the percentage
    private final ClickTraderPanel selectionHandler;

    private static AppContext fetchAppContext() {
        return AppContext.getInstance();
    }

    static AppContext getRoot2() {
        return fetchAppContext();
    }

    static ClickTraderPanel getSelectionHandler(WithdrawCashWizard wizard) {
        return wizard.selectionHandler;
    }

    /** The session the withdrawal messages are sent on. */
    static jfix.TradingService getSender() {
        return AppContext.getFixSession();
    }

    public String getMessage() {
        // The model name passes through AccountSpec.formatModelName before it is placed in the
        // localized message.
        return Language.format("Withdraw_Cash_from_Model", new String[] {AccountSpec.formatModelName(modelName)});
    }

    protected Dimension getPreferredSize() {
        return new Dimension(500, 160);
    }

    @Override
    protected WizardPage getPanel() {
        // Returns the account selection page as the wizard's panel.
        return accountsTable;
    }

    public WithdrawCashWizard(final String aModelName, final Collection accounts) {
        super();

        modelName = aModelName;

        // Each page gets this wizard, which lets a page reach it again, as the group listener does
        // to refresh the buttons.
        accountsTable = new GroupAccountSelectionPage2(this, accounts);
        cashInput = new WithdrawPercentagePage(this);
        selectionHandler = new ClickTraderPanel(this);
    }

    public void execute(final WizardTask task) throws TraderException {
        // Get the percentage from the form.
        final double percent = WithdrawPercentagePage.getPercentage(cashInput);

        // One id is drawn from the shared counter per execution, so all accounts of one withdrawal
        // share it and the next execution gets a new one.
        final int requestId = Portfolio.nextRequestId.incrementAndGet();
        for (final Iterator iter = getSelectedAccounts().iterator(); iter.hasNext();) {
            final String account = (String) iter.next();

            // Each sender gets the account combined with the model name and the same id in both id
            // slots; loadPositions starts its work.
            new OrderSender(this, new AccountSpec(account, modelName), requestId, // requestId
                            percent, requestId).loadPositions();
            if (ModelWizard.DEBUG) break;
        }

    }

    public Collection getSelectedAccounts() {
        // Collects the account ids of the selected AccountItems as strings; no selection gives an
        // empty list.
        final List result = new ArrayList();
        for (final Iterator it = accountsTable.getSelectedAccounts().iterator(); it.hasNext();) {
            final AccountItem entry = (AccountItem) it.next();
            if (ModelWizard.DEBUG) break;
            result.add(entry.getAccountId());
        }
        return result;
    }
}
