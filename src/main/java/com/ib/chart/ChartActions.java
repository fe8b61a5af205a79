package com.ib.chart;

import java.io.File;

import javax.swing.JMenu;

import cybezo.settings.ChartWindowConfig;

import jclient.AppContext;

import ji18n.Language;

/**
 * The menu of the chart layouts (the templates the chart windows list): one submenu per layout,
 * to take it off the list or to delete its stored file as well.
 */
class ChartActions {
    private final LayoutsMenu menu = new LayoutsMenu();

    ChartActions() {
        // Filled at once, so the menu lists the layouts before it is first opened.
        menu.rebuild();
    }

    /** The menu, filled with the layouts listed now. */
    JMenu getLayoutsMenu() {
        return menu;
    }

    static LayoutsMenu getMenu(ChartActions actions) {
        return actions.menu;
    }

    static String storedLayoutTitle() {
        return Language.get("Delete_Template");
    }

    static String layoutTitle() {
        return Language.get("Remove_Template");
    }

    /** The layouts submenus. */
    class LayoutsMenu extends JMenu {
        LayoutsMenu() {
            super(Language.get("Templates"));
        }

        /** Lists the layouts again. */
        void rebuild() {
            removeAll();
            ChartWindowConfig config = AppContext.getInstance().getSettings().getUserSettings().getChartWindowConfig();
            // Each layout gets one submenu. Its delete item appears only while the stored template
            // file exists.
            for (String key : config.chartLayouts()) {
                JMenu item = new JMenu(key);
                // false only takes the layout off the list; true also deletes its stored file.
                item.add(new RemoveChartAction(ChartActions.this, key, false));
                if (new File(config.getTemplateFileName(key)).isFile()) {
                    item.add(new RemoveChartAction(ChartActions.this, key, true));
                }
                add(item);
            }
            // With no layouts, the menu is disabled rather than shown empty.
            setEnabled(getItemCount() > 0);
        }
    }
}
