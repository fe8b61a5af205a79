package veldaren.table;

/**
 * Repaints a route tree once its tooltip was asked for, so the favorite marker follows the
 * selection.
 */
class OrderListener implements Runnable {

    final FavoriteRouteTree tree;

    OrderListener(FavoriteRouteTree tree) {
        this.tree = tree;
    }

    public void run() {
        // Repaints the whole tree, not just the selected row.
        tree.repaint();
    }
}
