package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import veldaren.FeatureMenu;

/**
 * The Export menu. The feature selector tags its items with the features they belong to.
 */
public class ExportMenu extends FeatureMenu {
    private final JMenuItem legacyExcelItem;

    public ExportMenu() {
        super("Export");
        // The one item is kept so the feature selector can reach it through its getter.
        legacyExcelItem = add(new JMenuItem("Excel (Legacy)"));
    }

    public JMenuItem getLegacyExcelItem() {
        return legacyExcelItem;
    }
}
