package talrenex;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import jclient.AppContext;
import jutils.ContractDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The trades window: executions of the session grouped per order, sorted by header, filtered by symbol. */
public class ExecutionFrameTest {

    private static final long T0 = 1700000000000L;
    private belvalio.Settings settingsWere;
    private ExecController controller;
    private ExecutionFrame frame;

    @Before
    public void setUp() throws Exception {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // Settings are replaced with a fresh set for each test and restored in tearDown, so split
        // and sort choices of other tests do not carry over.
        settingsWere = AppContext.getSettings();
        AppContext.getInstance().setSettings(new belvalio.Settings() {
            private final belvalio.ExecutionWindowSettings exec = new belvalio.ExecutionWindowSettings();

            @Override
            public belvalio.ExecutionWindowSettings getExecutionWindowSettings() {
                return exec;
            }
        });
        // Split off, so each order stays one top row and its fills are not broken up by price.
        AppContext.getInstance().getSettings().getExecSettings().setSplitEnabled(false);
        controller = new ExecController();
        AtomicReference<ExecutionFrame> made = new AtomicReference<>();
        // The frame is built on the event thread; the AtomicReference carries it out of the
        // lambda.
        SwingUtilities.invokeAndWait(() -> made.set(new ExecutionFrame(AppContext.getInstance(), controller,
                new ExecTableColumnMgr(new ExecTableColumnCollection()))));
        frame = made.get();
    }

    @After
    public void tearDown() throws Exception {
        // Disposed on the event thread as well.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        AppContext.getInstance().setSettings(settingsWere);
    }

    private static Trade fill(String execId, int conid, String symbol, int orderId, double size, double price, int minute) {
        return new Trade(execId, conid, symbol, "USD", "NYSE", "U1", Trade.BUY, size, price, 0, null, orderId, null,
                false, new ContractDetails(T0 + 60000L * minute), null);
    }

