package com.ib.chart.bridge;

/**
 * Fires a dataset's change event on the event thread.
 */
class DatasetChangedTask implements Runnable {
    private final BridgeDataset dataset;

    DatasetChangedTask(BridgeDataset dataset) {
        this.dataset = dataset;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes the task; posting it to the event thread is up to the
        // caller.
        BridgeDataset.fireChanged(dataset);
    }
}
