package pelbetec;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JMenuItem;

import feature.selector.FeatureKey;

import veldaren.FeatureMenu;

/**
 * The menu of hotkey actions; each item is kept with the feature it belongs to.
 */
public class HotkeyMenuItems extends FeatureMenu {
    /**
     * A LinkedHashMap keeps the items in the order they were added.
     */
    private final Map itemFeatures = new LinkedHashMap();

    public HotkeyMenuItems(String text) {
        super(text);
    }

    /** Items mapped to their features, in the order they were added. */
    public Map getItemFeatures() {
        // The live map is returned, so callers add to it directly.
        return itemFeatures;
    }
}