    /** Lets the queued executions reach the table, and the sort after them. */
    private static void settle() throws Exception {
        // Each empty invokeAndWait returns only after all events queued before it have run; three
        // passes also cover work that queues further work.
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    private ExecTableModel model() {
        return frame.getTableModel();
    }

    /** The order ids of the top rows, in their order; live fills open their order's row. */
    private String orders() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < model().getRowCount(); i++) {
            // Only top rows are listed; the child rows of an opened order have a parent.
            if (model().getRow(i).getParent() == null) {
                sb.append(sb.length() > 0 ? " " : "").append(model().getRow(i).getPermId());
            }
        }
        return sb.toString();
    }

    private void report() throws Exception {
        // Order 7 gets two IBM fills (100 and 300), order 8 one MSFT fill of 5.
        controller.onExecution(fill("A1", 8314, "IBM", 7, 100, 10, 1));
        controller.onExecution(fill("B1", 272093, "MSFT", 8, 5, 50, 2));
        controller.onExecution(fill("A2", 8314, "IBM", 7, 300, 11, 3));
        settle();
    }

    @Test
    public void reportedFillsShowOneRowPerOrderAndTheSymbolFilterNarrowsThem() throws Exception {
        report();
        // Two orders, in whatever order the rows stand.
        assertEquals(2, orders().split(" ").length);

        // The filter ignores case: "msft" finds MSFT.
        SwingUtilities.invokeAndWait(() -> frame.setUnderlyingText("msft"));
        settle();
        assertEquals("8", orders());

        // A quoted "@" with a number selects by conid here, leaving order 7 with 100 + 300 = 400.
        SwingUtilities.invokeAndWait(() -> frame.setUnderlyingText("\"@8314\""));
        settle();
        assertEquals("7", orders());
        assertEquals(400, model().getRow(0).getQuantity(), 0);

        // An empty filter shows all orders again.
        SwingUtilities.invokeAndWait(() -> frame.setUnderlyingText(""));
        settle();
        assertEquals(2, orders().split(" ").length);
    }

    @Test
    public void aClickOnAHeaderSortsByItsColumnAndASecondClickTurnsTheOrder() throws Exception {
        report();
        int quantityColumn = -1;
        for (int i = 0; i < model().getColumnCount(); i++) {
            // The column is found by its id, since its position depends on the column manager.
            if (model().getColumns().getColumn(i).getColId() == InputDefaults.QUANTITY) {
                quantityColumn = i;
            }
        }
        assertTrue(quantityColumn >= 0);
        final int col = quantityColumn;
        Runnable click = () -> {
            JTableHeader header = frame.getTable().getTableHeader();
            Rectangle r = header.getHeaderRect(col);
            // A real MOUSE_CLICKED with button 1 and click count 1, at the middle of the header
            // cell and 2 pixels down.
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    r.x + r.width / 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
        };
        SwingUtilities.invokeAndWait(click);
        settle();
        // The first click sorts quantity ascending, so order 8 (5) comes before 7 (400); on
        // failure the message shows the actual key.
        assertEquals(model().getSortKey(1).getColumn() + " " + model().getSortKey(1).isAscending(), "8 7", orders());

        SwingUtilities.invokeAndWait(click);
        settle();
        // The second click turns the direction: 7 before 8.
        assertEquals("7 8", orders());
    }

    /** The components of the kind in the window, in their order. */
    private static <T> java.util.List<T> find(java.awt.Container c, Class<T> kind, java.util.List<T> into) {
        for (java.awt.Component child : c.getComponents()) {
            if (kind.isInstance(child)) {
                into.add(kind.cast(child));
            }
            if (child instanceof java.awt.Container) {
                find((java.awt.Container) child, kind, into);
            }
        }
        return into;
    }

    @Test
    public void theSortDialogsKeysSortTheTableAndAreThereWhenItOpensAgain() throws Exception {
        report();
        SwingUtilities.invokeAndWait(() -> {
            SortDialog dialog = new SortDialog(frame, AppContext.getInstance());
            java.util.List<javax.swing.JComboBox> keys = find(dialog.getContentPane(), javax.swing.JComboBox.class,
                    new java.util.ArrayList<>());
            java.util.List<javax.swing.JCheckBox> ascending = find(dialog.getContentPane(), javax.swing.JCheckBox.class,
                    new java.util.ArrayList<>());
            assertEquals(3, keys.size());
            keys.get(0).setSelectedItem("None");
            // With the first key at None the second is disabled.
            assertFalse("no second key without a first", keys.get(1).isEnabled());
            keys.get(0).setSelectedItem("Quantity");
            ascending.get(0).setSelected(false);
            keys.get(1).setSelectedItem("Account");
            assertTrue(keys.get(2).isEnabled());
            for (javax.swing.JButton b : find(dialog.getContentPane(), javax.swing.JButton.class,
                    new java.util.ArrayList<javax.swing.JButton>())) {
                // Only the button whose first listener is an ApplyListener is clicked.
                if (b.getActionListeners().length > 0 && b.getActionListeners()[0] instanceof ApplyListener) {
                    b.doClick();
                }
            }
            dialog.dispose();
        });
        settle();
        assertEquals(InputDefaults.QUANTITY, model().getSortKey(1).getColumn());
        assertFalse(model().getSortKey(1).isAscending());
        assertEquals(InputDefaults.ACCOUNT, model().getSortKey(2).getColumn());
        // Quantity descending puts 7 (400) before 8 (5).
        assertEquals("7 8", orders());

        // The model's keys are cleared so that the dialog below must show the keys it remembers.
        model().setSortKeys(ExecSortKey.NULL, ExecSortKey.NULL, ExecSortKey.NULL);
        SwingUtilities.invokeAndWait(() -> {
            SortDialog again = new SortDialog(frame, AppContext.getInstance());
            java.util.List<javax.swing.JComboBox> keys = find(again.getContentPane(), javax.swing.JComboBox.class,
                    new java.util.ArrayList<>());
            assertEquals("Quantity", keys.get(0).getSelectedItem());
            assertEquals("Account", keys.get(1).getSelectedItem());
            assertEquals("None", keys.get(2).getSelectedItem());
            again.dispose();
        });
        // Opening the dialog again put the remembered keys back on the model.
        assertEquals(InputDefaults.QUANTITY, model().getSortKey(1).getColumn());
    }
}
