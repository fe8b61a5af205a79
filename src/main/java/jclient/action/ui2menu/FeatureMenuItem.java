/*
 * Menu item for a feature action that uses the form-factor UI delegate and controls when a null
 * icon may be applied.
 */
package jclient.action.ui2menu;

import feature.selector.Feature;
import feature.selector.menu.SavedActionHolder;

import javax.swing.Action;
import javax.swing.Icon;

import jclient.AppContext;

import veldaren.FormFactorMenuItemUI;
import veldaren.TagMenuItem;

import obtator.trader.common.tag.ErrorTag;

public class FeatureMenuItem extends TagMenuItem {
    /**
     * Looks up the shared application context on each call instead of keeping a reference.
     */
    private static AppContext getMainApp() {
        return AppContext.getInstance();
    }

    public FeatureMenuItem( ErrorTag tag, Icon icon) {
        super(tag, icon, false);
        setUI(FormFactorMenuItemUI.createUI(this));
    }

    /**
     * Sets a non-null icon directly; a null icon is set only when the action's
     * feature is missing or not autohide-only.
     */
    @Override
    public void setIcon(Icon icon) {
        if (icon != null) {
            super.setIcon(icon);
            return;
        }

        Action action = getAction();
        // For actions that are not SavedActionHolder, a null icon is ignored and the current icon
        // is kept.
        if (action instanceof SavedActionHolder) {
            Feature f = getMainApp().getFeatureManager().getFeatures().find(
                    ((SavedActionHolder) action).getFeatureId());
            if (f == null || !f.isAutohideOnly()) {
                super.setIcon(icon);
            }
        }
    }
}
