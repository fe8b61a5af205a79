package feature.algotrader;

/** Shows a moving average's text (such as an error) on its price line; runs on the Swing thread. */
class TextValueUpdater implements Runnable {
    final MovingAverageListener listener;
    final String text;

    TextValueUpdater(MovingAverageListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        // The target panel is read from the listener when the task runs.
        AlgoPricePanel.setValueLabelOf(listener.panel, text);
    }
}
