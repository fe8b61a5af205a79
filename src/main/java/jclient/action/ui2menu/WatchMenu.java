package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import veldaren.FeatureMenu;

/**
 * The Watch menu. The feature selector tags its items with the features they belong to.
 */
public class WatchMenu extends FeatureMenu {
    private final JMenuItem reportViewerItem;

    public WatchMenu() {
        super("Watch");
        // The one item is kept so the feature selector can reach it through its getter.
        reportViewerItem = add(new JMenuItem("Report Viewer"));
    }

    public JMenuItem getReportViewerItem() {
        return reportViewerItem;
    }
}
