package veldaren.wintab;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tabables of one tab host; a tabable joins its container when it is made and leaves it
 * when it is destroyed.
 */
public class TabContainer {

    private final TabHost host;
    private final List<TabableBase> tabables = new ArrayList<TabableBase>();

    public TabContainer(TabHost host) {
        this.host = host;
    }

    public TabHost getHost() {
        return host;
    }

    void add(TabableBase tabable) {
        tabables.add(tabable);
    }

    void remove(TabableBase tabable) {
        // Only a tabable actually held gets onTabableRemoved, so a second remove does nothing.
        if (tabables.remove(tabable)) {
            tabable.onTabableRemoved();
        }
    }

    public List<TabableBase> getTabables() {
        // A copy, so callers may destroy tabables while iterating over it.
        return new ArrayList<TabableBase>(tabables);
    }
}
