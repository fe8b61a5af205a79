package jclient.page;

import javax.swing.SwingUtilities;

import jclient.Underlyer;

/**
 * One queued swap of an order's leg underlyers; run on the inserter's executor, it hands the
 * swap itself to the event thread.
 */
class SwapJob implements Runnable {
    final OrderSwapTask task;
    final Underlyer firstCode;
    final Underlyer secondCode;
    final boolean swapFirst;
    final boolean swapSecond;

    SwapJob(OrderSwapTask task, Underlyer firstCode, Underlyer secondCode, boolean swapFirst, boolean swapSecond) {
        this.task = task;
        this.firstCode = firstCode;
        this.secondCode = secondCode;
        this.swapFirst = swapFirst;
        this.swapSecond = swapSecond;
    }

    @Override
    public void run() {
        // The swap runs later on the event thread, so run returns before it is done; the fields
        // are read there.
        SwingUtilities.invokeLater(new SwapRunnable(this));
    }
}
