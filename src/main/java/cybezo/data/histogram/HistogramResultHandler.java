/*
 * Decides which contract supplies the histogram once the indicative contract lookup answers: a
 * returned indicative contract becomes the dataset's alternate source, otherwise the alternate is
 * cleared and the primary source is used. Either way the histogram is requested with the dataset's
 * period, hours flag, volume listener and market data settings and handed to the callback, while
 * lookup errors go to onFailure.
 */
package cybezo.data.histogram;

import jclient.HistogramData;
import jclient.Contract2;

import cybezo.IndicativeContractCallback;

class HistogramResultHandler implements IndicativeContractCallback {
	final PriceHistogramDataset dataset;
	final HistogramCallback callback;
	
	HistogramResultHandler(PriceHistogramDataset dataset, HistogramCallback callback) {
		this.dataset = dataset;
		this.callback = callback;
	}
	
	@Override
	public void onResponse(Contract2 indicativeContract) {
		dataset.setAlternateSource(indicativeContract);
		
		HistogramData data = indicativeContract.getHistogram(
			dataset.timePeriod, 
			dataset.includeExtended,
			dataset.volumeListener,
			dataset.hdChartSettings);
		
		callback.onHistogramReady(data);
	}
	
	@Override
	public void onIndicativeContractNotRequired() {		
		// No indicative contract is needed, so the alternate source is cleared and the
		// primary source supplies the histogram.
		dataset.setAlternateSource(null);
		HistogramData data = dataset.source.getHistogram(
			dataset.timePeriod, 
			dataset.includeExtended,
			dataset.volumeListener,
			dataset.hdChartSettings);
		
		callback.onHistogramReady(data);
	}

	@Override public void onError(String errorMessage) {
		callback.onFailure(errorMessage);
	}
}
