package portfolio.model;

import app.brabeto.FxPosition;

import feature.configure.AccountItem;
import feature.wizard.Step;
import feature.wizard.WizardTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jfix.SecurityType;

import trader.common.TraderException;

/**
 * The wizard that moves a model's positions and cash in the chosen accounts back to the accounts:
 * pick accounts or a group, then the transferable contracts, then the share of cash per currency.
 * Its pages share it as their context.
 */
public class AppContext extends ModelWizard {
    /** Guard flag read throughout the portfolio model; false by default. */
    public static boolean DEBUG;

    private final String modelName;
    private final Collection positions;
    private final GroupAccountSelectionPage accountsPage;
    private final ContractSelectionPage contractsPage;
    private final CashTransferPage cashPage;
    /** The contracts held in the chosen accounts, by contract id. */
    private final Map contractEntries = new TreeMap();
    /** The cash held in the chosen accounts, by currency. */
    private final Map currencyEntries = new TreeMap();
    /**
     * Account codes chosen on the first page; both gathering and transfer read positions only from
     * these accounts.
     */
    private final List selectedAccounts = new ArrayList();

    /**
     * @param modelName the model the positions are held in
     * @param positions the model's positions (FxPosition) in all its accounts
     */
    public AppContext(String modelName, Collection positions) {
        this.modelName = modelName;
        this.positions = positions;
        // The pages are made after the fields are set, since each takes this wizard as its
        // context.
        accountsPage = new GroupAccountSelectionPage(this);
        contractsPage = new ContractSelectionPage(this);
        cashPage = new CashTransferPage(this);
    }

    @Override
    protected Step getPanel() {
        // The wizard always starts on the account page.
        return accountsPage;
    }

    static GroupAccountSelectionPage getAccountsPage(AppContext wizard) {
        return wizard.accountsPage;
    }

    static ContractSelectionPage getContractsPage(AppContext wizard) {
        return wizard.contractsPage;
    }

    static CashTransferPage getCashPage(AppContext wizard) {
        return wizard.cashPage;
    }

    static Map getContractEntries(AppContext wizard) {
        return wizard.contractEntries;
    }

    static Map getCurrencyEntries(AppContext wizard) {
        return wizard.currencyEntries;
    }

    /** The session whose accounts and groups the wizard offers. */
    static jclient.AppContext getSession() {
        // Looked up on each call, not kept by the wizard.
        return jclient.AppContext.getInstance();
    }

    static jfix.TradingService getFixSession() {
        return jclient.AppContext.getFixSession();
    }

    /**
     * Takes the chosen accounts (AccountItem) and gathers the contracts and the cash the model
     * holds in them. Contracts keep the choice made on an earlier pass.
     */
    static void setSelectedAccounts(AppContext wizard, List items) {
        // A new choice replaces the earlier accounts rather than adding to them.
        wizard.selectedAccounts.clear();
        for (Iterator it = items.iterator(); it.hasNext();) {
            wizard.selectedAccounts.add(((AccountItem) it.next()).getAccountId());
        }
        // A copy of the old entries keeps each contract's checked state across passes; a contract
        // no longer held drops out.
        Map previous = new TreeMap(wizard.contractEntries);
        wizard.contractEntries.clear();
        wizard.currencyEntries.clear();
        // Cash is summed per currency over all chosen accounts, e.g. 100 USD and -40 USD give one
        // entry of 60 USD.
        Map cash = new TreeMap();
        for (Iterator it = wizard.positionsInSelectedAccounts().iterator(); it.hasNext();) {
            FxPosition position = (FxPosition) it.next();
            if (position.getSecType() == SecurityType.CASH) {
                String currency = position.getSymbol();
                Double sum = (Double) cash.get(currency);
                // The first position of a currency starts its sum from 0.
                cash.put(currency, Double.valueOf((sum == null ? 0 : sum.doubleValue()) + position.getPosition()));
                continue;
            }
            // Other positions are grouped by contract id into one entry across all accounts; a new
            // contract starts unchecked unless it was checked before.
            Integer conid = Integer.valueOf(position.getConid());
            ContractEntry entry = (ContractEntry) wizard.contractEntries.get(conid);
            if (entry == null) {
                entry = new ContractEntry(position.getContract());
                ContractEntry old = (ContractEntry) previous.get(conid);
                ContractEntry.setSelected(entry, old != null && ContractEntry.isSelected(old));
                wizard.contractEntries.put(conid, entry);
            }
            entry.addPosition(position);
        }
        for (Iterator it = cash.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            double amount = ((Double) e.getValue()).doubleValue();
            // the base value of the cash is not known here
            wizard.currencyEntries.put(e.getKey(), new CurrencyPosition((String) e.getKey(), amount, Double.NaN));
        }
    }

