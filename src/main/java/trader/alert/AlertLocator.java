package trader.alert;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import pelbetec.HotkeyMgr;

import trader.alert.data.Alert;
import trader.alert.data.AlertCondition;
import trader.alert.detail.AlertDetailView;

/**
 * Builds the alerts page and gives the alert commands what they work on: the page's alerts, the
 * selection, the editor that opens an alert's window and the factory that copies alerts.
 */
public class AlertLocator {

    private final AppContext context;
    private final AlertTab tab;
    private final AlertStore store;
    private final AlertTable table;
    private final AlertHost host;
    /**
     * Windows opened through the editor, keyed by alert. Entries are never removed here, so
     * getParentFor checks that the window is still visible.
     */
    private final Map<Alert, AlertView> views = new HashMap<>();
    private HotkeyMgr hotkeyMgr;

    public AlertLocator(AppContext context, AlertTab tab) {
        this.context = context;
        this.tab = tab;
        // The page lists the session's alerts (a context without the program's features lists its own).
        this.store = new AlertStore(context.getFeatures() == null ? new AlertListPanel()
                : context.getFeatures().getAlerts().getList());
        // Order matters: the table needs the store, and the host needs the table.
        this.table = new AlertTable(store);
        // The host gets this locator before construction ends and reads getTable and getTab from
        // its constructor. The tab and the table must be set before this line.
        this.host = new AlertHost(this);
    }

    public AppContext getContext() {
        return context;
    }

    public AlertTab getTab() {
        return tab;
    }

    public AlertHost getHost() {
        return host;
    }

    public AlertTable getTable() {
        return table;
    }

    public AlertStore getAlertStore() {
        return store;
    }

    /** The frame holding the page, or null while it is not shown. */
    public JFrame getFrame() {
        // Null while the host is in no window or its window is not a JFrame.
        Object w = SwingUtilities.getWindowAncestor(host);
        return w instanceof JFrame ? (JFrame) w : null;
    }

    /** The hotkeys of the alerts page; none until one is set. */
    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    public void setHotkeyMgr(HotkeyMgr hotkeyMgr) {
        this.hotkeyMgr = hotkeyMgr;
    }

    /** The window an alert's confirmations and triggers belong to: its own, else the page's. */
    public Component getParentFor(Alert alert) {
        AlertView view = views.get(alert);
        // A hidden alert window falls back to the page's frame, which may itself be null.
        return view != null && view.isVisible() ? view : getFrame();
    }

    public void handleError(AlertDetailView error) {
        // Shown with no parent component.
        error.showIn(null);
    }

    public Selection getSelectionModel() {
        // Each call returns a new view of the table's selection; it keeps no state of its own.
        return new Selection();
    }

    public Editor getEditor() {
        return new Editor();
    }

    public Factory getAlertFactory() {
        return new Factory();
    }

    /** The selected alert of the page. */
    public class Selection {
        public Alert getSelected() {
            return table.getSelectedAlert();
        }

        public void setSelected(Alert alert) {
            table.setSelectedAlert(alert);
        }
    }

    /** Opens an alert in its window, reusing the one already open for it. */
    public class Editor {
        public AlertView edit(Alert alert) {
            AlertView view = context.getFeatures().getAlertWindows().showWindow(alert);
            if (view != null) {
                view.update(false);
                // Only windows that were shown are recorded; a later edit of the same alert
                // replaces the entry.
                views.put(alert, view);
            }
            return view;
        }
    }

    /** Makes new alerts for the page. */
    public class Factory {
        /** A listed, inactive copy of the alert with the same name and conditions. */
        public Alert duplicate(Alert alert) {
            Alert copy = new Alert(true);
            copy.setName(alert.getName());
            copy.setUserDescription(alert.getUserDescription());
            // The conditions are shared, not copied: both alerts hold the same condition objects.
            for (AlertCondition c : alert.getConditions()) {
                copy.getConditions().add(c);
            }
            // The copy is listed at once, before it is returned.
            store.add(copy);
            return copy;
        }
    }
}
