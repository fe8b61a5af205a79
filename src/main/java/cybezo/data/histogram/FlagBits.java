package cybezo.data.histogram;

import jclient.HistogramData;

import jutils.StringUtils;

/**
 * Handles the histogram of a refresh: the data replaces the dataset's values on the UI thread,
 * keeping the plot as it is.
 */
class FlagBits implements HistogramCallback {
	final PriceHistogramDataset dataset;

	FlagBits(PriceHistogramDataset dataset) {
		this.dataset = dataset;
	}

	@Override
	public void onHistogramReady(final HistogramData data) {
		// Ready data is applied on the UI thread with false, so the plot is not rebuilt.
		if (data.isReady()) {
			StringUtils.runLater(new Runnable() { @Override public void run() { FlagBits.this.dataset.applyData(data, false); } });
			return;
		}
		// Data that is not ready yet is applied through the dataset's change listener.
		data.addListener(dataset.changeListener);
	}

	@Override
	public void onFailure(String error) {
		// The failure is only logged; the dataset keeps its previous values.
		StringUtils.logError("Failed to refresh histogram:" + error);
	}
}
