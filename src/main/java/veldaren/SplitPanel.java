package veldaren;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

/**
 * Split pane that keeps its divider place under a settings key: scrapeSettings records it and
 * applySettings puts it back, also for a pane made again later in the session.
 */
public class SplitPanel extends JSplitPane {

    /**
     * Shared by every pane, so a pane made again under the same key gets the recorded place.
     * Access is guarded by synchronizing on the map.
     */
    private static final Map savedLocations = new HashMap();

    private String settingsKey;

    public SplitPanel(Object owner, int orientation, Component first, Component second) {
        this(owner, null, orientation, true, first, second, -1);
    }

    /**
     * @param dividerLocation first divider place in pixels, or -1 for the components' sizes
     */
    public SplitPanel(Object owner, int orientation, Component first, Component second, int dividerLocation) {
        this(owner, null, orientation, true, first, second, dividerLocation);
    }

    /**
     * @param name part of the settings key; the owner's class is the other part
     */
    public SplitPanel(Object owner, String name, int orientation, boolean continuousLayout, Component first,
            Component second, int dividerLocation) {
        super(orientation, continuousLayout, first, second);
        // For example, an owner of class a.B with no name and orientation 1 gives "a.B.split1".
        // Panes with the same owner class and name share one recorded place.
        this.settingsKey = (owner == null ? "" : owner.getClass().getName() + ".")
            + (name == null ? "split" + orientation : name);
        // A negative place leaves the divider where the components' sizes put it.
        if (dividerLocation >= 0) {
            setDefaultDividerLocation(dividerLocation);
            setDividerLocation(dividerLocation);
        }
    }

    public void setSettingsKey(String key) {
        this.settingsKey = key;
    }

    public String getSettingsKey() {
        return this.settingsKey;
    }

    /** Records the divider place under the settings key. */
    public void scrapeSettings() {
        synchronized (savedLocations) {
            savedLocations.put(this.settingsKey, Integer.valueOf(getDividerLocation()));
        }
    }

    /** Puts the divider back where it was recorded, if it was. */
    public void applySettings() {
        Integer location;
        synchronized (savedLocations) {
            location = (Integer) savedLocations.get(this.settingsKey);
        }
        // If nothing is recorded under the key yet, the divider stays as it is.
        if (location != null) {
            setDividerLocation(location.intValue());
        }
    }
}
