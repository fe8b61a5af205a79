package cybezo.data.histogram;

import jclient.DataRecord;
import jclient.record.RecordListener;

import torlerel.TickTag;
import torlerel.TorleRelRegistry;

/**
 * Watches the volume ticks of the histogram's contract and redraws the histogram when they
 * change, since its bars read the volumes at each price again on every draw.
 */
class ChartOrder implements RecordListener {

	final PriceHistogramDataset dataset;

	ChartOrder(PriceHistogramDataset dataset) {
		this.dataset = dataset;
	}

	@Override
	public boolean accepts(TickTag tag) {
		// Only volume ticks lead to a redraw; tags are compared by identity.
		return tag == TorleRelRegistry.VOLUME;
	}

	@Override
	public void onUpdate(DataRecord record) {
		// No redraw happens until the dataset has a plot with a chart context.
		if (dataset.plot != null && dataset.plot.getChartContext() != null) {
			dataset.plot.getChartContext().refresh(false);
		}
	}
}
