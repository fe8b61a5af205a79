package jtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import feature.configure.ConfigurationPanel;
import feature.configure.plugins.generic.ConfigurationNode;

import jclient.MainWindowSession;

import org.junit.Test;

/**
 * The main window's toolbar for an account that the trading server lets trade: its trading items,
 * and the menu of a right-click on a button, whose Add item adds an item and whose "configure
 * toolbar" opens the Toolbar page.
 */
public class TradingToolbarTest {

    /** Right-clicks the toolbar's button with the tooltip, as a user does, and gives the menu shown. */
    private static JPopupMenu rightClick(MainWindowSession session, String tip) throws Exception {
        // The window is widened on the event thread first, so the button is laid out and can be
        // found.
        SwingUtilities.invokeAndWait(() -> {
            session.window.setSize(1900, 300);
            session.window.validate();
            AbstractButton button = MainToolbarTest.button(session.window, tip);
            // A right-button press with popupTrigger set, one click at (5, 5). The menu opens on
            // the press itself, with no release needed.
            button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
        });
        // An open popup is the first element of the selected path. Anything else, or an empty
        // path, gives null.
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        return path.length > 0 && path[0] instanceof JPopupMenu ? (JPopupMenu) path[0] : null;
    }

    /**
     * Only visible items count, so hidden entries with the same text are skipped.
     */
    private static JMenuItem item(JPopupMenu menu, String text) {
        for (Component c : menu.getComponents()) {
            if (c instanceof JMenuItem && c.isVisible() && text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        return null;
    }

    @Test(timeout = 20000)
    public void anAccountThatMayTradeHasTheTradingItems() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            JtsToolbar toolbar = session.context.getToolbar();
            // The trading items are in the toolbar model itself. The accumulate-distribute,
            // blotter and merger-arb items are only checked among the defaults.
            assertTrue(toolbar.getModel().contains(JtsToolbar.orderItem));
            assertTrue(toolbar.getModel().contains(JtsToolbar.rebalanceItem));
            assertTrue(toolbar.getModel().contains(JtsToolbar.spreadItem));
            assertTrue(toolbar.getDefaultItems().contains(JtsToolbar.accDistItem));
            assertTrue(toolbar.getDefaultItems().contains(JtsToolbar.blotterItem));
            assertTrue(toolbar.getDefaultItems().contains(JtsToolbar.mergerArbItem));
        }
    }

    @Test(timeout = 20000)
    public void aRightClickOnAButtonShowsTheToolbarMenu() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            JPopupMenu menu = rightClick(session, "Order");
            assertNotNull(menu);
            assertNotNull(item(menu, "Add_Item"));
            assertNotNull(item(menu, "configure_toolbar_Txt"));
        }
    }

    @Test(timeout = 20000)
    public void addItemPutsTheChosenItemAfterTheButton() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            // Add_Item is a submenu. Its children are the items that can be added.
            JMenu add = (JMenu) item(rightClick(session, "Order"), "Add_Item");
            SwingUtilities.invokeAndWait(() -> {
                for (Component c : add.getMenuComponents()) {
                    if ("Blotter".equals(((JMenuItem) c).getText())) {
                        ((JMenuItem) c).doClick();
                    }
                }
            });
            Toolbar model = session.context.getToolbar().getModel();
            // The added item goes right after the right-clicked button's item, not at the end.
            assertEquals(model.indexOf(JtsToolbar.orderItem) + 1, model.indexOf(JtsToolbar.blotterItem));
            // A new button with the item's tooltip shows up, so the toolbar was rebuilt from the
            // model.
            assertNotNull(MainToolbarTest.button(session.window, "Blotter"));
        }
    }

    @Test(timeout = 20000)
    public void configureToolbarOpensTheToolbarPageWhereAnItemIsRemoved() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            JMenuItem configure = item(rightClick(session, "Order"), "configure_toolbar_Txt");
            SwingUtilities.invokeAndWait(configure::doClick);
            ConfigurationPanel panel = session.context.getConfigurationSupport().getPanel();
            // The configuration panel opens with the toolbar node selected.
            assertEquals(ConfigurationNode.toolbar, ((ConfigurationNode) panel.getSelectedNode()).tagName());
            SwingUtilities.invokeAndWait(() -> {
                // the lists: the items that can be added, then the toolbar's
                all(panel.getCurrentPanel(), JList.class).get(1).setSelectedValue(JtsToolbar.orderItem, false);
                clickText(panel.getCurrentPanel(), "Remove");
                // The removal takes effect once OK closes the dialog. Items not removed, such as
                // spread, stay.
                clickText(session.context.getConfigurationSupport().getDialog(), "OK");
            });
            assertFalse(session.context.getToolbar().getModel().contains(JtsToolbar.orderItem));
            assertTrue(session.context.getToolbar().getModel().contains(JtsToolbar.spreadItem));
        }
    }

    /**
     * Collects c itself, then its descendants depth-first, keeping only those of the given type.
     */
    private static <T> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        // A component that is not a Container has no children to visit.
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            found.addAll(all(child, type));
        }
        return found;
    }

    /**
     * Clicks only the first button whose text matches exactly. If none matches, the test fails
     * with the text in the message.
     */
    private static void clickText(Component c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                b.doClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
