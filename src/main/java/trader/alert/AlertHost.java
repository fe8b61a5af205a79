package trader.alert;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JMenuBar;
import javax.swing.JScrollPane;

import jclient.ClientPanel;
import jclient.popup.PopupMouseHandler;

import trader.alert.action.AlertActions;
import trader.alert.action.AlertActionsLocator;
import trader.alert.action.AlertActionsProvider;
import trader.alert.action.AlertSelector;
import trader.alert.action.AlertOrderHotkeyHandler;
import trader.alert.data.Alert;
import trader.common.hotkey.HotkeyTarget;
import trader.tab.TabPanel;

/**
 * The content panel of the alerts page: the alerts table. Alert commands and hotkeys started in
 * it act on the selected alert.
 */
public class AlertHost extends TabPanel implements AlertSelector, AlertActionsProvider {

    private final AlertLocator locator;
    private final AlertActions actions;
    private final ClientPanel container = new ClientPanel();
    private final AlertOrderHotkeyHandler hotkeyHandler;

    public AlertHost(AlertLocator locator) {
        super(new BorderLayout());
        this.locator = locator;
        // The actions and the hotkey handler work on the same locator as the page.
        this.actions = new AlertActions(locator);
        this.hotkeyHandler = new AlertOrderHotkeyHandler(locator);
        // The locator's table must exist before the host is built, because it is added here.
        add(new JScrollPane(locator.getTable()), BorderLayout.CENTER);
        // A right-click in the table shows the page's menu of alert commands.
        new PopupMouseHandler() {
            @Override
            protected void showMenu(MouseEvent e) {
                // The menu opens where the mouse was, over the component that was clicked.
                locator.getTab().getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
            }
        }.install(locator.getTable(), null);
    }

    public AlertLocator getLocator() {
        return locator;
    }

    @Override
    public AlertActionsLocator getActions() {
        return actions;
    }

    @Override
    public Alert getSelectedAlert(boolean all) {
        return locator.getTable().getSelectedAlert();
    }

    /** Runs the page's hotkeys through the alert hotkey handler. */
    public HotkeyTarget getHotkeyTarget() {
        // Each call makes a new target, and every one gives the same handler.
        return () -> hotkeyHandler;
    }

    /** The alerts page keeps its commands in the alert windows; it has no menu bar. */
    public JMenuBar getMenuBar() {
        return null;
    }

    public void applyFont(Font font) {
        locator.getTable().setFont(font);
        refresh();
    }

    public void setPanelVisible(boolean visible) {
        setVisible(visible);
    }

    public void dispose() {
        // Removes only the child components; the locator and its table are kept.
        removeAll();
    }

    static AlertHost getContainer(AlertHost host) {
        return host;
    }

    public ClientPanel getPanel() {
        return container;
    }
}
