package jclient;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Installs a page's menu bar in the session: each of its menus is registered with the session's
 * menu registry, with the bar as its helper, so its feature items follow the session.
 */
public class MenuInstaller {

    public static void install(JMenuBar menuBar) {
        AppContext context = AppContext.getInstance();
        // No session or no bar: nothing is registered.
        if (context == null || menuBar == null) {
            return;
        }
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            JMenu menu = menuBar.getMenu(i);
            // getMenu gives null for a component that is not a JMenu, so those are skipped.
            if (menu != null) {
                context.getMenuRegistry().register(menu, menuBar);
            }
        }
    }
}
