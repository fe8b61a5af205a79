package talrenex.filter;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

import jclient.AppContext;
import jclient.Contract2;
import talrenex.Trade;

import org.junit.Before;
import org.junit.Test;

/** The trades window's underlying filter: part of the underlying, a quoted whole name, or "@" for the symbol. */
public class UnderlyingFilterTest {

    private FilterPanel panel;
    private UnderlyingFilter filter;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        panel = new FilterPanel(new talrenex.ExecutionFrame(AppContext.getInstance(),
                new talrenex.ExecController(), new talrenex.ExecTableColumnMgr(new talrenex.ExecTableColumnCollection())),
                null);
        filter = find(panel);
        // An option with the underlying IBM, IBMX without an underlying, and a combo with an MSFT
        // leg and an IBM leg.
        cache(contract(71001, "IBM  260320C00150000", stock("IBM"), false));
        cache(contract(71002, "IBMX", null, false));
        Contract2 spread = contract(71003, "SPREAD", null, true);
        spread.setLegs(Arrays.asList(new jalrorio.ComboLeg(stock("MSFT"), 1, 1, '1', 'B'),
                new jalrorio.ComboLeg(stock("IBM"), 2, 1, '2', 'S')));
        cache(spread);
    }

    /**
     * Depth-first search for the first UnderlyingFilter among the components; null if there is
     * none.
     */
    private static UnderlyingFilter find(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof UnderlyingFilter) {
                return (UnderlyingFilter) child;
            }
            if (child instanceof Container) {
                UnderlyingFilter found = find((Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Contract2 stock(String symbol) {
        Contract2 c = new Contract2();
        c.setSymbol(symbol);
        return c;
    }

    private static Contract2 contract(int conid, String symbol, Contract2 underlying, boolean combo) {
        Contract2 c = stock(symbol);
        c.setConid(conid);
        c.setUnderlying(underlying);
        c.setCombo(combo);
        return c;
    }

    private static void cache(Contract2 c) {
        AppContext.getInstance().getContractCache().put(c);
    }

    private static Trade trade(int conid, String symbol) {
        return new Trade("e" + conid, conid, symbol, "USD", "SMART", "DU1", Trade.BUY, 1, 1, 0, null, 1, null, false,
                null, null);
    }

    private boolean passes(String text, int conid, String symbol) {
        filter.setText(text);
        // the panel reads the typed text when it checks for a change, as the trades window does
        panel.filterChanged();
        return filter.matches(trade(conid, symbol));
    }

    @Test
    public void aTextMatchesPartOfTheUnderlyingAndQuotesAskForTheWholeName() {
        String option = "IBM  260320C00150000";
        // "ib" is found inside the option's underlying, IBM.
        assertTrue(passes("ib", 71001, option));
        // Without an underlying, the contract's own symbol IBMX is matched.
        assertTrue(passes("IBM", 71002, "IBMX"));
        // Quotes ask for the whole name, case ignored: "ibm" takes IBM but not IBMX.
        assertTrue(passes("\"ibm\"", 71001, option));
        assertFalse(passes("\"ibm\"", 71002, "IBMX"));
        assertTrue("the closing quote may be left out", passes("'ibmx", 71002, "IBMX"));
        assertTrue("an empty text passes all", passes("  ", 71002, "IBMX"));
    }

    @Test
    public void anAtSignComparesTheTradedSymbolAndACombosLegsDecideForIt() {
        String option = "IBM  260320C00150000";
        // "@260320" is looked for in the traded symbol: the option's symbol has it, SPREAD does
        // not.
        assertFalse(passes("@260320", 71003, "SPREAD"));
        assertTrue(passes("@260320", 71001, option));
        assertFalse("the underlying alone does not have it", passes("260320", 71001, option));
        // A combo passes when any leg matches: the MSFT leg for msft, the IBM leg for the quoted
        // ibm.
        assertTrue(passes("msft", 71003, "SPREAD"));
        assertTrue(passes("\"ibm\"", 71003, "SPREAD"));
        assertFalse("a combo is judged by its legs only", passes("spread", 71003, "SPREAD"));
    }
}
