package trader.rebalance.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import belvalio.RebalanceContent;

import jalrotor.def.AccountSpec;

import jclient.Contract2;
import jclient.LoggedInSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.rebalance.RebalanceContext;
import trader.rebalance.RebalanceMenus;

/** The rebalance portfolio table over its rebalance table model: rows come in, are selected, and the table lets go of the model. */
public class PortfolioTableTest {
    private LoggedInSession session;
    private RebalanceTable model;
    private PortfolioTable table;
    private final RebalanceMenus menus = new RebalanceMenus();

    @Before
    public void setUp() throws Exception {
        session = new LoggedInSession();
        final AccountSpec spec = new AccountSpec("DU1");
        session.context.setCurrentAccount(spec);
        final RebalanceContent content = new RebalanceContent();
        // The proxy answers the four calls the table and model need; any other method returns
        // false, 0 or null.
        RebalanceContext context = (RebalanceContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { RebalanceContext.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getAccountSpec": return spec;
                case "getRebalanceContent": return content;
                case "getMenus": return menus;
                case "getSession": return session.context;
                }
                Class<?> r = method.getReturnType();
                // Only boolean and int get defaults, so a proxied method with any other primitive
                // return type would throw NullPointerException.
                return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : null;
            });
        model = new RebalanceTable(new RebalancePortfolioPanel(context), jcolumn.LayoutKind.REBALANCE_KIND.getLayout(), null);
        // This empty task waits until whatever the model's construction queued on the event thread
        // has run, before the table is built.
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
        table = new PortfolioTable(context, model, () -> null);
    }

    @After
    public void tearDown() throws Exception {
        // The table is destroyed before the model; it is null here when the test already destroyed
        // it.
        if (table != null) {
            table.destroy();
        }
        if (model != null) {
            model.destroy();
        }
        session.close();
    }

    @Test
    public void aRowOfTheModelIsSelectedAndAnotherLeavesTheSelection() {
        Contract2 ibm = new Contract2();
        ibm.setConid(7);
        ibm.setSymbol("IBM");
        PositionItem row = new PositionItem(model, ibm, 10, 5, null);
        model.insertRow(row, 2);
        // setSelected returns the model index where the row was inserted, 2.
        assertEquals(2, table.setSelected(row));
        assertTrue(table.getSelectionModel().isSelectedIndex(2));

        Contract2 msft = new Contract2();
        msft.setConid(8);
        msft.setSymbol("MSFT");
        // A row the model does not hold gives -1 and leaves the current selection as it was.
        assertEquals(-1, table.setSelected(new PositionItem(model, msft, 10, 5, null)));
        assertTrue(table.getSelectionModel().isSelectedIndex(2));
        assertEquals(1, table.getSelectedRowCount());

        // Once the table is gone, the model takes rows without it.
        table.destroy();
        // Setting the field to null stops tearDown from destroying the table a second time.
        table = null;
        // The test passes as long as this insert reaches no destroyed table and throws nothing.
        model.insertRow(new PositionItem(model, msft, 10, 5, null), 0);
    }

    @Test
    public void theHeadersRightClickShowsTheColumnPopupThatHidesAndShowsColumns() throws Exception {
        // The table is shown in a frame so its header has a size and can show a popup.
        javax.swing.JFrame frame = new javax.swing.JFrame();
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            frame.add(new javax.swing.JScrollPane(table));
            frame.pack();
            frame.setVisible(true);
        });
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            javax.swing.table.JTableHeader header = table.getTableHeader();
            int count = table.getColumnCount();
            Object second = table.getColumnModel().getColumn(1).getHeaderValue();
            // A right-button press at (5, 5) on the header is a popup trigger.
            java.awt.event.MouseEvent click = new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_PRESSED,
                0, java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3);
            for (java.awt.event.MouseListener listener : header.getMouseListeners()) {
                listener.mousePressed(click);
            }
            javax.swing.JPopupMenu popup = menus.getColumnMenu(trader.common.tag.ActionTags.COLUMN_CONFIGURE.getTag());
            // The column popup has one item per column the table shows.
            assertEquals(count, popup.getComponentCount());
            // unticking the second column hides it; ticking it again puts it back in its place
            ((javax.swing.JMenuItem) popup.getComponent(1)).doClick();
            assertEquals(count - 1, table.getColumnCount());
            // The popup is hidden and the press repeated so that the item states are rebuilt from
            // the table.
            popup.setVisible(false);
            for (java.awt.event.MouseListener listener : header.getMouseListeners()) {
                listener.mousePressed(click);
            }
            assertFalse(((javax.swing.JMenuItem) popup.getComponent(1)).isSelected());
            ((javax.swing.JMenuItem) popup.getComponent(1)).doClick();
            assertEquals(count, table.getColumnCount());
            // The header captured before hiding must be back at index 1.
            assertEquals(second, table.getColumnModel().getColumn(1).getHeaderValue());
            popup.setVisible(false);
            frame.dispose();
        });
    }
}
