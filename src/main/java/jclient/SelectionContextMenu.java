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
        menu.show(component, point.x, point.y);
    }

    public void dispose() {
        menu.setVisible(false);
        menu.destroy();
    }
}
