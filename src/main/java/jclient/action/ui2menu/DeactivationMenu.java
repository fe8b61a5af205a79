package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import veldaren.FeatureMenu;

/**
 * The Deactivation menu. The feature selector tags its items with the features they belong to.
 */
public class DeactivationMenu extends FeatureMenu {
    private final JMenuItem deactivateItem;
    private final JMenuItem deactivateAllItem;
    private final JMenuItem activateItem;

    /**
     * Items show in the order they are added: Deactivate, Deactivate All, then Activate. Each
     * getter returns the item kept here.
     */
    public DeactivationMenu() {
        super("Deactivation");
        deactivateItem = add(new JMenuItem("Deactivate"));
        deactivateAllItem = add(new JMenuItem("Deactivate All"));
        activateItem = add(new JMenuItem("Activate"));
    }

    public JMenuItem getDeactivateItem() {
        return deactivateItem;
    }

    public JMenuItem getDeactivateAllItem() {
        return deactivateAllItem;
    }

    public JMenuItem getActivateItem() {
        return activateItem;
    }
}
