package jtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import jclient.MainWindowSession;

import org.junit.Test;

/**
 * The main window's toolbar, wide enough to show its buttons: its market depth and alerts
 * buttons open their pages through the session's page manager.
 */
public class MainToolbarTest {

    /**
     * Depth-first search by tooltip. It returns the first match, or null when no button has that
     * tooltip.
     */
    static AbstractButton button(Container c, String tip) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && tip.equals(((AbstractButton) child).getToolTipText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton found = button((Container) child, tip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test(timeout = 20000)
    public void theMarketDepthAndAlertsButtonsOpenTheirPages() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            SwingUtilities.invokeAndWait(() -> {
                // At 1900 wide the toolbar has room for its buttons. It is refreshed after the
                // first layout and laid out again, so the buttons exist before the search.
                session.window.setSize(1900, 300);
                session.window.validate();
                session.context.getToolbar().refresh();
                session.window.validate();
                button(session.window, "MARKET_DEPTH").doClick();
            });
            // Read after invokeAndWait returns, so the click's window opening has already run on
            // the event thread.
            List<Window> opened = session.opened();
            assertEquals(1, opened.size());
            assertTrue(opened.get(0) instanceof lannovio.DeepBookFrame);
            // below the main window, not over its menu bar
            assertEquals(new java.awt.Point(session.window.getX(), session.window.getY() + session.window.getHeight()),
                    opened.get(0).getLocation());

            SwingUtilities.invokeAndWait(() -> button(session.window, "Alerts").doClick());
            opened = session.opened();
            assertEquals(2, opened.size());
            // The second window is a TabWindow holding an AlertTab, titled "ALERTS".
            assertTrue(((trader.tab.TabWindow) opened.get(1)).getContent() instanceof trader.alert.AlertTab);
            assertEquals("ALERTS", ((trader.tab.TabWindow) opened.get(1)).getTitle());
        }
    }
}
