package veldaren.plaf.blade;

/**
 * Rebuilds the strip's groups when its tab model's items change.
 */
class ColumnOwner implements EndEventListener {
    final TabStrip tabStrip;

    ColumnOwner(TabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onChange() {
        // Any item change rebuilds every group, since titles and counts set the group widths.
        tabStrip.onTabsModelChanged();
    }
}
