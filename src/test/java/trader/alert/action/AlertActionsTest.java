package trader.alert.action;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import ji18n.Language;
import jclient.AppContext;
import jclient.MainWindowSession;
import obtator.jutils.Log;
import pelbetec.ShowAlertsAction;
import trader.alert.AlertHost;
import trader.alert.AlertLocator;
import trader.alert.AlertStore;
import trader.alert.AlertTab;
import trader.alert.AlertTable;
import trader.alert.data.Alert;
import trader.alert.data.PriceTriggerCondition;
import trader.common.tag.ActionTags;

import org.junit.Rule;
import org.junit.Test;

/**
 * Alert commands on the alerts page: they act on the selected alert, within what its state allows; the page's
 * right-click menu runs them on the alert selected in the program's Alerts page.
 */
public class AlertActionsTest {

    @Rule
    public final MainWindowSession session = MainWindowSession.rule();

    /**
     * Texts of the page's right-click menu, used by index: 0 delete, 1 edit, 2 edit conditions, 3
     * copy, 4 duplicate.
     */
    private static final String[] ITEMS = { ActionTags.DELETE.getText(), ActionTags.EDIT.getText(),
            Language.getString("Edit_Conditions"), Language.getString("Copy"), ActionTags.DUPLICATE.getText() };

    private static Alert alert(boolean withCondition) {
        Alert alert = new Alert(false);
        alert.setName("IBM 150");
        if (withCondition) {
            PriceTriggerCondition condition = new PriceTriggerCondition();
            condition.setValue("150");
            alert.getConditions().add(condition);
        }
        return alert;
    }

    @Test
    public void saveDeactivateAndCancelActOnTheSelectedAlert() throws Exception {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        SwingUtilities.invokeAndWait(() -> {
            AlertLocator locator = new AlertTab(null).getLocator();
            AlertHost host = locator.getHost();
            JButton initiator = new JButton();
            // The actions are given a button inside the page's host as the one that started them.
            host.add(initiator);
            AlertStore store = locator.getAlertStore();
            AlertActions actions = new AlertActions(locator);

            // nothing selected: nothing happens
            Alert first = alert(true);
            store.add(first);
            actions.save(initiator);
            assertFalse(first.isPending());

            // a saved alert is sent inactive
            locator.getSelectionModel().setSelected(first);
            actions.save(initiator);
            assertTrue(first.isInactive());
            assertTrue(first.isPending());
            // an active alert the server accepted is deactivated by sending it inactive
            first.setInactive(false);
            // accepted() clears the pending state left by the save.
            first.accepted();
            actions.deactivate(initiator);
            assertTrue(first.isInactive());
            assertTrue(first.isPending());
            // once inactive, there is nothing to deactivate
            first.accepted();
            actions.deactivate(initiator);
            assertFalse(first.isPending());

            // an alert without conditions cannot be saved
            Alert empty = alert(false);
            store.add(empty);
            locator.getSelectionModel().setSelected(empty);
            actions.save(initiator);
            assertFalse(empty.isPending());
            // Refused outright: the alert stays active and nothing is sent.
            assertFalse(empty.isInactive());

            // cancel drops the alert from the page
            actions.cancel(initiator);
            assertEquals(-1, store.indexOf(empty));
            assertEquals(0, store.indexOf(first));
        });
    }

    /** The table of the Alerts page the program opens, listing the session's alert. */
    private AlertTable openPage(Alert alert) throws Exception {
        AlertTable[] table = new AlertTable[1];
        SwingUtilities.invokeAndWait(() -> {
            // Registered with the session before the page opens, so the page lists it from the
            // start.
            session.context.getAlertManager().register(alert);
            try {
                new ShowAlertsAction().execute(session.context, session.window);
            } catch (pelbetec.HotkeyException e) {
                throw new AssertionError(e);
            }
            // Keeps the first AlertTable found among the windows the session saw open.
            for (Window w : session.opened()) {
                table[0] = table[0] != null ? table[0] : MainWindowSession.find(w, AlertTable.class);
            }
        });
        assertNotNull("no alerts page", table[0]);
        return table[0];
    }

