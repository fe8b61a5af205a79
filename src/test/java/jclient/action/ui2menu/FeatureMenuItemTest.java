package jclient.action.ui2menu;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import feature.selector.FeatureManager;
import feature.selector.TradingFeatures;
import feature.selector.menu.SavedActionHolder;

import jclient.AppContext;

import org.junit.Test;

import trader.common.tag.ActionTags;

/** A menu item of a feature keeps its icon when the feature only shows while in use (autohide). */
public class FeatureMenuItemTest {

    /**
     * A bare action that only names a feature id, which is all the menu item is tested on here.
     */
    static class Saved extends AbstractAction implements SavedActionHolder {
        private final String featureId;

        Saved(String featureId) {
            this.featureId = featureId;
        }

        public void actionPerformed(ActionEvent e) {
        }

        public Object getSavedAction() {
            return null;
        }

        public String getFeatureId() {
            return featureId;
        }
    }

    @Test
    public void clearingTheIconLeavesItOnItemsOfAutohideOnlyFeatures() throws Exception {
        // An existing AppContext is reused. A new one is created only when there is none, and it
        // is not removed afterwards.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        AppContext context = AppContext.getInstance();
        // The previous feature manager is put back in finally, even when an assertion fails.
        FeatureManager previous = context.getFeatureManager();
        FeatureManager features = new FeatureManager(context);
        context.setFeatureManager(features);
        try {
            features.getFeature(TradingFeatures.workspaceManager).setAutohideOnly(true);
            String autohideOnly = features.getFeature(TradingFeatures.workspaceManager).getKeyName();
            features.getFeature(TradingFeatures.rapidOrderEntry).setAutohideOnly(false);
            String plain = features.getFeature(TradingFeatures.rapidOrderEntry).getKeyName();
            Icon icon = new ImageIcon(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_ARGB));
            // An array, because the lambda cannot assign local variables. The values are read
            // after invokeAndWait returns.
            Icon[] kept = new Icon[3];
            SwingUtilities.invokeAndWait(() -> {
                FeatureMenuItem hidden = new FeatureMenuItem(ActionTags.ABOVE_MAX, icon);
                hidden.setAction(new Saved(autohideOnly));
                // Setting the icon and then null shows whether clearing it is ignored. Only the
                // autohide-only feature's item keeps its icon.
                hidden.setIcon(icon);
                hidden.setIcon(null);
                kept[0] = hidden.getIcon();

                FeatureMenuItem shown = new FeatureMenuItem(ActionTags.ABOVE_MAX, icon);
                shown.setAction(new Saved(plain));
                shown.setIcon(icon);
                shown.setIcon(null);
                kept[1] = shown.getIcon();

                FeatureMenuItem unknown = new FeatureMenuItem(ActionTags.ABOVE_MAX, icon);
                // An id the manager does not know behaves like a plain feature: the icon is
                // cleared.
                unknown.setAction(new Saved("no such feature"));
                unknown.setIcon(icon);
                unknown.setIcon(null);
                kept[2] = unknown.getIcon();
            });
            assertSame(icon, kept[0]);
            assertNull(kept[1]);
            assertNull(kept[2]);
        } finally {
            context.setFeatureManager(previous);
        }
    }
}
