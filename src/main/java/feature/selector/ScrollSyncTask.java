/*
 * Runnable that asks the owner's feature view to realign its scroll handler with the owner's
 * scroll pane.
 */
package feature.selector;

class ScrollSyncTask implements Runnable
{
    final ScannerLayoutNewKind owner;
    
    // Lets the scroll handler follow the scroll pane while its vertical bar is shown
    @Override
    public void run() {
        final boolean isLoaded = SelectorFlags.loaded;
        if (!isLoaded) {
            // Nothing happens when the feature view is absent or the vertical scroll bar is
            // hidden.
            if (ScannerLayoutNewKind.featureView(this.owner) == null) {
                return;
            }
    
            if (!ScannerLayoutNewKind.scrollPane(this.owner).getVerticalScrollBar().isVisible()) {
                return;
            }
        }
        ScannerLayoutNewKind.featureView(this.owner).scrollHandler().adjust(ScannerLayoutNewKind.scrollPane(this.owner));
    }

    ScrollSyncTask(final ScannerLayoutNewKind owner) {
        this.owner = owner;
    }
}
