/*
 * A frame that serves as its own rebalance context and net liquidation source for a rebalance
 * table shown in a portfolio panel. The account is fixed at construction from the session's
 * current account, set from the logon's default first if none is chosen. Net liquidation and
 * positions are answered only for that account; any other account code gets Double.MAX_VALUE.
 * Closing the frame disposes it, and the window listener then destroys the table and its model.
 */
package trader.rebalance;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import belvalio.RebalanceContent;

import jalrotor.def.AccountSpec;

import jclient.AccountInfo;
import jclient.AppContext;

import talrenex.ChameleonGroup;

import trader.rebalance.portfolio.PortfolioTable;
import trader.rebalance.portfolio.RebalancePortfolioPanel;
import trader.rebalance.portfolio.RebalanceTable;

/**
 * The rebalance window: the rebalance table of the session's current account, shown in the
 * portfolio table. The account's net liquidation and positions size its orders.
 */
public class RebalanceWindow extends JFrame implements RebalanceContext, NlvProvider {
    private final AppContext session;
    private final AccountSpec account;
    private final RebalanceContent content = new RebalanceContent();
    private final RebalanceMenus menus = new RebalanceMenus();
    private final SelectedPositions selectedPositions = new SelectedPositions();
    private final RebalancePortfolioPanel panel = new RebalancePortfolioPanel(this);

    public RebalanceWindow(AppContext session) {
        super("Rebalance");
        this.session = session;
        // the session's current account; until one is chosen, the logon's default account becomes it
        if (AppContext.getCurrentAccount() == null && session.getDefaultAccount() != null) {
            session.setCurrentAccount(new AccountSpec(session.getDefaultAccount()));
        }
        // The account does not follow later changes of the session's current account, and stays
        // null when there was neither a current nor a default account.
        this.account = AppContext.getCurrentAccount();
        final RebalanceTable model = new RebalanceTable(panel, jcolumn.LayoutKind.REBALANCE_KIND.getLayout(), null);
        final PortfolioTable table = new PortfolioTable(this, model, () -> null);
        panel.setTable(table);
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(panel);
        // Disposing on close is what fires windowClosed below; with another close operation, the
        // table and model would not be destroyed.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                table.destroy();
                model.destroy();
            }
        });
        setSize(800, 500);
    }

    public AppContext getSession() {
        return session;
    }

    public RebalanceMenus getMenus() {
        return menus;
    }

    public AccountSpec getAccountSpec() {
        return account;
    }

    public AccountInfo getAccountInfo() {
        return session.getAccountInfo();
    }

    public ChameleonGroup getChameleonGroup() {
        // No chameleon group or id: the window always works on one account, never a group or
        // advisor view.
        return null;
    }

    public int getChameleonId() {
        return 0;
    }

    public boolean isPerAccountSelection() {
        return true;
    }

    public boolean isAdvisorMode() {
        return false;
    }

    public boolean isAllAccounts() {
        return content.isShowAllAccounts();
    }

    public boolean isGroupSelected() {
        return false;
    }

    public NlvProvider getNlvProvider() {
        return this;
    }

    public app.brabeto.PortfolioModel getPortfolio() {
        return session.getPortfolio();
    }

    public RebalanceContent getRebalanceContent() {
        return content;
    }

    public SelectedPositions getSelectedPositions() {
        return selectedPositions;
    }

    public RebalancePortfolioPanel getPortfolioPanel() {
        return panel;
    }

    public RebalancePortfolioPanel getView() {
        return panel;
    }

    /** The session's net liquidation is its current account's; other accounts' are not known. */
    public double getNetLiquidation(String accountCode) {
        // A code equal to the current account's gives the trader settings' net liquidation;
        // another code, a null code, or no account gives Double.MAX_VALUE.
        return account != null && accountCode != null && accountCode.equals(account.getCode())
            ? session.getTraderSettings().getNetLiquidation() : Double.MAX_VALUE;
    }

    /** Whether the code names an account other than the current one; a null code names none. */
    private boolean isOtherAccount(String accountCode) {
        // A null code is not "other", so getPosition then answers from the current account's
        // positions; with no account, every non-null code is other.
        return accountCode != null && (account == null || !accountCode.equals(account.getCode()));
    }

    public double getPosition(String currencyPair, String accountCode) {
        if (isOtherAccount(accountCode)) {
            return Double.MAX_VALUE;
        }
        // Returns the first position whose contract has the pair, or 0 when none does;
        // currencyPair must not be null.
        for (app.brabeto.FxPosition position : session.getPortfolio().getPositions()) {
            jclient.Contract2 contract = position.getContract();
            if (contract != null && currencyPair.equals(contract.getCurrencyPair())) {
                return position.amount();
            }
        }
        return 0;
    }

    public double getPosition(int conid, String exchange, String accountCode) {
        if (isOtherAccount(accountCode)) {
            return Double.MAX_VALUE;
        }
        for (app.brabeto.FxPosition position : session.getPortfolio().getPositions()) {
            // Matches on conid only; the exchange takes no part in the match.
            if (position.getConid() == conid) {
                return position.amount();
            }
        }
        return 0;
    }
}
