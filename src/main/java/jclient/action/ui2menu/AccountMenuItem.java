package jclient.action.ui2menu;

import java.awt.Container;

import javax.swing.JMenuItem;

import jclient.AppContext;
import jclient.TradingWindow;
import jclient.action.ActionMenu;
import jclient.page.ItemState;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

/**
 * Menu item added to the given menu; its visibility is updated on demand.
 *
 */
class AccountMenuItem {
    /** The menu item. */
    private JMenuItem menuItem;

    private AppContext app;

//---------------------------------------------------------------------------------------------------------
    public JMenuItem getMenuItem() {
        return menuItem;
    }

//---------------------------------------------------------------------------------------------------------
    /**
     * Creates the menu item and adds it to the given menu.
     *
     * @param app - context
     * @param showSecondary - the menu to add the item to
     */
    AccountMenuItem( AppContext app, ActionMenu showSecondary) {
        this.app = app;

        // The enabled state is decided once at creation; only visibility is updated later.
        boolean canChoose = shouldShow();

        menuItem = TradingWindow.createMenuItem(ActionTags.ACCOUNT, canChoose
                ? ItemState.ENABLED
                : ItemState.DISABLED);
        showSecondary.add(menuItem);

        updateVisibility();

        // The listener keeps visibility in step with navigator changes.
        app.getNavigator().getListeners().add(
                new AccountMenuUpdater(this));

    }

//---------------------------------------------------------------------------------------------------------
    /**
     * Hides the parent menu if it is showing and updates the visibility of the menu item.
     */
    public void updateVisibility() {
        Container parent = menuItem.getParent();
        // Closes an open parent menu first, so the item's change does not land on a menu that is
        // on screen. Requires the item to already be in a menu, or getParent returns null.
        if (parent.isShowing()) {
            parent.setVisible(false);
        }

        menuItem.setVisible(
                StringUtils.isSet(app.getLoginInfo().getAccountId()) || shouldShow());
    }

//---------------------------------------------------------------------------------------------------------
    /**
     * @return true, if the selector offers a choice and a sub-account id is set.
     */
    private boolean shouldShow() {
        return app.getAccountManager().getSelector().hasChoices()
                && StringUtils.isSet(app.getLoginInfo().getSubAccountId());
    }
}
