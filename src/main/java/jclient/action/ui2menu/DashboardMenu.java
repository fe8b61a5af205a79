package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import veldaren.FeatureMenu;

/**
 * The Dashboard menu. The feature selector tags its items with the features they belong to.
 */
public class DashboardMenu extends FeatureMenu {
    private final JMenuItem traderDashboardItem;

    public DashboardMenu() {
        // The title is fixed text.
        super("Dashboard");
        // JMenu.add returns the item it was given, so the field is the item shown.
        traderDashboardItem = add(new JMenuItem("Trader Dashboard"));
    }

    public JMenuItem getTraderDashboardItem() {
        return traderDashboardItem;
    }
}
