package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.AppContext;
import jclient.Contract2;
import jfix.SecurityType;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The index term structure action: offered for an INDEX selection, queried by exchange and product. */
public class TermStructureActionTest {

    /**
     * The flag from before the test, put back after it.
     */
    private boolean wasEnabled;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        wasEnabled = AppContext.getInstance().isTermStructureEnabled();
    }

    @After
    public void tearDown() {
        AppContext.getInstance().setTermStructureEnabled(wasEnabled);
    }

    private static Contract2 contract(SecurityType type, String exchange, String product) {
        Contract2 c = new Contract2();
        c.setSecType(type);
        c.setExchangeName(exchange);
        c.setProductName(product);
        return c;
    }

    private static SelectionState selection(Contract2... contracts) {
        SelectionItem[] items = new SelectionItem[contracts.length];
        for (int i = 0; i < contracts.length; i++) {
            Contract2 c = contracts[i];
            items[i] = () -> c;
        }
        // Items answer their contract through a lambda; the second argument is null.
        return new SelectionState(items, null);
    }

    @Test
    public void indexSelectionOffersTheTermStructureAndBuildsItsQuery() {
        AppContext.getInstance().setTermStructureEnabled(true);
        TermStructureAction action = new TermStructureAction();
        Contract2 vix = contract(SecurityType.INDEX, "CBOE", "VIX Index & co");
        assertTrue(action.isAvailable(selection(vix)));
        // Enabled when the first contract is an index, whatever follows it.
        assertTrue(action.isEnabled(selection(vix, contract(SecurityType.STOCK, "NYSE", null))));
        // Form-encoded, exchange first: spaces become '+' and '&' becomes %26, so "VIX Index & co"
        // gives "VIX+Index+%26+co".
        assertEquals("exchname=CBOE&prodname=VIX+Index+%26+co", TermStructureAction.buildQuery(vix));
    }

    @Test
    public void emptyProductNameIsLeftOutOfTheQuery() {
        // Empty and null product names both leave only the exchange.
        assertEquals("exchname=EUREX", TermStructureAction.buildQuery(contract(SecurityType.INDEX, "EUREX", "")));
        assertEquals("exchname=EUREX", TermStructureAction.buildQuery(contract(SecurityType.INDEX, "EUREX", null)));
    }

    @Test
    public void notOfferedWithoutTheFeatureOrWithoutAnIndexFirst() {
        TermStructureAction action = new TermStructureAction();
        Contract2 index = contract(SecurityType.INDEX, "CBOE", "VIX");
        AppContext.getInstance().setTermStructureEnabled(false);
        assertFalse(action.isAvailable(selection(index)));
        AppContext.getInstance().setTermStructureEnabled(true);
        // An empty selection has no first index, so the action is not offered.
        assertFalse(action.isAvailable(selection()));
        // The index is second here, so the action stays off.
        assertFalse(action.isEnabled(selection(contract(SecurityType.STOCK, "NYSE", null), index)));
    }
}
