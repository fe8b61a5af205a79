package feature.algotrader;

/** Shows a new value of a moving average on its price line; runs on the Swing thread. */
class NumericValueUpdater implements Runnable {
    final MovingAverageListener listener;
    final double value;

    NumericValueUpdater(MovingAverageListener listener, double value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        // Each update carries the value it was made with, so queued updates show their values in
        // order.
        AlgoPricePanel.setValueTextOf(listener.panel, value);
    }
}
