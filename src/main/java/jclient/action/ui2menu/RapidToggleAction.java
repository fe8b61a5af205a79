/*
 * Toggles the rapid view. It reads the visible flag from the owner's window settings and then
 * shows or hides the view on the parent menu's window.
 */
package jclient.action.ui2menu;

import feature.selector.FeatureManager;
import feature.selector.TradingFeatures;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

import trader.action.BaseAction;
import trader.common.tag.ActionTag;

/**
 * Toggles the rapid view
 */
class RapidToggleAction extends BaseAction {
    final RapidMenu parentMenu;

    RapidToggleAction(RapidMenu parentMenu, ActionTag tag, ApplicationMode applicationMode) {
        super(tag, applicationMode);
        this.parentMenu = parentMenu;
    }

    @Override
    public void performAction(ActionEvent ev) {
        // The flag is read through RapidMenu.getOwner, but show and hide go to parentMenu's own
        // window.
        if( !RapidMenu.getOwner(parentMenu).getWindow().getSettings().isRapidVisible() ) {
            parentMenu.getWindow().onShowRapid();
        } else {
            parentMenu.getWindow().onHideRapid();
            // Returns early, so feature state changes only on show.
            return;
        }
        FeatureManager featureManager = getContext().getFeatureManager();
        // After a show, rapidOrderEntry is disabled but still set visible.
        featureManager.disableFeature(TradingFeatures.rapidOrderEntry);
        featureManager.setFeatureVisible(TradingFeatures.rapidOrderEntry, true);
    }
}
