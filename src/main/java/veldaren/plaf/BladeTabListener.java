package veldaren.plaf;

import java.util.List;

import trader.tab.TabContainer;
import trader.tab.TabItem;
import veldaren.plaf.blade.SelectionListener;

/**
 * Selects in the tab container the page whose blade item was selected.
 */
class BladeTabListener implements SelectionListener {
    final TabBladeComponent owner;

    BladeTabListener(TabBladeComponent owner) {
        this.owner = owner;
    }

    @Override
    public void selectionChanged(int index) {
        // The owner's owner must be a TabContainer, otherwise the cast throws.
        TabContainer container = (TabContainer) owner.getOwner();
        List<TabItem> tabs = container.getModel();
        // Out-of-range indices, including -1, are ignored. The tab that is already selected is not
        // selected again.
        if (index >= 0 && index < tabs.size() && container.getSelectedIndex() != index) {
            container.selectTab(tabs.get(index));
        }
    }
}
