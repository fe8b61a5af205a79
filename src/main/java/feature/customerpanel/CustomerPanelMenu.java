package feature.customerpanel;

import javax.swing.JPopupMenu;

/**
 * The menu of the customer panel: its one item marks the settings of the selected tab as changed,
 * so they are saved.
 */
class CustomerPanelMenu extends JPopupMenu {

    CustomerPanelMenu() {
        // The menu passes itself to the action, its only entry.
        add(new EnableConfigAction(this, "Enable_Config"));
    }
}
