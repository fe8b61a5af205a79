package trader.rebalance;

import belvalio.RebalanceContent;

import jalrotor.def.AccountSpec;

import jclient.AccountInfo;
import jclient.AppContext;

import talrenex.ChameleonGroup;

import trader.rebalance.portfolio.RebalancePortfolioPanel;

/**
 * What the rebalance table works in: the account or group being rebalanced and how, the account
 * values it sizes orders by, and the panel that shows it.
 */
public interface RebalanceContext {

    /**
     * The session the tool belongs to.
     */
    AppContext getSession();

    /** The popup menus of the tool. */
    RebalanceMenus getMenus();

    /** The account, model or group being rebalanced. */
    AccountSpec getAccountSpec();

    AccountInfo getAccountInfo();

    /** The chameleon group being rebalanced; null when none is. */
    ChameleonGroup getChameleonGroup();

    /**
     * 0 in RebalanceWindow, which rebalances no chameleon group.
     */
    int getChameleonId();

    /** Whether the rows are saved and loaded per account. */
    boolean isPerAccountSelection();

    /** Whether orders are made for the accounts of a group rather than for one account. */
    boolean isAdvisorMode();

    /** Whether all the advisor's accounts are rebalanced. */
    boolean isAllAccounts();

    /** Whether an account group is rebalanced. */
    boolean isGroupSelected();

    /**
     * The source of the net liquidation values and positions that orders are sized by.
     */
    NlvProvider getNlvProvider();

    app.brabeto.PortfolioModel getPortfolio();

    /** The rows and currencies saved per account. */
    RebalanceContent getRebalanceContent();

    /**
     * The positions orders were made for in the current rebalance run.
     */
    SelectedPositions getSelectedPositions();

    RebalancePortfolioPanel getPortfolioPanel();

    /** The panel that shows the rebalance; same as getPortfolioPanel. */
    RebalancePortfolioPanel getView();
}
