/*
 * Asks the panel's InlineFeature for fresh components. A non-empty list is rebuilt into the panel
 * and then stored. A missing feature or an empty or null list stores null and only revalidates the
 * panel.
 */
package feature.inline;

import java.util.List;

class ListRefreshTask implements Runnable {
    final InlineListPanel panel;
    ListRefreshTask(InlineListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        List newItems = null;
        InlineFeature feature = this.panel.getFeature();
        if (feature != null) {
            newItems = this.panel.getFeature().buildComponents(null);
        }
        if (newItems != null && newItems.size() > 0) {
            InlineListPanel.rebuildItemsOf(this.panel, newItems);
            InlineListPanel.setItems(this.panel, newItems);
        } else {
            this.panel.revalidate();
            InlineListPanel.setItems(this.panel, null);
        }
    }
}
