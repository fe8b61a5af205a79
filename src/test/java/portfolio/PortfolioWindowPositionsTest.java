package portfolio;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

import app.brabeto.FxPosition;
import jalrotor.PortfolioType;
import jalrotor.portfolio.PortfolioTable;

import org.junit.After;
import org.junit.Test;

/** The portfolio window's table shows a position of the IB portfolio as a row once it changes. */
public class PortfolioWindowPositionsTest {

    private PortfolioWindow window;
    private jclient.AppContext previous;

    @org.junit.Before
    public void session() {
        // Saved so that close can put it back. The unassigned construction on the next line
        // matters only for its effect on the current instance.
        previous = jclient.AppContext.getInstance();
        new jclient.AppContext();
    }

    @After
    public void close() throws Exception {
        if (window != null) {
            SwingUtilities.invokeAndWait(window::dispose);
        }
        // The IB portfolio is shared across tests, so positions left here would show up in other
        // windows.
        PortfolioType.IB.portfolio().clearPositions();
        // The static field is set by reflection with a null target, restoring the saved instance.
        java.lang.reflect.Field current = jclient.AppContext.class.getDeclaredField("s_instance");
        current.setAccessible(true);
        current.set(null, previous);
    }

    /**
     * Depth-first search that returns the first PortfolioTable found, or null if there is none.
     */
    private static PortfolioTable table(Container parent) {
        for (Component c : parent.getComponents()) {
            if (c instanceof PortfolioTable) {
                return (PortfolioTable) c;
            }
            if (c instanceof Container) {
                PortfolioTable found = table((Container) c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPositionChangeShowsUpAsARow() throws Exception {
        // Cleared first so that the empty-table check holds whatever an earlier test left behind.
        PortfolioType.IB.portfolio().clearPositions();
        SwingUtilities.invokeAndWait(() -> window = new PortfolioWindow(false));
        PortfolioTable table = table(window.getContentPane());
        assertEquals(0, table.getRowCount());

        FxPosition position = new FxPosition(265598, 100);
        jclient.Contract2 contract = new jclient.Contract2();
        contract.setConid(265598);
        contract.setSymbol("ACME");
        position.setContract(contract);
        PortfolioType.IB.portfolio().setPosition(position);
        // The empty task runs after the events queued by setPosition, so the table is updated
        // before the asserts.
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(1, table.getRowCount());
        assertEquals("ACME", table.getValueAt(0, 0));
        assertEquals(100.0, table.getValueAt(0, 1));

        // A zero quantity removes the row.
        PortfolioType.IB.portfolio().setPosition(new FxPosition(265598, 0));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(0, table.getRowCount());
    }
}
