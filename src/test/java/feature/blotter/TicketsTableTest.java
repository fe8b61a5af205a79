package feature.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import jclient.LoggedInSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The blotter panel hands its table the column configure popup, which a right click of the header shows. */
public class TicketsTableTest {
    private LoggedInSession session;

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
    }

    @After
    public void logOut() throws Exception {
        session.close();
    }

    @Test(timeout = 20000)
    public void theHeadersRightClickShowsAnItemPerColumn() throws Exception {
        JFrame frame = new JFrame();
        // The panel, the synthetic click and the popup checks all run on the event thread, as
        // Swing requires.
        SwingUtilities.invokeAndWait(() -> {
            BlotterPanel panel = new BlotterPanel(new BlotterPanelSettings(), new TicketManager(), true, null, null);
            frame.add(panel);
            frame.setSize(800, 400);
            frame.setVisible(true);
            TicketsTable table = panel.getTable();
            JTableHeader header = table.getTableHeader();
            // This is a right-button press at 5,5 inside the header, with the popup-trigger flag
            // set: one click, BUTTON3.
            MouseEvent click = new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1,
                true, MouseEvent.BUTTON3);
            // The listeners are called directly instead of dispatching, so the popup shows within
            // this same runnable.
            for (MouseListener listener : header.getMouseListeners()) {
                listener.mousePressed(click);
            }
            JPopupMenu popup = null;
            // A shown popup sits on the menu selection path; the last JPopupMenu found there is
            // taken.
            for (javax.swing.MenuElement element : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (element instanceof JPopupMenu) {
                    popup = (JPopupMenu) element;
                }
            }
            assertTrue("no column popup", popup != null && popup.isVisible());
            assertTrue(table.getColumnCount() > 0);
            // The popup must hold exactly one item per column of the table.
            assertEquals(table.getColumnCount(), popup.getComponentCount());
            frame.dispose();
        });
    }
}
