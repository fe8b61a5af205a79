/*
 * Exercises the rebalance table against a logged-in session and a rebalance context made with a
 * dynamic proxy that answers a fixed set of calls by name. The tests cover model-account targets
 * and the modified flag, rows added when selected contracts update, the cash and subtotal weight
 * rules, and orders created for a gap between target and current weight. setUp opens the table on
 * a plain account; open can reopen it on another, destroying the previous table first. The
 * rebalance content and selected positions are shared fields, so a test can change them before or
 * after the table is opened.
 */
package trader.rebalance.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import belvalio.RebalanceContent;

import jalrotor.def.AccountSpec;

import static org.junit.Assert.assertNull;

import jclient.AccountInfo;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.LoggedInSession;

import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.common.data.table.InstrumentKey;
import trader.rebalance.RebalanceContext;
import trader.rebalance.SelectedPositions;

/** The rebalance table's rules: cash (total base) and subtotal weights, and queued row updates. */
public class RebalanceTableTest {
    private LoggedInSession session;
    private RebalanceTable table;
    private final RebalanceContent content = new RebalanceContent();
    private final SelectedPositions selected = new SelectedPositions();

    @Before
    public void setUp() throws Exception {
        session = new LoggedInSession();
        open(new AccountSpec("DU1"));
    }

    /**
     * Sets the session's current account, builds the context proxy and a new table for that
     * account, then lets the event queue run once.
     */
    private void open(final AccountSpec spec) throws Exception {
        // A table left over from setUp is destroyed before the new one replaces it.
        if (table != null) {
            table.destroy();
        }
        session.context.setCurrentAccount(spec);
        RebalanceContext context = (RebalanceContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { RebalanceContext.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getAccountSpec": return spec;
                case "getRebalanceContent": return content;
                case "isPerAccountSelection": return true;
                case "getSession": return session.context;
                case "getPortfolio": return session.context.getPortfolio();
                case "getSelectedPositions": return selected;
                case "getAccountInfo": return new AccountInfo();
                }
                // Any other call gets false for a boolean, zero for an int and null otherwise; a
                // method returning any other primitive would fail with a NullPointerException when
                // that null is unboxed.
                Class<?> r = method.getReturnType();
                return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : null;
            });
        table = new RebalanceTable(new RebalancePortfolioPanel(context), null, null);
        // The rows the table loads later on the event thread come in while the session is up.
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
    }

    @After
    public void tearDown() throws Exception {
        if (table != null) {
            table.destroy();
        }
        session.close();
    }

    private static Contract2 contract(int conid, String symbol) {
        Contract2 c = new Contract2();
        c.setConid(conid);
        c.setSymbol(symbol);
        return c;
    }

    /**
     * Returns the first TotalBaseRow among the table's rows, and fails the test when there is
     * none.
     */
    private TotalBaseRow totalRow() {
        for (Object row : table.getRows()) {
            if (row instanceof TotalBaseRow) {
                return (TotalBaseRow) row;
            }
        }
        throw new AssertionError("no total row");
    }

    @Test
    public void aModelAccountTakesItsTargetsFromTheModelAndANewSymbolMarksTheModelsChanged() throws Exception {
        // The model's name matches the account spec opened below, and its one entry targets 35 for
        // the symbol.
        jfa.models.Model model = new jfa.models.Model("DU1.M");
        model.addEntry(new jfa.models.ModelPosition(null, "IBM", "USD", false, 35));
        session.context.getFaData().getModels().add(model);
        open(new AccountSpec("DU1.M", "M"));
        // The tracker that holds the table's queued row updates.
        ThresholdTracker tracker = RebalanceTable.getPendingUpdates(table);

        assertFalse(session.context.getFaData().isModified());
        // The task runs directly on this thread instead of being queued.
        new ItemUpdateTask(tracker, contract(7, "IBM")).run();
        // The new top row takes the model's target of 35. Adding a symbol marks the FA data
        // modified and the symbol's row dirty.
        assertEquals(35, ((PositionItem) table.getRow(0)).getWeight(), 0);
        assertTrue(session.context.getFaData().isModified());
        assertTrue(RebalanceTable.getDirtyRows(table).contains("IBM"));
    }

    @Test
    public void anUpdateOfASelectedContractAddsItsRowOnTopOnce() throws Exception {
        // Only conid 7 is selected for account DU1, so the update for conid 8 must add no row.
        content.addConid("DU1", 7);
        ThresholdTracker tracker = RebalanceTable.getPendingUpdates(table);
        // The threshold set here comes back as the weight of the row the update adds.
        tracker.setThreshold(12);
        Contract2 aapl = contract(8, "AAPL");
        tracker.onItemUpdated(aapl);
        // The update for an unselected contract leaves nothing pending.
        assertTrue(ThresholdTracker.getPending(tracker).isEmpty());

        Contract2 ibm = contract(7, "IBM");
        tracker.onItemUpdated(ibm);
        // The selected contract's update is handled away from this thread, so the test polls for
        // up to three seconds until nothing is pending.
        long deadline = System.currentTimeMillis() + 3000;
        while (!ThresholdTracker.getPending(tracker).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        assertTrue(ThresholdTracker.getPending(tracker).isEmpty());
        ColumnRow row = table.getRow(0);
        assertTrue(row instanceof PositionItem);
        assertEquals("IBM", row.getSymbol());
        assertEquals(12, ((PositionItem) row).getWeight(), 0);
        assertNull(table.findRow(new InstrumentKey(aapl)));

        // A later update finds the row and adds none.
        int rows = table.getRowCount();
        new ItemUpdateTask(tracker, ibm).run();
        assertEquals(rows, table.getRowCount());
    }

    @Test
    public void cashWeightIsWhatThePositionsLeaveOfAHundred() {
        // A target of 45 counts; a row without a target counts its current share (25).
        table.insertRow(new PositionItem(table, contract(1, "IBM"), 45, 30, null), 0);
        table.insertRow(new PositionItem(table, contract(2, "MSFT"), Double.MAX_VALUE, 25, null), 0);
        // 100 less the target of 45 and the current share of 25 leaves 30.
        assertEquals(30, totalRow().getWeight(), 1e-9);

        // A subtotal row is the cash weight less the other summary rows' weights (here a current
        // share of 8, as no target is set).
        SubtotalRow usd = new SubtotalRow(table, 10);
        // An anonymous subclass makes a plain summary row; Double.MAX_VALUE again means it has no
        // target.
        SummaryRow eur = new SummaryRow(table, "EUR", null, Double.MAX_VALUE) { };
        eur.setNlv(8);
        table.insertRow(usd, -1);
        table.insertRow(eur, -1);
        // 22 is the cash weight of 30 less the EUR row's 8; the subtotal's own constructor
        // argument of 10 does not change it.
        assertEquals(30 - 8, usd.getWeight(), 1e-9);
    }

    @Test
    public void creatingOrdersAttachesTheOrderOfARowWithATradableGap() {
        Contract2 ibm = contract(7, "IBM");
        ibm.setSecurityType(SecurityType.STOCK);
        // A target of 10 against a current 4 of an NLV of 100000 at 50 is a buy of 120.
        PositionItem row = new PositionItem(table, ibm, 10, 4, null);
        row.setTargetPercent(10);
        row.setLastPrice(50);
        table.insertRow(row, 0);
        table.createAllOrders();
        assertEquals(1, row.getOrders().size());
        // The gap of 10 - 4 = 6 percent of 100000 is 6000, which at a price of 50 buys 120.
        assertEquals(120, row.getOrders().get(0).getQuantity(), 0);
    }
}