    private List positionsInSelectedAccounts() {
        List result = new ArrayList();
        for (Iterator it = positions.iterator(); it.hasNext();) {
            FxPosition position = (FxPosition) it.next();
            // Positions without a model are left out; the model's account code decides which
            // account a position is in.
            if (position.getModel() != null && selectedAccounts.contains(position.getModel().getAccountCode())) {
                result.add(position);
            }
        }
        return result;
    }

    /**
     * Transfers, for each chosen account, the positions of the chosen contracts and the chosen
     * share of each currency's cash from the model.
     */
    @Override
    public void execute(WizardTask task) throws TraderException {
        // The cash choice is read once: with none, no cash moves; with all, every currency moves
        // in full.
        boolean noCash = CashTransferPage.noneButtonOf(cashPage).isSelected();
        boolean allCash = CashTransferPage.allButtonOf(cashPage).isSelected();
        for (Iterator accounts = selectedAccounts.iterator(); accounts.hasNext();) {
            String account = (String) accounts.next();
            // One transfer per chosen account, each from the same model.
            AccountPositionModel transfer = new AccountPositionModel(account, modelName);
            Map accountCash = new TreeMap();
            for (Iterator it = positionsInSelectedAccounts().iterator(); it.hasNext();) {
                FxPosition position = (FxPosition) it.next();
                // getModel() is not null here, since positionsInSelectedAccounts keeps only
                // positions that have a model.
                if (!account.equals(position.getModel().getAccountCode())) {
                    continue;
                }
                if (position.getSecType() == SecurityType.CASH) {
                    // This account's own cash is summed per currency, apart from the totals shown
                    // on the cash page.
                    Double sum = (Double) accountCash.get(position.getSymbol());
                    accountCash.put(position.getSymbol(), Double.valueOf((sum == null ? 0 : sum.doubleValue()) + position.getPosition()));
                    continue;
                }
                ContractEntry entry = (ContractEntry) contractEntries.get(Integer.valueOf(position.getConid()));
                // Contracts that are not on the contract page, or not checked, stay in the model.
                if (entry != null && ContractEntry.isSelected(entry)) {
                    transfer.addPosition(position);
                }
            }
            if (!noCash) {
                for (Iterator it = accountCash.entrySet().iterator(); it.hasNext();) {
                    Map.Entry e = (Map.Entry) it.next();
                    CurrencyPosition shown = (CurrencyPosition) currencyEntries.get(e.getKey());
                    // A currency with no shown entry moves in full. For example, 60 USD at 25
                    // percent moves 15 USD.
                    double percent = allCash || shown == null ? 100 : CurrencyPosition.getTransferPercent(shown);
                    double amount = ((Double) e.getValue()).doubleValue() * percent / 100;
                    // A zero amount, such as at 0 percent, adds no cash position.
                    if (amount != 0) {
                        transfer.addCurrencyPosition(new CurrencyPosition((String) e.getKey(), amount, Double.NaN));
                    }
                }
            }
            // An exception here leaves the later accounts untransferred.
            transfer.transferToAccount();
        }
    }
}
