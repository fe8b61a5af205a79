package trader.common;

import static org.junit.Assert.*;

import jclient.Contract2;
import talrenex.Trade;
import trader.order.WindowType;

import org.junit.Test;

/** Which executions a window's trades list takes: by tool, by window label, by contract and account. */
public class TradeFiltersTest {

    /**
     * Only contract id, account, kind, order reference and tool reference vary; every other field
     * is fixed.
     */
    private static Trade trade(int conid, String account, int kind, String orderRef, String toolRef) {
        return new Trade("E1", conid, "IBM", "USD", "NYSE", account, Trade.BUY, 100, 10, kind, orderRef, 7, toolRef,
                false, null, null);
    }

    @Test
    public void aWindowTakesTheTradesOfItsToolOrCarryingItsLabel() {
        // A filter with a window type takes trades whose tool reference is its id or whose order
        // reference is its window label.
        ToolIdFilter book = new ToolIdFilter(6L, WindowType.CLICK_TRADER);
        assertTrue(book.matches(trade(1, "U1", 0, null, "6")));
        assertTrue(book.matches(trade(1, "U1", 0, WindowType.CLICK_TRADER.getLabel(), "9")));
        assertFalse(book.matches(trade(1, "U1", 0, "Manual", "9")));
        assertFalse("a trade without order reference from another tool",
                book.matches(trade(1, "U1", 0, null, null)));
        // only trades of the filter's kind
        assertFalse(book.matches(trade(1, "U1", 3, null, "6")));
        // Kind 0 is matched until the filter value is changed.
        book.setFilterValue(3);
        assertTrue(book.matches(trade(1, "U1", 3, null, "6")));

        ToolIdFilter tool = new ToolIdFilter(6L);
        // The tool reference is compared after surrounding spaces are trimmed.
        assertTrue(tool.matches(trade(1, "U1", 0, null, " 6 ")));
        // A filter without a window type does not match by label.
        assertFalse(tool.matches(trade(1, "U1", 0, "ClickTrader", "7")));
        assertTrue("the filter is a trade filter", tool.accepts(trade(1, "U1", 0, null, "6")));
        // Only Trade objects are accepted.
        assertFalse(tool.accepts("6"));
    }

    @Test
    public void aContractsTradesAreThoseOfItsIdInTheAccount() {
        ClientFilter filter = new ClientFilter("U1");
        // With no contract set nothing matches. Afterwards a trade needs both the contract id and
        // the account.
        assertFalse("no contract chosen yet", filter.matches(trade(8314, "U1", 0, null, null)));
        Contract2 ibm = new Contract2();
        ibm.setContractId(8314);
        filter.setClient(ibm);
        assertTrue(filter.matches(trade(8314, "U1", 0, null, null)));
        assertFalse(filter.matches(trade(8314, "U2", 0, null, null)));
        assertFalse(filter.matches(trade(265598, "U1", 0, null, null)));
    }
}
