package jclient;

import java.awt.Component;
import java.awt.Point;

import veldaren.ThemedPopupMenu;

/**
 * The popup menu shown for the selected rows of a table.
 */
public class SelectionContextMenu {

    private final AppContext appContext;
    private final ThemedPopupMenu menu = new ThemedPopupMenu();

    public SelectionContextMenu(AppContext appContext) {
        this.appContext = appContext;
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public ThemedPopupMenu getMenu() {
        return menu;
    }

    public boolean isPopupVisible() {
        return menu.isVisible();
    }

    /** Shows the menu over the component at the point. */
    public void showAt(Component component, Point point) {
        // The point is in the component's coordinate space, as JPopupMenu.show expects.
        menu.show(component, point.x, point.y);
    }

    public void dispose() {
        // The menu is hidden first, then destroyed. It should not be shown again after this.
        menu.setVisible(false);
        menu.destroy();
    }

    private ColumnRow row;
    private pelbetec.selection.Context context;
    /**
     * Never null, since prepare replaces null with the empty list. That list is immutable, so
     * callers must not add to what getActions returns.
     */
    private java.util.List actions = java.util.Collections.EMPTY_LIST;

    /** Sets the row, the selection context and the actions the next popup of the window is for. */
    public void prepare(ColumnRow row, pelbetec.selection.Context context, java.util.List actions) {
        this.row = row;
        this.context = context;
        this.actions = actions != null ? actions : java.util.Collections.EMPTY_LIST;
    }

    public ColumnRow getRow() {
        return row;
    }

    public pelbetec.selection.Context getContext() {
        return context;
    }

    public java.util.List getActions() {
        return actions;
    }
}
