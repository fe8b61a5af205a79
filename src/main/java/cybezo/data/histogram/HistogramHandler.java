/*
 * Receives the finished histogram request: ready data is applied with a full rebuild on a later
 * run unless the chart is paused, and otherwise the dataset's change listener is attached to the
 * data instead.
 */
package cybezo.data.histogram;

import jclient.HistogramData;

import jutils.StringUtils;

class HistogramHandler implements HistogramCallback {
	final PriceHistogramDataset dataset;
	
	HistogramHandler(PriceHistogramDataset dataset) {
		this.dataset = dataset;
	}
	
	@Override
	public void onHistogramReady(HistogramData data) { 
		if (data.isReady())
			if (!dataset.plot.getChartContext().isPaused()) {
				StringUtils.runLater(new Runnable() { @Override public void run() { HistogramHandler.this.dataset.applyData(data, true); } });
				return;
			}

		data.addListener(dataset.changeListener); 
	}
	
	@Override
	public void onFailure(String error) {
		StringUtils.logError("Failed to create histogram:" + error);
	}
}
