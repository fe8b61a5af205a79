package cybezo.data.histogram;

import jclient.HistogramData;

import jutils.ScaleTraderKind;
import jutils.StringUtils;

/**
 * Applies histogram data that changed, or became ready, to the dataset on the UI thread, with a
 * rebuild of the plot since the price levels may have changed.
 */
class HistogramChangeListener implements ScaleTraderKind<HistogramData> {

    final PriceHistogramDataset dataset;

    HistogramChangeListener(PriceHistogramDataset dataset) {
        this.dataset = dataset;
    }

    @Override
    public void onSchedule(final HistogramData data) {
        // Data may arrive on any thread; applying it is posted to the UI thread, with true to
        // rebuild the plot.
        StringUtils.runLater(new Runnable() {
            @Override
            public void run() {
                dataset.applyData(data, true);
            }
        });
    }
}
