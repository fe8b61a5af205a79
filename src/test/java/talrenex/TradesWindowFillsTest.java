package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;

import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.MainWindowSession;
import jclient.ProgramSession;
import jfix.OrderRequest;
import jfix.TradingService;
import talrenex.filter.TextFilter;
import trader.common.tag.ActionTags;

import org.junit.Test;

/**
 * The trades window, opened from the main menu, lists the session's fill of two crossing orders
 * of different accounts, at the time of the execution; its filter panel narrows the list, and
 * Edit > Copy copies the selected rows.
 */
public class TradesWindowFillsTest {

    /**
     * Polls the row count on the event thread every 50 ms, up to 200 times (10 s), until it equals
     * expected; returns the last count seen, so a timeout shows up as a wrong count.
     */
    private static int rows(ExecutionFrame frame, int expected) throws Exception {
        // The array lets the lambda hand the count back; -1 means it was never read.
        int[] count = { -1 };
        for (int i = 0; i < 200 && count[0] != expected; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> count[0] = frame.getTableModel().getRowCount());
        }
        return count[0];
    }

    @Test(timeout = 30000)
    public void theTradesWindowListsFillsFiltersAndCopiesThem() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            TradingService other = ProgramSession.secondAccount(session.server.getPort());
            Contract2 acme = session.context.getContractRegistry().lookup(1001, "ACME");

            // Opening the window and finding it both touch Swing, so they run on the event thread.
            SwingUtilities.invokeAndWait(() -> session.click(ActionTags.tradeTag));
            ExecutionFrame[] frame = { null };
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : session.opened()) {
                    if (w instanceof ExecutionFrame) {
                        frame[0] = (ExecutionFrame) w;
                    }
                }
            });
            // the session buys 100 at 42; another account sells 100 there
            session.buy(acme, 100, 42);
            // Gives the buy time to be placed before the crossing sell is sent.
            Thread.sleep(300);
            // sent and crossed bracket the execution; one second of slack below sent covers the
            // milliseconds the time format drops.
            long sent = System.currentTimeMillis();
            other.send(new OrderRequest(acme, 42, -100));
            assertEquals(1, rows(frame[0], 1));
            long crossed = System.currentTimeMillis();
            // its Time is the time the server reports for the execution
            Object[] time = { null };
            SwingUtilities.invokeAndWait(() -> {
                for (int c = 0; c < frame[0].getTable().getColumnCount(); c++) {
                    time[0] = "Time".equals(frame[0].getTable().getColumnName(c)) ? frame[0].getTable().getValueAt(0, c) : time[0];
                }
            });
            // This parse returns null rather than throwing on text it cannot read, so the assert
            // can report the text.
            java.util.Date at = new java.text.SimpleDateFormat("yyyyMMdd HH:mm:ss").parse(String.valueOf(time[0]), new java.text.ParsePosition(0));
            assertTrue("'" + time[0] + "' is not the time of the cross", at != null && sent - 1000 < at.getTime() && at.getTime() <= crossed);

            // a filter the fill doesn't match empties the list; emptied, it shows the fill again
            SwingUtilities.invokeAndWait(() -> MainWindowSession.findBelow(frame[0], TextFilter.class).setText("GLOBEX"));
            assertEquals(0, rows(frame[0], 0));
            SwingUtilities.invokeAndWait(() -> MainWindowSession.findBelow(frame[0], TextFilter.class).setText(""));
            assertEquals(1, rows(frame[0], 1));

            // Edit > Copy puts the selected row on the clipboard
            SwingUtilities.invokeAndWait(() -> {
                frame[0].getTable().setRowSelectionInterval(0, 0);
                // Menu 0, item 0 is Edit > Copy.
                frame[0].getJMenuBar().getMenu(0).getItem(0).doClick();
            });
            String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
            assertTrue(copied, copied.contains("ACME") && copied.contains("100"));
        }
    }
}
