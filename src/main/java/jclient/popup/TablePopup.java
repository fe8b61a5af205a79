package jclient.popup;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import jcolumn.Column;

import trader.action.ConfigureAction;
import trader.common.data.table.BaseTable;

/**
 * The right-click menu of a table: content entries, sub menus, then the settings entries (the
 * table's configure action). It is built when it first shows; subclasses fill the parts and
 * update them in beforeShow.
 */
public class TablePopup extends ContextPopup {
    private final BaseTable table;
    private final ConfigureAction configureAction;
    private boolean built;

    public TablePopup(BaseTable table, ConfigureAction configureAction) {
        this.table = table;
        this.configureAction = configureAction;
    }

    public BaseTable getDataTable() {
        return table;
    }

    public ConfigureAction getConfigureAction() {
        return configureAction;
    }

    protected void addContentEntries() {
    }

    protected void addMenus() {
    }

    /** Adds the table's configure action, when it has one. */
    protected void addSettingsEntries() {
        // NONE counts as no action.
        if (configureAction != null && configureAction != ConfigureAction.NONE) {
            // A separator only when entries come before it, so the menu never starts with one.
            if (getMenu().getComponentCount() > 0) {
                getMenu().addSeparator();
            }
            addItem(new JMenuItem(configureAction));
        }
    }

    /** Called with the event before the menu shows. */
    protected void beforeShow(MouseEvent e) {
    }

    @Override
    protected void showMenu(MouseEvent e) {
        // The parts are added once, on the first show; beforeShow runs on every show to update
        // them.
        if (!built) {
            built = true;
            addContentEntries();
            addMenus();
            addSettingsEntries();
        }
        beforeShow(e);
        super.showMenu(e);
    }

    /** The point of the event in the table's coordinates. */
    protected Point getPoint(MouseEvent e) {
        // An event from another component is converted to the table's coordinates.
        if (table instanceof Component && e.getComponent() != null && e.getComponent() != table) {
            return SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), (Component) table);
        }
        return e.getPoint();
    }

    /** The view column under the event; -1 for none. */
    protected int getColumnIndex(MouseEvent e) {
        return table.columnAtPoint(getPoint(e));
    }

    /** The layout column shown at the view column in the row under the point; null for none. */
    protected Column getColumn(Point p, int columnIndex) {
        // -1 from columnAtPoint means no column, so there is no layout column.
        if (columnIndex < 0) {
            return null;
        }
        // The row matters: the column shown at a view index can differ by row.
        return table.getColumn(columnIndex, table.rowAtPoint(p));
    }

    /** Empties the menu; it is built again when it next shows. */
    public void destroy() {
        getMenu().removeAll();
        // Reset so the next show builds the parts again.
        built = false;
        // Also stops listening, so the menu does not show again until it is installed anew.
        uninstall();
    }
}
