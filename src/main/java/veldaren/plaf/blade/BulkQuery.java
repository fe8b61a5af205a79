package veldaren.plaf.blade;

/**
 * Moves the strip's shown tab when the tab model's selection is set.
 */
class BulkQuery implements SelectionListener {
    final TabStrip tabStrip;

    /**
     * The index is passed on as the model gives it; its range is not checked here.
     */
    BulkQuery(TabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void selectionChanged(int index) {
        tabStrip.selectTab(index);
    }
}
