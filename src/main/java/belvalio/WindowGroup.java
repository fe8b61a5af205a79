package belvalio;

import java.awt.Component;

import feature.group.GroupedItem;

import trader.common.Icon2;
import trader.common.ImageCatalog;

/**
 * The colour group a window belongs to. Windows of one group follow the same selected contract.
 */
public enum WindowGroup {
    GROUP_NONE("None", ImageCatalog.group00Icon),
    GROUP_1("Group 1", ImageCatalog.group01Icon),
    GROUP_2("Group 2", ImageCatalog.group02Icon),
    GROUP_3("Group 3", ImageCatalog.group03Icon),
    GROUP_4("Group 4", ImageCatalog.group04Icon),
    GROUP_5("Group 5", ImageCatalog.group05Icon),
    GROUP_6("Group 6", ImageCatalog.group06Icon),
    GROUP_7("Group 7", ImageCatalog.group07Icon),
    GROUP_UNKNOWN("Unknown", ImageCatalog.emptyIconRef);

    private final String m_displayName;
    private final Icon2 m_iconRef;
    /**
     * Each constant has one list shared program-wide; copy-on-write lets it be iterated while
     * windows come and go.
     */
    private final java.util.List<Component> m_windows = new java.util.concurrent.CopyOnWriteArrayList<Component>();

    WindowGroup(String displayName, Icon2 iconRef) {
        m_displayName = displayName;
        m_iconRef = iconRef;
    }

    public String getDisplayName() {
        return m_displayName;
    }

    public Icon2 getIconRef() {
        return m_iconRef;
    }

    /** Adds the window to the group's windows. */
    public void addWindow(Component window) {
        // A window already in the group is not added twice.
        if (!m_windows.contains(window)) {
            m_windows.add(window);
        }
    }

    public void removeWindow(Component window) {
        m_windows.remove(window);
    }

    public java.util.List<Component> getWindows() {
        // The live list, not a copy; changes made through it affect the group.
        return m_windows;
    }

    /** The number the group is saved under. */
    public int getId() {
        // Based on declaration order, GROUP_NONE being 0 and GROUP_UNKNOWN 8, so reordering
        // constants changes saved ids.
        return ordinal();
    }

    public String getName() {
        return m_displayName;
    }

    /**
     * The group of the nearest grouped component holding the given one, or GROUP_NONE.
     */
    public static WindowGroup of(Component component) {
        for (Component c = component; c != null; c = c.getParent()) {
            if (c instanceof GroupedItem) {
                WindowGroup group = ((GroupedItem) c).getWindowGroup();
                // A grouped item with no group does not end the search; its parents are tried.
                if (group != null) {
                    return group;
                }
            }
        }
        return GROUP_NONE;
    }
}
