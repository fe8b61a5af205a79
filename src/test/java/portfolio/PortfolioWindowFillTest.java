package portfolio;

import static org.junit.Assert.assertEquals;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jalrotor.portfolio.PortfolioTable;
import jclient.Contract2;
import jclient.MainWindowSession;
import jclient.ProgramSession;
import jfix.OrderRequest;
import jfix.TradingService;
import trader.common.tag.ActionTags;

import org.junit.Test;

/**
 * The portfolio window, opened from the main menu, shows the session's position (by its contract's
 * symbol) once its buy fills against another account's sell.
 */
public class PortfolioWindowFillTest {

    /**
     * Bounds the whole test, including the polling loop below, which can wait at most 300 × 20 ms
     * = 6 s.
     */
    @Test(timeout = 30000)
    public void aFillShowsAsThePositionInThePortfolioWindow() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            // The second account places the sell that the session's buy fills against.
            TradingService other = ProgramSession.secondAccount(session.server.getPort());
            Contract2 acme = session.context.getContractRegistry().lookup(1001, "ACME");

            SwingUtilities.invokeAndWait(() -> session.click(ActionTags.portfolioTag));
            // A one-element array lets the event-thread lambda hand the table back, since a local
            // captured by a lambda must be effectively final.
            PortfolioTable[] table = { null };
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : session.opened()) {
                    if (w instanceof PortfolioWindow) {
                        table[0] = MainWindowSession.findBelow(w, PortfolioTable.class);
                    }
                }
            });
            // The sell goes in first, and the short sleep gives it time to reach the server before
            // the buy arrives.
            other.send(new OrderRequest(acme, 40, -100));
            Thread.sleep(200);
            session.context.getFixSession().send(new OrderRequest(acme, 41, 100));
            Object[] row = { null, null };
            for (int i = 0; i < 300 && row[1] == null; i++) {
                Thread.sleep(20);
                // The table is read on the event thread, where Swing models are updated.
                SwingUtilities.invokeAndWait(() -> {
                    if (table[0].getRowCount() > 0) {
                        row[0] = table[0].getValueAt(0, 0);
                        row[1] = table[0].getValueAt(0, 1);
                    }
                });
            }
            assertEquals("ACME", row[0]);
            // The quantity cell holds a Double, so the boxed 100.0 must match exactly.
            assertEquals(100.0, row[1]);
        }
    }
}
