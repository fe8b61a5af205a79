package feature.fx;

class FxRefreshTask implements Runnable {
    final FxRefreshHost outer;

    FxRefreshTask(FxRefreshHost host) {
        this.outer = host;
    }

    /**
     * Reads the grid size from the config each run, so a change made since the last run is picked
     * up here.
     */
    public void run() {
        // only rebuild when the configured grid size differs from the current one
        if (FxCellManager.rowCountOf(outer.manager) != FxCellManager.contextOf(outer.manager).getConfig().getRows()
                || FxCellManager.columnCountOf(outer.manager) != FxCellManager.contextOf(outer.manager).getConfig().getColumns()) {
            // The grid is resized before reload so the reload fills the new row and column count.
            FxCellManager.resizeGrid(outer.manager);
            FxCellManager.reload(outer.manager);
        }
    }

}