    /** Right-clicks the table's first row and clicks the menu item, as a user would. */
    private static void choose(AlertTable table, String item) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Rectangle cell = table.getCellRect(0, 0, true);
            // A right-button press inside the first cell, marked as the popup trigger, goes
            // straight to the table's listeners, so no real mouse or focus is needed.
            MouseEvent press = new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON3_DOWN_MASK,
                    cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3);
            for (MouseListener listener : table.getMouseListeners()) {
                listener.mousePressed(press);
            }
            JMenuItem found = null;
            // The popup's items are found through the menu selection path that opening it sets.
            for (MenuElement element : MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (element instanceof JPopupMenu) {
                    for (MenuElement e : element.getSubElements()) {
                        found = item.equals(((JMenuItem) e).getText()) ? (JMenuItem) e : found;
                    }
                }
            }
            assertNotNull("no menu item " + item, found);
            // Swing menu items act on release, so a left-button release goes straight to the
            // item's listeners.
            MouseEvent click = new MouseEvent(found, MouseEvent.MOUSE_RELEASED, 0L, 0, 5, 5, 1, false, MouseEvent.BUTTON1);
            for (MouseListener listener : found.getMouseListeners()) {
                listener.mouseReleased(click);
            }
        });
    }

    private boolean showing(Class<?> type) {
        return session.opened().stream().anyMatch(type::isInstance);
    }

    @Test(timeout = 30000)
    public void theRightClickMenuRunsEachCommandOnTheSelectedAlert() throws Exception {
        Alert alert = alert(true);
        alert.setUserDescription("IBM at 150");
        AlertTable table = openPage(alert);
        AlertStore store = (AlertStore) table.getModel();
        SwingUtilities.invokeAndWait(() -> table.setSelectedAlert(alert));

        choose(table, ITEMS[3]);
        // Copy puts the alert's name on the clipboard, not its user description.
        assertEquals("IBM 150", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        choose(table, ITEMS[1]);
        assertTrue("no alert window", session.context.getFeatures().getAlertWindows().findWindow(alert).isShowing());
        choose(table, ITEMS[2]);
        assertTrue("no alert wizard", showing(feature.wizard.WizardWindow.class));

        // Duplicate adds an inactive copy with equal conditions as the next row, selects it and
        // opens its window.
        choose(table, ITEMS[4]);
        assertEquals(2, store.getRowCount());
        Alert copy = store.get(1);
        assertTrue(copy.isInactive());
        assertEquals(alert.getConditions().get(0), copy.getConditions().get(0));
        assertSame(copy, table.getSelectedAlert());
        assertTrue(session.context.getFeatures().getAlertWindows().findWindow(copy).isShowing());

        // Reselects the original, since duplicate moved the selection to the copy.
        SwingUtilities.invokeAndWait(() -> table.setSelectedAlert(alert));
        choose(table, ITEMS[0]);
        assertEquals(-1, store.indexOf(alert));
        assertEquals(0, store.indexOf(copy));
    }

    @Test(timeout = 30000)
    public void withNoAlertSelectedEachItemWarnsAndDoesNothing() throws Exception {
        Alert alert = alert(true);
        AlertTable table = openPage(alert);
        // The window count is taken first, so any window an item opens would show up at the end.
        int windows = session.opened().size();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        OutputStream was = Log.getLogStream();
        Log.setLogStream(log);
        try {
            for (String item : ITEMS) {
                // Splitting with limit -1 keeps trailing empties, so the count is one more than
                // the warnings so far: "a no alert selected b" gives 2. It grows with each new
                // warning.
                int warned = log.toString().split("no alert selected", -1).length;
                choose(table, item);
                assertTrue(item + " gave no warning", log.toString().split("no alert selected", -1).length > warned);
            }
        } finally {
            Log.setLogStream(was);
        }
        // Nothing was deleted or duplicated.
        assertEquals(1, table.getRowCount());
        assertEquals(windows, session.opened().size());
    }
}
