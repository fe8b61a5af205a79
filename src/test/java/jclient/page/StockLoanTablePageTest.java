/*
 * Feeds portfolio change events to a stock loan page and checks which positions become rows. A
 * logged-in session supplies the contract store that positions resolve against, and it is closed
 * after each test. The page accepts portfolios by exact name, adds rows only for stock positions,
 * and empties on a reset event.
 */
package jclient.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.brabeto.FxPosition;

import jclient.Contract2;
import jclient.LoggedInSession;

import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import portfolio.PortfolioBook;
import portfolio.PortfolioChangeEvent.EventType;

/** Stock loan/borrow page: rows for the stock positions of the Default and Stock Loan/Borrow portfolios only. */
public class StockLoanTablePageTest {
    private LoggedInSession session;

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
    }

    @After
    public void logOut() throws Exception {
        session.close();
    }

    /**
     * Adds the contract to the session's store and attaches it to the position, using a symbol
     * built from the id.
     */
    private FxPosition position(int conid, SecurityType type) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        contract.setSymbol("S" + conid);
        contract.setSecType(type);
        contract.setExchange("SMART");
        session.context.getContractStore().add(contract);
        FxPosition position = new FxPosition(conid, 100);
        position.setContract(contract);
        return position;
    }

    @Test(timeout = 20000)
    public void stockPositionsGetRowsAndOtherPositionsAndAResetTakeThemOff() {
        StockLoanTablePage page = new StockLoanTablePage(new PortfolioBook());
        // Only the two listed names are accepted; any other name, and null, are refused.
        assertTrue(page.acceptsPortfolioName("Default"));
        assertTrue(page.acceptsPortfolioName("Stock Loan/Borrow"));
        assertFalse(page.acceptsPortfolioName("Rebalance"));
        assertFalse(page.acceptsPortfolioName(null));

        FxPosition stock = position(501, SecurityType.STOCK);
        FxPosition option = position(502, SecurityType.OPTION);
        // The option add produces no row, so the count stays at 1 and row 0 holds the stock's
        // contract.
        page.onPortfolioChange(EventType.s_ADD, stock, true, 1);
        page.onPortfolioChange(EventType.s_ADD, option, true, 2);
        assertEquals(1, page.getRowCount());
        assertSame(stock.getContract(), page.getRow(0).getContract());

        // A reset that carries no position empties the page.
        page.onPortfolioChange(EventType.s_RESET, null, true, 3);
        assertEquals(0, page.getRowCount());
    }
}
